/*
 * Shows a full-screen landscape quote screen for one product: a header of prices above a chart
 * that switches between an intraday line (CFSChart) and candlesticks (CKXChart) as the interval
 * radio buttons change. Products found in QuoteSocketServices.quoteMap take the ten-stock path:
 * tenChartRequest fetches chart data, and socket pushes arriving in onMessage redraw the header.
 * Other products have singleStockRequest driven by a TimeRenovateUtil, and then fetch charts
 * through stockFSRequest or stockKXRequest. Each request reports to onSuccess or onFailure, which
 * dispatch on the request type set before execute, so a request's type and listener must be set
 * before it runs. formatDetails writes maxprice, minprice and closeprice, and the intraday chart
 * is scaled from them.
 */
package com.eltetia.ui.quotation.stock;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.eltetia.api.data.home.ExchangeRateInfo;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 首页股票价格详情(横屏)
 */
public class HomeStockPriceHorzActivity extends STBaseActivity implements View.OnClickListener, ReceiverUtils.MessageReceiver {

    /**第一个跳转位置 （卖出）*/
    public static final int JUMP_POSITION_FIRST = 0;
    /**第二个跳转位置 （买入）*/
    public static final int JUMP_POSITION_SECOND = 1;

    /**
     * Request-type tags that responses carry back into the switch in onSuccess. They must stay
     * distinct from the literal types 2, 3, 8 and 9 that the same switch uses for the other
     * requests.
     */
    public static final int REQUEST_TYPE_TEN_STOCK = 5;
    public static final int REQUEST_TYPE_TEN_CHART_FS = 6;
    /**
     * Tag for ten-stock candlestick requests; its case builds TKXInfo rows from the raw JSON.
     */
    public static final int REQUEST_TYPE_TEN_CHART_KX = 7;
    public static final int REQUEST_TYPE_VERIFY_TRADE_PASSWORD = 4;

    private TextView stock_price_text; // 最新价
    private TextView stock_ups_quota_text; // 涨入  幅度
    private TextView stock_jinkai_text;            // 今开
    private TextView stock_zuoshou_text;           // 作收
    private TextView stock_buy_text;               // 买
    private TextView stock_highest_text;           // 最高
    private TextView stock_lowest_text;            // 最低
    private TextView stock_sell_text;              // 卖
    private TextView stock_time_text;              // 更新时间
    private TextView stock_name_text;              // 股票名称
    private CFSChart stock_info_line_chart;        // 股票线图布局
    /**
     * Candlestick chart, shown in place of stock_info_line_chart. Each branch that changes the
     * interval sets the visibility of both charts, so only one is showing afterwards.
     */
    private CKXChart stock_info_line_kxchart;

    /**
     * Polled quote for non-ten products. Its listener, type 9 and product id are set in initView
     * before any TimeRenovateUtil is handed this object.
     */
    private SingleStockRequest singleStockRequest = new SingleStockRequest(); // 股票信息请求
    /**
     * Intraday request for non-ten products. It is configured where it is executed, because
     * initView does not set it up.
     */
    private StockFSRequest stockFSRequest = new StockFSRequest();
    /**
     * Candlestick request for non-ten products. Only its interval type changes per button; the
     * product id is reset on every type 9 response.
     */
    private StockKXRequest stockKXRequest = new StockKXRequest();
    /**
     * Key into QuoteSocketServices.quoteMap and the code sent to tenChartRequest; checkTenStock
     * looks this value up.
     */
    private String productNo; // 股票编码
    /**
     * Product id sent to singleStockRequest, stockKXRequest and stockFSRequest.
     */
    private String code;
    private String name;
    /**
     * False until the first quote response for the current product has started a chart request.
     * After that, later polls only refresh the header. Picking a product in the popup sets it back
     * to false.
     */
    private boolean onceFlag = false;
    /**
     * Set only by checkTenStock; selects between the ten-stock path and the polling path in every
     * handler.
     */
    private boolean isTenStock = false;
    /**
     * Polls singleStockRequest for non-ten products. Product selection replaces it, and it is
     * stopped in onPause, in onDestroy and before a product switch.
     */
    private TimeRenovateUtil mTimeRenovateUtil;
    /**
     * One shared request for every ten-stock chart. Each use resets or reconfigures it before
     * executing.
     */
    private TenChartRequest tenChartRequest = new TenChartRequest();
    /**
     * Records whether the last ten-stock chart chosen was intraday, so a product picked from the
     * popup gets the same kind of chart.
     */
    private boolean isFsRequest = true;
    /**
     * Last quote passed to formatDetails for the polling path.
     */
    private SingleQuotaInfo.SingleQuota.StockInfo stockInfo;

    private ImageView iv_refresh;
    private ImageView iv_finish;
    private RadioGroup radioGroup;
    private LinearLayout layouttop;
    private RadioButton radio_fs;
    private RadioButton radio_5m;
    private RadioButton radio_15m;
    private RadioButton radio_1h;
    private RadioButton radio_4h;
    private RadioButton radio_day;
    private Animation operatingAnim;

    /**
     * maxprice, minprice and closeprice are written by formatDetails and the JSON chart cases, and
     * they set the intraday chart's vertical range and reference line.
     */
    private double maxprice;
    /**
     * Name shown in the header; every assignment in this class sets it together with name.
     */
    private String stockname;

    private double minprice;
    private double closeprice;

    /**
     * Items for the product popup, rebuilt from QuoteSocketServices.rateMap each time the popup
     * opens, so positions match the adapter.
     */
    private List<Object> dataRate = new ArrayList<>(); // 行情列表
    /**
     * Set only when a product is picked from the popup; the REQUEST_TYPE_TEN_STOCK case matches
     * list entries against it.
     */
    private String tenStockCode; // 十档股票编码

    /**跳转位置*/
    private int mJumpPosition;

