/*
 * Shows one quote product's price header and chart, and lets the user switch among the products in
 * homeInfoList through the navigation bar tabs. checkTenStock picks one of two paths for each
 * product. Products found in QuoteSocketServices.quoteMap load their charts through
 * tenChartRequest, whose raw JSON replies are parsed here, and update the header from
 * REFRESH_QUOTE_UPDATE messages. All other products are driven by TimeRenovateUtil with
 * singleStockRequest, and the first reply for such a product triggers a stockFSRequest or
 * stockKXRequest for the checked radio button. Every reply reaches onSuccess, which dispatches on
 * the request type set before execute. Shared fields such as code, productNo, isTenStock,
 * onceFlag, maxprice, minprice and closeprice are rewritten by processIntent and onTitleItem, and
 * read by the chart and header code.
 */
package com.eltetia.ui.quotation.stock;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.LoginInfo;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.data.quotation.MyStockQuotaInfo;
import com.eltetia.api.data.quotation.SingleQuotaInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.api.data.stockchart.TenKXInfo;
import com.eltetia.api.manager.AppManager;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.api.request.quote.SingleStockRequest;
import com.eltetia.api.request.quote.StockFSRequest;
import com.eltetia.api.request.quote.StockKXRequest;
import com.eltetia.api.request.quote.TenChartRequest;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.kim.STApplication;
import com.eltetia.kim.SystemBarTintManager;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.itemadapter.myselect.ChannelItem;
import com.eltetia.ui.itemadapter.myselect.ChannelManage;
import com.eltetia.ui.mainview.MainFragmentActivity;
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
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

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
 * Network replies arrive through onSuccess and onFailure because each request is given this
 * activity as its response listener. Tab taps arrive through onTitleItem, view clicks through
 * onClick, and ReceiverUtils messages through onMessage.
 */
public class StockPriceActivity extends STBaseActivity implements View.OnClickListener, MPagerSlidingTabStrip.OnTitleItemClickListener, ReceiverUtils.MessageReceiver {

    public static final int JUMP_POSITION_FIRST = 0;
    public static final int JUMP_POSITION_SECOND = 1;

    /**
     * These tags are copied into each request and echoed back by BaseResponse.getRequestType(), so
     * onSuccess and onFailure can tell replies apart. onSuccess also handles the literal types 2,
     * 3 and 64 used by stockFSRequest, stockKXRequest and mGetProductByRateRequest. A new tag must
     * not collide with those values.
     */
    public static final int REQUEST_TYPE_VERIFY_TRADE_PASSWORD = 4;
    public static final int REQUEST_TYPE_TEN_STOCK = 5;
    public static final int REQUEST_TYPE_TEN_CHART_FS = 6;
    public static final int REQUEST_TYPE_TEN_CHART_KX = 7;
    public static final int REQUEST_TYPE_TEN_CHART_FSTEN = 8;


    /**
     * Tag for singleStockRequest replies. Its case in onSuccess refreshes the header on every
     * reply and loads the chart once per product.
     */
    public static final int REQUEST_TYPE_SINGLE_STOCK = 9;


    private LinearLayout layout_addselect;
    private LinearLayout layouttop;
    private CFSChart stock_info_line_chart;
    private CKXChart stock_info_line_kxchart;
    private TextView stock_price_text, stock_ups_quota_text, stock_jinkai_text, stock_zuoshou_text, stock_buy_text, stock_sell_text, stock_highest_text, stock_lowest_text;
    private RadioGroup radioGroup;
    TextView tv_kpi;

    private Animation operatingAnim;

    private int mJumpPosition;
    private SingleStockRequest singleStockRequest = new SingleStockRequest();
    private StockFSRequest stockFSRequest = new StockFSRequest();
    private StockKXRequest stockKXRequest = new StockKXRequest();
    /**
     * False until the first quote reply for the current product has loaded a chart. processIntent
     * and onTitleItem reset it, so the next reply loads the chart again, while later replies only
     * update the header.
     */
    private boolean onceFlag = false;
    private RadioButton radio_fs, radio_5m, radio_15m, radio_1h, radio_4h, radio_day;
    /**
     * Created on first use by showTradePassewordDialog and kept for reuse, together with its
     * listeners.
     */
    private TradePasswordDialog mTradePasswordDialog;
    private TextView btn_buy, btn_sell;
    private String name;
    private String code;
    /**
     * Set only by checkTenStock, from whether quoteMap holds productNo. True selects
     * tenChartRequest, the buy/sell bar and message-driven header updates. False selects
     * singleStockRequest refreshing and the watchlist bar.
     */
    private boolean isTenStock = false;
    /**
     * Direction code passed to the trade screen when the type 64 reply arrives. onClick sets it to
     * 2 for the sell button.
     */
    private int buysell;
    private TenChartRequest tenChartRequest = new TenChartRequest();

    /**
     * Only one of layout_buysell and layout_addselect is made visible at a time, switched together
     * with isTenStock in processIntent and onTitleItem.
     */
    private LinearLayout layout_buysell;
    PopupWindow mPopupWindow;
    /**
     * Tab index of productNo in homeInfoList, found in processIntent. When several entries match,
     * the last one wins.
     */
    private int currentIndex = 0;

    /**
     * Price range used to scale the line chart. formatDetails seeds it from the quote, and the
     * JSON chart cases in onSuccess widen it over every parsed point.
     */
    private double maxprice;

    private double minprice;

    /**
     * Records whether the line chart or the KX chart is selected for tenChartRequest, so switching
     * tabs in onTitleItem keeps the same chart kind.
     */
    private boolean isFsRequest = true;

    /**
     * Set from the tab's code in onTitleItem and compared with each entry's contract in the
     * REQUEST_TYPE_TEN_STOCK reply. It must be non-null there, because equals is called on it.
     */
    private String tenStockCode;

    private TextView btn_addselect;
    /**
     * Filled by the add branch of onClick. The remove branch and checkSelected read their own
     * local lists from ChannelManage instead.
     */
    private ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();

