/*
 * Drives a home-screen trading panel for a set of exchange rates: a row of generated radio buttons
 * picks the active rate, and that choice feeds a price header, a line chart (CFSChart) or OHLC
 * chart (CKXChart), buy buttons and an up/down ratio bar. Rates come from
 * QuoteSocketServices.rateMap, or from an ExchangeRateRequest when that map is empty; addview then
 * builds the buttons and calls initFirstRequest, which through initRequest and init sends the
 * chart, trading-time, marquee and product requests. Each request carries a type tag, and
 * onSuccess dispatches on that tag. Live quotes reach onMessage through ReceiverUtils, and the
 * static code field holds the selected rate's abbreviation for all of these paths. onMessage and
 * updateChart share lastprice and lastTime to skip repeated quotes.
 */
package com.eltetia.ui.newhome.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.data.trade.TradeUpDownInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.ExchangeRateRequest;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.api.request.product.TradeTimeRequest;
import com.eltetia.api.request.quote.TenChartRequest;
import com.eltetia.api.request.trade.BuyDetailListRequest;
import com.eltetia.api.request.trade.CheckTicketRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.api.request.trade.TradeUpDownPercentRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.home.header.HeaderWorldView;
import com.eltetia.ui.itemadapter.home.HomeRateAdapter;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.SpannableUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeRenovateUtil;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.Tools;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.utils.chart.JQuoteKLineDataCalc;
import com.eltetia.utils.chart.JQuoteTime;
import com.eltetia.widget.helper.GiftAnimation;
import com.eltetia.widget.newchart.CFSChart;
import com.eltetia.widget.newchart.CKXChart;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.progressbar.UpDownRatioProgressBar;
import com.eltetia.widget.textview.InfoMarquee;
import com.eltetia.widget.textview.MarqueeVerticalTextView;
import com.eltetia.widget.titlebar.NavigationView;
import com.netease.neliveplayer.util.string.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Registers itself with ReceiverUtils for quote and push broadcasts, serves as the click listener
 * for its panel views, and is set as the response listener on most of its requests.
 */
public class HomeNewTradeFragment extends STBaseFragment implements ReceiverUtils.MessageReceiver, View.OnClickListener {
    /**
     * Static, so every instance and every caller of getCode or setCode sees the same abbreviation;
     * it is the key read from QuoteSocketServices.quoteMap and the code sent with chart requests.
     */
    public static String code;
    private NavigationView navigationView;
    private Context context;
    private List<NewsTabInfo> data = new ArrayList<>();
    @Bind(R.id.ib_change)
    ImageView ib_change;
    @Bind(R.id.tv_country)
    TextView tv_country;
    private RadioGroup radioGroup;
    @Bind(R.id.gadiogroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.layout_anim)
    RelativeLayout layout_anim;
    @Bind(R.id.gv_index)
    RecyclerView mGvIndex;
    /**
     * Request-type tags: each request gets one of these values and onSuccess switches on it, so
     * the values in use must stay distinct; all of the constants declared here are distinct powers
     * of two.
     */
    private final int EXCHANGERATE = 8;
    private final int GETPRODUCT_CHECKTICKET_LIST = 8192;

    LinearLayoutManager linearLayoutManagerProduct;
    JSONObject ticketJson;

    HomeRateAdapter mHomeRateAdapter;
    @Bind(R.id.tv_shouqi)
    TextView tv_shouqi;
    @Bind(R.id.tv_notice_top)
    TextView tv_notice_top;
    @Bind(R.id.tv_zhankai)
    TextView tv_zhankai;
    @Bind(R.id.layout_shouqi)
    LinearLayout layout_shouqi;
    View view_bottom;
    private TextView tv_keyongyue,tv_shouyi,bw_youhuiquan;
    MarqueeVerticalTextView tv_paomadeng;
    @Bind(R.id.layout_youhuiquan)
    LinearLayout layout_youhuiquan;
    @Bind(R.id.layout_recharge)
    LinearLayout layout_recharge;
    @Bind(R.id.layout_myAssets)
    LinearLayout layout_myAssets;
    private UpDownRatioProgressBar mProgressBar;
    private TextView tv_up,tv_down;
    private TextView btn_sell;
    private TextView btn_buy;
    private TextView tv_notice2;
    private RelativeLayout rl_buy_up;
    private RelativeLayout rl_buy_down;
    PopupWindow mQuestionMarkPopupWindow;
    private TradeTimeRequest mTradeTimeRequest = new TradeTimeRequest();
    TableList tableListcms;
    /**
     * One read flag per marquee title, in the same order as titleArray; the marquee branch of
     * onSuccess copies it from readArray.
     */
    Boolean[] readIndex;

    private TenChartRequest tenChartRequest = new TenChartRequest();
    private TextView stock_price_text; // 最新价
    private TextView stock_ups_quota_text; // 涨跌额 涨跌百分比
    private TextView stock_jinkai_text; // 今开
    private TextView stock_zuoshou_text; // 昨收
    private TextView stock_highest_text; // 最高
    private TextView stock_lowest_text; // 最低
    private CFSChart stock_info_line_chart;
    private CKXChart stock_info_line_kxchart;
    /**
     * True only while radio_js is the checked chart tab; every other tab clears it.
     */
    private boolean b_draw_jschart = false;
    /**
     * Running extremes of the FS prices. They are seeded from the first point of a downloaded
     * series, can be widened by updateChart, and set the chart's vertical range.
     */
    private double maxprice;
    private double minprice;
    private double closeprice;
    private GiftAnimation giftAnimation;
    private RelativeLayout giftAnimationViewLeft;
    private RelativeLayout giftAnimationViewRight;
    /*
     * 股票详情界面图表的相关代码
     */
    private RadioButton radio_js;
    private RadioButton radio_fs;
    private RadioButton radio_5m;
    private RadioButton radio_15m;
    private RadioButton radio_1h;
    private RadioButton radio_30m;
    private RadioButton radio_day;
    private ImageView iv_refresh;

    private static final int REQUEST_TYPE_TRADE_UPDOWN_PERCENT = 1024 * 128;
    public static final int REQUEST_TYPE_GETPRODUCT = 64;
    public static final int REQUEST_TYPE_RECHARGE = 32;
    public static final int REQUEST_TYPE_TEN_CHART_FS = 128;
    public static final int REQUEST_TYPE_TEN_CHART_KX = 256;
    public static final int REQUEST_TYPE_TRADETIME = 512;
    /**
     * Id of the selected rate, used as the key into QuoteSocketServices.rateMap by
     * getProductByRate, checkTradeTime and the ib_change click.
     */
    private String exchangeRateId;
    /**
     * Today's and tomorrow's dates as yyyy-MM-dd, recomputed on each initRequest call.
     */
    private String currentYMD;
    private String nextYMD;
    private TradeAccountRequest mTradeAccountRequest = new TradeAccountRequest();
    public final int REQUEST_TYPE_TRADE_ACCOUNT = 16;

    private static final int REQUEST_TYPE_ADVERTISEMENT_PAGE = 1024 * 16;
    int positionSelect=1;

    private ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
    private GetProductByRateRequest mGetProductByRateRequest = new GetProductByRateRequest();
    private TimeRenovateUtil mTimeRenovateUtil;
    private TimeRenovateUtil mUpDownRenovateUtil;

    private GuideInfoRequest mGuideInfoRequest = new GuideInfoRequest();
    private BuyDetailListRequest mBuyDetailListRequest = new BuyDetailListRequest();
    private CheckTicketRequest mCheckTicketRequest=new CheckTicketRequest();
    private final static int REQUEST_MOREINFO = 1024 * 1024 * 2;
    public final static int REQUEST_TYPE_PAOMADENG = 1024 * 512;