    /**交易密码验证Dialog*/
    private TradePasswordDialog mTradePasswordDialog;

    /**
     * Indicator popup created lazily by showPopUp and then reused. showPopupTitle uses a local
     * variable of the same name instead.
     */
    PopupWindow mPopupWindow;
    /**
     * Cleared to zero by clearPush.
     */
    int nAddState;


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        needChange = false;
        // requestWindowFeature has to run before setContentView, so the title and full-screen
        // flags are applied ahead of the layout.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );  //无标题，全屏显示
        super.onCreate( savedInstanceState );
        // Registers for broadcast messages delivered to onMessage; onDestroy removes the
        // registration.
        ReceiverUtils.addReceiver( this );
        setContentView( R.layout.activity_home_stock_price_horz );
        // processIntent binds the views and starts the first request, so the layout must already
        // be set here.
        processIntent( getIntent() );
        operatingAnim = AnimationUtils.loadAnimation( this, R.anim.imageroate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation at constant speed instead of easing in and out.
        operatingAnim.setInterpolator( lin );
    }

    /**
     * 处理从Intent中获取的数据
     * @param intent
     */
    private void processIntent(Intent intent ) {
        // With no extras, code, name and productNo stay null.
        Bundle bundle = intent.getExtras();
        if( bundle != null ) {
            code = bundle.getString( "code" );//产品代码
            stockname = name = bundle.getString( "name" );//产品名称
            productNo = bundle.getString( "productNo" )	;//产品NO
        }

        // Decides which of the two paths below runs.
        checkTenStock();
        initView();
        // Ten-stock start: initFSRequest fills the session time range, type "2" and count "265".
        // Request type 8 then routes the response to the case that parses intraday rows and fills
        // the header from quoteMap.
        if( isTenStock ) {
            tenChartRequest.setTenStockCode( productNo );
            tenChartRequest.setOnResponseListener( this );
            initFSRequest();
            tenChartRequest.setRequestType( 8 );
            startSHISHIChart();
        } else {
        	// The polling helper gets a singleStockRequest that initView has already set to type 9
        	// with this activity as listener, so each poll lands in case 9 of onSuccess.
        	mTimeRenovateUtil = new TimeRenovateUtil( getActivityContext(), singleStockRequest );
            mTimeRenovateUtil.startRefresh();
        }
    }

