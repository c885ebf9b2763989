/*
 * Shows a full-screen quote screen for one instrument: a header of price fields above either an
 * intraday line chart or a candlestick chart, switched by a radio group. Each instrument takes one
 * of two data paths, chosen by whether QuoteSocketServices.quoteMap holds an entry for its
 * productNo. Without an entry, a single-quote request is polled through TimeRenovateUtil and the
 * chart is then loaded with StockFSRequest or StockKXRequest. With one, chart JSON comes from
 * TenChartRequest and the header is refreshed from pushed quote broadcasts. Every reply returns to
 * onSuccess or onFailure and is routed by request type, so each request's type number must match a
 * case there.
 */
package com.eltetia.ui.quotation.stock;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.LoginInfo;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.quotation.MyStockQuotaInfo;
import com.eltetia.api.data.quotation.SingleQuotaInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.api.data.stockchart.TenKXInfo;
import com.eltetia.api.request.quote.SingleStockRequest;
import com.eltetia.api.request.quote.StockFSRequest;
import com.eltetia.api.request.quote.StockKXRequest;
import com.eltetia.api.request.quote.TenChartRequest;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.itemadapter.quotation.StockPopupAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.SpannableUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeRenovateUtil;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.utils.chart.JQuoteTime;
import com.eltetia.widget.dialog.TradePasswordDialog;
import com.eltetia.widget.newchart.CFSChart;
import com.eltetia.widget.newchart.CKXChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the click listener for the buy, sell and indicator views and as the receiver for quote
 * broadcasts. It is also the response listener of every request it builds, so all replies arrive
 * in its onSuccess and onFailure.
 */