    /**
     * Reference price drawn by the line chart through setM_priceLast. The formatDetails overloads
     * set it.
     */
    private double closeprice;

    /**
     * Products shown as tabs, taken from the intent extras. processIntent reads its size directly,
     * so the launching intent must carry it.
     */
    ArrayList<MyStockQuotaInfo.MyStockQuota> homeInfoList;

    private SingleQuotaInfo.SingleQuota.StockInfo stockInfo;
    /**
     * productNo is the key for quoteMap, for the tab match and for tenChartRequest. code feeds
     * singleStockRequest, the FS and KX requests, rateMap and the watchlist. onTitleItem fills
     * them from getCode() and getId() of the tapped entry.
     */
    private String productNo;

    /**
     * Drives singleStockRequest for non-ten products. A new instance is made on each product
     * change, and the old one is stopped first.
     */
    private TimeRenovateUtil mTimeRenovateUtil;

    /**
     * Name saved into a new watchlist entry. It is assigned only on the non-ten path of
     * checkTenStock.
     */
    private String stockname;

    private GetProductByRateRequest mGetProductByRateRequest = new GetProductByRateRequest();

    int nAddState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_price);

        navigationView.setTitleBar(StringUtils.getSpecialName(name));
        navigationView.setIcon(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When MainFragmentActivity is not on AppManager's stack, the home screen is
                // started in single-task mode before finishing, so backing out still lands on a
                // main screen.
                if(!AppManager.getInstance().hasActivity(MainFragmentActivity.class)) {
                    UISkipUtils.startHomeActivitySingleTask(getActivityContext());
                }
                finish();

            }
        });
        navigationView.setImageBtn(R.drawable.transaction_icon_zoom_in, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the horizontal activity with the current code, name and productNo and the
                // full tab list, so it can show the same set of products.
                UISkipUtils.startStockPriceHorzActivity(StockPriceActivity.this, code, name, productNo, homeInfoList);
            }
        });

        // Must follow setContentView, because it calls initView, which looks up the views, and
        // then starts the data path for the product.
        processIntent(getIntent());

        // The animation from R.anim.imageroate gets a LinearInterpolator, so its rate stays
        // constant through each cycle. onFailure and the quote replies clear animation on the
        // second right navigation button.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.imageroate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        // Starts with the color getRistDropStopColor returns for a positive change. The first
        // formatDetails call recolors it by the real change.
        navigationView.setBackgroundColor(UIHelper.getRistDropStopColor(1));
        layouttop.setBackgroundColor(UIHelper.getRistDropStopColor(1));

        QuoteSocketServices.setReconnectListener(new QuoteSocketServices.ReconnectListener() {

            @Override
            public void reconnecting() {
            }
        });
    }

    /**
     * Every caller sets the request type, code and parameters on tenChartRequest first. The reply
     * returns to onSuccess under that type.
     */
    private void startSHISHIChart() {
        if (tenChartRequest != null) {
            tenChartRequest.execute(false);
        }
    }

    /**
     * Reads the product and the tab list from the intent, builds the tabs and starts the matching
     * data path. It is called from onCreate and onNewIntent. When the intent has no extras, the
     * previous code, name, productNo and homeInfoList stay in place, and homeInfoList and
     * productNo must be non-null for the loop below.
     */
    private void processIntent(Intent intent) {

        Bundle bundle = intent.getExtras();
        if (bundle != null) {

            code = bundle.getString("code");
            name = bundle.getString("name");
            productNo = bundle.getString("productNo");

            homeInfoList = (ArrayList<MyStockQuotaInfo.MyStockQuota>) bundle.getSerializable("homeInfoList");

        }
        // Must run before the branch below, which reads isTenStock.
        checkTenStock();
        initView();
        String[] titles = new String[homeInfoList.size()];
        for (int i = 0; i < homeInfoList.size(); i++) {
            MyStockQuotaInfo.MyStockQuota homeIndexInfo = homeInfoList.get(i);
            titles[i] = homeIndexInfo.getName();

            // There is no break here, so with duplicate codes the last match becomes the selected
            // tab. With no match, the previous currentIndex is kept.
            if (productNo.equals(homeIndexInfo.getCode())) {
                currentIndex = i;
            }

        }
        navigationView.setTitle(titles);
        navigationView.showTab();
        navigationView.getTabStrip().setOnTitleItemClickListener(this);
        navigationView.getViewPager().setCurrentItem(currentIndex);

        // Any refresher left from an earlier product is stopped before the path is chosen, so
        // polling for that product ends.
        if (mTimeRenovateUtil != null) {
            mTimeRenovateUtil.stopRefresh();
        }
        // On the ten path, initFSRequest sets the line-chart window, and one tenChartRequest
        // fetches it. After that, the header follows REFRESH_QUOTE_UPDATE messages in onMessage.
        if (isTenStock) {
            tenChartRequest.setTenStockCode(productNo);
            tenChartRequest.setOnResponseListener(this);
            initFSRequest();
            // The FSTEN type routes the reply to the case in onSuccess that parses "data" as
            // nested arrays.
            tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_FSTEN);
            layout_buysell.setVisibility(View.VISIBLE);
            layout_addselect.setVisibility(View.GONE);
            startSHISHIChart();

        } else {
            // onceFlag is cleared so that the first REQUEST_TYPE_SINGLE_STOCK reply from the new
            // refresher also loads the chart for the checked button.
            onceFlag = false;
            mTimeRenovateUtil = new TimeRenovateUtil(getActivityContext(), singleStockRequest);
            layout_buysell.setVisibility(View.GONE);
            layout_addselect.setVisibility(View.VISIBLE);
            mTimeRenovateUtil.startRefresh();
        }
    }

    /**
     * Fills tenChartRequest with a window from 06:00:00 of one day to 04:00:00 of the next, plus
     * type "2" and count "265". When JQuoteTime.isWeekend() returns 0, the hour decides: at 09:00
     * on day D the window is D 06:00 to D+1 04:00, and at 03:00 it is D−1 06:00 to D 04:00. For
     * any other value, the end is today at 04:00 and the start goes back one day for 7 and two
     * days otherwise. The %20 is a percent-encoded space between date and time.
     */
    private void initFSRequest() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date resultDate = calendar.getTime();
        if (JQuoteTime.isWeekend() == 0) {
            // getHours() is the local hour of the current time. The two conditions cover every
            // hour, so exactly one branch sets the fields.
            if (resultDate.getHours() >= 6) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentYMD = sdf.format(resultDate);
                calendar.add(Calendar.DATE, 1);
                String lastYMD = sdf.format(calendar.getTime());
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    /**
     * Binds the views and configures the requests that do not change with the chart mode. It runs
     * on every processIntent, so the radio-group listener and the request listeners are set again
     * each time and replace the earlier ones.
     */
    private void initView() {
        stock_price_text = (TextView) findViewById(R.id.stock_price_text);
        stock_ups_quota_text = (TextView) findViewById(R.id.stock_ups_quota_text);
        stock_jinkai_text = (TextView) findViewById(R.id.stock_jinkai_text);
        stock_zuoshou_text = (TextView) findViewById(R.id.stock_zuoshou_text);
        stock_buy_text = (TextView) findViewById(R.id.stock_buy_text);
        stock_highest_text = (TextView) findViewById(R.id.stock_highest_text);
        stock_lowest_text = (TextView) findViewById(R.id.stock_lowest_text);
        stock_sell_text = (TextView) findViewById(R.id.stock_sell_text);
        stock_info_line_chart = (CFSChart) findViewById(R.id.stock_info_line_chart);
        stock_info_line_chart.setI_intNumber(3);
        stock_info_line_chart.setB_needInt(false);

        stock_info_line_kxchart = (CKXChart) findViewById(R.id.stock_info_line_kxchart);
        stock_info_line_kxchart.setShowCJL(true);
        layouttop = (LinearLayout) findViewById(R.id.layouttop);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radio_fs = (RadioButton) findViewById(R.id.radio_fs);
        radio_5m = (RadioButton) findViewById(R.id.radio_5m);
        radio_15m = (RadioButton) findViewById(R.id.radio_15m);
        radio_1h = (RadioButton) findViewById(R.id.radio_1h);
        radio_4h = (RadioButton) findViewById(R.id.radio_4h);
        radio_day = (RadioButton) findViewById(R.id.radio_day);
        tv_kpi = (TextView) findViewById(R.id.tv_kpi);
        btn_buy = (TextView) findViewById(R.id.btn_buy);
        btn_sell = (TextView) findViewById(R.id.btn_sell);
        btn_addselect = (TextView) findViewById(R.id.btn_addselect);
        btn_buy.setOnClickListener(this);
        btn_sell.setOnClickListener(this);
        tv_kpi.setOnClickListener(this);


        // Reloads the chart when another interval is picked. Ten products go through
        // tenChartRequest, which is reset and cleared of cached chart data first. Other products
        // use stockFSRequest for the line chart and stockKXRequest for the rest. The two paths
        // send different type strings for 4h and day ("7"/"8" against "9"/"6"). The same mappings
        // are repeated in the REQUEST_TYPE_SINGLE_STOCK and REQUEST_TYPE_TEN_STOCK cases of
        // onSuccess, so a change must be made in all of them.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (isTenStock) {
                    // reSet comes first so that no setting from the previous interval carries
                    // over. Count "120" holds for the KX intervals, and initFSRequest in the
                    // line-chart branch overwrites it with "265".
                    tenChartRequest.reSet();
                    tenChartRequest.setNumber("120");
                    clearPush();
                    if (group.getCheckedRadioButtonId() == radio_fs.getId()) {
                        stock_info_line_chart.setVisibility(View.VISIBLE);
                        stock_info_line_kxchart.setVisibility(View.GONE);
                        initFSRequest();
                        tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_FSTEN);
                        isFsRequest = true;
                    } else if (group.getCheckedRadioButtonId() == radio_5m.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                        tenChartRequest.setType("2");
                        isFsRequest = false;
                    } else if (group.getCheckedRadioButtonId() == radio_15m.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                        tenChartRequest.setType("3");
                        isFsRequest = false;
                    } else if (group.getCheckedRadioButtonId() == radio_1h.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                        tenChartRequest.setType("5");
                        isFsRequest = false;
                    } else if (group.getCheckedRadioButtonId() == radio_4h.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                        tenChartRequest.setType("7");
                        isFsRequest = false;
                    } else if (group.getCheckedRadioButtonId() == radio_day.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                        tenChartRequest.setType("8");
                        isFsRequest = false;
                    }
                    // Runs after whichever branch matched, so the request always goes out with the
                    // settings made above.
                    startSHISHIChart();
                } else {
                    // code is set again on every change because onTitleItem may have changed it
                    // since initView.
                    stockKXRequest.setProductNo(code);
                    if (checkedId == radio_5m.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        stockKXRequest.setType("2");
                        stockKXRequest.execute();
                    } else if (checkedId == radio_fs.getId()) {
                        stock_info_line_chart.setVisibility(View.VISIBLE);
                        stock_info_line_kxchart.setVisibility(View.GONE);
                        // Type 2 routes the reply to case 2 of onSuccess, which reads a TenFSInfo
                        // model.
                        stockFSRequest.setRequestType(2);
                        stockFSRequest.setOnResponseListener(StockPriceActivity.this);
                        stockFSRequest.setProductNo(code);
                        stockFSRequest.execute(false);
                    } else if (checkedId == radio_15m.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        stockKXRequest.setType("3");
                        stockKXRequest.execute();
                    } else if (checkedId == radio_1h.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        stockKXRequest.setType("5");
                        stockKXRequest.execute();
                    } else if (checkedId == radio_4h.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        stockKXRequest.setType("9");
                        stockKXRequest.execute();
                    } else if (checkedId == radio_day.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        stockKXRequest.setType("6");
                        stockKXRequest.execute();
                    }
                }
            }
        });
        // Configured with the current code here. onTitleItem sets these again when the tab
        // changes.
        singleStockRequest.setOnResponseListener(this);
        singleStockRequest.setRequestType(REQUEST_TYPE_SINGLE_STOCK);
        singleStockRequest.setProductid(code);


        stockKXRequest.setOnResponseListener(this);
        // Type 3 routes KX replies to case 3 of onSuccess. The default interval "2" matches the
        // radio_5m mapping.
        stockKXRequest.setRequestType(3);
        stockKXRequest.setProductNo(code);
        stockKXRequest.setType("2");
        layout_buysell = (LinearLayout) findViewById(R.id.layout_buysell);
        layout_addselect = (LinearLayout) findViewById(R.id.layout_addselect);
        layout_addselect.setOnClickListener(this);
        // Labels the watchlist button for the current code. It needs btn_addselect, which is found
        // above.
        checkSelected();
    }

    /**
     * Drops the cached chart data and counters before another product or interval loads, so
     * nothing from the previous chart is carried into the new one.
     */
    private void clearPush() {
        kxdataList = null;
        fsdataList = null;
        nAddState = 0;
        updatHomeIndex = null;
        tkxInfoLast = null;
    }

    /**
     * Shows the indicator chooser beside v. The window is built on first use and then reused. Its
     * size is fixed at that moment to twice v's width and v's height.
     */
    private void showPopUp(final View v) {

        if (mPopupWindow == null) {
            final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.container_kpi, null);
            layout.setLayoutParams(new LinearLayout.LayoutParams(v.getWidth() * 2, v.getHeight()));
            mPopupWindow = new PopupWindow(layout, v.getWidth() * 2, v.getHeight());

            mPopupWindow.setAnimationStyle(R.style.popup_animation_preview);

            // The window is focusable and outside-touchable, and a background drawable is set
            // below. PopupWindow needs that background on older Android versions for outside taps
            // to dismiss it.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);


            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            layout.findViewById(R.id.tv_kdj).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switches the KX chart to the KDJ indicator name and repaints with the data
                    // it already holds.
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

        // Gravity 0 places the window by absolute screen coordinates: its left edge at v's right
        // edge and its bottom aligned with v's bottom. For v at (100, 800), 60 wide and 40 high,
        // the 120×40 popup lands at (160, 800).
        mPopupWindow.showAtLocation(v, 0, location[0] + v.getWidth(), location[1] - mPopupWindow.getHeight() + v.getHeight());
    }

    @Override
    protected void onResume() {
        // Registers for ReceiverUtils messages while the screen is visible, paired with the
        // removal in onPause. Only non-ten products restart the refresher, so their polling
        // resumes after a pause. Ten products rely on the messages instead.
        super.onResume();
        // 注册广播
        ReceiverUtils.addReceiver(this);
        if (mTimeRenovateUtil != null && !isTenStock) {
            mTimeRenovateUtil.stopRefresh();
            mTimeRenovateUtil.startRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        ReceiverUtils.removeReceiver(this);
        if (mTimeRenovateUtil != null) {
            mTimeRenovateUtil.stopRefresh();
        }
    }

    /**
     * Chooses the path from quoteMap alone: any entry for productNo makes isTenStock true and
     * returns before stockname is set. It is called again from onClick and onTitleItem, so the
     * path follows the map's current contents.
     */
    public void checkTenStock() {
            HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(productNo);
            if (homeIndexInfo != null) {
                isTenStock = true;
                return;
            }

        stockname = name;
        isTenStock = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_kpi) {
            showPopUp(v);
            return;
        }

        if (!Settings.getLoginFlag()) {
            UISkipUtils.startLoginActivity(this);
            return;
        }

        // Re-evaluated so that stockname matches the current product before a watchlist entry is
        // saved.
        checkTenStock();

        switch (v.getId()) {
            case R.id.btn_buy:
                // Buy goes to the home screen with this product and closes this screen. Sell asks
                // for a product list first, and the trade screen opens from that reply.
                UISkipUtils.startHomeActivity(this, productNo, code);
                finish();
                break;
            case R.id.btn_sell:
                getProductByRate();
                buysell = 2;
                break;
            case R.id.layout_addselect:
                // checkSelected both reads the saved list and relabels the button. True means code
                // is already saved, so this tap removes it.
                if (checkSelected()) {
                    ArrayList<ChannelItem> userChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(STApplication.getApp().getSQLHelper()).getUserChannel();
                    int checkid = -1;
                    // Keeps the index of the last entry whose code matches, so with duplicate
                    // entries only that one is removed.
                    for (int i = 0; i < userChannelList.size(); i++) {
                        if (code.equals(String.valueOf(userChannelList.get(i).getCode()))) {
                            checkid = i;
                        }
                    }

                    if (checkid != -1) {
                        userChannelList.remove(checkid);
                        // The stored list is replaced as a whole: all rows are deleted, then the
                        // edited list is saved, so the stored order follows this list.
                        ChannelManage.getManage(STApplication.getApp().getSQLHelper()).deleteAllChannel();
                        ChannelManage.getManage(STApplication.getApp().getSQLHelper()).saveUserChannel(userChannelList);
                        ToastHelper.toastMessage(StockPriceActivity.this, "取消自选成功！");
                    }

                } else {
                    userChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(STApplication.getApp().getSQLHelper()).getUserChannel();
                    // Adding is refused at exactly 20 saved entries. The new entry's first
                    // constructor argument is size + 1, so with 5 entries saved it gets 6.
                    if (userChannelList.size() == 20) {
                        ToastHelper.toastMessage(StockPriceActivity.this, "最多添加20个自选");
                        return;
                    }
                    userChannelList.add(new ChannelItem(userChannelList.size() + 1, stockname, code, 1, 0));
                    ChannelManage.getManage(STApplication.getApp().getSQLHelper()).deleteAllChannel();
                    ChannelManage.getManage(STApplication.getApp().getSQLHelper()).saveUserChannel(userChannelList);
                    ToastHelper.toastMessage(StockPriceActivity.this, "加入自选成功！");
                }
                // Relabels the button for the new state before the broadcast below.
                checkSelected();
                // Tells other receivers that the watchlist changed.
                ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_UPDATE_MESELECT, new Bundle());
                break;
            default:
                break;
        }
    }

    /**
     * 按当前汇率请求预售商品
     */
    private void getProductByRate(){
        mGetProductByRateRequest.setSellMode("presell");
        mGetProductByRateRequest.setOnResponseListener(this);
        mGetProductByRateRequest.setRequestType(64);
        mGetProductByRateRequest.setPageno(1);
        mGetProductByRateRequest.setRateId(QuoteSocketServices.rateMap.get(code).getId());
        /**
         * 按保证金升序
         */
        mGetProductByRateRequest.setSort("+securityDeposit");
        mGetProductByRateRequest.setLoadMore(false);
        mGetProductByRateRequest.execute(false);
    }

    /**
     * The dialog and its listeners are created once and then reused. Confirm passes the entered
     * password to verifyTradePassword. Forgot-password closes the dialog and opens the reset
     * screen.
     */
    private void showTradePassewordDialog() {
        if (mTradePasswordDialog == null) {
            mTradePasswordDialog = new TradePasswordDialog(getActivityContext());
            mTradePasswordDialog.setOnConfirmListener(new TradePasswordDialog.onConfirmListener() {
                @Override
                public void onConfirm(String password) {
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
     * Checks the trade password by logging in again with the saved login name and the entered
     * password. Success stores the new tokens in onSuccess, and failure shows a toast in
     * onFailure.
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
        navigationView.getIbtnRight2().clearAnimation();
        if (response.getRequestType() == REQUEST_TYPE_VERIFY_TRADE_PASSWORD) {
            ToastHelper.toastMessage(StockPriceActivity.this, R.string.toast_trade_password_error);
        }
    }

    /**
     * Cleared by clearPush together with the cached chart data.
     */
    HomeIndexInfo updatHomeIndex = null;

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case 2:
                TenFSInfo tenFSInfo = (TenFSInfo) response.getData();
                // Only a reply with desc "OK" is drawn. The first list must hold at least one
                // point; the T of its first and last points is parsed as a long and formatted by
                // TimeUtils.getTimeHM for the two axis labels.
                if ("OK".equals(tenFSInfo.getDesc())) {
                    TenFSInfo.TenFSList tenFSList = tenFSInfo.getData().get(0);
                    List<TenFSInfo.TenFSList.FSInfo> dataList = tenFSList.getList();
                    String[] timeLabels = new String[2];
                    timeLabels[0] = TimeUtils.getTimeHM(Long.parseLong(dataList.get(0).getT()));
                    timeLabels[1] = TimeUtils.getTimeHM(Long.parseLong(dataList.get(dataList.size() - 1).getT()));

                    stock_info_line_chart.setTiemString(timeLabels);

                    // Type "2" marks these points for the chart as coming from stockFSRequest. The
                    // JSON cases pass "1".
                    handlerFSTimeData(dataList, "2");
                }
                break;
            case 3:
                TenKXInfo tenKXInfo = (TenKXInfo) response.getData();
                if ("OK".equals(tenKXInfo.getDesc())) {
                    List<TKXInfo> dataList = tenKXInfo.getData().getList();
                    handlerKXTimeData(dataList);

                }
                break;
            // Uses the first product of the reply and its first SKU; an empty reply opens nothing,
            // and the SKU list must be non-empty. buysell is passed on to the trade screen.
            case 64:
                if (((TableList) response.getData()).getArrayList().isEmpty()) {
                    break;
                }
                HotProductsInfo.HotProduct.HotProductsData homeIndexInfo = (HotProductsInfo.HotProduct.HotProductsData) ((TableList) response.getData()).getArrayList().get(0);
                UISkipUtils.startProuductTradeActivity(this,
                        homeIndexInfo.getSkus().get(0).getId(),
                        homeIndexInfo.getSkus().get(0).getProductId(),
                        homeIndexInfo.getSkus().get(0).getExchangeRateId(),
                        homeIndexInfo.getSkus().get(0).getTradeDirectionLimit(),
                        ((TableList) response.getData()).getArrayList(), buysell, 0);
                break;
            case REQUEST_TYPE_SINGLE_STOCK:
                SingleQuotaInfo.SingleQuota.StockInfo stockInfo = ((SingleQuotaInfo) response.getData()).getData().getQuotes();
                // Runs first on every reply, so the chart's price range and reference close are
                // set before chart data arrives.
                formatDetails(stockInfo);
                navigationView.getIbtnRight2().clearAnimation();
                stockKXRequest.setProductNo(code);
                if (!onceFlag) {
                    // Same button-to-type mapping as the non-ten branch of the radio listener, and
                    // it runs only once per product while onceFlag is false.
                    if (radioGroup.getCheckedRadioButtonId() == radio_5m.getId()) {
                        stock_info_line_chart.setVisibility(View.GONE);
                        stock_info_line_kxchart.setVisibility(View.VISIBLE);
                        stockKXRequest.setType("2");
                        stockKXRequest.execute();
                    } else if (radioGroup.getCheckedRadioButtonId() == radio_fs.getId()) {
                        stock_info_line_chart.setVisibility(View.VISIBLE);
                        stock_info_line_kxchart.setVisibility(View.GONE);
                        stockFSRequest.setOnResponseListener(StockPriceActivity.this);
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
            case REQUEST_TYPE_TEN_STOCK:
                ArrayList<Object> tenStockList = ((TableList) response.getData()).getArrayList();

                for (int i = 0; i < tenStockList.size(); i++) {
                    HomeIndexInfo tempHomeIndex = ((HomeIndexInfo) tenStockList.get(i));
                    if (tenStockCode.equals(tempHomeIndex.getProductContract())) {
                        break;
                    }
                }

                navigationView.getIbtnRight2().clearAnimation();

                // Same interval mapping as the ten branch of the radio listener, sent through
                // tenChartRequest.
                if (!onceFlag) {
                    if (radioGroup.getCheckedRadioButtonId() == radio_fs.getId()) {
                        stock_info_line_chart.setVisibility(View.VISIBLE);
                        stock_info_line_kxchart.setVisibility(View.GONE);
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
                // A reply without data is treated as a wrong password, and the method returns
                // before any setting is written.
                if (response.getData() == null) {
                    ToastHelper.toastMessage(getActivityContext(), getString(R.string.toast_trade_password_error));
                    return;
                }
                LoginInfo loginInfo = (LoginInfo) response.getData();
                // The new tokens and the login flag replace the stored ones, and Settings records
                // that the password dialog has been shown.
                Settings.setAccesstoken(loginInfo.getAccess_token());
                Settings.setRefreshAccesstoken(loginInfo.getRefresh_token());
                Settings.setLoginFlag(true);

                Settings.setHasBeenShowTradePassewordDialog(true);

                if (mTradePasswordDialog != null) {
                    mTradePasswordDialog.dismiss();
                }
                break;
            case REQUEST_TYPE_TEN_CHART_FS:

                // Parses "data" as a flat array of prices parallel to "time". Max and min both
                // start from data[1], so "data" needs at least two entries, and each price then
                // widens them. Prices 10.0, 10.4 and 10.2 give 10.4 and 10.0, and 1% of the 0.4
                // spread as padding makes the chart range 9.996 to 10.404.
                JSONTokener tokener = new JSONTokener(response.getResponseJson().toString());
                try {
                    JSONObject jsonObject = (JSONObject) tokener.nextValue();

                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");
                    double minp = data.getDouble(1);
                    double maxp = data.getDouble(1);

                    maxprice = maxp;
                    minprice = minp;

                    List<TenFSInfo.TenFSList.FSInfo> dataList = new ArrayList<TenFSInfo.TenFSList.FSInfo>();
                    for (int i = 0; i < timeJson.length(); i++) {

                        TenFSInfo.TenFSList fs = new TenFSInfo().new TenFSList();
                        TenFSInfo.TenFSList.FSInfo fsInfo = fs.new FSInfo();
                        fsInfo.setP(data.optString(i));
                        fsInfo.setT(timeJson.optString(i));
                        dataList.add(fsInfo);

                        minp = data.getDouble(i);
                        maxp = data.getDouble(i);

                        maxprice = maxprice > maxp ? maxprice : maxp;
                        minprice = minprice < minp ? minprice : minp;

                    }

                    int size = dataList.size();
                    // Five axis labels are taken at 0, ¼, ½ and ¾ of the list and at the last
                    // point. With 100 points they come from indices 0, 25, 50, 75 and 99.
                    String[] timeLabels = new String[5];
                    timeLabels[0] = dataList.get(0).getT();
                    timeLabels[1] = dataList.get(size * 1 / 4).getT();
                    timeLabels[2] = dataList.get(size * 2 / 4).getT();
                    timeLabels[3] = dataList.get(size * 3 / 4).getT();
                    timeLabels[4] = dataList.get(size - 1).getT();

                    stock_info_line_chart.setTiemString(timeLabels);
                    stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice) / 100);
                    stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice) / 100);
                    // closeprice comes from the most recent formatDetails call, so the reference
                    // line follows whichever quote was shown last.
                    stock_info_line_chart.setM_priceLast(closeprice);
                    handlerFSTimeData(dataList, "1");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                break;
            case REQUEST_TYPE_TEN_CHART_FSTEN:
                // Called first so that closeprice is set from the live quote before setM_priceLast
                // below. The maxprice and minprice it sets are then replaced by the loop. quoteMap
                // must hold productNo.
                formatDetails(QuoteSocketServices.quoteMap.get(productNo));
                JSONTokener tokener1 = new JSONTokener(response.getResponseJson().toString());
                try {
                    JSONObject jsonObject = (JSONObject) tokener1.nextValue();
                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Here each "data" entry is itself an array whose element 1 is the price.
                    // optDouble returns NaN instead of throwing when that element is missing.
                    double minp = data.getJSONArray(0).optDouble(1);
                    double maxp = data.getJSONArray(0).optDouble(1);

                    maxprice = maxp;
                    minprice = minp;

                    List<TenFSInfo.TenFSList.FSInfo> dataList = new ArrayList<TenFSInfo.TenFSList.FSInfo>();
                    for (int i = 0; i < timeJson.length(); i++) {

                        TenFSInfo.TenFSList fs = new TenFSInfo().new TenFSList();
                        TenFSInfo.TenFSList.FSInfo fsInfo = fs.new FSInfo();
                        fsInfo.setP(data.getJSONArray(i).optString(1));
                        fsInfo.setT(timeJson.optString(i));
                        dataList.add(fsInfo);

                        minp = data.getJSONArray(i).optDouble(1);
                        maxp = data.getJSONArray(i).optDouble(1);

                        maxprice = maxprice > maxp ? maxprice : maxp;
                        minprice = minprice < minp ? minprice : minp;

                    }


                    String[] timeLabels = new String[2];
                    timeLabels[0] = dataList.get(0).getT();
                    // For ten products the right label is fixed at "04:00", matching the 04:00:00
                    // end of the window built by initFSRequest. Otherwise it is the last point's
                    // time.
                    if(isTenStock) {
                        timeLabels[1] = "04:00";
                    } else {
                        timeLabels[1] = dataList.get(dataList.size()-1).getT();
                    }

                    stock_info_line_chart.setTiemString(timeLabels);
                    stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice) / 100);
                    stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice) / 100);
                    stock_info_line_chart.setM_priceLast(closeprice);
                    handlerFSTimeData(dataList, "1");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                break;
            case REQUEST_TYPE_TEN_CHART_KX:
                // Each "data" entry is an array read as open, close, low and high at indices 0 to
                // 3, and the time string fills both T and Ts. A missing element becomes an empty
                // string through optString.
                JSONTokener jsonParserkx = new JSONTokener(response.getResponseJson().toString());
                try {
                    JSONObject jsonObject = (JSONObject) jsonParserkx.nextValue();

                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");

                    List<TKXInfo> dataList = new ArrayList<TKXInfo>();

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
            default:
                break;
        }
    }

    /**
     * 处理K线图转换
     */
    List<TKXInfo> kxdataList = null;

    TKXInfo tkxInfoLast = null;
    /**
     * Hands a full KX list to the chart: it sets the chart's current indicator name again, then
     * the data, then the MACD and KDJ values, then the draw parameters, in that order. Any
     * exception from the chart is printed and invalidate() still runs. synchronized on the
     * activity keeps two lists from being applied at the same time.
     */
    private synchronized void handlerKXTimeData(List<TKXInfo> dataList) {

        kxdataList = dataList;
        try {
            stock_info_line_kxchart.setReqTechName(
                    stock_info_line_kxchart.getReqTechName());
            stock_info_line_kxchart.setData(dataList);

            stock_info_line_kxchart.calcuValueMACD(dataList);
            stock_info_line_kxchart.calcuValueKDJ(dataList);
            stock_info_line_kxchart.initDrawParam();
        } catch (Exception el) {
            el.printStackTrace();
        }

        stock_info_line_kxchart.invalidate();
    }

    /**
     * 处理分时图转换
     */
    List<TenFSInfo.TenFSList.FSInfo> fsdataList = null;

    TenFSInfo.TenFSList.FSInfo tfsInfoLast = null;
    /**
     * Caches the list in fsdataList and passes it to the chart with its type tag, then recomputes
     * the draw parameters. invalidate() runs even when the chart throws.
     */
    private synchronized void handlerFSTimeData(List<TenFSInfo.TenFSList.FSInfo> dataList, String type) {

        fsdataList = dataList;
        try {
            stock_info_line_chart.setData(dataList, type);

            stock_info_line_chart.initDrawParam();
        } catch (Exception el) {
            el.printStackTrace();
        }

        stock_info_line_chart.invalidate();
    }

    /**
     * 设置基本属性
     *
     * @param stockInfo
     */
    private void formatDetails(HomeIndexInfo stockInfo) {
        double zd = stockInfo.getLatestPrice() - stockInfo.getPriceAtEndLastday();

        navigationView.setBackgroundColor(UIHelper.getRistDropStopColor(zd));
        layouttop.setBackgroundColor(UIHelper.getRistDropStopColor(zd));


        // Status bar tinting is applied only on API 19 and above, where translucent status bars
        // exist.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);

            // 使用颜色资源
            if (zd > 0) {
                tintManager.setStatusBarTintResource(R.color.rise_color);
            } else {
                tintManager.setStatusBarTintResource(R.color.drop_color);
            }
        }


        stock_price_text.setText(String.valueOf(stockInfo.getLatestPrice()));

        String quotaStr = StringUtils.subZeroAndDot(StringUtils.floattostringDec(zd, true, 4));

        String upsPercentStr = stockInfo.getPriceAtEndLastday()== 0 ? "--" : StringUtils.floattostring(zd / stockInfo.getPriceAtEndLastday() * 100, true);

        stock_ups_quota_text.setText(String.format("%s%s%s%%", quotaStr, "    ", upsPercentStr));
        stock_jinkai_text.setText(SpannableUtils.formatSpannable(String.format("%s%s%s", getResourcesStr(R.string.open), "  ", StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getPriceAtBeginning()), 4))), 0, 2, getResources().getColor(R.color.white), 0));
        stock_zuoshou_text.setText(SpannableUtils.formatSpannable(String.format("%s%s%s", getResourcesStr(R.string.lastclose), "  ", StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getPriceAtEndLastday()), 4))), 0, 2, getResources().getColor(R.color.white), 0));
        stock_highest_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.high), StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getHighestPrice()), 4)), 0, 0));
        stock_lowest_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.low), StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getLowwestPrice()), 4)), 0, 0));
        // Buy and sell both show the latest price in this overload.
        stock_buy_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.buy), StringUtils.subZeroAndDot(String.valueOf(stockInfo.getLatestPrice())), 0, 0));
        stock_sell_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.sell), StringUtils.subZeroAndDot(String.valueOf(stockInfo.getLatestPrice())), 0, 0));

        // These values feed the chart range and the reference line used when the JSON chart cases
        // draw.
        this.maxprice = stockInfo.getHighestPrice();
        this.minprice = stockInfo.getLowwestPrice();
        closeprice = stockInfo.getPriceAtEndLastday();
    }

    /**
     * 设置基本属性
     *
     * @param stockInfo
     */
    private void formatDetails(SingleQuotaInfo.SingleQuota.StockInfo stockInfo) {
        navigationView.setBackgroundColor(UIHelper.getRistDropStopColor(stockInfo.getMargin()));
        layouttop.setBackgroundColor(UIHelper.getRistDropStopColor(stockInfo.getMargin()));


        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);

            // 使用颜色资源
            if (stockInfo.getMargin() > 0) {
                tintManager.setStatusBarTintResource(R.color.rise_color);
            } else {
                tintManager.setStatusBarTintResource(R.color.drop_color);
            }
        }


        this.stockInfo = stockInfo;
        stock_price_text.setText(StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getSell()), 4)));
        String quotaStr = StringUtils.subZeroAndDot(StringUtils.floattostringDec(stockInfo.getMargin(), true, 4));
        String upsperStr = stockInfo.getMp() + "";

        stock_ups_quota_text.setText(String.format("%s%s%s%%", quotaStr, "    ", upsperStr));
        stock_jinkai_text.setText(SpannableUtils.formatSpannable(String.format("%s%s%s", getResourcesStr(R.string.open), "  ", StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getOpen()), 4))), 0, 2, getResources().getColor(R.color.white), 0));
        stock_zuoshou_text.setText(SpannableUtils.formatSpannable(String.format("%s%s%s", getResourcesStr(R.string.lastclose), "  ", StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getLast_close()), 4))), 0, 2, getResources().getColor(R.color.white), 0));
        stock_highest_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.high), StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getTop()), 4)), 0, 0));
        stock_lowest_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.low), StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getLow()), 4)), 0, 0));
        stock_buy_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.buy), StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getBuy()), 4)), 0, 0));
        stock_sell_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.sell), StringUtils.subZeroAndDot(StringUtils.floattostring(Double.valueOf(stockInfo.getSell()), 4)), 0, 0));

        this.maxprice = stockInfo.getTop();
        this.minprice = stockInfo.getLow();
        // A last close of 0 is replaced by the midpoint of top and low, so top 12 and low 10 give
        // 11. The range then gets 1% of the spread as padding, giving 9.98 to 12.02.
        closeprice = stockInfo.getLast_close() == 0 ? maxprice - (maxprice - minprice) / 2 : stockInfo.getLast_close();
        stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice) / 100);
        stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice) / 100);
        stock_info_line_chart.setM_priceLast(closeprice);
    }

    @Override
    public void onTitleItem(View v, int position) {
        tenStockCode = productNo = homeInfoList.get(position).getCode();
        code = homeInfoList.get(position).getId();
        name = homeInfoList.get(position).getName();
        checkTenStock();

        if (mTimeRenovateUtil != null) {
            mTimeRenovateUtil.stopRefresh();

        }

        if (!isTenStock) {
            singleStockRequest.setOnResponseListener(this);
            singleStockRequest.setRequestType(REQUEST_TYPE_SINGLE_STOCK);
            singleStockRequest.setProductid(code);
            mTimeRenovateUtil = new TimeRenovateUtil(getActivityContext(), singleStockRequest);
            mTimeRenovateUtil.startRefresh();

            layout_buysell.setVisibility(View.GONE);
            layout_addselect.setVisibility(View.VISIBLE);
            onceFlag = false;
        }
        else {
            // The chart caches are cleared and the request reset before the new code is set, so
            // nothing from the previous product is reused.
            clearPush();
            tenChartRequest.reSet();
            tenChartRequest.setNumber("120");
            layout_buysell.setVisibility(View.VISIBLE);
            layout_addselect.setVisibility(View.GONE);
            tenChartRequest.setTenStockCode(productNo);
            tenChartRequest.setOnResponseListener(StockPriceActivity.this);
            if (isFsRequest) {
                initFSRequest();
                tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_FSTEN);
            } else {
                tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
            }
            startSHISHIChart();
            // onceFlag is cleared on both paths, so the first reply for the new product reloads
            // the chart.
            onceFlag = false;
        }
        checkSelected();
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // The header is redrawn only when the latest price or time changes, and quoteMap must
        // hold productNo while isTenStock is true.
        if (receiverType == ReceiverUtils.REFRESH_QUOTE_UPDATE) {
            if (isTenStock) {
                if (QuoteSocketServices.quoteMap.get(productNo).getLatestPrice() != lastprice || !lastTime.equals(QuoteSocketServices.quoteMap.get(productNo).getLatestTime())) {
                    lastprice = QuoteSocketServices.quoteMap.get(productNo).getLatestPrice();
                    lastTime = QuoteSocketServices.quoteMap.get(productNo).getLatestTime();
                    formatDetails(QuoteSocketServices.quoteMap.get(productNo));
                }
            }
        }
    }

    /**
     * Last price and time drawn by onMessage. lastTime starts empty, so the first quote with a
     * non-empty time redraws the header.
     */
    double lastprice;

    String lastTime = "";

    /**
     * Reads the saved watchlist and sets the button to the remove label when code is in it, or to
     * the add label otherwise. It returns whether code was found. Codes are compared as strings
     * through String.valueOf, and code must be non-null.
     */
    private boolean checkSelected() {
        boolean checkid = false;
        ArrayList<ChannelItem> userChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(STApplication.getApp().getSQLHelper()).getUserChannel();
        for (int i = 0; i < userChannelList.size(); i++) {
            if (code.equals(String.valueOf(userChannelList.get(i).getCode()))) {
                checkid = true;
                btn_addselect.setText("取消自选");
                return checkid;
            }
        }

        btn_addselect.setText("+自选");
        return checkid;
    }

    /**
     * Disables both trade buttons with the closed label only when tradeJson and a rate for code
     * both exist and tradeJson's flag under the rate's abbreviation is false. optBoolean also
     * returns false for a missing key, so an abbreviation absent from tradeJson disables them too.
     * In every other case, including no tradeJson or no rate, the buttons are enabled with their
     * rise and fall icons.
     */
    private void checkTradeTime() {
        if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(code)!=null && !QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(code).getAbbreviate())) {
            btn_buy.setBackgroundResource(R.drawable.radio_red_bg_disable);
            btn_sell.setBackgroundResource(R.drawable.radio_red_bg_disable);
            btn_buy.setCompoundDrawables(null, null, null, null);
            btn_sell.setCompoundDrawables(null, null, null, null);
            btn_buy.setClickable(false);
            btn_sell.setClickable(false);
            btn_buy.setText("休市");
            btn_sell.setText("休市");
        } else {
            btn_buy.setBackgroundResource(R.color.zfeg_rise_color);
            btn_sell.setBackgroundResource(R.color.zfeg_drop_color);
            btn_sell.setClickable(true);
            btn_buy.setClickable(true);
            Drawable dra = getResources().getDrawable(R.drawable.order_icon_rise);
            // setCompoundDrawables uses the drawable's bounds, so the bounds are set first to the
            // drawable's own minimum size.
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            btn_buy.setCompoundDrawablePadding(UIHelper.dipToPx(this, 1));
            btn_buy.setCompoundDrawables(null, null, dra, null);

            Drawable dra2 = getResources().getDrawable(R.drawable.order_icon_fall);
            dra2.setBounds(0, 0, dra2.getMinimumWidth(), dra2.getMinimumHeight());
            btn_sell.setCompoundDrawablePadding(UIHelper.dipToPx(this, 1));
            btn_sell.setCompoundDrawables(null, null, dra2, null);
            btn_buy.setText("现价定购（买涨）");
            btn_sell.setText("结算价定购（买跌）");
        }
    }
}