    private TradeUpDownPercentRequest mTradeUpDownPercentRequest = new TradeUpDownPercentRequest();
    /**
     * Set true in onActivityCreated once views are ready; lazyLoad clears it, so its account
     * request runs at most once per preparation.
     */
    private boolean isPrepared;
    /**
     * initFirstRequest sends the trading-time request only while this is 0, its initial value.
     */
    private int position = 0;
    HeaderWorldView.OnWorldSortClickListener mOnWorldSortClickListener;



    @Override
    public void onDestroyView() {
        // Paired with addReceiver in onActivityCreated, so a fragment whose view is gone no longer
        // gets quote or push callbacks.
        ReceiverUtils.removeReceiver(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The refresher may never have been created, hence the null check.
        if(mTimeRenovateUtil!=null){
            mTimeRenovateUtil.stopRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_new_trade, container, false);
        // Fills the @Bind fields through the generated view binder before any of them is touched.
        ButterKnife.bind(this, v);
        navigationView = (NavigationView) v.findViewById(R.id.navigation_view);
        // The shared navigation bar is hidden here, so setMessageCount only toggles an indicator
        // on a view that is not shown.
        navigationView.setVisibility(View.GONE);

        // On Lollipop and later, the layout extends under a transparent status bar; LAYOUT_STABLE
        // keeps the insets fixed while the system bars change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return v;
    }

    /**
     * Does nothing before onCreateView has set navigationView; a count of 0 or below hides the
     * indicator.
     */
    public void setMessageCount(int messageCount) {
        if (navigationView != null) {
            if (messageCount > 0) {
                navigationView.setNewMessageVisibility(true);
            } else {
                navigationView.setNewMessageVisibility(false);
            }
        }
    }

    ArrayList<Object> productData;
    /**
     * Shared list that getListSize refills and that addview, the rate check listener and
     * HomeRateAdapter all index into; its order follows the iteration order of rateMap.
     */
    private List<Object> dataRate = new ArrayList<>();
    /**
     * Copies the current values of QuoteSocketServices.rateMap into dataRate and returns that
     * list. When the map is empty, it sends an EXCHANGERATE request with this fragment as listener
     * and returns null, so callers must read null as "rates still pending" and leave the rest to
     * onSuccess.
     */
    public List<Object> getListSize(){
        dataRate.clear();
        for (Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry : QuoteSocketServices.rateMap.entrySet()) {
            dataRate.add(entry.getValue());
        }
        if(dataRate.size()==0){
            mExchangeRateRequest.setRequestType(EXCHANGERATE);
            mExchangeRateRequest.setOnResponseListener(this);
            mExchangeRateRequest.execute(false);
            return  null;
        }else{
            ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
            mExchangeRateRequest.execute(false);
            return  dataRate;
        }
    }
     /**
      * Builds one radio button per rate and selects the first rate. Each button's id equals its
      * index in dataRate, which lets the check listener use checkedId directly as a list index.
      * When getListSize returns null nothing is built, and the EXCHANGERATE branch of onSuccess
      * calls this again.
      */
     public void  addview(RadioGroup radiogroup){
         if(getListSize()!=null){
        int index = 0;
        for(int i=0;i<dataRate.size();i++){

            ExchangeRateInfo.ExchangeRatData exchangeRatData = (ExchangeRateInfo.ExchangeRatData) dataRate.get(i);
             RadioButton button = new RadioButton(getContext());
             // Only the first button starts checked, and it is checked before it is added to the
             // group.
             if (index==0){
                 button.setChecked(true);
             }
             setRaidBtnAttribute(button,exchangeRatData.getCountry(),index);
             radiogroup.addView(button);
             index++;
         }
        // Selects index 0 to match the checked button; initFirstRequest depends on code and
        // exchangeRateId already being set.
        code = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getAbbreviate();
        exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getId();
        tv_country.setText(((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getCountry());
        initFirstRequest();
        //注册事件
         radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(RadioGroup group, int checkedId) {
                 // checkedId doubles as the list index because setRaidBtnAttribute gave each
                 // button its loop index as id.
                 code = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(checkedId)).getAbbreviate();
                 exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(checkedId)).getId();
                 tv_country.setText(((ExchangeRateInfo.ExchangeRatData) dataRate.get(checkedId)).getCountry());
                 // So that the quote header (onMessage here) redraws for the new code.
                 ReceiverUtils.sendReceiver(ReceiverUtils.REFRESH_QUOTE_UPDATE, new Bundle());
                 // Only the code changes; the chart request keeps the type and time window of the
                 // current chart tab.
                 tenChartRequest.setTenStockCode(code);
                 tenChartRequest.execute();

                 // Slides the indicator under the chosen button, dividing before multiplying: on a
                 // 1080 px screen with 4 rates and checkedId 2, desX is 1080 / 4 * 2 = 540.
                 int screenwidth = UIHelper.getScreenPixWidth(getContext());
                 int desX = screenwidth / QuoteSocketServices.rateMap.size()
                         * checkedId;
                 // Starts from lastX, the previous end position, so each slide continues from
                 // where the last one stopped.
                 TranslateAnimation animation = new TranslateAnimation(lastX, desX,
                         0, 00);// 顺序 上一次点击的位置 要移动到的x位置 上下不移动
                 animation.setDuration(300);

                 // Fill-after keeps the indicator at desX when the 300 ms animation ends instead
                 // of snapping back.
                 animation.setFillEnabled(true);
                 animation.setFillAfter(true);

// 开始动画
                 layout_anim.startAnimation(animation);
                 // Remembered as the start point of the next slide.
                 lastX = desX;
                 // Reloads products and resets the open/closed state of the buy buttons for the
                 // new rate.
                 checkTradeTime();

             }});

         // The grid adapter wraps the same dataRate list that the buttons index into.
         mHomeRateAdapter = new HomeRateAdapter(getContext(), dataRate);
         mHomeRateAdapter.addDefault(dataRate);
         mGvIndex.setAdapter(mHomeRateAdapter);
     }

    }

    /**
     * Result of the last real-time merge in updateChart; clearPush resets it to 0.
     */
    int nAddState;
    /**
     * Price of the last quote handled; with lastTime it filters repeated quotes, and formatDetails
     * compares against it to choose the rise or fall style.
     */
    double lastprice;
    /**
     * Styles a generated rate button: transparent button drawable, centred 13 sp text, and an id
     * equal to the given index. Width is the screen width divided by the number of rates (1080 px
     * over 4 rates gives 270 px), height is 28 dp, and both branches of the checked test apply the
     * same size.
     */
    private void setRaidBtnAttribute(RadioButton codeBtn, String btnContent,
                                     int id) {
        // A null button is left alone.
        if (codeBtn == null) {
            return;
        }

        codeBtn.setBackgroundResource(R.color.white);
        codeBtn.setTextColor(getResources().getColorStateList(R.color.zfeg_font_second));	//设置字体颜色
        codeBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//将左边默认圆圈去掉
        codeBtn.setId(id);

        codeBtn.setTextSize(13);
        codeBtn.setText(btnContent);
        codeBtn.setGravity(Gravity.CENTER);
        // This click listener is empty; selection changes go through the group's
        // OnCheckedChangeListener instead.
        codeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }

        });

        if (codeBtn.isChecked()) {
            LinearLayout.LayoutParams rlp = null;

            rlp = new LinearLayout.LayoutParams(UIHelper.getScreenPixWidth(getContext())/QuoteSocketServices.rateMap.size()
                    , UIHelper.dipToPx(getContext(), 28));

            codeBtn.setLayoutParams(rlp);
        } else {

            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(UIHelper.getScreenPixWidth(getContext())/QuoteSocketServices.rateMap.size()
                    , UIHelper.dipToPx(getContext(), 28));

            codeBtn.setLayoutParams(rlp);

        }
    }

    /**
     * Asks the server whether recharging is open now; the REQUEST_TYPE_RECHARGE branch of
     * onSuccess then opens the recharge page or shows a refusal dialog.
     */
    private void checkRecharge() {
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(false);
    }

    /**
     * Registers for broadcasts first. Then, only when arguments are present, it looks up views,
     * marks the fragment prepared for lazyLoad, builds the rate buttons and sets the panel's
     * collapsed or expanded state.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ReceiverUtils.addReceiver(this);
        if (getArguments() != null) {
            // initView must come before addview, because addview's requests and listeners write to
            // the views found there.
            initView();
            isPrepared = true;
            addview(mRadioGroup);
            // The account summary is fetched only when an access token is stored.
            if(!StringUtils.isEmpty(Settings.getAccesstoken())){
                mTradeAccountRequest.setOnResponseListener(this);
                mTradeAccountRequest.setRequestType(REQUEST_TYPE_TRADE_ACCOUNT);
                mTradeAccountRequest.execute();
            }

            // The stored flag defaults to true, which shows the collapsed state; the tv_zhankai
            // and tv_shouqi clicks write it.
            if(Settings.getBooleanDefaultTrue("home_newtrade")){
                tv_notice_top.setVisibility(View.INVISIBLE);
                tv_zhankai.setVisibility(View.VISIBLE);
                layout_shouqi.setVisibility(View.GONE);
            }else{
                tv_notice_top.setVisibility(View.VISIBLE);
                tv_zhankai.setVisibility(View.GONE);
                layout_shouqi.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Indicator position in pixels after the last slide; 0 puts it under the first button.
     */
    int lastX = 0;

    /**
     * Re-sends the trading-time request, which reuses the listener and type set in
     * initFirstRequest. A logged-in user also gets the ticket check, sent only when its sku id
     * string is non-empty.
     */
    public void sendCheckTimeRequest() {


        if (mTradeTimeRequest != null) {
            mTradeTimeRequest.execute();
        }
        if (Settings.getLoginFlag() && mCheckTicketRequest != null) {

            if (!StringUtil.isEmpty(mCheckTicketRequest.getSkuIds()))
                mCheckTicketRequest.execute();
        }

    }
    /**
     * initRequest runs first, so the chart request is configured and the first chart and product
     * requests are sent before the trading-time and marquee requests. The marquee asks for a page
     * size of 3, the same count the marquee branch of onSuccess keeps.
     */
    private void initFirstRequest(){
        initRequest();
        mTradeTimeRequest.setOnResponseListener(this);
        mTradeTimeRequest.setRequestType(REQUEST_TYPE_TRADETIME);
       if (position == 0) {
            mTradeTimeRequest.execute();
        }


        paomadengRequest.setRequestType(REQUEST_TYPE_PAOMADENG);
        paomadengRequest.setNavCode("paomadeng");
        paomadengRequest.setOnResponseListener(this);
        paomadengRequest.setPageSize(3);
        paomadengRequest.execute();

    }
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            if(!StringUtils.isEmpty(Settings.getAccesstoken())) {
                try {
                    mTradeAccountRequest.execute();
                } catch (Exception e) {

                }
            }
            isPrepared = false;

        }
    }

    /**
     * Sets the chart request's FS window from 06:00 of a start day to 04:00 of the next, with the
     * space URL-encoded as %20, type "2" and number "265". If JQuoteTime.isWeekend returns 0, a
     * call at 14:00 gets today 06:00 to tomorrow 04:00, and one at 03:00 gets yesterday 06:00 to
     * today 04:00. For other returns, the window ends today at 04:00 and starts one day back for
     * 7, two days back for any other value.
     */
    private void initFSRequest() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date resultDate = calendar.getTime();

        if (JQuoteTime.isWeekend() == 0) {
            // Date.getHours reads the device's default time zone, so the 06:00 split follows local
            // time.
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

    private void initView() {

        tv_keyongyue=(TextView) getView().findViewById(R.id.tv_keyongyue);
        tv_shouyi=(TextView)getView().findViewById(R.id.tv_shouyi);
        bw_youhuiquan=(TextView) getView().findViewById(R.id.bw_youhuiquan);
        tv_paomadeng=(MarqueeVerticalTextView) getView().findViewById(R.id.tv_paomadeng);
        mProgressBar=(UpDownRatioProgressBar) getView().findViewById(R.id.progressbar);
        tv_up=(TextView) getView().findViewById(R.id.tv_up);
        tv_down=(TextView) getView().findViewById(R.id.tv_down);
        view_bottom=(View) getView().findViewById(R.id.view_bottom);

        btn_sell = (TextView) getView().findViewById(R.id.btn_sell);
        btn_buy = (TextView) getView().findViewById(R.id.btn_buy);
        tv_notice2 = (TextView) getView().findViewById(R.id.tv_notice2);
        rl_buy_up = (RelativeLayout) getView().findViewById(R.id.rl_buy_up);
        rl_buy_down = (RelativeLayout) getView().findViewById(R.id.rl_buy_down);
        // These clicks go to onClick, which sends logged-out users to login for every view except
        // ib_change, tv_shouqi and tv_zhankai.
        rl_buy_up.setOnClickListener(this);
        rl_buy_down.setOnClickListener(this);
        ib_change.setOnClickListener(this);
        layout_youhuiquan.setOnClickListener(this);
        layout_recharge.setOnClickListener(this);
        layout_myAssets.setOnClickListener(this);
        stock_info_line_kxchart = (CKXChart) getView().findViewById(R.id.stock_info_line_kxchart);
        stock_info_line_chart = (CFSChart) getView().findViewById(R.id.stock_info_line_chart);
        radioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup);
        radio_js = (RadioButton) getView().findViewById(R.id.radio_js);
        radio_fs = (RadioButton) getView().findViewById(R.id.radio_fs);
        radio_5m = (RadioButton) getView().findViewById(R.id.radio_5m);
        radio_15m = (RadioButton) getView().findViewById(R.id.radio_15m);
        radio_1h = (RadioButton) getView().findViewById(R.id.radio_1h);
        radio_30m = (RadioButton) getView().findViewById(R.id.radio_30m);
        radio_day = (RadioButton) getView().findViewById(R.id.radio_day);
        iv_refresh = (ImageView) getView().findViewById(R.id.iv_refresh);

        linearLayoutManagerProduct = new LinearLayoutManager(getContext());
        linearLayoutManagerProduct.setOrientation(LinearLayoutManager.HORIZONTAL);

        stock_price_text = (TextView) getView().findViewById(R.id.stock_price_text);
        stock_ups_quota_text = (TextView) getView().findViewById(R.id.stock_ups_quota_text);
        stock_jinkai_text = (TextView) getView().findViewById(R.id.stock_jinkai_text);
        stock_zuoshou_text = (TextView) getView().findViewById(R.id.stock_zuoshou_text);
        stock_highest_text = (TextView) getView().findViewById(R.id.stock_highest_text);
        stock_lowest_text = (TextView) getView().findViewById(R.id.stock_lowest_text);
        /*
         * 赠送礼物条显示
         */
        giftAnimationViewLeft = (RelativeLayout) getView().findViewById(R.id.gift_animation_view);
        giftAnimationViewRight = (RelativeLayout) getView().findViewById(R.id.gift_animation_view_up);
        // GiftAnimation gets both containers; push messages in onMessage drive it.
        giftAnimation = new GiftAnimation(giftAnimationViewLeft, giftAnimationViewRight);

        // The rate grid shows two columns.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        mGvIndex.setLayoutManager(gridLayoutManager);


        tv_shouqi.setOnClickListener(this);
        tv_zhankai.setOnClickListener(this);
    }


    /**
     * Sends the up/down percentage request and the product list request for the selected rate.
     * exchangeRateId must be a key present in rateMap, since every lookup result is dereferenced
     * directly. The products are sorted by "+securityDeposit" without load-more. tv_notice2 is
     * shown only for direction 1 with the matching display name; direction 1 with another name
     * leaves its visibility unchanged, and any other direction hides it.
     */
    private void getProductByRate() {

        mTradeUpDownPercentRequest.setProductNo(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate());
        mTradeUpDownPercentRequest.setOnResponseListener(this);
        mTradeUpDownPercentRequest.setRequestType(REQUEST_TYPE_TRADE_UPDOWN_PERCENT);
        mTradeUpDownPercentRequest.execute();

        mGetProductByRateRequest.setRateId(exchangeRateId);
        mGetProductByRateRequest.setSort("+securityDeposit");
        mGetProductByRateRequest.setLoadMore(false);
        mGetProductByRateRequest.execute(false);

        if(QuoteSocketServices.rateMap.get(exchangeRateId).getDirection() == 1){
            if ("日元".equals(QuoteSocketServices.rateMap.get(exchangeRateId).getDisplayName()) )
                tv_notice2.setVisibility(View.VISIBLE);
        }else{
            tv_notice2.setVisibility(View.GONE);
        }
    }

    /**
     * Points the chart request at the current code, starts the download, then loads products for
     * the rate; initRequest calls this as its last step.
     */
    private void init() {
        tenChartRequest.setTenStockCode(code);
        startSHISHIChart();

        getProductByRate();
    }

    /**
     * Cancels any pending request under the "tenChartRequest" tag before executing again, so quick
     * tab or refresh taps do not stack chart downloads.
     */
    private void startSHISHIChart() {

        if (tenChartRequest != null) {
            tenChartRequest.cancelRequest("tenChartRequest");
            tenChartRequest.execute(false);
        }
    }

    /**
     * Tells whether a marquee item id appears in the comma-separated list of read ids kept in
     * Settings. With "12,15" stored, id 15 gives true and 7 gives false, since the loop returns on
     * the first exact string match.
     */
    public static boolean containItemId(int itemId){
        String readedMsgIdsStr=Settings.getReadedPaomadengIds();
        String[] readedMsgIds=readedMsgIdsStr.split(",");
        String itemIdStr=String.valueOf(itemId);
        boolean contain=false;
        for (int i=0;i<readedMsgIds.length;i++){
            if (itemIdStr.equals(readedMsgIds[i])){
                return true;
            }
        }
        return contain;
    }

    /**
     * Dispatches each finished request by the type tag it was given; a tag without a case is left
     * to the base class alone.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            // 16 is REQUEST_TYPE_TRADE_ACCOUNT. The usable balance arrives as a string and is
            // parsed with Double.parseDouble, which throws on a non-numeric value.
            case 16:
                AccountInfo mAccountInfo=(AccountInfo) response.getData();
                tv_keyongyue.setText("¥"+ StringUtils.floattostring(Double.parseDouble(mAccountInfo.getData().getUseableBalance())));
                bw_youhuiquan.setText(String.valueOf(mAccountInfo.getData().getTicketTotal()));
                bw_youhuiquan.setVisibility(View.VISIBLE);
                break;
            case REQUEST_TYPE_RECHARGE:
                // The boolean payload says whether recharging is open now; the URL comes from
                // putting the access token into the RECHARGE_URL format.
                if (((RechargeWithdrawInfo) response.getData()).getData()) {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E26);
                    String rechargeUrl = String.format(Locale.getDefault(),
                            HttpPathManager.RECHARGE_URL,
                            Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), rechargeUrl);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            // The ticket-list result only triggers a refresh of products and trading state.
            case GETPRODUCT_CHECKTICKET_LIST:
                checkTradeTime();
                break;
            // Only status 1 is handled. The response's first rate becomes the selection, while the
            // country label reads dataRate, which the addview call has just refilled from rateMap.
            case EXCHANGERATE:
                if (response.getStatus() == 1) {

                       addview(mRadioGroup);
                    // tempList2 holds the same items cast to ExchangeRatData; an empty list makes
                    // the get(0) below throw.
                    List<Object>tempList=((TableList) response.getData()).getArrayList();
                    List<Object>tempList2=new ArrayList<Object>();
                    for (int i=0;i<tempList.size();i++){
                        ExchangeRateInfo.ExchangeRatData exRateData = (ExchangeRateInfo.ExchangeRatData) tempList
                                .get(i);
                        tempList2.add(exRateData);
                    }
                    code = ((ExchangeRateInfo.ExchangeRatData) tempList2.get(0)).getAbbreviate();
                    exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) tempList2.get(0)).getId();
                    tenChartRequest.setTenStockCode(code);
                    tv_country.setText(((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getCountry());
                    startSHISHIChart();
                    getProductByRate();
                }
                // Rebuilds the grid adapter over the response list, replacing any adapter addview
                // set.
                if (response.getStatus() == 1) {
                    mHomeRateAdapter = new HomeRateAdapter(getContext(), ((TableList) response.getData()).getArrayList());
                    mHomeRateAdapter.addDefault(((TableList) response.getData()).getArrayList());
                    mGvIndex.setAdapter(mHomeRateAdapter);

                }

                break;
            // Parses the raw JSON: "time" holds the labels, and "data" holds rows whose element 1
            // is the price. maxprice and minprice start at the first price and grow to the series
            // extremes; prices 7.05, 7.10 and 6.98 end with a max of 7.10 and a min of 6.98.
            case REQUEST_TYPE_TEN_CHART_FS:
                    String rs128 = response.getResponseJson().toString();
                JSONTokener tokener = new JSONTokener(rs128);
                try {
                    JSONObject jsonObject = (JSONObject) tokener.nextValue();
                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");
                    double minp = data.getJSONArray(0).optDouble(1);
                    double maxp = data.getJSONArray(0).optDouble(1);
                    this.maxprice = maxp;
                    this.minprice = minp;
                    List<TenFSInfo.TenFSList.FSInfo> dataList = new ArrayList<>();
                    for (int i = 0; i < timeJson.length(); i++) {
                        TenFSInfo.TenFSList.FSInfo fsInfo = (new TenFSInfo()).new TenFSList().new FSInfo();
                        fsInfo.setP(data.getJSONArray(i).optString(1));
                        fsInfo.setT(timeJson.optString(i));
                        dataList.add(fsInfo);

                        // Each step takes the point's price, then keeps the larger of it and the
                        // running max and the smaller of it and the running min.
                        minp = data.getJSONArray(i).optDouble(1);
                        maxp = data.getJSONArray(i).optDouble(1);
                        if (this.maxprice > maxp) {
                            maxp = this.maxprice;
                        } else {

                        }
                        if (this.minprice < minp) {
                            minp = this.minprice;
                        } else {

                        }
                        this.maxprice = maxp;
                        this.minprice = minp;
                    }
                    int count = dataList.size();
                    // The time axis runs from the first label to 04:00, the end of the window
                    // built in initFSRequest.
                    stock_info_line_chart.setTiemString(new String[] {dataList.get(0).getT(), "04:00"});
                    // Pads the range by one percent on each side: a max of 7.10 and a min of 7.00
                    // give bounds of 7.101 and 6.999.
                    stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice) / 100);
                    stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice) / 100);
                    stock_info_line_chart.setM_priceLast(closeprice);
                    // handlerFSTimeData keeps the list for updateChart and redraws with type "1".
                    handlerFSTimeData(dataList, "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every FS response, including one whose JSON failed to parse.
                checkTradeTime();
                break;
            // Reads each "data" row as open, close, low and high at indexes 0 to 3, and stores
            // each time label as both T and Ts.
            case REQUEST_TYPE_TEN_CHART_KX:
                    String rs256 = response.getResponseJson().toString();
                JSONTokener tokener2 = new JSONTokener(rs256);
                try {
                    JSONObject jsonObject = (JSONObject) tokener2.nextValue();
                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");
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
                    handlerKXTimeData(dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Opens the first item's link only when the list is non-empty and the URL is set;
            // otherwise it returns from onSuccess at once.
            case REQUEST_TYPE_ADVERTISEMENT_PAGE:
                CMSListInfo scrollTextInfo = (CMSListInfo) response.getData();

                if(scrollTextInfo.getData().getList().size() == 0||StringUtils.isEmpty(scrollTextInfo.getData().getList().get(0).getGotoUrl()))return;
                UISkipUtils.startWebVideoActivity(getContext(), scrollTextInfo.getData().getList().get(0).getGotoUrl());
                break;
            // Percentages arrive as whole numbers and the bar takes a fraction, so 62 becomes
            // 0.62, while the label shows "62.0%" followed by the fixed text.
            case REQUEST_TYPE_TRADE_UPDOWN_PERCENT:

                TradeUpDownInfo tradeUpDownInfo = (TradeUpDownInfo) response.getData();
                if(data!=null){

                    double up_num=tradeUpDownInfo.getData().getTradeUpPercentage();
                    double down_num=tradeUpDownInfo.getData().getTradeDownPercentage();
                    mProgressBar.setLRatio(up_num/100);
                    tv_up.setText(up_num+ "%买涨");
                    tv_down.setText(down_num+ "%买跌");
                }
                break;
            // Keeps at most the first three items (indexes 0 to 2), each title padded with
            // trailing spaces and paired with a read flag from containItemId. add(i, …) inserts at
            // index i, so entries from an earlier response stay in both lists after the new ones.
            case REQUEST_TYPE_PAOMADENG:
                tableListcms = (TableList) response.getData();
                if(tableListcms != null){
                    for(int i=0;i<tableListcms.getArrayList().size();i++){
                        if(i<=2){
                            titleArray.add(i, ((CMSListInfo.CMS.CMSInfo) tableListcms.getArrayList().get(i)).getTitle() + "        ");
                            if(containItemId(((CMSListInfo.CMS.CMSInfo) tableListcms.getArrayList().get(i)).getPublishId()) ==true){
                                readArray.add(i, true);
                            }else{
                                readArray.add(i, false);
                            }
                        }
                    }

                    String[] texts = titleArray.toArray(new String[titleArray.size()]);
                    readIndex = readArray.toArray(new Boolean[readArray.size()]);
                    // Each marquee entry carries its index as its link string; the click callback
                    // parses it back to find the item in tableListcms.
                    List<InfoMarquee> list = new ArrayList<InfoMarquee>();
                    for (int i = 0; i < texts.length; i++) {
                        list.add(new InfoMarquee(texts[i], i + ""));
                    }
                    tv_paomadeng.setContentData(list,getContext());
                    tv_paomadeng.setOnClickCallBack(new MarqueeVerticalTextView.OnClickCallBack()
                    {

                        @Override
                        public void onClick(InfoMarquee infoMarquee)
                        {
                            // The parsed index selects the CMS item that is opened.
                            CMSListInfo.CMS.CMSInfo bannerInfo = (CMSListInfo.CMS.CMSInfo) tableListcms.getArrayList().get(Integer.parseInt(infoMarquee.getLink()));
                            if (tableListcms == null || bannerInfo == null) return;
                            UISkipUtils.startCMS(getContext(), bannerInfo);

                        }
                    });

                }

                break;
        }
    }

    /**
     * Sets a ListView's height to the sum of its items' measured heights. measure(0, 0) passes
     * UNSPECIFIED for both dimensions, so each item reports its natural size, and divider heights
     * are not added. A null list or adapter leaves everything unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null)
            return;

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null)
            return;

        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }


    /**
     * Shows a message dialog with the cancel button hidden; a null listener is replaced by a
     * no-op, so the widget always has one.
     */
    private void showDisallowDialog(String text, BaseEventPopup.onEventClickListener onEventClickListener) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivity());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(text);
        if (onEventClickListener == null) {
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {

                }
            });
        } else {
            popupDialogWidget.setOnEventClickListener(onEventClickListener);
        }
        popupDialogWidget.showPopupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
         // The account summary is refreshed on every resume for a logged-in user.
         if(Settings.getLoginFlag()){
                if (mTradeAccountRequest!=null)
                mTradeAccountRequest.execute();
            }

    }



    @Override
    public void onPause() {
        // Both refreshers are stopped while paused; either may still be null.
        super.onPause();
        if(mTimeRenovateUtil!=null){
            mTimeRenovateUtil.stopRefresh();
        }
        if(mUpDownRenovateUtil!=null){
            mUpDownRenovateUtil.stopRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(Settings.getLoginFlag()){
            if(isVisibleToUser){
                if(mTimeRenovateUtil!=null){
                    mTimeRenovateUtil.stopRefresh();
                    mTimeRenovateUtil.startRefresh();
                }
            }else{
                if(mTimeRenovateUtil!=null){
                    mTimeRenovateUtil.stopRefresh();
                }
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        switch (response.getRequestType()) {
            case 0:
                break;

        }
    }

    /**
     * Prepares the chart side: it stores today's and tomorrow's dates, sets chart defaults and
     * points the request at the FS type and window. It then registers the chart-period and refresh
     * listeners. It ends with init, which sends the first chart and product requests.
     */
    private void initRequest() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date resultDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentYMD = sdf.format(resultDate);
        calendar.add(Calendar.DATE, 1);
        Date dateNext = calendar.getTime();
        nextYMD = sdf.format(dateNext);

        stock_info_line_chart.setCursorEnable(true);
        stock_info_line_chart.setB_needInt(false);
        stock_info_line_chart.setI_intNumber(4);
        isFsRequest = true;
        b_draw_jschart = false;

        tenChartRequest.setOnResponseListener(this);
        tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_FS);


        initFSRequest();
        // A tab change resets the request, sets number "120" and clears merged live state before
        // picking a chart. The 5m, 15m, 30m, 1h and day tabs request KX data with types "2", "3",
        // "4", "5" and "8"; fs restores the FS type and window; js only shows the line chart
        // without a cursor.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                tenChartRequest.reSet();
                // Set before the branches; the fs branch overrides it with "265" through
                // initFSRequest.
                tenChartRequest.setNumber("120");
                clearPush();
                if (radioGroup.getCheckedRadioButtonId() == radio_js.getId()) {
                    stock_info_line_chart.setVisibility(View.VISIBLE);
                    stock_info_line_chart.setCursorEnable(false);

                    stock_info_line_kxchart.setVisibility(View.GONE);

                    b_draw_jschart = true;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_fs
                        .getId()) {
                    stock_info_line_chart.setVisibility(View.VISIBLE);
                    stock_info_line_chart.setCursorEnable(true);

                    stock_info_line_kxchart.setVisibility(View.GONE);


                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_FS);
                    initFSRequest();
                    isFsRequest = true;
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_5m.getId()) {
                    stock_info_line_chart.setVisibility(View.GONE);
                    stock_info_line_kxchart.setVisibility(View.VISIBLE);


                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("2");
                    isFsRequest = false;
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_15m.getId()) {
                    stock_info_line_chart.setVisibility(View.GONE);
                    stock_info_line_kxchart.setVisibility(View.VISIBLE);

                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("3");
                    isFsRequest = false;
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_30m.getId()) {
                    stock_info_line_chart.setVisibility(View.GONE);
                    stock_info_line_kxchart.setVisibility(View.VISIBLE);

                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("4");
                    isFsRequest = false;
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_1h.getId()) {
                    stock_info_line_chart.setVisibility(View.GONE);
                    stock_info_line_kxchart.setVisibility(View.VISIBLE);


                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("5");

                    isFsRequest = false;
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_day.getId()) {
                    stock_info_line_chart.setVisibility(View.GONE);
                    stock_info_line_kxchart.setVisibility(View.VISIBLE);


                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("8");
                    isFsRequest = false;
                    b_draw_jschart = false;
                }
                // Every branch, js included, ends with a fresh download.
                startSHISHIChart();
            }
        });
        iv_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap that comes too quickly after the previous one is ignored.
                if (!Tools.isFastDoubleLongClick()) {

                    clearPush();
                    // The js tab is not re-downloaded; the refresh icon spins in every case.
                    if (radioGroup.getCheckedRadioButtonId() != radio_js.getId()) {
                        startSHISHIChart();
                    }

                    // The linear interpolator keeps the rotation speed constant.
                    Animation circle_anim = AnimationUtils.loadAnimation(getActivityContext(), R.anim.imageroate);
                    LinearInterpolator interpolator = new LinearInterpolator();
                    circle_anim.setInterpolator(interpolator);
                    if (circle_anim != null) {
                        iv_refresh.startAnimation(circle_anim);  //开始动画
                    }
                }

            }
        });

        init();

    }

    /**
     * Sets the chart code and passes 4 to setI_intNumber for "JPY" and 5 for any other code.
     */
    public void sendRequest() {
        tenChartRequest.setTenStockCode(code);

        if ("JPY".equals(code)) {

            stock_info_line_chart.setI_intNumber(4);

        } else {
            stock_info_line_chart.setI_intNumber(5);
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    /**
     * Last KX series drawn; updateChart edits and extends it with live quotes.
     */
    private List<TKXInfo> kxdataList = null;

    /**
     * Synchronized on the fragment together with the FS handler. It stores the list for
     * updateChart, hands it to the chart with MACD and KDJ values computed, and redraws even when
     * one of those steps throws.
     */
    private synchronized void handlerKXTimeData(List<TKXInfo> dataList) {
        kxdataList = dataList;

        try {
            stock_info_line_kxchart.setReqTechName("");
            stock_info_line_kxchart.setData(dataList);
            stock_info_line_kxchart.calcuValueMACD(dataList);
            stock_info_line_kxchart.calcuValueKDJ(dataList);
            stock_info_line_kxchart.initDrawParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stock_info_line_kxchart.invalidate();


    }

    private List<TenFSInfo.TenFSList.FSInfo> fsdataList = null;

    /**
     * Stores the series for updateChart and redraws the FS chart; invalidate runs even when
     * setting the data throws.
     */
    private synchronized void handlerFSTimeData(List<TenFSInfo.TenFSList.FSInfo> dataList, String type) {
        fsdataList = dataList;

        try {
            stock_info_line_chart.setData(dataList, type);
            stock_info_line_chart.initDrawParam();
        } catch (Exception e) {
            e.printStackTrace();
        }

        stock_info_line_chart.invalidate();

    }

    /**
     * Drops both downloaded series and the merge state, so updateChart returns early until the
     * next chart response refills the lists.
     */
    private void clearPush() {
        kxdataList = null;
        fsdataList = null;
        nAddState = 0;
        updatHomeIndex = null;
        tkxInfoLast = null;
    }

    HomeIndexInfo updatHomeIndex = null;
    TKXInfo tkxInfoLast = null;
    TenFSInfo.TenFSList.FSInfo tfsInfoLast = null;

    /**
     * Merges the latest socket quote for code into the chart of the checked tab. A repeated
     * price-and-time pair is skipped. For a new quote, JQuoteKLineDataCalc returns 2 to update the
     * last point or 1 to append a new one.
     */
    private void updateChart() {
        if (QuoteSocketServices.quoteMap.get(code) == null)
            return;
        if((QuoteSocketServices.quoteMap.get(code).getLatestPrice() == lastprice)&&(lastTime.equals(QuoteSocketServices.quoteMap.get(code).getLatestTime())))
            return;
        // lastprice and lastTime are shared with onMessage, so whichever handles a quote first
        // marks it as seen for the other.
        lastprice = QuoteSocketServices.quoteMap.get(code).getLatestPrice();
        lastTime = QuoteSocketServices.quoteMap.get(code).getLatestTime();
        if (radioGroup.getCheckedRadioButtonId() == radio_fs.getId()) {

            if (fsdataList == null || fsdataList.size() <= 0)
                return;
            updatHomeIndex = QuoteSocketServices.quoteMap.get(code);
            if (updatHomeIndex == null)
                return;
            tfsInfoLast = fsdataList.get(fsdataList.size() - 1);
            // The tab's type string, parsed as an int, is the step passed to the time helpers.
            nAddState = JQuoteKLineDataCalc.processRealTimeDataFS(QuoteSocketServices.quoteMap.get(code), tfsInfoLast, Integer.parseInt(tenChartRequest.getType()));
            if (nAddState == 2) {
                tfsInfoLast.setP(String.valueOf(updatHomeIndex.getLatestPrice()));
            }
            if (nAddState == 1) {

                TenFSInfo.TenFSList.FSInfo fsInfo =
                        (new TenFSInfo()).new TenFSList().new FSInfo();
                // Appending derives times from the second-to-last point; when that point is null,
                // the series is dropped and downloaded again.
                if (fsdataList.get(fsdataList.size() - 2) == null) {
                    clearPush();
                    tenChartRequest.execute();
                    return;
                }
                // The last point is re-timed one step after the point before it, and the new point
                // one step after that.
                tfsInfoLast.setT(JQuoteTime.getMinutesAdd(Integer.parseInt(tenChartRequest.getType()), fsdataList.get(fsdataList.size() - 2).getT()));
                fsInfo.setP(String.valueOf(updatHomeIndex.getLatestPrice()));
                fsInfo.setT(JQuoteTime.getMinutesAdd(Integer.parseInt(tenChartRequest.getType()), tfsInfoLast.getT()));
                fsdataList.add(fsdataList.size(), fsInfo);
            }
            double minp = this.minprice;
            double maxp = this.maxprice;
            // Recomputes the extremes over the whole series starting from the stored ones, so the
            // range can only widen; each price string must parse as a double.
            for (int i = 0; i < fsdataList.size(); i++) {
                minp = Double.parseDouble(fsdataList.get(i).getP());
                maxp = Double.parseDouble(fsdataList.get(i).getP());
                if (this.maxprice > maxp) {
                    maxp = this.maxprice;
                } else {

                }
                if (this.minprice < minp) {
                    minp = this.minprice;
                } else {

                }
                this.maxprice = maxp;
                this.minprice = minp;
            }
            // Same one-percent padding as the first draw.
            stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice) / 100);
            stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice) / 100);
            handlerFSTimeData(fsdataList, "1");
        } else {
            if (kxdataList == null || kxdataList.size() <= 0)
                return;
            updatHomeIndex = QuoteSocketServices.quoteMap.get(code);
            if (updatHomeIndex == null)
                return;

            tkxInfoLast = kxdataList.get(kxdataList.size() - 1);
            nAddState = JQuoteKLineDataCalc.processRealTimeDataKX(QuoteSocketServices.quoteMap.get(code), tkxInfoLast, Integer.parseInt(tenChartRequest.getType()));
            // An in-place update moves close to the live price and stretches high or low when the
            // price passes them: a bar with high 7.10 and low 7.00 that sees 7.12 gets a high of
            // 7.12.
            if (nAddState == 2) {
                tkxInfoLast.setC(String.valueOf(updatHomeIndex.getLatestPrice()));
                if (updatHomeIndex.getLatestPrice() > Double.parseDouble(tkxInfoLast.getH())) {
                    tkxInfoLast.setH(String.valueOf(updatHomeIndex.getLatestPrice()));
                }
                if (updatHomeIndex.getLatestPrice() < Double.parseDouble(tkxInfoLast.getL())) {
                    tkxInfoLast.setL(String.valueOf(updatHomeIndex.getLatestPrice()));
                }
            }
            // A new bar opens with open, close, low and high all at the live price.
            if (nAddState == 1) {
                TKXInfo tkxInfo = new TKXInfo();
                // Type 5 times use getMinutesAddMDHM; type 8 takes month and day from the quote's
                // own time; other types use getMinutesAdd.
                if (Integer.parseInt(tenChartRequest.getType()) == 5) {


                    if (kxdataList.get(kxdataList.size() - 2) == null) {
                        clearPush();
                        tenChartRequest.execute();
                        return;
                    }
                    tkxInfoLast.setT(JQuoteTime.getMinutesAddMDHM(Integer.parseInt(tenChartRequest.getType()), kxdataList.get(kxdataList.size() - 2).getT()));
                    tkxInfoLast.setTs(JQuoteTime.getMinutesAddMDHM(Integer.parseInt(tenChartRequest.getType()), kxdataList.get(kxdataList.size() - 2).getT()));
                    tkxInfo.setT(JQuoteTime.getMinutesAddMDHM(Integer.parseInt(tenChartRequest.getType()), tkxInfoLast.getT()));
                    tkxInfo.setTs(JQuoteTime.getMinutesAddMDHM(Integer.parseInt(tenChartRequest.getType()), tkxInfoLast.getT()));

                } else if (Integer.parseInt(tenChartRequest.getType()) == 8) {

                    // The quote time must match yyyy-MM-dd HH:mm:ss; a parse failure is only
                    // printed and leaves date null.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = dateFormat.parse(updatHomeIndex.getLatestTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String newTime = TimeUtils.getTimeMD(date.getTime());
                    tkxInfo.setT(newTime);
                    tkxInfo.setTs(newTime);
                } else {
                    if (kxdataList.get(kxdataList.size() - 2) == null) {
                        clearPush();
                        tenChartRequest.execute();
                        return;
                    }
                    tkxInfoLast.setT(JQuoteTime.getMinutesAdd(Integer.parseInt(tenChartRequest.getType()), kxdataList.get(kxdataList.size() - 2).getT()));
                    tkxInfoLast.setTs(JQuoteTime.getMinutesAdd(Integer.parseInt(tenChartRequest.getType()), kxdataList.get(kxdataList.size() - 2).getT()));
                    tkxInfo.setT(JQuoteTime.getMinutesAdd(Integer.parseInt(tenChartRequest.getType()), tkxInfoLast.getT()));
                    tkxInfo.setTs(JQuoteTime.getMinutesAdd(Integer.parseInt(tenChartRequest.getType()), tkxInfoLast.getT()));
                }


                tkxInfo.setO(String.valueOf(updatHomeIndex.getLatestPrice()));
                tkxInfo.setC(String.valueOf(updatHomeIndex.getLatestPrice()));
                tkxInfo.setL(String.valueOf(updatHomeIndex.getLatestPrice()));
                tkxInfo.setH(String.valueOf(updatHomeIndex.getLatestPrice()));
                kxdataList.add(kxdataList.size(), tkxInfo);
            }
            // Every path that reaches here redraws with the merged list.
            handlerKXTimeData(kxdataList);
        }
    }

    /**
     * 展示价格相关信息
     *
     * @param stockInfo
     */
    private void formatDetails(HomeIndexInfo stockInfo) {
        // 涨跌
        double zd = stockInfo.getLatestPrice() - stockInfo.getPriceAtEndLastday();

        // The arrow and colour follow the move since the previous quote, not the day's change.
        // With lastprice 7.10, a price of 7.12 gets the rise style and 7.08 the fall style, while
        // an equal price keeps the last style set. onMessage overwrites lastprice only after this
        // call, so the comparison sees the previous quote.
        Drawable drawableRight;

        if (stockInfo.getLatestPrice() - lastprice != 0) {
            if (stockInfo.getLatestPrice() - lastprice > 0) {

                drawableRight = getContext().getResources().getDrawable(R.drawable.icon_rise);
                stock_price_text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                stock_price_text.setTextColor(getResourcesColor(R.color.rise_color));
                stock_ups_quota_text.setTextColor(getResourcesColor(R.color.rise_color));
            } else {
                drawableRight = getContext().getResources().getDrawable(R.drawable.icon_fall);
                stock_price_text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                stock_price_text.setTextColor(getResourcesColor(R.color.drop_color));
                stock_ups_quota_text.setTextColor(getResourcesColor(R.color.drop_color));
            }

        }

        stock_price_text.setCompoundDrawablePadding(UIHelper.dipToPx(getActivity(), 5));
        stock_price_text.setText(String.valueOf(stockInfo.getLatestPrice()));
        //涨跌的显示  涨跌额   涨跌幅
        String quotaStr = StringUtils.subZeroAndDot(StringUtils.floattostringDec(zd, true, 4));

        // Percentage of the change against the previous close: 7.12 over a close of 7.00 gives a
        // change of 0.12 and about 1.71. A zero previous close shows "--" instead of dividing.
        String quotaRatio = (stockInfo.getPriceAtEndLastday() == 0.00d) ? "--" :
                StringUtils.floattostring(zd / stockInfo.getPriceAtEndLastday() * 100, true);
        // Joins change and percentage with four spaces and appends a literal percent sign.
        stock_ups_quota_text.setText(String.format("%s%s%s%%", quotaStr, "    ", quotaRatio));

        // 今开
        stock_jinkai_text.setText(SpannableUtils.formatSpannable(
                String.format("%s%s%s",
                getResourcesStr(R.string.open),
                "  ",
                StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getPriceAtBeginning(), 4))), 0, 2, getActivity()
                        .getResources().getColor(R.color.zfeg_new_fontmiddle), 0));

        // 昨收
        stock_zuoshou_text.setText(SpannableUtils.formatSpannable(
                String.format("%s%s%s",
                getResourcesStr(R.string.lastclose),
                "  ",
                StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getPriceAtEndLastday(), 4))), 0, 2,
                getActivity().getResources().getColor(R.color.zfeg_new_fontmiddle),
                0));

        // 最高
        stock_highest_text.setText(SpannableUtils.getSpannableLatterStr(
                getResourcesStr(R.string.high),
                StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getHighestPrice(), 4)),
                0,
                0));

        // 最低
        stock_lowest_text.setText(SpannableUtils.getSpannableLatterStr(getResourcesStr(R.string.low),
                StringUtils.subZeroAndDot(StringUtils.floattostring(stockInfo.getLowwestPrice(), 4)),
                0,
                0));
    }

    /**
     * Handles two broadcast types: quote updates, processed only while the fragment is added, and
     * push messages that start the gift animation.
     */
    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Identical price and time are skipped.
        if (receiverType == ReceiverUtils.REFRESH_QUOTE_UPDATE && isAdded()) {
            if (QuoteSocketServices.quoteMap.get(code) != null) {
                    if((QuoteSocketServices.quoteMap.get(code).getLatestPrice() == lastprice)&&(lastTime.equals(QuoteSocketServices.quoteMap.get(code).getLatestTime())))
                        return;
                // The header is drawn before lastprice and lastTime are overwritten, because
                // formatDetails compares against the previous price.
                formatDetails(QuoteSocketServices.quoteMap.get(code));
                lastprice = QuoteSocketServices.quoteMap.get(code).getLatestPrice();
                lastTime = QuoteSocketServices.quoteMap.get(code).getLatestTime();
            }
            // Reached when the quote is new or code has no entry in quoteMap; the rate grid then
            // redraws.
            if(mHomeRateAdapter!=null){
            mHomeRateAdapter.notifyDataSetChanged();
            }

            // The host must be MainFragmentActivity for this cast. A positive profit gets a
            // leading "+", so 12.5 shows "+12.5", -3.0 shows "-3.0" and 0.0 shows "0.0".
            double profit = ((MainFragmentActivity)getActivity()).getProfit();
            tv_shouyi.setTextColor(UIHelper.getRistDropColor(profit));
            tv_shouyi.setText((profit >0)?"+"+profit:""+profit);

        } else if (receiverType == ReceiverUtils.RECEIVE_PUSH) {
            //礼物动画
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject extraJson = new JSONObject(extras);
                giftAnimation.showGiftAnimation(extraJson.getString("mobile").concat("\n")
                        .concat(extraJson.getString("content")), extraJson.getString("picUrl"));
            } catch (JSONException e) {

            }

        }
    }

    public void gotoProduct(String code, String exchangeRateId) {
    }

    @Override
    public void onClick(View v) {
        // Logged-out users go to login for every view except ib_change, tv_shouqi and tv_zhankai;
        // logged-in users get the per-view action.
        if(!Settings.getLoginFlag() && v.getId()!= R.id.ib_change && v.getId()!= R.id.tv_shouqi && v.getId()!= R.id.tv_zhankai ) {
            UISkipUtils.startLoginActivity(getActivityContext());
        }else{
            switch (v.getId()) {
                case R.id.layout_youhuiquan:
                    UISkipUtils.startYingjiaquanActivity(getActivity());
                    break;
                case R.id.layout_recharge:
                    checkRecharge();
                    break;
                case R.id.ib_change:
                    // Ignored until a rate is selected and present in rateMap.
                    if (exchangeRateId == null || QuoteSocketServices.rateMap.get(exchangeRateId) == null) {
                        break;
                    }
                    UISkipUtils.startHomeStockPriceHorzActivity(getActivityContext(), QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate(), QuoteSocketServices.rateMap.get(exchangeRateId).getCountry(),code);
                    break;
                // The trade screen opens with direction 1 for rl_buy_up and 2 for rl_buy_down.
                case R.id.rl_buy_up:
                    UISkipUtils.startProuductTradeActivity(getContext(), exchangeRateId, 1);
                    break;
                case R.id.rl_buy_down:
                    UISkipUtils.startProuductTradeActivity(getContext(), exchangeRateId, 2);
                    break;
                case R.id.tv_zhankai:
                    // The stored flag carries the expanded or collapsed choice into the next
                    // onActivityCreated.
                    Settings.setVal("home_newtrade", false);
                    animateOpen(layout_shouqi);
                    tv_notice_top.setVisibility(View.VISIBLE);
                    tv_zhankai.setVisibility(View.GONE);
                    break;
                case R.id.tv_shouqi:
                    Settings.setVal("home_newtrade", true);
                    animateClose(layout_shouqi);
                    tv_notice_top.setVisibility(View.INVISIBLE);
                    tv_zhankai.setVisibility(View.VISIBLE);
                    break;
                case R.id.layout_myAssets:
                    UISkipUtils.startMyTradeListActivity(getContext(),0);
                    break;
                default:
                    break;
            }
        }

    }
    /**
     * The view is made visible before the height animates from 0 to a fixed 79 dp, so the growth
     * can be seen.
     */
    private void animateOpen(View view) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, UIHelper.dipToPx(getContext(),79));
        animator.start();
    }

    /**
     * Animates from the current height to 0, then hides the view; a later open animates it back up
     * to 79 dp.
     */
    private void animateClose(final View view) {
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
    /**
     * 高度变化的展开/收起动画
     *
     * @param v
     * @param start
     * @param end
     * @return
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        // Each frame writes the animated value into the view's layout height and reapplies the
        // params, which requests a new layout.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {

                int value = (int) arg0.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public void setOnWorldSortClickListener(HeaderWorldView.OnWorldSortClickListener mOnWorldSortClickListener) {
        this.mOnWorldSortClickListener = mOnWorldSortClickListener;
    }

    public interface OnWorldSortClickListener {
        void onWorldSortClick(View v, int position);
    }

    /**
     * Returns the static code shared by all instances.
     */
    public String getCode() {
        return code;
    }

    /**
     * Writes the shared static code and this instance's rate id; it sends no request and redraws
     * nothing.
     */
    public void setCode(String code,String exchangeRateId) {
        HomeNewTradeFragment.code = code;
        this.exchangeRateId = exchangeRateId;
    }

    /**
     * Loads products for the selected rate, then sets up the buy buttons. They are disabled and
     * show the closed label only when tradeJson exists, the rate is in rateMap, and tradeJson's
     * flag for the rate's abbreviation is false; optBoolean also gives false for a missing key. In
     * every other case, including no tradeJson yet, both buttons are enabled.
     */
    private void checkTradeTime(){

        getProductByRate();
        if( QuoteSocketServices.tradeJson!=null && QuoteSocketServices.rateMap.get(exchangeRateId)!=null&& !QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate())){
            rl_buy_up.setBackgroundResource(R.drawable.radio_red_bg_disable);
            rl_buy_down.setBackgroundResource(R.drawable.radio_red_bg_disable);
            rl_buy_up.setClickable(false);
            rl_buy_down.setClickable(false);
            btn_buy.setText("休市");
            btn_sell.setText("休市");
        }else{
            rl_buy_up.setBackgroundResource(R.drawable.radio_red_bg_checked);
            rl_buy_down.setBackgroundResource(R.drawable.radio_green_bg_checked);
            rl_buy_up.setClickable(true);
            rl_buy_down.setClickable(true);
            btn_buy.setText("现价定购");
            btn_sell.setText("结算价定购");
        }
    }


    /**
     * Time string of the last quote handled; it starts non-null so the equals comparisons can run
     * on the first quote.
     */
    String lastTime="";

    /**
     * Marquee titles and read flags, filled in parallel and kept across responses.
     */
    ArrayList<String> titleArray =new ArrayList<>();
    ArrayList<Boolean> readArray =new ArrayList<>();
    boolean setFlag=false;

    /**
     * Marquee request; initFirstRequest configures and sends it.
     */
    GuideInfoRequest paomadengRequest =new GuideInfoRequest();

    /**
     * True while the fs tab drives the chart request; the KX tabs set it false.
     */
    private boolean isFsRequest = true;
    String tech = "KDJ";

}