public class StockPriceHorzActivity extends STBaseActivity implements View.OnClickListener,
		ReceiverUtils.MessageReceiver {
	private TextView stock_price_text;
	private TextView stock_ups_quota_text;
	private TextView stock_jinkai_text;
	private TextView stock_zuoshou_text;
	private TextView stock_buy_text;
	private TextView stock_sell_text;
	private TextView stock_highest_text;
	private TextView stock_lowest_text;
	private TextView stock_time_text;
	private ImageView iv_refresh, iv_finish, iv_more;
	private CFSChart stock_info_line_chart;
	private CKXChart stock_info_line_kxchart;
	/**
	 * code is the id sent with the single-quote and chart requests. productNo is the key looked up
	 * in QuoteSocketServices.quoteMap and the code given to TenChartRequest. Both are replaced
	 * when another instrument is picked from the title popup.
	 */
	private String code;
	private String name;
	/**
	 * stockname is the text both formatDetails methods put in the title; it follows name whenever
	 * the instrument changes.
	 */
	private String stockname;
	private String productNo;
	private LinearLayout layouttop;
	private TextView stock_name_text;
	private RadioGroup radioGroup;
	private RadioButton radio_fs, radio_5m, radio_day,radio_15m,radio_1h,radio_4h;
	private Button btn_buy;
	private Button btn_sell;
	private TimeRenovateUtil mTimeRenovateUtil;
	/**
	 * Instruments offered in the title popup, read from the launching intent. A row's position in
	 * the popup is used directly as an index into this list.
	 */
	ArrayList<MyStockQuotaInfo.MyStockQuota> homeInfoList;

	TextView tv_kpi;
	private Animation operatingAnim;

	/**
	 * Last single-quote result shown by formatDetails; only the polling path sets it.
	 */
	private SingleQuotaInfo.SingleQuota.StockInfo stockInfo;
	private SingleStockRequest singleStockRequest = new SingleStockRequest();
	private StockFSRequest stockFSRequest = new StockFSRequest();
	private StockKXRequest stockKXRequest = new StockKXRequest();
	private double maxprice;//坐标顶端最大值
	private double minprice;//坐标底端最小值
	/**
	 * Reference price given to the intraday chart. The map-path chart cases read the value left by
	 * formatDetails, so the header must be formatted before they parse.
	 */
	private double closeprice;
	/**
	 * While false, the next header result also starts one chart load for the checked interval. It
	 * is then set to true, so later polled results refresh only the header. Switching instrument
	 * sets it back to false.
	 */
	private boolean onceFlag = false;//强行刷新
	/**
	 * True when QuoteSocketServices.quoteMap has an entry for productNo. Only checkTenStock sets
	 * it, and it picks the request path everywhere else.
	 */
	private boolean isTenStock = false;

	private TenChartRequest tenChartRequest = new TenChartRequest();
	/**
	 * Matched against getProductContract in the REQUEST_TYPE_TEN_STOCK reply; assigned when an
	 * instrument is picked from the title popup.
	 */
	private String tenStockCode;
	/**
	 * Remembers whether intraday was last chosen on the map path, so an instrument picked from the
	 * popup reloads the same kind of chart.
	 */
	private boolean isFsRequest = true;

	PopupWindow mPopupWindow;
	/**
	 * These request type numbers double as case labels in onSuccess, so a new request needs a
	 * distinct number and a matching case.
	 */
	public static final int REQUEST_TYPE_TEN_STOCK = 5;
	public static final int REQUEST_TYPE_VERIFY_TRADE_PASSWORD = 4;
	public static final int REQUEST_TYPE_TEN_CHART_FS = 6; //十档分时
	public static final int REQUEST_TYPE_TEN_CHART_KX = 7; //十档K线
	/**
	 * lastprice and lastTime hold the last pushed price and time seen by onMessage; the header is
	 * redrawn only when either one differs.
	 */
	double lastprice;
	private TradePasswordDialog mTradePasswordDialog;
	public static final int JUMP_POSITION_FIRST = 0;
	public static final int JUMP_POSITION_SECOND = 1;
	/**
	 * Set to JUMP_POSITION_SECOND after a buy tap and to JUMP_POSITION_FIRST after a sell tap, but
	 * only when the trade-password dialog is shown.
	 */
	private int mJumpPosition;


	/**
	 * Push-related state that clearPush resets whenever the instrument or the chart interval
	 * changes.
	 */
	int nAddState;
	HomeIndexInfo updatHomeIndex=null;
	TKXInfo tkxInfoLast=null;
	TenFSInfo.TenFSList.FSInfo tfsInfoLast=null;
	/**
	 * The most recent list given to each chart; the two chart handlers keep it and clearPush drops
	 * it.
	 */
	List<TKXInfo> kxdataList=null;
	List<TenFSInfo.TenFSList.FSInfo> fsdataList=null;
	String lastTime="";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		needChange = false;
		// Title removal and the full-screen flag come before super.onCreate and setContentView,
		// because Android rejects requestWindowFeature once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// Registers for broadcasts delivered to onMessage; onDestroy removes the registration
		// again.
		ReceiverUtils.addReceiver(this);
		setContentView(R.layout.activity_stock_price_horz);
		// processIntent also runs initView, so every view field, including layouttop just below,
		// is bound only after this call.
		processIntent(getIntent());
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.imageroate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		// The header starts on the colour UIHelper gives for a change of 1.0, until the first
		// quote arrives and formatDetails recolours it.
		layouttop.setBackgroundColor(UIHelper.getRistDropStopColor(1.0));
	}

	/**
	 * Reads the instrument from the extras, decides its data path and starts loading. On the map
	 * path it points TenChartRequest at productNo, sets the intraday window and type 8, and sends
	 * it once; the case 8 branch of onSuccess parses the reply. On the other path it hands the
	 * single-quote request to TimeRenovateUtil, which onDestroy or a popup pick stops again.
	 * initView must run before the branch, because it configures singleStockRequest.
	 */
	private void processIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			code = bundle.getString("code");
			name = bundle.getString("name");
			stockname = name;
			productNo = bundle.getString("productNo");
			// The unchecked cast relies on the caller storing an ArrayList of MyStockQuota under
			// this key; when the key is absent the field stays null.
			homeInfoList = (ArrayList<MyStockQuotaInfo.MyStockQuota>) bundle.getSerializable("homeInfoList");
		}
		checkTenStock();
		initView();
		if (isTenStock) {
			tenChartRequest.setTenStockCode(productNo);
			tenChartRequest.setOnResponseListener(this);
			// initFSRequest runs before setRequestType(8). It sets type 2, a count of 265 and the
			// time window on the same request object.
			initFSRequest();
			tenChartRequest.setRequestType(8);
			startSHISHIChart();
		} else {
			mTimeRenovateUtil = new TimeRenovateUtil(getActivityContext(), singleStockRequest);
			mTimeRenovateUtil.startRefresh();

		}
	}

	/**
	 * Sends the shared TenChartRequest as it stands, so callers must set its type, code and window
	 * first; a null request is silently skipped.
	 */
	private void startSHISHIChart() {
		if (tenChartRequest != null) {
			tenChartRequest.execute(false);
		}
	}

	/**
	 * Binds views, wires listeners and presets the single-quote and candlestick requests. The
	 * interval radio group is the only place where a user action re-issues chart requests: the
	 * refresh icon only spins, and any reply clears its animation.
	 */
	private void initView() {

		stock_price_text = (TextView)
				findViewById(R.id.stock_price_text);
		stock_ups_quota_text = (TextView)
				findViewById(R.id.stock_ups_quota_text);
		stock_jinkai_text = (TextView)
				findViewById(R.id.stock_jinkai_text);
		stock_zuoshou_text = (TextView)
				findViewById(R.id.stock_zuoshou_text);
		stock_buy_text = (TextView)
				findViewById(R.id.stock_buy_text);
		stock_highest_text = (TextView)
				findViewById(R.id.stock_highest_text);
		stock_lowest_text = (TextView)
				findViewById(R.id.stock_lowest_text);
		stock_sell_text = (TextView)
				findViewById(R.id.stock_sell_text);
		stock_time_text =  (TextView)
				findViewById(R.id.stock_time_text);
		stock_name_text = (TextView)
				findViewById(R.id.stock_name_text);
		stock_info_line_chart = (CFSChart) findViewById(R.id.stock_info_line_chart);
		stock_info_line_chart.setI_intNumber(3);
		stock_info_line_chart.setB_needInt(false);
		stock_info_line_kxchart = (CKXChart) findViewById(R.id.stock_info_line_kxchart);
		iv_refresh = (ImageView)
				findViewById(R.id.iv_refresh);
		iv_finish = (ImageView)
				findViewById(R.id.iv_finish);
		layouttop = (LinearLayout)
				findViewById(R.id.layouttop);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radio_fs = (RadioButton) findViewById(R.id.radio_fs);
		radio_5m = (RadioButton) findViewById(R.id.radio_5m);
		radio_15m = (RadioButton) findViewById(R.id.radio_15m);
		radio_1h = (RadioButton) findViewById(R.id.radio_1h);
		radio_4h = (RadioButton) findViewById(R.id.radio_4h);
		radio_day = (RadioButton) findViewById(R.id.radio_day);
		tv_kpi = (TextView) findViewById(R.id.tv_kpi);
		btn_buy = (Button) findViewById(R.id.btn_buy);
		btn_sell = (Button) findViewById(R.id.btn_sell);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		btn_buy.setOnClickListener(this);
		btn_sell.setOnClickListener(this);
		tv_kpi.setOnClickListener(this);
		// On the map path every interval change resets the shared TenChartRequest, clears cached
		// chart data and asks for 360 points. Intraday then calls initFSRequest, which sets its
		// own window and overrides the count to 265, and uses type 8. The candlestick buttons use
		// REQUEST_TYPE_TEN_CHART_KX with type strings 2, 3, 5, 7 and 8 for 5m, 15m, 1h, 4h and
		// day. On the other path intraday uses StockFSRequest, and candlesticks use StockKXRequest
		// with types 2, 3, 5, 9 and 6.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (isTenStock) {
					tenChartRequest.reSet();
					tenChartRequest.setNumber("360");//K线要求
					tenChartRequest.setOnResponseListener(StockPriceHorzActivity.this);
					clearPush();
					if (radioGroup.getCheckedRadioButtonId() == radio_fs.getId()) {
						stock_info_line_chart.setVisibility(View.VISIBLE);
						stock_info_line_kxchart.setVisibility(View.GONE);
						initFSRequest();
						tenChartRequest.setRequestType(8);
						isFsRequest = true;
					} else if (radioGroup.getCheckedRadioButtonId() == radio_5m.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("2");
						isFsRequest = false;
					} else if (radioGroup.getCheckedRadioButtonId() == radio_15m.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("3");
						isFsRequest = false;
					} else if (radioGroup.getCheckedRadioButtonId() == radio_1h.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("5");
						isFsRequest = false;
					} else if (radioGroup.getCheckedRadioButtonId() == radio_4h.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("7");
						isFsRequest = false;
					} else if (radioGroup.getCheckedRadioButtonId() == radio_day.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("8");
						isFsRequest = false;
					}
					startSHISHIChart();
				} else {
					// Here the checked id arrives as i. Visibility is switched before the request
					// is sent, so the matching chart view is already on screen when its data
					// lands.
					if (i == radio_5m.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("2");
						stockKXRequest.execute();
					} else if (i == radio_fs.getId()) {
						stock_info_line_chart.setVisibility(View.VISIBLE);
						stock_info_line_kxchart.setVisibility(View.GONE);
						stockFSRequest.setRequestType(2);
						stockFSRequest.setProductNo(code);
						stockFSRequest.setOnResponseListener(StockPriceHorzActivity.this);
						stockFSRequest.execute(false);
					} else if (i == radio_15m.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("3");
						stockKXRequest.execute();
					} else if (i == radio_1h.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("5");
						stockKXRequest.execute();
					} else if (i == radio_4h.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("9");
						stockKXRequest.execute();
					} else if (i == radio_day.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("6");
						stockKXRequest.execute();
					}
				}
			}
		});
		// Type 9 routes single-quote replies to case 9 in onSuccess, and type 3 routes candlestick
		// replies to case 3. The candlestick request starts on type 2, the same value the 5m
		// button sets.
		singleStockRequest//按code查询股票接口
				.setOnResponseListener(this);
		singleStockRequest.setRequestType(9);
		singleStockRequest.setProductid(code);
		stockKXRequest.setOnResponseListener(this);
		stockKXRequest.setRequestType(3);
		stockKXRequest.setProductNo(code);
		stockKXRequest.setType("2");
		// Only plays the rotation; no request is sent from here, and onSuccess or onFailure clears
		// the animation.
		iv_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Animation circle_anim = AnimationUtils.loadAnimation(getActivityContext(),
						R.anim.imageroate);
				LinearInterpolator interpolator = new LinearInterpolator();
				circle_anim.setInterpolator(interpolator);
				if (circle_anim != null) {
					iv_refresh.startAnimation(circle_anim);
				}
			}
		});
		iv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		stock_name_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showPopupTitle();
			}
		});

	}
	/**
	 * On each tap, builds a new 100dp-wide list popup at the title and switches the iv_more icon
	 * while it is open. Picking a row stops any polling and clears cached chart data. It then
	 * takes the code, id and name of the homeInfoList entry at that position, re-runs
	 * checkTenStock and restarts loading through whichever path now applies. onceFlag is cleared
	 * so the first header result loads the chart again.
	 */
	private void showPopupTitle() {
		View layout = getLayoutInflater().inflate(R.layout.popup_horz_title, null);
		final PopupWindow mPopupWindow = new PopupWindow(layout, UIHelper.dipToPx(this, 100),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.popup_animation_title);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Restores the open icon however the popup closes, including through the outside touches
		// that setOutsideTouchable allows.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				iv_more.setImageResource(R.drawable.transaction_icon_open);
			}
		});
		ListView listView = (ListView) layout.findViewById(R.id.listview);
		StockPopupAdapter stockPopupAdapter = new StockPopupAdapter(this, null);
		listView.setAdapter(stockPopupAdapter);
		stockPopupAdapter.notifyDataSetChanged();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mTimeRenovateUtil != null) {
					mTimeRenovateUtil.stopRefresh();
				}
				clearPush();
				// productNo and tenStockCode take the entry's code, while code takes its id,
				// matching the key each path looks instruments up by.
				tenStockCode = productNo=homeInfoList.get(position).getCode();
				code=homeInfoList.get(position).getId();
				stockname=name=homeInfoList.get(position).getName();
				checkTenStock();
				if (!isTenStock) {
					if (mTimeRenovateUtil != null) {
						mTimeRenovateUtil.stopRefresh();
					}
					singleStockRequest//按code查询股票接口
							.setOnResponseListener(StockPriceHorzActivity.this);
					singleStockRequest.setRequestType(9);
					singleStockRequest.setProductid(code);
					mTimeRenovateUtil = new TimeRenovateUtil(getActivityContext(), singleStockRequest);
					mTimeRenovateUtil.startRefresh();
					onceFlag=false;
				}else{
					clearPush();
					tenChartRequest.reSet();
					tenChartRequest.setNumber("360");
					tenChartRequest.setTenStockCode(productNo);
					tenChartRequest.setOnResponseListener(StockPriceHorzActivity.this);
					// Reloads the kind of chart last chosen on this path; for candlesticks no type
					// string is set here.
					if (isFsRequest) {
						initFSRequest();
						tenChartRequest.setRequestType(8);
					} else {
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
					}
					startSHISHIChart();
					onceFlag=false;
				}
				stock_name_text.setText(name);
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		stock_name_text.getLocationOnScreen(location);
		// x follows the title's left edge on screen, while y is a fixed 50dp from the top of the
		// screen rather than measured from the title.
		mPopupWindow.showAtLocation(stock_name_text, Gravity.NO_GRAVITY, location[0], UIHelper.dipToPx(this, 50));
		iv_more.setImageResource(R.drawable.transaction_icon_close);
	}
	/**
	 * Shows the indicator popup beside the tapped view. It is built once and reused, so its size
	 * stays at twice the anchor's width and the anchor's height as measured on the first tap.
	 * Choosing KDJ or MACD sets the candlestick chart's indicator name and repaints it.
	 */
	private void showPopUp(View v) {
		if (mPopupWindow == null) {
			LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.container_kpi, null);
			layout.setLayoutParams(new LinearLayout.LayoutParams(v.getWidth() * 2, v.getHeight()));
			mPopupWindow = new PopupWindow(layout, v.getWidth() * 2, v.getHeight());
			mPopupWindow.setAnimationStyle(R.style.popup_animation_preview);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			layout.findViewById(R.id.tv_kdj).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					stock_info_line_kxchart.setReqTechName(getString(R.string.kdj));
					stock_info_line_kxchart.repaint();
					mPopupWindow.dismiss();
				}
			});
			layout.findViewById(R.id.tv_macd).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					stock_info_line_kxchart.setReqTechName(getString(R.string.macd));
					stock_info_line_kxchart.repaint();
					mPopupWindow.dismiss();
				}
			});
		}
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// The y offset lines up the popup's bottom with the anchor's bottom. Because the popup is
		// as tall as the anchor, an anchor at (40, 600) that is 80 wide and 30 high puts a 160 by
		// 30 popup at (120, 600).
		mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth(),
				location[1] - mPopupWindow.getHeight() + v.getHeight());
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Polling is stopped and the receiver removed so that no refresh or push reaches the
		// destroyed views.
		super.onDestroy();
		if (mTimeRenovateUtil != null) {
			mTimeRenovateUtil.stopRefresh();
		}
		ReceiverUtils.removeReceiver(this);
	}

	/**
	 * Chooses the data path: an entry for productNo in QuoteSocketServices.quoteMap selects the
	 * map path. On the other path it also resets stockname to name.
	 */
	public void checkTenStock() {
		HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(productNo);
		if (homeIndexInfo != null) {
			isTenStock = true;

		} else {
			stockname=name;
			isTenStock = false;
		}
	}

	/**
	 * The indicator label opens its popup without a login check. Buy and sell first require
	 * Settings.getLoginFlag; without it the login screen opens and nothing else happens.
	 */
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.tv_kpi) {
			showPopUp(v);
		} else {
			if (!Settings.getLoginFlag()) {
				UISkipUtils.startLoginActivity(StockPriceHorzActivity.this);
				return;
			}
			// Re-run so isTenStock reflects the map's current contents before a trade action.
			checkTenStock();
			switch (v.getId()) {
				case R.id.btn_buy:
					// The password dialog opens only when Settings asks for it; otherwise the tap
					// has no further effect here.
					if (Settings.isShowTradePassewordDialog()) {
						showTradePassewordDialog();
						mJumpPosition = JUMP_POSITION_SECOND;
					}
					break;
				case R.id.btn_sell:
					if (Settings.isShowTradePassewordDialog()) {
						showTradePassewordDialog();
						mJumpPosition = JUMP_POSITION_FIRST;
					}
					break;

			}
		}
	}
	/**
	 * The dialog and its listeners are created on first use and then reused. Confirm closes the
	 * dialog and sends the entered password for checking. The forgot link closes it and opens the
	 * recovery screen.
	 */
	private void showTradePassewordDialog() {
		if (mTradePasswordDialog == null) {
			mTradePasswordDialog = new TradePasswordDialog(getActivityContext());
			mTradePasswordDialog.setOnConfirmListener(new TradePasswordDialog.onConfirmListener() {
				@Override
				public void onConfirm(String password) {
					mTradePasswordDialog.dismiss();
					verifyTradePassword(password);
				}
			});
			mTradePasswordDialog.setOnForgetPasswordListener(new TradePasswordDialog.onForgetPasswordListener() {
				@Override
				public void onClick() {
					mTradePasswordDialog.dismiss();
					UISkipUtils.startForgotPasswordActivity(getActivityContext());
				}
			});
		}
		mTradePasswordDialog.show();
	}
	/**
	 * Checks the trade password by posting a login with the stored login name. The reply is
	 * handled under REQUEST_TYPE_VERIFY_TRADE_PASSWORD in onSuccess or onFailure.
	 */
	private void verifyTradePassword(String password) {
		LoginRequest request = new LoginRequest();
		request.setRequestType(REQUEST_TYPE_VERIFY_TRADE_PASSWORD);
		request.setOnResponseListener(this);
		request.setLoginName(Settings.getLoginName());
		request.setPassword(password);
		request.executePost(false);
	}

	@Override
	public void onFailure(BaseResponse response) {
		// Every failed request stops the refresh spin, but only a failed password check shows a
		// message, so a failed quote or chart load leaves the previous display in place.
		iv_refresh.clearAnimation();
		if (response.getRequestType() == REQUEST_TYPE_VERIFY_TRADE_PASSWORD) {
			ToastHelper.toastMessage(StockPriceHorzActivity.this, R.string.toast_trade_password_error);
		}
	}

	@Override
	public void onSuccess(BaseResponse response) {
		// Routes each reply by its request type. Types 9 and REQUEST_TYPE_TEN_STOCK fill the
		// header and, while onceFlag is false, start the first chart load. Types 2, 3, 6, 7 and 8
		// feed the charts, and REQUEST_TYPE_VERIFY_TRADE_PASSWORD stores new tokens. The map-path
		// chart cases parse the raw response JSON themselves rather than a typed data object.
		super.onSuccess(response);
		switch (response.getRequestType()) {
			case 9://单个股票查询接口
				SingleQuotaInfo.SingleQuota.StockInfo stockInfo = ((SingleQuotaInfo) response.getData()).getData().getQuotes();
				formatDetails(stockInfo);
				iv_refresh.clearAnimation();
				// The current id is copied onto both chart requests on every quote result, so the
				// next chart load uses a newly picked instrument.
				stockKXRequest.setProductNo(code);
				stockFSRequest.setProductNo(code);
				if (!onceFlag) {
					if (radioGroup.getCheckedRadioButtonId() == radio_5m.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("2");
						stockKXRequest.execute();
					} else if (radioGroup.getCheckedRadioButtonId() == radio_fs.getId()) {
						stock_info_line_chart.setVisibility(View.VISIBLE);
						stock_info_line_kxchart.setVisibility(View.GONE);
						stockFSRequest.setOnResponseListener(this);
						stockFSRequest.setRequestType(2);
						stockFSRequest.setProductNo(code);
						stockFSRequest.execute(false);
					} else if (radioGroup.getCheckedRadioButtonId() == radio_15m.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("3");
						stockKXRequest.execute();
					} else if (radioGroup.getCheckedRadioButtonId() == radio_1h.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("5");
						stockKXRequest.execute();
					} else if (radioGroup.getCheckedRadioButtonId() == radio_4h.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("9");
						stockKXRequest.execute();
					} else if (radioGroup.getCheckedRadioButtonId() == radio_day.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						stockKXRequest.setType("6");
						stockKXRequest.execute();
					}
					onceFlag = true;
				}
				break;
			case 2://个股分时
				TenFSInfo tenFSInfo = (TenFSInfo) response
						.getData();
				// Only a desc of OK is drawn. The first and last entries' times are parsed as
				// longs and turned into hour-minute labels for the axis ends, which requires a
				// non-empty list.
				if ("OK".equals(tenFSInfo.getDesc())) {
					List<TenFSInfo.TenFSList.FSInfo> dataList = tenFSInfo.getData().get(0).getList();
					String[] string = new String[2];
					string[0] = TimeUtils.getTimeHM(Long.parseLong(dataList.get(0).getT()));
					string[1] = TimeUtils.getTimeHM(Long.parseLong(dataList.get(dataList.size() - 1).getT()));
					stock_info_line_chart.setTiemString(string);
					// Type 2 marks data from the polling path; the map-path parsers pass 1.
					handlerFSTimeData(dataList, "2");
				}
				break;
			case 3://个股k线
				TenKXInfo tenKXInfo = (TenKXInfo) response
						.getData();
				if ("OK".equals(tenKXInfo.getDesc())) {
					List<TKXInfo> dataList = tenKXInfo.getData().getList();
					handlerKXTimeData(dataList);
				}
				break;
			case REQUEST_TYPE_TEN_STOCK://十档五档行情查询多个
				// Scans for the entry whose contract equals tenStockCode. If none matches, the
				// loop ends holding the last entry, and that entry is shown.
				ArrayList list = ((TableList) response.getData()).getArrayList();
				HomeIndexInfo homeIndexInfo = null;
				for (int i = 0; i < list.size(); i++) {
					homeIndexInfo = (HomeIndexInfo) list.get(i);
					if (tenStockCode.equals(homeIndexInfo.getProductContract())) {
						break;
					}
				}
				formatDetails(homeIndexInfo);
				iv_refresh.clearAnimation();
				if (!onceFlag) {
					if (radioGroup.getCheckedRadioButtonId() == radio_fs.getId()) {
						stock_info_line_chart.setVisibility(View.VISIBLE);
						stock_info_line_kxchart.setVisibility(View.GONE);
						// The intraday branch keeps the current request type and only sets type 1.
						// The candlestick branches switch to REQUEST_TYPE_TEN_CHART_KX with the
						// same type strings the radio listener uses.
						tenChartRequest.setType("1");
						tenChartRequest.execute(false);
					} else if (radioGroup.getCheckedRadioButtonId() == radio_5m.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("2");
						tenChartRequest.execute(false);
					} else if (radioGroup.getCheckedRadioButtonId() == radio_15m.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("3");
						tenChartRequest.execute(false);
					} else if (radioGroup.getCheckedRadioButtonId() == radio_1h.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("5");
						tenChartRequest.execute(false);
					} else if (radioGroup.getCheckedRadioButtonId() == radio_4h.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("7");
						tenChartRequest.execute(false);
					} else if (radioGroup.getCheckedRadioButtonId() == radio_day.getId()) {
						stock_info_line_chart.setVisibility(View.GONE);
						stock_info_line_kxchart.setVisibility(View.VISIBLE);
						tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
						tenChartRequest.setType("8");
						tenChartRequest.execute(false);
					}
					onceFlag = true;
				}

				break;
			case REQUEST_TYPE_VERIFY_TRADE_PASSWORD:
				// A reply without data counts as a wrong password. A good reply replaces the
				// stored access and refresh tokens, marks the user as logged in and records that
				// the dialog has been shown.
				if (response.getData() == null) {
					ToastHelper.toastMessage(getActivityContext(), getString(R.string.toast_trade_password_error));
					return;
				}
				LoginInfo loginInfo = (LoginInfo) response.getData();

				Settings.setAccesstoken(loginInfo.getAccess_token());
				Settings.setRefreshAccesstoken(loginInfo.getRefresh_token());
				Settings.setLoginFlag(true);
				Settings.setHasBeenShowTradePassewordDialog(true);
				break;
			case REQUEST_TYPE_TEN_CHART_FS:
				// Expects an object holding parallel arrays, time and data, where data holds plain
				// prices. Min and max are seeded from data[1] and then widened by every element.
				// The axis gets 1% of the range as padding on each side, so prices from 10.0 to
				// 10.5 give an axis of 9.995 to 10.505.
				JSONTokener jsonParser2 = new JSONTokener(response.getResponseJson().toString());
				try {
					JSONObject jsonObject = (JSONObject) jsonParser2.nextValue();
					JSONArray timeJson = jsonObject.getJSONArray("time");
					JSONArray data = jsonObject.getJSONArray("data");
					double minp = data.getDouble(1);
					double maxp = data.getDouble(1);
					maxprice = maxp;
					minprice = minp;
					List<TenFSInfo.TenFSList.FSInfo> dataList = new ArrayList();
					for (int i = 0; i < timeJson.length(); i++) {
						TenFSInfo tenFSInfo3 = new TenFSInfo();
						TenFSInfo.TenFSList tenFSList3 = tenFSInfo3.new TenFSList();
						TenFSInfo.TenFSList.FSInfo fsInfo = tenFSList3.new FSInfo();
						fsInfo.setP(data.optString(i));
						fsInfo.setT(timeJson.optString(i));
						dataList.add(fsInfo);
						minp = data.getDouble(i);
						maxp = data.getDouble(i);
						maxprice = maxprice > maxp ? maxprice : maxp;
						minprice = minprice < minp ? minprice : minp;
					}
					String[] string = new String[2];
					string[0] = dataList.get(0).getT();
					// On the map path the right-hand label is fixed at 04:00, the end of the
					// window initFSRequest sets; otherwise it is the last point's time.
					if (isTenStock) {
						string[1] = "04:00";
					} else {
						string[1] = dataList.get(dataList.size() - 1).getT();
					}
					stock_info_line_chart.setTiemString(string);
					stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice) / 100);
					stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice) / 100);
					// closeprice is the value formatDetails last stored.
					stock_info_line_chart.setM_priceLast(closeprice);
					handlerFSTimeData(dataList, "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case REQUEST_TYPE_TEN_CHART_KX:
				// Each data entry is an array read in the order open, close, low, high, and the
				// matching time string fills both T and Ts. A JSONException anywhere drops the
				// whole reply and leaves the chart as it was.
				JSONTokener tokener = new JSONTokener(response.getResponseJson().toString());
				try {
					JSONObject jsonObject = (JSONObject) tokener.nextValue();
					JSONArray timeJson = jsonObject.getJSONArray("time");
					JSONArray data = jsonObject.getJSONArray("data");
					List<TKXInfo> dataList = new ArrayList();
					for (int i = 0; i < timeJson.length(); i++) {
						TKXInfo tkxInfo = new TKXInfo();
						tkxInfo.setT(timeJson.optString(i));
						tkxInfo.setTs(timeJson.optString(i));
						JSONArray sigleinfo = data.getJSONArray(i);
						tkxInfo.setO(sigleinfo.optString(0));
						tkxInfo.setC(sigleinfo.optString(1));
						tkxInfo.setL(sigleinfo.optString(2));
						tkxInfo.setH(sigleinfo.optString(3));
						dataList.add(tkxInfo);
					}
					handlerKXTimeData(dataList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 8:
				// Handles the reply to the map-path intraday request. The header is filled from
				// the pushed quote first, which also sets the closeprice used below. Here each
				// data entry is an array whose second element is the price; the time labels and
				// the 1% padding work as in the REQUEST_TYPE_TEN_CHART_FS case.
				formatDetails(QuoteSocketServices.quoteMap.get(productNo));
				JSONTokener jsonParser = new JSONTokener(response.getResponseJson().toString());
				try {
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					JSONArray timeJson = jsonObject.getJSONArray("time");
					JSONArray data = jsonObject.getJSONArray("data");
					double minp = data.getJSONArray(0).optDouble(1);
					double maxp = data.getJSONArray(0).optDouble(1);
					maxprice = maxp;
					minprice = minp;
					List<TenFSInfo.TenFSList.FSInfo> dataList = new ArrayList();
					for (int i = 0; i < timeJson.length(); i++) {
						TenFSInfo tenFSInfo3 = new TenFSInfo();
						TenFSInfo.TenFSList tenFSList3 = tenFSInfo3.new TenFSList();
						TenFSInfo.TenFSList.FSInfo fsInfo = tenFSList3.new FSInfo();
						fsInfo.setP(data.getJSONArray(i).optString(1));
						fsInfo.setT(timeJson.optString(i));
						dataList.add(fsInfo);
						minp = data.getJSONArray(i).optDouble(1);
						maxp = data.getJSONArray(i).optDouble(1);
						maxprice = maxprice > maxp ? maxprice : maxp;
						minprice = minprice < minp ? minprice : minp;
					}
					int lensize=dataList.size();
					String[] string = new String[2];
					string[0] = dataList.get(0).getT();
					if (isTenStock) {
						string[1] = "04:00";
					} else {
						string[1] = dataList.get(dataList.size() - 1).getT();
					}
					stock_info_line_chart.setTiemString(string);
					stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice) / 100);
					stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice) / 100);
					stock_info_line_chart.setM_priceLast(closeprice);
					handlerFSTimeData(dataList, "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * Marked synchronized, so it and handlerFSTimeData hold the same lock and never update charts
	 * at the same time. It re-applies the current indicator name, then loads the data and computes
	 * the MACD and KDJ series and the draw parameters. If any step throws, the exception is
	 * printed and invalidate still runs, so the view redraws with whatever state it reached.
	 */
	private synchronized void handlerKXTimeData(List<TKXInfo> dataList) {
		kxdataList = dataList;
		try {
			stock_info_line_kxchart.setReqTechName(stock_info_line_kxchart.getReqTechName());
			stock_info_line_kxchart.setData(dataList);
			stock_info_line_kxchart.calcuValueMACD(dataList);
			stock_info_line_kxchart.calcuValueKDJ(dataList);
			stock_info_line_kxchart.initDrawParam();
		} catch (Exception e) {
			e.printStackTrace();
		}

		stock_info_line_kxchart.invalidate();
	}

	/**
	 * Keeps the list and passes the source type through to the intraday chart. Like the
	 * candlestick handler, it redraws even when setup throws.
	 */
	private synchronized void handlerFSTimeData(List<TenFSInfo.TenFSList.FSInfo> dataList, String type) {
		fsdataList = dataList;//保存最近一份数据
		try {
			stock_info_line_chart.setData(dataList, type);
			stock_info_line_chart.initDrawParam();
		} catch (Exception e) {
			e.printStackTrace();
		}
		stock_info_line_chart.invalidate();
	}

	/**
	 * Fills the header from a pushed quote. The change is the latest price minus the previous
	 * close, and the percentage is that change divided by the previous close, shown as -- when the
	 * close is 0. For a latest price of 10.5 and a close of 10.0, the line shows the change as
	 * StringUtils formats it, four spaces, then 5 and a percent sign. Buy and sell both show the
	 * latest price.
	 */
	private void formatDetails(HomeIndexInfo stockInfo) {
		double zd = stockInfo.getLatestPrice() - stockInfo.getPriceAtEndLastday();
		layouttop.setBackgroundColor(UIHelper.getRistDropStopColor(zd));
        stock_name_text.setText(stockname);
		stock_price_text.setText(String.valueOf(stockInfo.getLatestPrice()));

		String quotaStr = StringUtils.floattostringDec(zd, true, 4);
		String s = stockInfo.getPriceAtEndLastday() == 0 ? "--" : StringUtils.floattostring(100 * (zd / stockInfo.getPriceAtEndLastday()), true);
		stock_ups_quota_text.setText(String.format("%s%s%s%%", quotaStr, "    ", s));


		stock_jinkai_text.setText(SpannableUtils.formatSpannable
				(String.format("%s%s%s", getResourcesStr(R.string.open), "  ", StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getPriceAtBeginning(), 4))), 0, 2,
						getResources().getColor(R.color.white), 0));
		stock_zuoshou_text.setText(SpannableUtils.formatSpannable
				(String.format("%s%s%s", getResourcesStr(R.string.lastclose), "  ", StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getPriceAtEndLastday(), 4))), 0, 2,
						getResources().getColor(R.color.white), 0));
		stock_highest_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.high), StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getHighestPrice(), 4)), 0, 0));
		stock_lowest_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.low), StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getLowwestPrice(), 4)), 0, 0));
		stock_buy_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.buy), StringUtils.subZeroAndDot(String.valueOf(stockInfo.getLatestPrice())), 0, 0));
		stock_sell_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.sell), StringUtils.subZeroAndDot(String.valueOf(stockInfo.getLatestPrice())), 0, 0));
		stock_time_text.setText(String.format(getResourcesStr(R.string.lastest_update_time),
				(stockInfo.getLatestTime())));
		maxprice = stockInfo.getLowwestPrice();
		minprice = stockInfo.getHighestPrice();
		// The closeprice stored here is the reference price the map-path intraday parsers give to
		// the chart.
		closeprice = stockInfo.getPriceAtEndLastday();
	}

	/**
	 * Fills the header from a single-quote result and also sets the intraday chart's price range.
	 * closeprice falls back to the midpoint of high and low when the previous close is 0, so a
	 * high of 12 and a low of 10 give 11. The range gets 1% padding on each side, so that axis
	 * runs from 9.98 to 12.02.
	 */
	private void formatDetails(SingleQuotaInfo.SingleQuota.StockInfo stockInfo) {
		layouttop.setBackgroundColor(UIHelper.getRistDropStopColor(stockInfo.getMargin()));
		this.stockInfo = stockInfo;
		stock_name_text.setText(stockname);
		stock_price_text.setText(StringUtils.floattostringCheckInt(stockInfo.getSell(), 2));

		String quotaStr = StringUtils.floattostring(stockInfo.getMargin(), true);
		String upsperStr = StringUtils.floattostring(100 * (stockInfo.getMargin() / stockInfo.getLast_close()), true);
		stock_ups_quota_text.setText(String.format("%s%s%s%%", quotaStr, "    ", upsperStr));


		stock_jinkai_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.open), StringUtils.floattostringCheckInt(stockInfo.getOpen(), 2), getResources().getColor(R.color.white), 0));
		stock_zuoshou_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.lastclose), StringUtils.floattostringCheckInt(stockInfo.getLast_close(), 2), getResources().getColor(R.color.white), 0));
		stock_highest_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.high), StringUtils.floattostringCheckInt(stockInfo.getTop(), 2), getResources().getColor(R.color.white), 0));
		stock_lowest_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.low), StringUtils.floattostringCheckInt(stockInfo.getLow(), 2), getResources().getColor(R.color.white), 0));
		stock_buy_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.buy), StringUtils.floattostringCheckInt(stockInfo.getBuy(), 2), getResources().getColor(R.color.white), 0));
		stock_sell_text.setText(SpannableUtils.getSpannableLatterStr
				(getResourcesStr(R.string.sell), StringUtils.floattostringCheckInt(stockInfo.getSell(), 2), getResources().getColor(R.color.white), 0));
		stock_time_text.setText(String.format(getResourcesStr(R.string.lastest_update_time),
				(TimeUtils.getTimeByLongHM(stockInfo.getUpdatetime()))));
		maxprice = stockInfo.getTop();
		minprice = stockInfo.getLow();
		closeprice = stockInfo.getLast_close()==0? maxprice - (maxprice - minprice) / 2:stockInfo.getLast_close();
		stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice) / 100);
		stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice) / 100);
		stock_info_line_chart.setM_priceLast(closeprice);
	}


	/**
	 * 推送广播
	 *
	 * @param receiverType
	 * @param bundle
	 */
	@Override
	public void onMessage(int receiverType, Bundle bundle) {
		// Only quote-update broadcasts on the map path matter here. The lookups rely on productNo
		// being in quoteMap, which checkTenStock confirmed when it set isTenStock. The header is
		// redrawn only when the pushed price or time differs from the last one shown, so repeated
		// pushes are skipped.
		if (receiverType == ReceiverUtils.REFRESH_QUOTE_UPDATE) {
			if (isTenStock) {
				if ((QuoteSocketServices.quoteMap.get(productNo).getLatestPrice() != lastprice)||(!lastTime.equals(QuoteSocketServices.quoteMap.get(productNo).getLatestTime()))) {
					lastprice = QuoteSocketServices.quoteMap.get(productNo).getLatestPrice();
					lastTime=QuoteSocketServices.quoteMap.get(productNo).getLatestTime();
					formatDetails(QuoteSocketServices.quoteMap.get(productNo));
				}
			}
		}
	}
	/**
	 * Drops the cached chart lists and push state, so data from the previous instrument or
	 * interval is not reused.
	 */
	private void clearPush(){
		kxdataList=null;
		fsdataList=null;
		nAddState=0;
		updatHomeIndex=null;
		tkxInfoLast=null;
	}
	/**
	 * Sets the map-path intraday window, from 06:00 on a start day to 04:00 on the next day, with
	 * 265 points and type 2. On a day where JQuoteTime.isWeekend returns 0, the window starts
	 * today from 06:00 onward: at 14:00 on day D it runs from D 06:00 to D+1 04:00. Before 06:00
	 * it starts the day before, so 03:00 on D gives D-1 06:00 to D 04:00. For any other result the
	 * end stays at today 04:00, and the start goes back one day for 7 and two days otherwise.
	 */
	private void initFSRequest() {
		// 获取当前日期
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());   //设置当前日期
		Date resultDate = calendar.getTime();
		if (JQuoteTime.isWeekend() == 0) {
			if (resultDate.getHours() >= 6) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String currentYMD = sdf.format(resultDate);
				calendar.add(Calendar.DATE, 1);
				String lastYMD = sdf.format(calendar.getTime());
				// Each date and its clock time are joined with a percent-encoded space.
				tenChartRequest.setBeginTime(currentYMD + "%2006:00:00");
				tenChartRequest.setType("2");
				tenChartRequest.setNumber("265");
				tenChartRequest.setEndTime(lastYMD + "%2004:00:00");
			} else if (resultDate.getHours() < 6) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String currentYMD = sdf.format(resultDate);
				calendar.add(Calendar.DATE, -1);
				String lastYMD = sdf.format(calendar.getTime());
				tenChartRequest.setBeginTime(lastYMD + "%2006:00:00");
				tenChartRequest.setType("2");
				tenChartRequest.setNumber("265");
				tenChartRequest.setEndTime(currentYMD + "%2004:00:00");
			}
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String currentYMD = sdf.format(resultDate);
			if (JQuoteTime.isWeekend() == 7) {
				calendar.add(Calendar.DATE, -1);
			} else {
				calendar.add(Calendar.DATE, -2);
			}
			String lastYMD = sdf.format(calendar.getTime());
			tenChartRequest.setBeginTime(lastYMD + "%2006:00:00");
			tenChartRequest.setType("2");
			tenChartRequest.setNumber("265");
			tenChartRequest.setEndTime(currentYMD + "%2004:00:00");
		}
	}
}