    /**
     * 发起十档行情图表请求
     */
    private void startSHISHIChart() {
        // The field is assigned at declaration and never set to null in this class.
        if (tenChartRequest!=null){
            tenChartRequest.execute(false);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        this.stock_price_text = (TextView) findViewById( R.id.stock_price_text );
        this.stock_ups_quota_text = (TextView) findViewById( R.id.stock_ups_quota_text );
        this.stock_jinkai_text = (TextView) findViewById( R.id.stock_jinkai_text );
        this.stock_zuoshou_text = (TextView) findViewById( R.id.stock_zuoshou_text );
        this.stock_buy_text = (TextView) findViewById( R.id.stock_buy_text );
        this.stock_highest_text = (TextView) findViewById( R.id.stock_highest_text );
        this.stock_lowest_text = (TextView) findViewById( R.id.stock_lowest_text );
        this.stock_sell_text = (TextView) findViewById( R.id.stock_sell_text );
        this.stock_time_text = (TextView) findViewById( R.id.stock_time_text );
        this.stock_name_text = (TextView) findViewById( R.id.stock_name_text );
        this.stock_info_line_chart = (CFSChart) findViewById( R.id.stock_info_line_chart );
        stock_info_line_chart.setI_intNumber(3);
        stock_info_line_chart.setB_needInt(false);
        stock_info_line_kxchart = (CKXChart) findViewById( R.id.stock_info_line_kxchart );

        this.iv_refresh = (ImageView) findViewById( R.id.iv_refresh );
        this.iv_finish = (ImageView) findViewById( R.id.iv_finish );
        this.layouttop = (LinearLayout) findViewById( R.id.layouttop );
        this.radioGroup = (RadioGroup) findViewById( R.id.radioGroup );
        this.radio_fs = (RadioButton) findViewById( R.id.radio_fs );
        this.radio_5m = (RadioButton) findViewById( R.id.radio_5m );
        this.radio_15m = (RadioButton) findViewById( R.id.radio_15m );
        this.radio_1h = (RadioButton) findViewById( R.id.radio_1h );
        this.radio_4h = (RadioButton) findViewById( R.id.radio_4h );
        this.radio_day = (RadioButton) findViewById( R.id.radio_day );
        // Ten-stock products rebuild tenChartRequest for the chosen interval, while other products
        // reuse the preset stockKXRequest or configure stockFSRequest.
        radioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged( RadioGroup radioGroup, int checkedId ) {
                if( isTenStock ) {
                    // Each change starts from a reset request and sets the count and listener
                    // again. The intraday branch then replaces count "360" with "265" and the type
                    // with "2" through initFSRequest.
                    tenChartRequest.reSet();
                    tenChartRequest.setNumber( "360" );
                    tenChartRequest.setOnResponseListener( HomeStockPriceHorzActivity.this );
                    // Drops the chart lists kept for the previous interval before new data
                    // arrives.
                    clearPush();
                    if( radioGroup.getCheckedRadioButtonId() == radio_fs.getId() ) { // 分时
                        stock_info_line_chart.setVisibility( View.VISIBLE );
                        stock_info_line_kxchart.setVisibility( View.GONE );

                        initFSRequest();
                        // Type 8 sends the reply to the case that reads each data row as an array
                        // with the price at index 1.
                        tenChartRequest.setRequestType( 8 );
                        isFsRequest = true;
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_5m.getId() ) { // 5分K
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        // Candlestick intervals share this tag; only the type string differs
                        // between buttons.
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "2" ); // 5分k
                        isFsRequest = false;
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_15m.getId() ) { // 15分K
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "3" ); // 15分k
                        isFsRequest = false;
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_1h.getId() ) { // 1小时K
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "5" ); //1小时k
                        isFsRequest = false;
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_4h.getId() ) { //4小时k
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "7" ); //4小时k
                        isFsRequest = false;
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_day.getId() ) { //日K
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "8" ); //日k
                        isFsRequest = false;
                    }
                    // One execute after the branch serves every interval, using whatever settings
                    // the matching branch left.
                    startSHISHIChart();
                } else {
                    // Non-ten path. stockKXRequest already has its listener, request type 3 and
                    // product id, so only the interval string is set. Its codes differ from the
                    // ten-stock ones: 4 hours is "9" here but "7" there, and day is "6" here but
                    // "8" there.
                    if( checkedId == radio_5m.getId() ) {// 5分k
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        stockKXRequest.setType( "2" );
                        stockKXRequest.execute();
                    } else if( checkedId == radio_fs.getId() ) {// 分时
                        stock_info_line_chart.setVisibility( View.VISIBLE );
                        stock_info_line_kxchart.setVisibility( View.GONE );
                        // Type 2 routes the reply to the case that reads TenFSInfo and labels the
                        // chart with the first and last timestamps.
                        stockFSRequest.setRequestType( 2 );
                        stockFSRequest.setProductNo( code );
                        stockFSRequest.setOnResponseListener( HomeStockPriceHorzActivity.this );
                        stockFSRequest.execute( false );
                    } else if( checkedId == radio_15m.getId() ) {// 15分k
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        stockKXRequest.setType( "3" );
                        stockKXRequest.execute();
                    } else if( checkedId == radio_1h.getId() ) {// 1小时
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        stockKXRequest.setType( "5" );
                        stockKXRequest.execute();
                    } else if( checkedId == radio_4h.getId() ) {// 4小时
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        stockKXRequest.setType( "9" );
                        stockKXRequest.execute();
                    } else if( checkedId == radio_day.getId() ) { // 日线k
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        stockKXRequest.setType( "6" );
                        stockKXRequest.execute();
                    }
                }
            }
        });

        // 行情信息请求初始化
        singleStockRequest.setOnResponseListener( this );
        // Type 9 responses are handled by the quote case in onSuccess, which also starts the first
        // chart.
        singleStockRequest.setRequestType( 9 );
        singleStockRequest.setProductid( code );
        // k线图Request初始化
        stockKXRequest.setOnResponseListener( this );
        // Type 3 routes candlestick replies to their case. The initial interval "2" matches the
        // 5-minute button.
        stockKXRequest.setRequestType( 3 );
        stockKXRequest.setProductNo( code );
        stockKXRequest.setType( "2" );

        // The refresh button only starts the spin and sends no request. onFailure and the quote
        // cases of onSuccess stop the spin with clearAnimation.
        iv_refresh.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation circle_anim = AnimationUtils.loadAnimation(
						getActivityContext(), R.anim.imageroate);
				LinearInterpolator interpolator = new LinearInterpolator();
				circle_anim.setInterpolator(interpolator);
				if (circle_anim != null){
					iv_refresh.startAnimation(circle_anim); 
				}
			}
		});

        iv_finish.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                finish();
            }
        });

        // Tapping the product name opens the product chooser.
        stock_name_text.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                showPopupTitle();
            }
        });
    }

    /**
     * 显示股票/汇率选项
     */
    private void showPopupTitle() {

        // Clearing first keeps the list from piling up duplicates across openings. Its order
        // follows the map's iteration order.
        dataRate.clear();
        for( Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry :  QuoteSocketServices.rateMap.entrySet() ) {
            dataRate.add( entry.getValue() );
        }

        View layout = getLayoutInflater().inflate( R.layout.popup_horz_title, null );
        // The popup is 100 dp wide and as tall as its list needs.
        final PopupWindow mPopupWindow = new PopupWindow( layout, UIHelper.dipToPx( this, 100f ), ViewGroup.LayoutParams.WRAP_CONTENT );
        mPopupWindow.setAnimationStyle( R.style.popup_animation_title );
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a tap outside the popup dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener( new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        ListView listView = (ListView) layout.findViewById(R.id.listview);
        final StockPopupAdapter stockPopupAdapter=new StockPopupAdapter(this, dataRate);
        listView.setAdapter(stockPopupAdapter);
        stockPopupAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Polling for the old product stops before any field is switched, so a late poll
                // cannot keep refreshing it.
                if(mTimeRenovateUtil!=null){
                    mTimeRenovateUtil.stopRefresh();
                }
                clearPush();
                // The chosen item's abbreviation becomes both productNo and tenStockCode, its id
                // becomes code, and its country becomes the display name. checkTenStock then
                // classifies the new productNo.
                tenStockCode =productNo= ((ExchangeRateInfo.ExchangeRatData) dataRate.get( position )).getAbbreviate(); // productNo
                code=((ExchangeRateInfo.ExchangeRatData)dataRate.get(position)).getId();//产品代码 ,productId
                stockname=name=((ExchangeRateInfo.ExchangeRatData)dataRate.get(position)).getCountry();//产品名称，productName
                checkTenStock(); // 查看是否是十档股票
                // Non-ten choice: the quote request is pointed at the new code and wrapped in a
                // new TimeRenovateUtil. onceFlag is reset so the first response starts a chart for
                // the checked interval.
                if( !isTenStock ) {
                    if(mTimeRenovateUtil!=null){
                        mTimeRenovateUtil.stopRefresh();
                    }
                    singleStockRequest.setOnResponseListener( HomeStockPriceHorzActivity.this );
                    singleStockRequest.setRequestType( 9 );
                    singleStockRequest.setProductid( code );
                    mTimeRenovateUtil=new TimeRenovateUtil(getActivityContext(),singleStockRequest);
                    mTimeRenovateUtil.startRefresh();
                    onceFlag = false;
                } else {
                    clearPush();
                    tenChartRequest.reSet();
                    tenChartRequest.setNumber( "360" );
                    tenChartRequest.setTenStockCode( productNo );
                    tenChartRequest.setOnResponseListener( HomeStockPriceHorzActivity.this );
                    // Ten-stock choice keeps the current chart kind. For candlesticks the checked
                    // button maps to the same codes as the radio listener; for example, with
                    // radio_1h checked the type becomes "5", and anything that is not one of the
                    // first four buttons falls through to "8".
                    if( isFsRequest ) {
                        initFSRequest();
                        tenChartRequest.setRequestType( 8 );
                    } else {
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        int checkedKxId = radioGroup.getCheckedRadioButtonId();
                        tenChartRequest.setType( checkedKxId == radio_5m.getId() ? "2"
                                : checkedKxId == radio_15m.getId() ? "3"
                                : checkedKxId == radio_1h.getId() ? "5"
                                : checkedKxId == radio_4h.getId() ? "7" : "8" );
                    }
                    startSHISHIChart();
                    onceFlag = false;
                }
                // The header name updates at once, before any response for the new product
                // arrives.
                stock_name_text.setText( name );
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setBackgroundDrawable( new BitmapDrawable());
        int[] location = new int[2];
        stock_name_text.getLocationOnScreen( location );
        // Placed at the name's horizontal position and a fixed 50 dp from the top of the screen.
        mPopupWindow.showAtLocation( stock_name_text, Gravity.NO_GRAVITY, location[0], UIHelper.dipToPx( this, 50f ) );
    }

    /**
     * 显示指标选项
     * @param v
     */
    private void showPopUp( View v ) {
        // Built only on the first call, with its size taken from that first anchor: twice its
        // width and the same height.
        if( mPopupWindow == null) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate( R.layout.container_kpi, null );
            layout.setLayoutParams( new LinearLayout.LayoutParams( v.getWidth()*2, v.getHeight() ));
            mPopupWindow = new PopupWindow( layout, v.getWidth()*2, v.getHeight() );
            mPopupWindow.setAnimationStyle(R.style.popup_animation_preview);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable( new BitmapDrawable() );
            // The KDJ and MACD choices only change which indicator is drawn and repaint. Both
            // series are already computed in handlerKXTimeData, so no request is needed.
            layout.findViewById(R.id.tv_kdj).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stock_info_line_kxchart.setReqTechName( getString( R.string.kdj ) );
                    stock_info_line_kxchart.repaint();
                    mPopupWindow.dismiss();
                }
            });
            layout.findViewById(R.id.tv_macd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stock_info_line_kxchart.setReqTechName( getString( R.string.macd ) );
                    stock_info_line_kxchart.repaint();
                    mPopupWindow.dismiss();
                }
            });
        }

        int[] location = new int[2];
        v.getLocationOnScreen( location );
        // Opens just right of the anchor with its bottom level with the anchor's bottom: x = left
        // + width, y = top + height - popup height. For an anchor at (100, 400) sized 80×40 and a
        // 40-pixel popup, it lands at (180, 400).
        mPopupWindow.showAtLocation( v, Gravity.NO_GRAVITY, location[0] + v.getWidth(), location[1] - mPopupWindow.getHeight() + v.getHeight() );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Polling stops whenever the screen is no longer in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(mTimeRenovateUtil!=null){
            mTimeRenovateUtil.stopRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops polling and unregisters from broadcasts so onMessage is no longer called after the
        // activity is gone.
        super.onDestroy();
        if(mTimeRenovateUtil!=null){
            mTimeRenovateUtil.stopRefresh();
        }
        ReceiverUtils.removeReceiver( this );
    }

    /**
     * A product counts as ten-stock exactly when quoteMap holds an entry for productNo. Otherwise
     * the display name is copied from name.
     */
    public void checkTenStock() {
        HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get( productNo );
        if( homeIndexInfo != null ) {
            isTenStock = true;
        } else {
            stockname = name;
            isTenStock = false;
        }
    }

    @Override
    public void onClick( View v ) {
        // The indicator button works without login; every other click needs a logged-in user
        // first.
        if (v.getId() == R.id.tv_kpi) {
            showPopUp(v);
        } else if (!Settings.getLoginFlag()) {
            // 如果没有登陆,跳转到登录页面
            UISkipUtils.startLoginActivity(this);
        } else {
            // Refreshes isTenStock before acting on buy or sell.
            checkTenStock();
            switch (v.getId()) {
                case R.id.btn_buy:
                    // The password dialog appears only when Settings asks for it; otherwise the
                    // tap changes nothing beyond the check above.
                    if (Settings.isShowTradePassewordDialog()) {
                        showTradePassewordDialog();
                        // 跳转位置：买
                        mJumpPosition = JUMP_POSITION_SECOND;
                    }
                    break;
                case R.id.btn_sell:
                    if (Settings.isShowTradePassewordDialog()) {
                        showTradePassewordDialog();
                        // 跳转位置：卖
                        mJumpPosition = JUMP_POSITION_FIRST;
                    }
                    break;
            }
        }
    }

    /**
     * 显示交易密码验证Dialog
     */
    private void showTradePassewordDialog() {
        // The dialog is created once and reused. Confirm closes it and checks the typed password;
        // forgot-password closes it and opens the recovery screen.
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
                    // 跳转到找回密码页面
                    UISkipUtils.startForgotPasswordActivity(getActivityContext());
                }
            });
        }
        mTradePasswordDialog.show();
    }

    /**
     * 重新验证交易密码
     */
    private void verifyTradePassword(String password) {
        // The password check is sent as a login request tagged REQUEST_TYPE_VERIFY_TRADE_PASSWORD,
        // so its result lands in that case of onSuccess or in onFailure.
        LoginRequest request = new LoginRequest();
        request.setRequestType(REQUEST_TYPE_VERIFY_TRADE_PASSWORD);
        request.setOnResponseListener(this);
        // Sends the stored login name with the password typed into the dialog.
        request.setLoginName(Settings.getLoginName());
        request.setPassword(password);
        request.executePost(false);
    }

    @Override
    public void onFailure(BaseResponse response) {
    	// Any failed request stops the refresh spin, but only a failed password check shows a
    	// message.
    	iv_refresh.clearAnimation();
        if (response.getRequestType() == REQUEST_TYPE_VERIFY_TRADE_PASSWORD) {
            ToastHelper.toastMessage(this, R.string.toast_trade_password_error);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess( BaseResponse response ) {
        super.onSuccess( response );
        switch ( response.getRequestType() ) {
            // Non-ten intraday reply, used only when its description is "OK". The points come from
            // the first list in the data, and the start and end labels are the first and last
            // point times formatted as hours and minutes.
            case 2: //分时
                final TenFSInfo tenFSInfo = (TenFSInfo) response.getData();
                if( "OK".equals( tenFSInfo.getDesc() ) ) {
                    final List<TenFSInfo.TenFSList.FSInfo> dataList = tenFSInfo.getData().get(0).getList();
                    String[] string = new String[2];
                    // Point times arrive as strings of a long value, which Long.parseLong turns
                    // back into numbers for TimeUtils.
                    string[0] = TimeUtils.getTimeHM( Long.parseLong( dataList.get( 0 ).getT() ) );
                    string[1] = TimeUtils.getTimeHM( Long.parseLong( dataList.get( dataList.size() - 1 ).getT() ) );
                    stock_info_line_chart.setTiemString( string );
                    handlerFSTimeData( dataList,"2" );
                }
                break;
            // Non-ten candlestick reply; its list is drawn only when the description is "OK".
            case 3: // kx
                final TenKXInfo tenKXInfo = (TenKXInfo) response.getData();
                if( "OK".equals( tenKXInfo.getDesc() ) ) {
                    List<TKXInfo> dataList = tenKXInfo.getData().getList();
                    handlerKXTimeData( dataList );

                }
                break;
            // Null data means the password was rejected. On success, the new access and refresh
            // tokens are stored, the login flag is set, and the dialog is recorded as shown.
            case REQUEST_TYPE_VERIFY_TRADE_PASSWORD:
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
            // Searches the returned table for the entry whose contract equals tenStockCode.
            // Without a match, the loop ends on the last entry and that entry is shown.
            case REQUEST_TYPE_TEN_STOCK:
                ArrayList<Object> tenStockList = ((TableList) response.getData()).getArrayList();
                HomeIndexInfo homeIndexInfo = null;
                for( int i = 0; i< tenStockList.size(); i++ ) {
                    homeIndexInfo = (HomeIndexInfo) tenStockList.get(i);
                    if( tenStockCode.equals( homeIndexInfo.getProductContract() )  ) {
                        break;
                    }
                }
                formatDetails( homeIndexInfo );
                iv_refresh.clearAnimation();
                // Only the first response for a product starts a chart request for the checked
                // interval; later ones just update the header.
                if( !onceFlag ) {
                    if( radioGroup.getCheckedRadioButtonId() == radio_fs.getId() ) {
                        stock_info_line_chart.setVisibility( View.VISIBLE ); // 分时
                        stock_info_line_kxchart.setVisibility( View.GONE );
                        tenChartRequest.setType("1");
                        tenChartRequest.execute(false);
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_5m.getId() ) { // 5分K
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "2" ); // 5分k
                        tenChartRequest.execute(false);
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_15m.getId() ) { // 15分K
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "3" ); // 15分k
                        tenChartRequest.execute(false);
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_1h.getId() ) { // 1小时K
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "5" ); //1小时k
                        tenChartRequest.execute(false);
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_4h.getId() ) { //4小时k
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "7" ); //4小时k
                        tenChartRequest.execute(false);
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_day.getId() ) { //日K
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        tenChartRequest.setRequestType( REQUEST_TYPE_TEN_CHART_KX );
                        tenChartRequest.setType( "8" ); //日k
                        tenChartRequest.execute(false);
                    }
                    onceFlag = true;
                }
                break;
            // Raw JSON with parallel arrays: "time" holds labels and "data" holds plain prices at
            // the same index. Every price updates the running maximum and minimum.
            case REQUEST_TYPE_TEN_CHART_FS: // 分时
                JSONTokener jsonParser2=new JSONTokener(response.getResponseJson().toString());
                JSONObject jsonObject2=null;
                try {
                    jsonObject2=(JSONObject)jsonParser2.nextValue();
                    JSONArray timeJson = jsonObject2.getJSONArray("time");
                    JSONArray data = jsonObject2.getJSONArray("data");

                    double minp = data.getDouble(1);
                    double maxp = data.getDouble(1);
                    maxprice = maxp;
                    minprice = minp;
                    List<TenFSInfo.TenFSList.FSInfo> dataList = new ArrayList<>();
                    for (int i = 0; i < timeJson.length(); i++) {
                        TenFSInfo outerInfo = new TenFSInfo();
                        TenFSInfo.TenFSList tfsList = outerInfo.new TenFSList();
                        TenFSInfo.TenFSList.FSInfo fsInfo = tfsList.new FSInfo();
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
                    // Ten-stock charts always end at "04:00", matching the session end that
                    // initFSRequest requests; other charts end at their last timestamp.
                    if(isTenStock){
                        string[1] = "04:00";
                    }
                    else {
                        string[1] = dataList.get(dataList.size() - 1).getT();
                    }
                    stock_info_line_chart.setTiemString(string);
                    // The range is padded by 1% of the spread on each side: prices from 9 to 12
                    // give 8.97 to 12.03.
                    stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice)/100);
                    stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice)/100);
                    // closeprice here is whatever the latest formatDetails call stored.
                    stock_info_line_chart.setM_priceLast(closeprice);
                    handlerFSTimeData(dataList, "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Each entry of "data" is itself an array read as open, close, low and high at indexes
            // 0 to 3. Its "time" label is used for both T and Ts.
            case REQUEST_TYPE_TEN_CHART_KX: // k线
                JSONTokener jsonParser3=new JSONTokener(response.getResponseJson().toString());
                JSONObject jsonObject3=null;
                try {
                    jsonObject3=(JSONObject)jsonParser3.nextValue();
                    JSONArray timeJson = jsonObject3.getJSONArray("time");
                    JSONArray data = jsonObject3.getJSONArray("data");

                    List<TKXInfo> dataList = new ArrayList<>();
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
                    handlerKXTimeData( dataList );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Ten-stock intraday reply. The header is drawn from the quoteMap entry first, so
            // closeprice is current before the chart uses it. The maxprice and minprice written
            // there are replaced straight away by the scan below, so only closeprice carries over.
            case 8: // 十档行情 分时
                HomeIndexInfo td2 = QuoteSocketServices.quoteMap.get(productNo);
                formatDetails(td2);

                JSONTokener jsonParser=new JSONTokener(response.getResponseJson().toString());
                JSONObject jsonObject=null;
                try {
                    jsonObject=(JSONObject)jsonParser.nextValue();
                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");

                    // Each "data" row is an array with the price at index 1; optDouble and
                    // optString read it without throwing when a value is missing or of the wrong
                    // type.
                    double minp = data.getJSONArray(0).optDouble(1);
                    double maxp = data.getJSONArray(0).optDouble(1);
                    maxprice = maxp;
                    minprice = minp;
                    List<TenFSInfo.TenFSList.FSInfo> dataList = new ArrayList<>();
                    for (int i = 0; i < timeJson.length(); i++) {
                        TenFSInfo outerInfo = new TenFSInfo();
                        TenFSInfo.TenFSList tfsList = outerInfo.new TenFSList();
                        TenFSInfo.TenFSList.FSInfo fsInfo = tfsList.new FSInfo();
                        fsInfo.setP(data.getJSONArray(i).optString(1));
                        fsInfo.setT(timeJson.optString(i));
                        dataList.add(fsInfo);
                        minp = data.getJSONArray(i).optDouble(1);
                        maxp = data.getJSONArray(i).optDouble(1);
                        maxprice = maxprice > maxp ? maxprice : maxp;
                        minprice = minprice < minp ? minprice : minp;
                    }
                    int sie = dataList.size();
                    String[] string = new String[2];
                    string[0] = dataList.get(0).getT();
                    if(isTenStock){
                        string[1] = "04:00";
                    }
                    else {
                        string[1] = dataList.get(dataList.size() - 1).getT();
                    }
                    stock_info_line_chart.setTiemString(string);
                    stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice)/100);
                    stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice)/100);
                    stock_info_line_chart.setM_priceLast(closeprice);
                    handlerFSTimeData(dataList, "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Polled quote for non-ten products. Both chart requests are pointed at the current
            // code because the popup can change it. The first response after a product change also
            // fetches the checked interval's chart.
            case 9:
                final SingleQuotaInfo singleQuotaInfo = (SingleQuotaInfo) response.getData();
                SingleQuotaInfo.SingleQuota.StockInfo stockInfo = singleQuotaInfo.getData().getQuotes();
                formatDetails( stockInfo );
                iv_refresh.clearAnimation();
                stockKXRequest.setProductNo( code );
                stockFSRequest.setProductNo( code );
                if( !onceFlag ) {
                    if( radioGroup.getCheckedRadioButtonId() == radio_5m.getId() ) {// 5分k
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        stockKXRequest.setType( "2" );
                        stockKXRequest.execute();

                    } else if( radioGroup.getCheckedRadioButtonId() == radio_fs.getId() ) {// 分时
                        stock_info_line_chart.setVisibility( View.VISIBLE );
                        stock_info_line_kxchart.setVisibility( View.GONE );
                        stockFSRequest.setOnResponseListener( HomeStockPriceHorzActivity.this );
                        stockFSRequest.setRequestType( 2 );
                        stockFSRequest.setProductNo( code );
                        stockFSRequest.execute( false );
                    } else if( radioGroup.getCheckedRadioButtonId() == radio_15m.getId() ) {// 15分k
                        stock_info_line_chart.setVisibility( View.GONE ); // 15分K
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        stockKXRequest.setType( "3" );
                        stockKXRequest.execute();

                    } else if( radioGroup.getCheckedRadioButtonId() == radio_1h.getId() ) {// 1小时
                        stock_info_line_chart.setVisibility( View.GONE ); //  1小时K
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        stockKXRequest.setType( "5" );
                        stockKXRequest.execute();

                    } else if( radioGroup.getCheckedRadioButtonId() == radio_4h.getId() ) {// 4小时
                        stock_info_line_chart.setVisibility( View.GONE ); // 4小时K
                        stock_info_line_kxchart.setVisibility( View.VISIBLE );
                        stockKXRequest.setType( "9" );
                        stockKXRequest.execute();

                    } else if( radioGroup.getCheckedRadioButtonId() == radio_day.getId() ) { // 日线k
                        stock_info_line_chart.setVisibility( View.GONE );
                        stock_info_line_kxchart.setVisibility( View.VISIBLE ); // 日线K
                        stockKXRequest.setType( "6" );
                        stockKXRequest.execute();
                    }
                    onceFlag = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * k线数据处理
     * @param dataList
     */
    private synchronized void handlerKXTimeData( List<TKXInfo> dataList ) {
        // Keeps the list, re-applies the current indicator, loads the data, and computes both MACD
        // and KDJ so either can be shown later with a simple repaint. An exception during setup is
        // printed, and invalidate still runs.
        kxdataList = dataList;
        try {
            stock_info_line_kxchart.setReqTechName( stock_info_line_kxchart.getReqTechName() );
            stock_info_line_kxchart.setData( dataList );
            stock_info_line_kxchart.calcuValueMACD( dataList );
            stock_info_line_kxchart.calcuValueKDJ( dataList );
            stock_info_line_kxchart.initDrawParam();

        } catch( Exception e ) {
            e.printStackTrace();
        }
        stock_info_line_kxchart.invalidate();
    }

    /**
     * 分时数据处理
     * @param dataList
     * @param type
     */
    private synchronized void handlerFSTimeData( List<TenFSInfo.TenFSList.FSInfo> dataList,String type ) {
        // The type string is passed through unchanged: "2" from the non-ten reply and "1" from the
        // ten-stock JSON cases.
        fsdataList = dataList;
        try {
            stock_info_line_chart.setData( dataList,type );
            stock_info_line_chart.initDrawParam();
        } catch( Exception e ) {
            e.printStackTrace();
        }
        stock_info_line_chart.invalidate();
    }

    /**
     * 刷新股票详情数据显示
     */
    private void formatDetails( HomeIndexInfo stockInfo ) {

        // Change against the previous close. For a latest price of 10.5 and a previous close of
        // 10, this gives 0.5 and a rate of 5, shown as those two values with four spaces between
        // them and a percent sign. A previous close of 0 shows "--" for the rate.
        double zd = stockInfo.getLatestPrice() - stockInfo.getPriceAtEndLastday();

        stock_name_text.setText( stockname );
        stock_price_text.setText(String.valueOf(stockInfo.getLatestPrice()));
        String quotaStr=StringUtils.floattostringDec(zd,true,4);//涨跌金额
        String s=stockInfo.getPriceAtEndLastday()==0?"--":StringUtils.floattostring(zd/stockInfo.getPriceAtEndLastday()*100,true);
        stock_ups_quota_text.setText(String.format("%s%s%s%%",quotaStr,"    ",s));
        stock_jinkai_text.setText(SpannableUtils.formatSpannable(String.format("%s%s%s",getResourcesStr(R.string.open),"  ",StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getPriceAtBeginning(),4))), 0, 2, getResources().getColor(R.color.zfeg_new_fontmiddle), 0));
        stock_zuoshou_text.setText(SpannableUtils.formatSpannable(String.format("%s%s%s",getResourcesStr(R.string.lastclose),"  ",StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getPriceAtEndLastday(),4))), 0, 2, getResources().getColor(R.color.zfeg_new_fontmiddle), 0));
        stock_highest_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.high), StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getHighestPrice(),4)),getResources().getColor( R.color.zfeg_font_main), 0));
        stock_lowest_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.low), StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getLowwestPrice(),4)),getResources().getColor( R.color.zfeg_font_main), 0));
        // On this path the buy and sell fields both show the latest price.
        stock_buy_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.buy), StringUtils.subZeroAndDot(String.valueOf(stockInfo.getLatestPrice())),getResources().getColor( R.color.zfeg_font_main), 0));
        stock_sell_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.sell), StringUtils.subZeroAndDot(String.valueOf(stockInfo.getLatestPrice())),getResources().getColor( R.color.zfeg_font_main), 0));
        stock_time_text.setText(String.format(getResourcesStr(R.string.lastest_update_time), stockInfo.getLatestTime()));

        maxprice = stockInfo.getLowwestPrice();
        minprice = stockInfo.getHighestPrice();
        // The previous close becomes the intraday chart's reference line the next time a chart is
        // drawn.
        closeprice = stockInfo.getPriceAtEndLastday();
    }

    private void formatDetails( SingleQuotaInfo.SingleQuota.StockInfo stockInfo ) {
    	// The header background colour comes from UIHelper based on the margin.
    	layouttop.setBackgroundColor(UIHelper.getRistDropStopColor(stockInfo.getMargin()));
        this.stockInfo = stockInfo;

        stock_name_text.setText( stockname );
        stock_price_text.setText( StringUtils.floattostringCheckInt(stockInfo.getSell(),2 ));

        String quotaStr=StringUtils.floattostring(stockInfo.getMargin(),true);//涨跌金额
        // Rate = margin / last close × 100; a margin of 0.2 on a last close of 8 gives 2.5.
        String upsperStr=StringUtils.floattostring(stockInfo.getMargin()/stockInfo.getLast_close()*100,true);//涨跌幅
        stock_ups_quota_text.setText(String.format("%s%s%s%%",quotaStr,"    ",upsperStr));
        stock_jinkai_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.open),StringUtils.floattostringCheckInt(stockInfo.getOpen(),2),getResources().getColor(R.color.white),0));
        stock_zuoshou_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.lastclose), StringUtils.floattostringCheckInt(stockInfo.getLast_close(),2),getResources().getColor(R.color.white), 0));
        stock_highest_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.high), StringUtils.floattostringCheckInt(stockInfo.getTop(),2),getResources().getColor( R.color.white), 0));
        stock_lowest_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.low), StringUtils.floattostringCheckInt(stockInfo.getLow(),2),getResources().getColor( R.color.white), 0));
        stock_buy_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.buy),StringUtils.floattostringCheckInt(stockInfo.getBuy(),2),getResources().getColor( R.color.white), 0));
        stock_sell_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.sell), StringUtils.floattostringCheckInt(stockInfo.getSell(),2),getResources().getColor( R.color.white), 0));
        stock_time_text.setText(String.format(getResourcesStr(R.string.lastest_update_time), TimeUtils.getTimeByLongHM(stockInfo.getUpdatetime())));

        maxprice = stockInfo.getTop();
        minprice = stockInfo.getLow();
        // If the last close is 0, the midpoint of the day's range stands in: top 12 and low 8 give
        // 12 − (12 − 8) / 2 = 10.
        closeprice = stockInfo.getLast_close()==0?(maxprice - (maxprice-minprice)/2):stockInfo.getLast_close();

        // Same 1% padding as in the chart cases: top 12 and low 8 give a range of 7.96 to 12.04.
        stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice)/100);
        stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice)/100);
        stock_info_line_chart.setM_priceLast(closeprice);
    }

    @Override
    public void onMessage( int receiverType, Bundle bundle ) {
        if( receiverType == ReceiverUtils.REFRESH_QUOTE_UPDATE ) {
            // Only socket pushes for a ten-stock product matter here. The header is redrawn only
            // when the latest price or the latest time differs from the last values seen.
            // lastprice starts at zero and lastTime starts empty, so the first push for a product
            // always passes.
            if( isTenStock &&
                    (QuoteSocketServices.quoteMap.get(productNo).getLatestPrice()!=lastprice ||
                    !lastTime.equals(QuoteSocketServices.quoteMap.get(productNo).getLatestTime()))) {
                // A rise sets the rise icon and colour, and a fall sets the fall ones. When only
                // the time changed, the price difference is zero and the previous styling stays.
                if(QuoteSocketServices.quoteMap.get(productNo).getLatestPrice()-lastprice!=0){
                    if(QuoteSocketServices.quoteMap.get(productNo).getLatestPrice()-lastprice>0){
                        Drawable drawableRight = getResources().getDrawable(R.drawable.icon_rise);
                        stock_price_text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                        stock_price_text.setTextColor(getResourcesColor(R.color.rise_color));
                        stock_ups_quota_text.setTextColor(getResourcesColor(R.color.rise_color));
                    }
                    else {
                        Drawable drawableRight = getResources().getDrawable(R.drawable.icon_fall);
                        stock_price_text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                        stock_price_text.setTextColor(getResourcesColor(R.color.drop_color));
                        stock_ups_quota_text.setTextColor(getResourcesColor(R.color.drop_color));
                    }
                }
                // The new values become the baseline for the next comparison, then the header is
                // redrawn from the same map entry.
                lastprice = QuoteSocketServices.quoteMap.get(productNo).getLatestPrice();
                lastTime = QuoteSocketServices.quoteMap.get(productNo).getLatestTime();
                HomeIndexInfo td = QuoteSocketServices.quoteMap.get(productNo);
                formatDetails(td);
            }
        }
    }

    HomeIndexInfo updatHomeIndex = null;
    TKXInfo tkxInfoLast = null;
    TenFSInfo.TenFSList.FSInfo tfsInfoLast = null;

    /**
     * Last lists passed to the chart handlers; clearPush sets them back to null when the product
     * or interval changes.
     */
    List<TKXInfo> kxdataList = null;
    List<TenFSInfo.TenFSList.FSInfo> fsdataList = null;

    /**
     * Last pushed price and time compared in onMessage. They start at zero and empty, so the first
     * push passes the check.
     */
    double lastprice;
    String lastTime = "";
    /**
     * 清空推送数据等相关数据
     */
    private void clearPush() {
        // Clears the chart lists and the other push fields before a product or interval change.
        kxdataList = null;
        fsdataList = null;
        nAddState = 0;
        updatHomeIndex = null;
        tkxInfoLast = null;
    }

    /**
     * 设置分时请求的时间区间（06:00 至次日 04:00）
     */
    private void initFSRequest() {
        // Builds the intraday session range: 06:00 on the start day to 04:00 on the end day. "%20"
        // is a percent-encoded space, so a value reads "yyyy-MM-dd 06:00:00". Every path also sets
        // type "2" and count "265".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date resultDate = calendar.getTime();
        // When isWeekend returns 0, the hour picks the session: at 06:00 or later it runs from
        // today's 06:00 to tomorrow's 04:00. Before 06:00, for example at 02:00, it runs from
        // yesterday's 06:00 to today's 04:00. The two conditions cover every hour.
        if (JQuoteTime.isWeekend()==0) {
            if (resultDate.getHours() >= 6) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentYMD = sdf.format(resultDate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                String lastYMD = sdf.format(calendar.getTime());
                tenChartRequest.setBeginTime(currentYMD + "%2006:00:00");
                tenChartRequest.setType("2");
                tenChartRequest.setNumber("265");
                tenChartRequest.setEndTime(lastYMD + "%2004:00:00");
            } else if (resultDate.getHours() < 6) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentYMD = sdf.format(resultDate);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                String lastYMD = sdf.format(calendar.getTime());
                tenChartRequest.setBeginTime(lastYMD + "%2006:00:00");
                tenChartRequest.setType("2");
                tenChartRequest.setNumber("265");
                tenChartRequest.setEndTime(currentYMD + "%2004:00:00");

            }
        }
        else {
            // For any other isWeekend result, the start day moves back one day when the result is
            // 7 and two days otherwise, and the range ends at today's 04:00.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentYMD = sdf.format(resultDate);
            if (JQuoteTime.isWeekend()==7){
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            else {
                calendar.add(Calendar.DAY_OF_MONTH, -2);
            }
            String lastYMD = sdf.format(calendar.getTime());
            tenChartRequest.setBeginTime(lastYMD + "%2006:00:00");
            tenChartRequest.setType("2");
            tenChartRequest.setNumber("265");
            tenChartRequest.setEndTime(currentYMD + "%2004:00:00");
        }
    }
}
