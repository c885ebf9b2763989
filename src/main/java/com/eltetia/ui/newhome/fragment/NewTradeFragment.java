/*
 * Runs the trading screen: a horizontal strip of exchange rates, a price chart for the selected
 * rate, the products tied to that rate, and the user's balance, vouchers, holding profit,
 * long/short ratio, notices and red-packet banner. Each request reports back to onSuccess, which
 * branches on the request type the request was tagged with, so each response case updates only its
 * own views. The product-list response starts the follow-up requests: long/short ratio, voucher
 * check and holding details, plus trade time, recharge button, red packets and notices on the
 * first list only. code and exchangeRateId pick the current rate and hotProductsData with
 * positionSelect pick the current product. checkTradeTime combines these with the holding details
 * and the trade-time JSON to enable or disable the buy buttons.
 */
package com.eltetia.ui.newhome.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.data.home.RedPacketListInfo;
import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.HoldDetailListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.data.trade.TradeUpDownInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.AdvertisingPopupsRequest;
import com.eltetia.api.request.home.ExchangeRateRequest;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.api.request.home.RedpacketListRequest;
import com.eltetia.api.request.me.HaveBeanRechargeRequest;
import com.eltetia.api.request.product.TradeTimeRequest;
import com.eltetia.api.request.quote.TenChartRequest;
import com.eltetia.api.request.trade.BuyDetailListRequest;
import com.eltetia.api.request.trade.CheckTicketRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.api.request.trade.TradeHolderProfitRequest;
import com.eltetia.api.request.trade.TradeUpDownPercentRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.home.header.HeaderWorldView;
import com.eltetia.ui.itemadapter.home.ProductTradeAdapter;
import com.eltetia.ui.itemadapter.me.RateAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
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
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogImageWidget;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.progressbar.UpDownRatioProgressBar;
import com.eltetia.widget.textview.MarqueeTextView;
import com.eltetia.widget.titlebar.NavigationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 交易
 */
public class NewTradeFragment extends STBaseFragment implements ReceiverUtils.MessageReceiver, View.OnClickListener {

    /**
     * Request-type codes tag each request so onSuccess can tell the responses apart. Every value
     * in this block is distinct. A new code must differ from all of them, because a duplicate case
     * label in the onSuccess switch will not compile.
     */
    public static final int REQUEST_TYPE_GETPRODUCT = 0x40;
    public static final int REQUEST_TYPE_RECHARGE = 0x20;
    public static final int REQUEST_TYPE_HOLDER = 0x0400;
    public static final int REQUEST_TYPE_REDPACKET = 0x100000;
    private static final int REQUEST_TYPE_ADVERTISEMENT_PAGE = 0x4000;
    private static final int REQUEST_TYPE_HAVERECHARGE = 0x10000;
    private static final int REQUEST_TYPE_TRADE_UPDOWN_PERCENT = 0x20000;
    public static final int REQUEST_TYPE_PAOMADENG = 0x40000;
    private final int EXCHANGERATE = 0x08;
    public final int REQUEST_TYPE_TRADE_ACCOUNT = 0x10;
    private final int REQUEST_GUIDE_INFO = 0x800;
    private final int GETPRODUCT_DETAIL_LIST = 0x1000;
    private final int GETPRODUCT_CHECKTICKET_LIST = 0x2000;
    public static final int REQUEST_TYPE_TEN_CHART_FS = 0x80;
    public static final int REQUEST_TYPE_TEN_CHART_KX = 0x0100;
    public static final int REQUEST_TYPE_TRADETIME = 0x0200;
    HeaderWorldView.OnWorldSortClickListener mOnWorldSortClickListener;
    /**
     * Created again on every showQuestionMarkDialog call; the field holds only the latest popup.
     */
    PopupWindow mQuestionMarkPopupWindow;
    //新手帮助的图片
    private ImageView iv_guide;
    //底部的文字
    private TextView tv_notice;
    private TextView tv_up;
    private TextView tv_down;
    private RecyclerView mRecyclerViewPrice;
    //关闭红包
    private ImageView iv_close;
    private TextView btn_buy;
    private TextView btn_sell;
    //右侧帮助、我要买、我要卖，三个头部的图片
    private ImageView iv_new_up;
    private ImageView iv_new_down;
    private ImageView iv_guide_new;
    //收益
    private TextView tv_shouyi;
    //可用余额
    private TextView tv_keyongyue;
    //优惠券数量
    private TextView bw_youhuiquan;
    //红包
    private LinearLayout layout_redpacket;
    private RelativeLayout rl_buy_up;
    private RelativeLayout rl_buy_down;
    private LinearLayout layout_footer;
    View view_bottom;

    private ImageView iv_sell_full;
    private ImageView iv_buy_full;

    private ImageView iv_recharge;
    private TextView tv_recharge;
    private LinearLayout layout_recharge;
    //浮空layout
    private RelativeLayout giftAnimationViewLeft;
    private RelativeLayout giftAnimationViewRight;
    private GiftAnimation giftAnimation;
    //我的交易资产layout
    private LinearLayout layout_myAssets;
    private LinearLayout layout_youhuiquan;
    //蜡烛图
    private CKXChart stock_info_line_kxchart;
    //分时图
    private CFSChart stock_info_line_chart;
    //图表的layout
    private RelativeLayout layoutchart;
    //图表类型切换
    private RadioGroup radioGroup;
    private RadioButton tv_sell_amount;
    private RadioButton tv_high_low;
    private RadioButton tv_low_high;
    private RadioButton radio_js;
    private RadioButton radio_fs;
    private RadioButton radio_5m;
    private RadioButton radio_15m;
    private RadioButton radio_30m;
    private RadioButton radio_1h;
    private RadioButton radio_day;
    //刷新button
    private ImageView iv_refresh;
    private RecyclerView mRecyclerViewProduct;
    private List<NewsTabInfo> data = new ArrayList<NewsTabInfo>();
    /**
     * Rate abbreviation used as the chart's stock code and as the key into
     * QuoteSocketServices.quoteMap. It is set together with exchangeRateId everywhere in this
     * class, so the chart and the product list follow the same rate.
     */
    private String code;
    /**
     * Key into QuoteSocketServices.rateMap and the rate filter for the product-list request;
     * getProductByRate and checkTradeTime look it up.
     */
    private String exchangeRateId;
    LinearLayoutManager linearLayoutManagerPrice, linearLayoutManagerProduct;
    private NavigationView navigationView;
    private RateAdapter mIndexGridViewAdapter;
    private ProductTradeAdapter mProductTradeAdapter;
    //持仓定时刷新
    private TimeRenovateUtil mHolderRenovateUtil;
    private Context context;
    //跑马灯
    MarqueeTextView tv_paomadeng;

    /**
     * Product the buy buttons act on. It is set from the product list at positionSelect or by a
     * product tap, and it is null after an empty list. The buy handlers and checkTradeTime check
     * for null before using it.
     */
    private HotProductsInfo.HotProduct.HotProductsData hotProductsData;
    //当前触摸选中的买入卖出商品
    int positionSelect = 1;
    /**
     * The "data" object of the voucher-check response; each key is a sku id as a string and each
     * value is a boolean read with getBoolean.
     */
    JSONObject ticketJson;
    //跑马灯是否已读
    Boolean[] readIndex;
    //跑马灯数据
    TableList tableListcms;

    //是否正在画交割图
    private boolean b_draw_jschart = false;
    private double closeprice;
    //按sku保存的持仓详情
    HashMap<String, HoldDetailListInfo.HoldDetail> mDetailHashMap = new HashMap<String, HoldDetailListInfo.HoldDetail>();
    //数据请求的request
    private ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
    private GuideInfoRequest paomadengRequest = new GuideInfoRequest();
    private RedpacketListRequest mRedpacketListRequest = new RedpacketListRequest();
    private TradeUpDownPercentRequest mTradeUpDownPercentRequest = new TradeUpDownPercentRequest();
    private HaveBeanRechargeRequest mHaveBeanRechargeRequest = new HaveBeanRechargeRequest();
    //持仓详情
    private BuyDetailListRequest mBuyDetailListRequest = new BuyDetailListRequest();
    //投注券
    private CheckTicketRequest mCheckTicketRequest = new CheckTicketRequest();
    //头部的账户信息
    private TradeAccountRequest mTradeAccountRequest = new TradeAccountRequest();
    //持仓盈亏
    private TradeHolderProfitRequest mTradeHolderListRequest = new TradeHolderProfitRequest();
    //按汇率获取商品
    private GetProductByRateRequest mGetProductByRateRequest = new GetProductByRateRequest();
    //交易时间
    private TradeTimeRequest mTradeTimeRequest = new TradeTimeRequest();
    //分时、日K线图的request
    private TenChartRequest tenChartRequest = new TenChartRequest();
    /**
     * Becomes true on the first product-list response, so the one-time requests in that case run
     * once per fragment instance.
     */
    private boolean firstRequest = false;
    private String nextYMD;
    private String currentYMD;

    @Override
    public void onDestroyView() {
        // Unregisters before the views go away, because onMessage touches the adapter, the request
        // objects and the gift animation views. This pairs with the addReceiver in
        // onActivityCreated.
        ReceiverUtils.removeReceiver(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止定时刷新
        if (mHolderRenovateUtil != null) {
            // The holder timer exists only after onActivityCreated, so the null check covers a
            // fragment destroyed before then.
            mHolderRenovateUtil.stopRefresh();
        }
    }

    /**
     * 重新启动蜡烛图、分时图
     */
    private void startSHISHIChart() {
        // Re-runs the chart request with whatever stock code, type and time window were last set
        // on it; callers set the code first.
        if (tenChartRequest != null)
            tenChartRequest.execute(false);
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public NewTradeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_new_trade, container, false);
        navigationView = (NavigationView) view.findViewById(R.id.navigation_view);
        navigationView.setVisibility(View.GONE);
        //将状态栏设置为透明的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stable plus fullscreen layout flags let content draw under the status bar.
            // setStatusBarColor exists only from API 21, hence the version guard.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(option);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return view;
    }

    /**
     * Selects the rate whose abbreviation equals code by a linear scan of dataRate. On a match it
     * updates the strip highlight, clears the live chart state, reloads chart and products and
     * scrolls the strip. With no match nothing changes, not even exchangeRateId. Example: if
     * dataRate holds abbreviations A, B, C and code is "B", index 1 is selected and scrolled to.
     * code must be non-null, and mIndexGridViewAdapter must exist before a match can occur.
     */
    public void gotoProduct(String code, String exchangeRateId) {
        for (int i = 0; i < dataRate.size(); i++) {
            if (code.equals(((ExchangeRateInfo.ExchangeRatData) dataRate.get(i)).getAbbreviate()) == false) {
                continue;
            }
            this.exchangeRateId = exchangeRateId;
            this.code = code;
            mIndexGridViewAdapter.setSelectedIndex(i);
            mIndexGridViewAdapter.notifyDataSetChanged();
            clearPush();
            tenChartRequest.setTenStockCode(code);
            startSHISHIChart();
            getProductByRate();
            mRecyclerViewPrice.scrollToPosition(i);
            break;
        }
    }

    private void checkRecharge() {
        // A new request each time; its REQUEST_TYPE_RECHARGE response either opens the recharge
        // page or shows the not-allowed dialog.
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroyView; the receiver callbacks run onMessage.
        ReceiverUtils.addReceiver(this);
        // Logged-in users see the voucher-use popup only while the stored first-register flag is
        // true. Tapping the popup opens the first-trade screen and clears the flag, so it is not
        // shown again. Closing it only dismisses it, so the flag stays and it shows next time.
        // Logged-out users get the voucher-get popup on every onActivityCreated. Both popups are
        // shown after a 1000 ms delay posted on navigationView.
        if (Settings.getLoginFlag()) {
            //登录后的弹窗
            boolean fisrtregiest = Settings.getBoolean("fisrtregiest");
            if (fisrtregiest) {
                final PopupDialogImageWidget popupDialogImageWidget = new PopupDialogImageWidget(getActivity(), getResources().getDrawable(R.drawable.home_voucher_img_use));
                popupDialogImageWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                    @Override
                    public void onEventClick(PopupObject obj) {
                        //进入首次交易界面
                        UISkipUtils.startFirstProuductTradeActivity(getActivity());
                        Settings.setVal("fisrtregiest", false);
                        popupDialogImageWidget.dismiss();
                    }
                });

                popupDialogImageWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                    @Override
                    public void onDoubleEventClick(PopupObject obj) {
                        popupDialogImageWidget.dismiss();
                    }
                });
                navigationView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupDialogImageWidget.showPopupWindow();
                    }
                }, 1000L);
            }
        }
        //没有登陆的弹窗
        else {
            final PopupDialogImageWidget popupDialogImageWidget = new PopupDialogImageWidget(getActivity(), getResources().getDrawable(R.drawable.home_voucher_img_get));
            popupDialogImageWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {
                    //出现登陆界面
                    popupDialogImageWidget.dismiss();
                    //友盟统计
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E13);
                    UISkipUtils.startLoginActivity(getActivityContext());

                }
            });

            popupDialogImageWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                @Override
                public void onDoubleEventClick(PopupObject obj) {
                    popupDialogImageWidget.dismiss();
                }
            });

            navigationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupDialogImageWidget.showPopupWindow();
                }
            }, 1000L);
        }
        // initView must run first, because initRequest sets up the chart, radio group and rate
        // strip that initView looks up.
        initView();
        initRequest();

        // 持仓部分
        mTradeHolderListRequest.setOnResponseListener(this);
        mTradeHolderListRequest.setRequestType(REQUEST_TYPE_HOLDER);
        mHolderRenovateUtil = new TimeRenovateUtil(getActivity(), mTradeHolderListRequest);
        mHolderRenovateUtil.setRefreshTime(1000);

        //红包
        mRedpacketListRequest.setOnResponseListener(this);
        // Only configured here; the request runs 2000 ms after the first product list, and only
        // for logged-in users.
        mRedpacketListRequest.setRequestType(REQUEST_TYPE_REDPACKET);
    }

    private void initFSRequest() {
        //分时的时间的设置
        Calendar calendar = Calendar.getInstance();
        // Sets the time-share window from 06:00 of one day to 04:00 of the next, with type "2" and
        // 265 points. On a weekday at 10:00 the window runs from today 06:00 to tomorrow 04:00. At
        // 03:00 it runs from yesterday 06:00 to today 04:00. getHours reads the hour in the
        // device's default time zone.
        calendar.setTime(new Date());
        Date resultDate = calendar.getTime();
        // A result of 0 takes the weekday path; 7 and any other value take the weekend path below.
        if (JQuoteTime.isWeekend() == 0) {
            if (resultDate.getHours() >= 6) {
                //当天的开始时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentYMD = sdf.format(resultDate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                String lastYMD = sdf.format(calendar.getTime());
                // "%20" is the URL-encoded space between the date and the time in the query value.
                tenChartRequest.setBeginTime(currentYMD + "%2006:00:00");
                tenChartRequest.setType("2");
                tenChartRequest.setNumber("265");
                tenChartRequest.setEndTime(lastYMD + "%2004:00:00");
            } else if (resultDate.getHours() < 6) {
                //当天的开始时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentYMD = sdf.format(resultDate);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                String lastYMD = sdf.format(calendar.getTime());
                tenChartRequest.setBeginTime(lastYMD + "%2006:00:00");
                tenChartRequest.setType("2");
                tenChartRequest.setNumber("265");
                tenChartRequest.setEndTime(currentYMD + "%2004:00:00");
            }
        } else {
            //当天的周六、周日
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentYMD = sdf.format(resultDate);
            //周天
            if (JQuoteTime.isWeekend() == 7) {
                // A result of 7 moves the begin date back one day and any other weekend value
                // moves it back two; the end is always today 04:00.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                //周六
                calendar.add(Calendar.DAY_OF_MONTH, -2);
            }
            String lastYMD = sdf.format(calendar.getTime());
            tenChartRequest.setBeginTime(lastYMD + "%2006:00:00");
            tenChartRequest.setType("2");
            tenChartRequest.setNumber("265");
            tenChartRequest.setEndTime(currentYMD + "%2004:00:00");
        }
    }

    /**
     * Looks up and wires every view this fragment uses. getView() must be non-null, which holds
     * because it runs from onActivityCreated after onCreateView has returned the layout. Listeners
     * for the chart radio group and refresh button are set later in initRequest.
     */
    private void initView() {
        tv_paomadeng = (MarqueeTextView) getView().findViewById(R.id.tv_paomadeng);
        mProgressBar = (UpDownRatioProgressBar) getView().findViewById(R.id.progressbar);
        tv_up = (TextView) getView().findViewById(R.id.tv_up);
        tv_down = (TextView) getView().findViewById(R.id.tv_down);

        view_bottom = (View) getView().findViewById(R.id.view_bottom);
        iv_buy_full = (ImageView) getView().findViewById(R.id.iv_buy_full);
        iv_recharge = (ImageView) getView().findViewById(R.id.iv_recharge);
        iv_sell_full = (ImageView) getView().findViewById(R.id.iv_sell_full);
        tv_recharge = (TextView) getView().findViewById(R.id.tv_recharge_trade);
        // The text recharge button and the layout_recharge row both go through onClick to
        // checkRecharge; the HAVERECHARGE response decides whether this text or the image is
        // shown.
        tv_recharge.setOnClickListener(this);
        //右侧顶部三个小头的点击事件
        //新手帮助
        iv_guide = (ImageView) getView().findViewById(R.id.iv_guide);
        //知识帮助
        iv_guide_new = (ImageView) getView().findViewById(R.id.iv_guide_new);
        //买跌的箭头
        iv_new_down = (ImageView) getView().findViewById(R.id.iv_new_down);
        //买涨的箭头
        iv_new_up = (ImageView) getView().findViewById(R.id.iv_new_up);
        iv_guide_new = (ImageView) getView().findViewById(R.id.iv_guide_new);
        //卡券
        bw_youhuiquan = (TextView) getView().findViewById(R.id.bw_youhuiquan);
        //可用余额
        tv_keyongyue = (TextView) getView().findViewById(R.id.tv_keyongyue);
        //买卖按钮
        btn_sell = (TextView) getView().findViewById(R.id.btn_sell);
        btn_buy = (TextView) getView().findViewById(R.id.btn_buy);
        //收益
        tv_shouyi = (TextView) getView().findViewById(R.id.tv_shouyi);
        //公告
        tv_notice = (TextView) getView().findViewById(R.id.tv_notice);
        //充值
        layout_recharge = (LinearLayout) getView().findViewById(R.id.layout_recharge);

        layout_recharge.setOnClickListener(this);
        //买点击事件
        rl_buy_up = (RelativeLayout) getView().findViewById(R.id.rl_buy_up);
        //卖点击事件
        rl_buy_down = (RelativeLayout) getView().findViewById(R.id.rl_buy_down);

        //资产
        layout_myAssets = (LinearLayout) getView().findViewById(R.id.layout_myAssets);
        layout_youhuiquan = (LinearLayout) getView().findViewById(R.id.layout_youhuiquan);
        layout_footer = (LinearLayout) getView().findViewById(R.id.layout_footer);

        // These four go through onClick, which sends logged-out users to login before any action.
        rl_buy_up.setOnClickListener(this);
        rl_buy_down.setOnClickListener(this);
        layout_myAssets.setOnClickListener(this);
        layout_youhuiquan.setOnClickListener(this);
        stock_info_line_kxchart = (CKXChart) getView().findViewById(R.id.stock_info_line_kxchart);
        layoutchart = (RelativeLayout) getView().findViewById(R.id.layoutchart);
        stock_info_line_chart = (CFSChart) getView().findViewById(R.id.stock_info_line_chart);
        //图表类型切换
        radioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup);
        tv_sell_amount = (RadioButton) getView().findViewById(R.id.tv_sell_amount);
        tv_high_low = (RadioButton) getView().findViewById(R.id.tv_high_low);
        tv_low_high = (RadioButton) getView().findViewById(R.id.tv_low_high);
        radio_js = (RadioButton) getView().findViewById(R.id.radio_js);
        radio_fs = (RadioButton) getView().findViewById(R.id.radio_fs);
        radio_5m = (RadioButton) getView().findViewById(R.id.radio_5m);
        radio_15m = (RadioButton) getView().findViewById(R.id.radio_15m);
        radio_1h = (RadioButton) getView().findViewById(R.id.radio_1h);
        radio_30m = (RadioButton) getView().findViewById(R.id.radio_30m);
        radio_day = (RadioButton) getView().findViewById(R.id.radio_day);

        //刷新
        iv_refresh = (ImageView) getView().findViewById(R.id.iv_refresh);

        //全部的价格
        mRecyclerViewPrice = (RecyclerView) getView().findViewById(R.id.gv_index);
        // Both lists scroll horizontally, each with its own layout manager. MoveToPosition works
        // on the price manager.
        linearLayoutManagerPrice = new LinearLayoutManager(getContext());
        //设置RecyclerView 布局
        linearLayoutManagerPrice.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewPrice.setLayoutManager(linearLayoutManagerPrice);

        //商品价格的信息
        mRecyclerViewProduct = (RecyclerView) getView().findViewById(R.id.gv_product);
        linearLayoutManagerProduct = new LinearLayoutManager(getContext());
        //设置RecyclerView 布局
        linearLayoutManagerProduct.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewProduct.setLayoutManager(linearLayoutManagerProduct);

        layout_redpacket = (LinearLayout) getView().findViewById(R.id.layout_redpacket);
        iv_close = (ImageView) getView().findViewById(R.id.iv_close);
        // Opens the red-packet web page without a login check. The close icon below only hides the
        // banner until the next red-packet response shows it again.
        layout_redpacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startWebActivity(getActivityContext(), "红包", HttpPathManager.REDPACKET_URL);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_redpacket.setVisibility(View.GONE);
            }
        });
        //新手帮助，打开客服
        iv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startChat(getActivity());
            }
        });
        //蜡烛图的知识说明
        iv_guide_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new request per tap. Its response opens the first returned item's gotoUrl in
                // the web video screen, but only when the list is non-empty and the URL is not
                // empty.
                AdvertisingPopupsRequest advertisingPopupsRequest = new AdvertisingPopupsRequest();
                advertisingPopupsRequest.setNavCode("guidance_kline");
                advertisingPopupsRequest.setRequestType(REQUEST_TYPE_ADVERTISEMENT_PAGE);
                advertisingPopupsRequest.setOnResponseListener(NewTradeFragment.this);
                advertisingPopupsRequest.execute();
            }
        });
        //设置全局浮空窗
        giftAnimationViewLeft = (RelativeLayout) getView().findViewById(R.id.gift_animation_view);
        giftAnimationViewRight = (RelativeLayout) getView().findViewById(R.id.gift_animation_view_up);
        // The animation uses both overlay layouts; onMessage triggers it for each RECEIVE_PUSH
        // message.
        giftAnimation = new GiftAnimation(giftAnimationViewLeft, giftAnimationViewRight);
    }

    /**
     * Scrolls so item n sits at the start of the list with no offset. It also turns on
     * stack-from-end, which stays in effect for later layouts done by that manager.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    /**
     * Latest product list from REQUEST_TYPE_GETPRODUCT. It is handed whole to the trade screen
     * with positionSelect, and its items' first sku ids form the sku list for the voucher and
     * holding requests.
     */
    ArrayList<Object> productData;
    //设置比率的控件比例
    private UpDownRatioProgressBar mProgressBar;

    /**
     * Requests page 1 of pre-sell products for exchangeRateId with the sort key as given, then
     * sets the footer notice from the rate's entry in QuoteSocketServices.rateMap. exchangeRateId
     * must be a key of rateMap, since the entry is read without a null check.
     */
    private void getProductByRate() {
        //获取商品列表
        mGetProductByRateRequest.setSellMode("presell");
        mGetProductByRateRequest.setOnResponseListener(this);
        mGetProductByRateRequest.setRequestType(REQUEST_TYPE_GETPRODUCT);
        mGetProductByRateRequest.setPageno(1);
        mGetProductByRateRequest.setRateId(exchangeRateId);
        mGetProductByRateRequest.setSort("+securityDeposit");
        mGetProductByRateRequest.setLoadMore(false);
        mGetProductByRateRequest.execute(false);
        //汇价走势与商品走势相反时显示底部提示
        if (QuoteSocketServices.rateMap.get(exchangeRateId).getDirection() == 1) {
            SimpleDraweeView icon_pic = (SimpleDraweeView) getView().findViewById(R.id.icon_pic_footer);
            icon_pic.setImageURI(Uri.parse(QuoteSocketServices.rateMap.get(exchangeRateId).getPicUrl()));
            if ("日元".equals(QuoteSocketServices.rateMap.get(exchangeRateId).getDisplayName())) {
                tv_notice.setText("注意:因日本商品报价方式原因,其汇价走势与商品走势相反,即汇价走势上行,商品价格下跌,反之亦然。");
            } else if ("加拿大元".equals(QuoteSocketServices.rateMap.get(exchangeRateId).getDisplayName())) {
                tv_notice.setText("注意:因加拿大商品报价方式原因,其汇价走势与商品走势相反,即汇价走势上行,商品价格下跌,反之亦然。");
            } else {
                tv_notice.setText("注意:因" + QuoteSocketServices.rateMap.get(exchangeRateId).getDisplayName() + "报价方式原因,其汇价走势与商品走势相反,即汇价走势上行,商品价格下跌,反之亦然。");
            }
            layout_footer.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
        } else {
            view_bottom.setVisibility(View.GONE);
            layout_footer.setVisibility(View.GONE);
        }
    }

    /**
     * Fills dataRate from the quote service's rate map in that map's iteration order. When the map
     * is empty it fetches the rates; the EXCHANGERATE case then repeats the same selection and
     * adapter wiring, so both places must change together. Otherwise it selects the first rate,
     * starts its chart and loads its products. It appends without clearing, and runs once from
     * initRequest.
     */
    private void init() {
        for (Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry : QuoteSocketServices.rateMap.entrySet()) {
            dataRate.add(entry.getValue());
        }
        if (dataRate.size() == 0) {
            //获取列表
            mExchangeRateRequest.setRequestType(EXCHANGERATE);
            mExchangeRateRequest.setOnResponseListener(this);
            mExchangeRateRequest.execute(false);
        } else {
            code = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getAbbreviate();
            exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getId();
            tenChartRequest.setTenStockCode(code);
            startSHISHIChart();
            mIndexGridViewAdapter = new RateAdapter(getContext(), dataRate);
            mIndexGridViewAdapter.addDefault(dataRate);
            mRecyclerViewPrice.setAdapter(mIndexGridViewAdapter);
            mIndexGridViewAdapter.setOnItemClickListener(new RateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ExchangeRateInfo.ExchangeRatData homeIndexInfo, int position, int indexPosition) {
                    mIndexGridViewAdapter.setSelectedIndex(position);
                    mIndexGridViewAdapter.notifyDataSetChanged();
                    code = homeIndexInfo.getAbbreviate();
                    exchangeRateId = homeIndexInfo.getId();
                    clearPush();
                    tenChartRequest.setTenStockCode(code);
                    startSHISHIChart();
                    getProductByRate();
                }
            });
            //获取商品并加载
            getProductByRate();
        }
    }

    /**
     * Selects the rate at position for an outside caller. position must be within dataRate and the
     * adapter must already exist. Unlike a tap in the strip, it does not call clearPush, so live
     * chart state from the previous rate is kept until the new chart response replaces the series.
     */
    public void setHomeCountryClick(int position) {
        if (dataRate != null) {
            ExchangeRateInfo.ExchangeRatData homeIndexInfo = (ExchangeRateInfo.ExchangeRatData) dataRate.get(position);
            mIndexGridViewAdapter.setSelectedIndex(position);
            mIndexGridViewAdapter.notifyDataSetChanged();
            code = homeIndexInfo.getAbbreviate();
            exchangeRateId = homeIndexInfo.getId();
            tenChartRequest.setTenStockCode(code);
            startSHISHIChart();
            getProductByRate();
            MoveToPosition(linearLayoutManagerPrice, position);
        }
    }

    /**
     * Checks whether itemId appears in the stored comma-separated list of read notice ids by exact
     * string match. With stored "12,305", itemId 305 returns true and itemId 30 returns false,
     * because "30" matches no element.
     */
    public static boolean containItemId(int itemId) {
        String[] readedMsgIds = Settings.getReadedPaomadengIds().split(",");
        boolean contain = false;
        String itemIdString = String.valueOf(itemId);
        for (int i = 0; i < readedMsgIds.length; i++) {
            if (itemIdString.equals(readedMsgIds[i])) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * Dispatches every response by its request type after the base class has handled it. Several
     * cases start further requests, whose responses come back here.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case EXCHANGERATE:
                // Only status 1 is used. The first returned rate becomes the selection, dataRate
                // is replaced by the returned list, and the strip adapter is rebuilt the same way
                // init() builds it.
                if (response.getStatus() == 1) {
                    List<Object> tempList = ((TableList) response.getData()).getArrayList();
                    List<Object> tempList2 = new ArrayList<>();
                    for (int i = 0; i < tempList.size(); i++) {
                        ExchangeRateInfo.ExchangeRatData exRateData = (ExchangeRateInfo.ExchangeRatData) tempList.get(i);
                        tempList2.add(exRateData);
                    }
                    code = ((ExchangeRateInfo.ExchangeRatData) tempList2.get(0)).getAbbreviate();
                    exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) tempList2.get(0)).getId();
                    tenChartRequest.setTenStockCode(code);
                    startSHISHIChart();
                    dataRate = tempList2;
                    mIndexGridViewAdapter = new RateAdapter(getContext(), tempList2);
                    mIndexGridViewAdapter.addDefault(dataRate);
                    mRecyclerViewPrice.setAdapter(mIndexGridViewAdapter);
                    mIndexGridViewAdapter.setOnItemClickListener(new RateAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ExchangeRateInfo.ExchangeRatData homeIndexInfo, int position, int indexPosition) {
                            mIndexGridViewAdapter.setSelectedIndex(position);
                            mIndexGridViewAdapter.notifyDataSetChanged();
                            code = homeIndexInfo.getAbbreviate();
                            exchangeRateId = homeIndexInfo.getId();
                            clearPush();
                            tenChartRequest.setTenStockCode(code);
                            startSHISHIChart();
                            getProductByRate();
                        }
                    });

                    //获取商品并加载
                    getProductByRate();
                }
                break;
            //得到账户信息
            case REQUEST_TYPE_TRADE_ACCOUNT:
                // The balance string is parsed as a double, so a non-numeric value throws before
                // either text is set. It is shown with a ¥ prefix after StringUtils formatting.
                AccountInfo mAccountInfo = (AccountInfo) response.getData();
                tv_keyongyue.setText("¥" + StringUtils.floattostring(Double.parseDouble(mAccountInfo.getData().getUseableBalance())));
                bw_youhuiquan.setText(String.valueOf(mAccountInfo.getData().getTicketTotal()));
                break;
            case REQUEST_TYPE_ADVERTISEMENT_PAGE:
                CMSListInfo scrollTextInfo = (CMSListInfo) response.getData();

                // Only the first item is used, and only when its gotoUrl is not empty.
                if (scrollTextInfo.getData().getList().size() != 0) {
                    if (!StringUtils.isEmpty(scrollTextInfo.getData().getList().get(0).getGotoUrl()))
                        UISkipUtils.startWebVideoActivity(getContext(), scrollTextInfo.getData().getList().get(0).getGotoUrl());
                }
                break;
            case REQUEST_TYPE_HAVERECHARGE:
                //充值按钮的显示
                try {
                    // The raw response's "data" boolean chooses the button: true shows the text
                    // button and hides the image, false does the reverse. A missing or non-boolean
                    // "data" throws JSONException, which leaves both views as they were.
                    JSONObject responseJson = new JSONObject(response.getResponseJson());
                    if (responseJson.getBoolean("data")) {
                        iv_recharge.setVisibility(View.GONE);
                        tv_recharge.setVisibility(View.VISIBLE);
                    } else {
                        iv_recharge.setVisibility(View.VISIBLE);
                        tv_recharge.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case REQUEST_TYPE_RECHARGE:
                //充值
                if (((RechargeWithdrawInfo) response.getData()).getData()) {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E26);

                    String mRechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), mRechargeUrl);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            case REQUEST_TYPE_PAOMADENG:
                // At most the first three items become marquee titles, padded with trailing
                // spaces. Each title gets a read flag from the stored ids. A tapped item within
                // range is saved as read once, marked read on screen and opened as CMS content.
                tableListcms = (TableList) response.getData();
                for (int i = 0; i < tableListcms.getArrayList().size(); i++) {
                    if (i <= 2) {
                        titleArray.add(i, ((CMSListInfo.CMS.CMSInfo) tableListcms.getArrayList().get(i)).getTitle() + "        ");
                        if (containItemId(((CMSListInfo.CMS.CMSInfo) tableListcms.getArrayList().get(i)).getPublishId())) {
                            readArray.add(i, true);
                        } else {
                            readArray.add(i, false);
                        }


                    }
                }

                String[] texts = titleArray.toArray(new String[titleArray.size()]);
                readIndex = readArray.toArray(new Boolean[readArray.size()]);
                tv_paomadeng.setReadIndex(readIndex);
                tv_paomadeng.setTitles(texts);
                tv_paomadeng.setOnClickCallBack(new MarqueeTextView.OnClickCallBack() {
                    @Override
                    public void onClick(int index) {
                        if (index <= tableListcms.getArrayList().size() - 1) {
                            if (!containItemId(((CMSListInfo.CMS.CMSInfo) tableListcms.getArrayList().get(index)).getPublishId())) {
                                Settings.addPaomadengReaded(((CMSListInfo.CMS.CMSInfo) tableListcms.getArrayList().get(index)).getPublishId());
                            }
                            readIndex[index] = true;
                            tv_paomadeng.setReadIndex(readIndex);
                            CMSListInfo.CMS.CMSInfo bannerInfo = (CMSListInfo.CMS.CMSInfo) tableListcms.getArrayList().get(index);
                            if (tableListcms != null && bannerInfo != null) {
                                UISkipUtils.startCMS(getContext(), bannerInfo);
                            }

                        }
                    }
                });
                break;
            //分时
            case REQUEST_TYPE_TEN_CHART_FS:
                // The response has a "time" array and a "data" array of rows whose element 1 is
                // the price. The price range starts from row 0 and widens over every row. Empty
                // arrays make getJSONArray(0) throw JSONException, so the chart is left unchanged.
                JSONTokener tokener = new JSONTokener(response.getResponseJson().toString());
                try {
                    JSONObject jsonObject = (JSONObject) tokener.nextValue();
                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");
                    double minp = data.getJSONArray(0).optDouble(1);
                    double maxp = data.getJSONArray(0).optDouble(1);
                    maxprice = maxp;
                    minprice = minp;
                    //存储数据List
                    List<TenFSInfo.TenFSList.FSInfo> dataList = new ArrayList<>();
                    for (int i = 0; i < timeJson.length(); i++) {
                        TenFSInfo.TenFSList.FSInfo fsInfo = new TenFSInfo().new TenFSList().new FSInfo();
                        fsInfo.setP(data.getJSONArray(i).optString(1));
                        fsInfo.setT(timeJson.optString(i));
                        dataList.add(fsInfo);
                        minp = data.getJSONArray(i).optDouble(1);
                        maxp = data.getJSONArray(i).optDouble(1);
                        maxprice = maxprice > maxp ? maxprice : maxp;
                        minprice = minprice < minp ? minprice : minp;
                    }

                    int tsnum = dataList.size();
                    // Axis labels are the first point's time and the fixed 04:00 end of the window
                    // set by initFSRequest.
                    String[] string = {dataList.get(0).getT(), "04:00"};
                    stock_info_line_chart.setTiemString(string);

                    //设置最大最小值，上下各留出1%的空间
                    stock_info_line_chart.setM_maxPrice(maxprice + (maxprice - minprice) / 100);
                    stock_info_line_chart.setM_minPrice(minprice - (maxprice - minprice) / 100);
                    stock_info_line_chart.setM_priceLast(closeprice);
                    handlerFSTimeData(dataList, "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_TEN_CHART_KX:
                JSONTokener jsonParserkx = new JSONTokener(response.getResponseJson().toString());
                try {
                    JSONObject jsonObject = (JSONObject) jsonParserkx.nextValue();
                    // Each data row holds open, close, low and high at indexes 0 to 3, and the
                    // time string fills both time fields. The rows must be at least as many as the
                    // time entries, or getJSONArray throws and the chart keeps its old data.
                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");
                    //存储数据List
                    List<TKXInfo> dataList = new ArrayList<>();
                    for (int i = 0; i < timeJson.length(); i++) {
                        TKXInfo tkxInfo = new TKXInfo();
                        tkxInfo.setT(timeJson.optString(i));
                        tkxInfo.setTs(timeJson.optString(i));
                        //处理数据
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
            //持仓盈亏
            case REQUEST_TYPE_HOLDER:
                // The extra data unboxes to a double and the colour follows its sign. 12.5 shows
                // "+12.5", -3 shows "-3.0" and 0 shows "0.0", since only values above zero get a
                // plus sign.
                double profit = (double) response.getExData();
                tv_shouyi.setTextColor(UIHelper.getRistDropColor(profit));
                tv_shouyi.setText(profit > 0 ? "+" + profit : "" + profit);
                break;
            case GETPRODUCT_DETAIL_LIST:
                // Fills the sku-keyed holding map, then rechecks the buttons, since the
                // full-position check depends on these amounts.
                List<HoldDetailListInfo.HoldDetail> data = ((HoldDetailListInfo) response.getData()).getList();
                for (int i = 0; i < data.size(); i++) {
                    mDetailHashMap.put(data.get(i).getSkuid(), data.get(i));
                }
                //如果当前为交易时间，界面可交易
                checkTradeTime();
                break;
            //商品列表
            case REQUEST_TYPE_GETPRODUCT:
                // Every fresh product list resets the selection to index 1, the second product,
                // or to index 0 when the list holds fewer than two products.
                positionSelect = 1;
                // A new adapter per response, so the tap listener is attached again each time.
                mProductTradeAdapter = new ProductTradeAdapter(getContext(), ((TableList) response.getData()).getArrayList());
                mRecyclerViewProduct.setAdapter(mProductTradeAdapter);
                mProductTradeAdapter.setOnItemClickListener(new ProductTradeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(HotProductsInfo.HotProduct.HotProductsData mhotProductsData, int position) {
                        // A tap makes that product current and sets the voucher arrows from
                        // ticketJson. A sku id missing from ticketJson makes getBoolean throw. The
                        // catch then skips the rest, including checkTradeTime.
                        positionSelect = position;
                        mProductTradeAdapter.setSelectedIndex(positionSelect);
                        mProductTradeAdapter.notifyDataSetChanged();
                        hotProductsData = mhotProductsData;
                        //如果没有增值券购买,则不显示
                        try {
                            if (ticketJson != null && hotProductsData != null) {
                                boolean ticketExist = ticketJson.getBoolean("" + hotProductsData.getSkus().get(0).getId());
                                if (ticketExist) {
                                    iv_new_down.setVisibility(View.VISIBLE);
                                    iv_new_up.setVisibility(View.VISIBLE);
                                } else {
                                    iv_new_down.setVisibility(View.INVISIBLE);
                                    iv_new_up.setVisibility(View.INVISIBLE);
                                }
                                //判断当前交易区间如果不在交易时间，界面变化
                                checkTradeTime();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                productData = ((TableList) response.getData()).getArrayList();
                // Clamps the reset index 1: a one-product list uses index 0, and an empty list
                // also gives 0 and leaves hotProductsData null.
                if (positionSelect >= productData.size()) {
                    positionSelect = 0;
                }
                if (productData.isEmpty()) {
                    hotProductsData = null;
                } else {
                hotProductsData = ((HotProductsInfo.HotProduct.HotProductsData) ((TableList) response.getData()).getArrayList().get(positionSelect));
                //获取头部多空比
                mTradeUpDownPercentRequest.setProductNo(QuoteSocketServices.rateMap.get(hotProductsData.getExchangeRateId()).getAbbreviate());
                mTradeUpDownPercentRequest.setOnResponseListener(this);
                mTradeUpDownPercentRequest.setRequestType(REQUEST_TYPE_TRADE_UPDOWN_PERCENT);
                mTradeUpDownPercentRequest.execute(false);
                }
                //拼接全部商品的skuId
                StringBuffer sukids = new StringBuffer();
                for (int i = 0; i < productData.size(); i++) {
                    String sukid = ((HotProductsInfo.HotProduct.HotProductsData) productData.get(i)).getSkus().get(0).getId();
                    if (i == productData.size() - 1) {
                        sukids.append(sukid);
                    } else {
                        sukids.append(sukid).append(",");
                    }
                }
                // Both requests are set up even when logged out. setUserVisibleHint and onMessage
                // later re-run them with this latest sku list, but here they run only when logged
                // in.
                mCheckTicketRequest.setSkuIds(sukids.toString());
                mCheckTicketRequest.setRequestType(GETPRODUCT_CHECKTICKET_LIST);
                mCheckTicketRequest.setOnResponseListener(this);
                if (Settings.getLoginFlag()) {
                    mCheckTicketRequest.execute();
                }

                //持仓详情获取
                mBuyDetailListRequest.setProductSkuId(sukids.toString());
                mBuyDetailListRequest.setOnResponseListener(this);
                if (Settings.getLoginFlag()) {
                    mBuyDetailListRequest.execute();
                }
                // Trade time, recharge button, delayed red packets and notices are fetched after
                // the first product list only.
                if (!firstRequest) {
                    firstRequest = true;
                    //获取时间
                    mTradeTimeRequest.setOnResponseListener(this);
                    mTradeTimeRequest.setRequestType(REQUEST_TYPE_TRADETIME);
                    mTradeTimeRequest.execute();
                    if (Settings.getLoginFlag()) {
                        //获取充值按钮，延时加载红包
                        mHaveBeanRechargeRequest.setRequestType(REQUEST_TYPE_HAVERECHARGE);
                        mHaveBeanRechargeRequest.setOnResponseListener(this);
                        mHaveBeanRechargeRequest.executePost(false);
                        navigationView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRedpacketListRequest.execute(false);
                            }
                        }, 2000L);
                    }
                    //获取跑马灯
                    paomadengRequest.setRequestType(REQUEST_TYPE_PAOMADENG);
                    paomadengRequest.setNavCode("paomadeng");
                    paomadengRequest.setPageSize(3);
                    paomadengRequest.setOnResponseListener(this);
                    paomadengRequest.execute();
                }
                break;
            //当前多空比
            case REQUEST_TYPE_TRADE_UPDOWN_PERCENT:
                // The bar uses only the up percentage, and both labels show the server values as
                // given. Up 62.5 gives a ratio of 0.625 and the label "62.5%买涨".
                TradeUpDownInfo tradeUpDownInfo = (TradeUpDownInfo) response.getData();
                if (this.data != null) {
                    double up = tradeUpDownInfo.getData().getTradeUpPercentage();
                    double down = tradeUpDownInfo.getData().getTradeDownPercentage();
                    mProgressBar.setLRatio(up / 100);
                    tv_up.setText(up + "%买涨");
                    tv_down.setText(down + "%买跌");
                }
                break;
            //投注券
            case GETPRODUCT_CHECKTICKET_LIST:
                try {
                    // The "data" object is kept for later product taps, and the arrows are set at
                    // once for the current product. checkTradeTime runs even if parsing failed.
                    JSONObject responseJson = new JSONObject(response.getResponseJson());
                    ticketJson = responseJson.getJSONObject("data");
                    if (ticketJson != null && hotProductsData != null) {
                        boolean ticketExist = ticketJson.getBoolean("" + hotProductsData.getSkus().get(0).getId());
                        if (ticketExist) {
                            iv_new_down.setVisibility(View.VISIBLE);
                            iv_new_up.setVisibility(View.VISIBLE);
                        } else {
                            iv_new_down.setVisibility(View.INVISIBLE);
                            iv_new_up.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //判断当前交易区间如果不在交易时间，界面变化
                checkTradeTime();
                break;
            //红包
            case REQUEST_TYPE_REDPACKET:
                RedPacketListInfo jmFollowData = (RedPacketListInfo) response.getData();
                // Success here is status 200. The banner is shown only when at least one activity
                // has state 1 or 2, and hidden otherwise.
                if (response.getStatus() == 200) {
                    List<RedPacketListInfo.RedPacketInfo.Activitys> list = jmFollowData.getData().getList();
                    List<RedPacketListInfo.RedPacketInfo.Activitys> listInva = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getState() == 1 || list.get(i).getState() == 2) {
                            listInva.add(list.get(i));
                        }
                    }
                    if (listInva.size() > 0) {
                        layout_redpacket.setVisibility(View.VISIBLE);
                    } else {
                        layout_redpacket.setVisibility(View.GONE);
                    }
                }
                break;
            //新手问号图片
            case REQUEST_GUIDE_INFO:
                TableList cmsInfo = (TableList) response.getData();
                // An empty or null list returns from onSuccess; with nothing after the switch this
                // acts like break.
                if (cmsInfo.getArrayList() == null || cmsInfo.getArrayList().size() == 0) {
                    return;
                }
                CMSListInfo.CMS.CMSInfo cmsInfo1 = (CMSListInfo.CMS.CMSInfo) cmsInfo.getArrayList().get(0);
                showQuestionMarkDialog(cmsInfo1.getSummary(), cmsInfo1.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * PopupWindow显示新手说明
     */
    private void showQuestionMarkDialog(String text, String title) {
        // Shows title and text in a 300 by 250 dp popup. It is focusable and closes on an outside
        // touch. It is placed at the window centre, shifted down 40 dp, with iv_guide only
        // supplying the window.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guide, null);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_desc);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        textView.setText(text);
        tv_title.setText(title);
        mQuestionMarkPopupWindow = new PopupWindow(contentView, UIHelper.dipToPx(getContext(),
                300), UIHelper.dipToPx(getContext(), 250));
        // 使其聚集
        mQuestionMarkPopupWindow.setFocusable(true);
        // 点击outside后关闭
        mQuestionMarkPopupWindow.setOutsideTouchable(true);
        mQuestionMarkPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        iv_guide.getLocationOnScreen(location);
        mQuestionMarkPopupWindow.showAtLocation(iv_guide, Gravity.CENTER, 0, UIHelper.dipToPx(getContext(), 40));
    }

    /**
     * Single-button message dialog. A null listener is replaced with a no-op, so the dialog always
     * gets a listener.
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
        } else
            popupDialogWidget.setOnEventClickListener(onEventClickListener);
        popupDialogWidget.showPopupWindow();
    }

    /**
     * Stopping before starting keeps a single running refresh timer. The account refresh runs only
     * for logged-in users.
     */
    @Override
    public void onResume() {
        super.onResume();
        //如果当前页面交易界面，刷新账户和持仓
        if (Settings.getLoginFlag()) {
            //持仓列表
            if (mHolderRenovateUtil != null) {
                mHolderRenovateUtil.stopRefresh();
                mHolderRenovateUtil.startRefresh();
            }
            //账户信息
            if (mTradeAccountRequest != null) {
                mTradeAccountRequest.execute();
            }
        }
    }

    /**
     * Stops holding refresh while the screen is hidden; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mHolderRenovateUtil != null) {
            mHolderRenovateUtil.stopRefresh();
        }
    }

    /**
     * Runs when a paging host changes this page's visibility, possibly before onActivityCreated.
     * That is why the timer is null-checked. On show it restarts holding refresh and re-runs the
     * account, voucher and ratio requests. On hide it stops the timer. Logged-out users get no
     * action.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (Settings.getLoginFlag()) {
            if (isVisibleToUser) {
                //持仓列表
                if (mHolderRenovateUtil != null) {
                    mHolderRenovateUtil.stopRefresh();
                    mHolderRenovateUtil.startRefresh();
                }
                //账户信息
                if (mTradeAccountRequest != null) {
                    mTradeAccountRequest.execute();
                }
                //投注券
                if (mCheckTicketRequest != null) {
                    mCheckTicketRequest.execute();
                }
                //多空比例
                if (mTradeUpDownPercentRequest != null) {
                    mTradeUpDownPercentRequest.execute();
                }

            } else {
                //持仓列表
                if (mHolderRenovateUtil != null) {
                    mHolderRenovateUtil.stopRefresh();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Rate entries shown in the strip. Indexes match the strip adapter's positions, and
     * gotoProduct and setHomeCountryClick rely on that.
     */
    private List<Object> dataRate = new ArrayList<>();
    /**
     * Price extremes of the time-share series. Each FS response resets them, and updateChart only
     * widens them.
     */
    private double maxprice;
    private double minprice;
    /**
     * Marquee titles and read flags built in the notice case; the two lists are turned into the
     * arrays passed to tv_paomadeng.
     */
    ArrayList<String> titleArray = new ArrayList<>();
    ArrayList<Boolean> readArray = new ArrayList<>();
    protected ArrayList<Object> arrayList = new ArrayList<>();

    /**
     * On failure.
     *
     * @param response the response
     */
    @Override
    public void onFailure(BaseResponse response) {
        // Failures get only the base class handling, so views keep their last values.
        super.onFailure(response);
        if (response.getRequestType() == 0) {
        }

    }

    boolean setFlag = false;

    /**
     * 初始化请求
     */
    private void initRequest() {
        //分时的时间的设置
        Calendar calendar = Calendar.getInstance();
        // currentYMD and nextYMD hold today's and tomorrow's dates in yyyy-MM-dd form.
        calendar.setTime(new Date());
        Date resultDate = calendar.getTime();


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentYMD = sdf.format(resultDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        Date dateNext = calendar.getTime();
        //明天的日期
        nextYMD = sdf.format(dateNext);
        // Initial time-share chart settings; sendRequest later switches the same number setting
        // between 4 and 5 by rate code.
        stock_info_line_chart.setCursorEnable(true);
        stock_info_line_chart.setB_needInt(false);
        stock_info_line_chart.setI_intNumber(4);
        isFsRequest = true;
        b_draw_jschart = false;
        // The chart request is wired before init() runs, because init() may start it right away.
        tenChartRequest.setOnResponseListener(this);
        tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_FS);
        initFSRequest();
        // Every switch clears the live update state, resets the request and asks for 120 points.
        // The time-share branch then restores its own window and 265 points through initFSRequest.
        // The candle buttons use types "2", "3", "4", "5" and "8" for 5m, 15m, 30m, 1h and day.
        // The settlement branch only changes chart visibility and sets no request type or chart
        // type. The reload at the end runs for every button.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                clearPush();
                tenChartRequest.reSet();
                //给显示更多的内容
                tenChartRequest.setNumber("120");
                if (radioGroup.getCheckedRadioButtonId() == radio_js.getId()) {
                    stock_info_line_chart.setVisibility(View.VISIBLE);
                    stock_info_line_chart.setCursorEnable(false);
                    stock_info_line_kxchart.setVisibility(View.GONE);
                    b_draw_jschart = true;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_fs.getId()) {
                    stock_info_line_chart.setVisibility(View.VISIBLE);
                    stock_info_line_chart.setCursorEnable(true);
                    stock_info_line_kxchart.setVisibility(View.GONE);
                    initFSRequest();
                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_FS);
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
                startSHISHIChart();
            }
        });

        // Ignores rapid repeat taps. It skips the reload on the settlement chart but still clears
        // live state and spins the icon.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Tools.isFastDoubleLongClick()) {
                    clearPush();
                    if (radioGroup.getCheckedRadioButtonId() != radio_js.getId()) {
                        tenChartRequest.execute(false);
                    }
                    Animation circle_anim = AnimationUtils.loadAnimation(getActivityContext(), R.anim.imageroate);
                    LinearInterpolator interpolator = new LinearInterpolator();
                    circle_anim.setInterpolator(interpolator);
                    if (circle_anim != null) {
                        iv_refresh.startAnimation(circle_anim);
                    }

                }
            }
        });

        // init() comes after the chart request is configured, since it may start the chart and the
        // product requests.
        init();
        // The account listener and type are set only when an access token exists. Later executes
        // still run without this setup.
        if (!StringUtils.isEmpty(Settings.getAccesstoken())) {
            mTradeAccountRequest.setOnResponseListener(this);
            mTradeAccountRequest.setRequestType(REQUEST_TYPE_TRADE_ACCOUNT);
        }

        // Tags the holding-details request; it is executed from the product-list case.
        mBuyDetailListRequest.setRequestType(GETPRODUCT_DETAIL_LIST);

    }

    /**
     * Updates the chart code and number setting only; nothing is executed, so a caller must start
     * the chart itself.
     */
    public void sendRequest() {
        tenChartRequest.setTenStockCode(code);
        if ("JPY".equals(code)) {
            stock_info_line_chart.setI_intNumber(4);
        } else {
            stock_info_line_chart.setI_intNumber(5);
        }
    }

    /**
     * 开始请求
     *
     * @param response the response
     */
    @Override
    public void onStart(BaseResponse response) {
    }

    /**
     * Last loaded series. updateChart edits or appends to them in place, and clearPush nulls them
     * so live updates wait for a fresh response.
     */
    List<TKXInfo> kxdataList = null;
    List<TenFSInfo.TenFSList.FSInfo> fsdataList = null;

    //多线程操作
    private synchronized void handlerKXTimeData(List<TKXInfo> dataList) {
        //处理数据
        kxdataList = dataList;
        // Synchronized on the fragment, like the time-share handler, so the two cannot run at
        // once. Data is set before MACD and KDJ are computed and drawing is prepared. invalidate
        // runs even when a step throws.
        try {
            stock_info_line_kxchart.setReqTechName("");
            stock_info_line_kxchart.setData(dataList);
            stock_info_line_kxchart.calcuValueMACD(dataList);
            stock_info_line_kxchart.calcuValueKDJ(dataList);
            stock_info_line_kxchart.initDrawParam();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        stock_info_line_kxchart.invalidate();
    }

    //多线程操作
    private synchronized void handlerFSTimeData(List<TenFSInfo.TenFSList.FSInfo> dataList, String code) {
        //处理数据
        fsdataList = dataList;
        //分时
        try {
            // Data is set before the drawing parameters are prepared. invalidate runs even when
            // either throws, so the chart redraws with whatever state it holds.
            stock_info_line_chart.setData(dataList, code);
            stock_info_line_chart.initDrawParam();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        stock_info_line_chart.invalidate();
    }

    /**
     * 接受消息
     */
    @Override
    public void onMessage(int messageType, Bundle paramBundle) {
        // Quote updates only refresh the rate strip. Refresh messages re-run the voucher and
        // account requests. Holder refresh re-runs the account request. A push expects JSON extras
        // with mobile, content and picUrl and shows the first two as two lines. A missing key
        // throws JSONException, which is swallowed, so no animation is shown.
        if (messageType == ReceiverUtils.REFRESH_QUOTE_UPDATE) {
            if (mIndexGridViewAdapter != null) {
                mIndexGridViewAdapter.notifyDataSetChanged();
            }
        } else if (messageType == ReceiverUtils.RECEIVE_WORLD_FRAGMENT_REFRESH) {
            //如果有消息，则进行刷新
            if (mCheckTicketRequest != null) {
                mCheckTicketRequest.execute();
            }
            if (mTradeAccountRequest != null) {
                mTradeAccountRequest.execute();
            }
        } else if (messageType == ReceiverUtils.RECEIVE_PUSH) {
            //play layout
            String extras = paramBundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject extraJson = new JSONObject(extras);
                giftAnimation.showGiftAnimation(extraJson.getString("mobile") + "\n" + extraJson.getString("content"), extraJson.getString("picUrl"));
            } catch (JSONException e) {

            }
        } else if (messageType == ReceiverUtils.RECEIVE_TRADE_HOLDER_REFRESH) {
            mTradeAccountRequest.execute();
        }
    }

    public interface OnWorldSortClickListener {
        void onWorldSortClick(View v, int which);
    }

    @Override
    public void onClick(View view) {

        // Every view routed here requires login; logged-out taps only open the login screen.
        if (!Settings.getLoginFlag()) {
            //跳转登陆界面
            UISkipUtils.startLoginActivity(getActivityContext());
            return;
        }

        switch (view.getId()) {
            //优惠券
            case R.id.layout_youhuiquan:
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E22);
                UISkipUtils.startYingjiaquanActivity(getActivityContext());
                break;
            case R.id.layout_recharge:
            case R.id.tv_recharge_trade:
                checkRecharge();
                break;
            //买涨
            case R.id.rl_buy_up:
                // Direction 1 opens the trade screen to buy up and 2 to buy down. Both pass the
                // first sku's ids plus the whole product list and positionSelect.
                if (hotProductsData != null && hotProductsData.getSkus() != null) {

                    UISkipUtils.startProuductTradeActivity(getContext(), hotProductsData.getSkus().get(0).getId(), hotProductsData.getSkus().get(0).getProductId(), hotProductsData.getSkus().get(0).getExchangeRateId(), hotProductsData.getSkus().get(0).getTradeDirectionLimit(), productData, 1, positionSelect);
                }
                break;
            //买跌
            case R.id.rl_buy_down:
                if (hotProductsData != null && hotProductsData.getSkus() != null) {
                    UISkipUtils.startProuductTradeActivity(getContext(), hotProductsData.getSkus().get(0).getId(), hotProductsData.getSkus().get(0).getProductId(), hotProductsData.getSkus().get(0).getExchangeRateId(), hotProductsData.getSkus().get(0).getTradeDirectionLimit(), productData, 2, positionSelect);

                }
                break;
            case R.id.layout_myAssets:
                //我的持仓
                if (mHolderRenovateUtil != null) {
                    // Stops holding refresh before leaving; onResume restarts it when the user
                    // returns.
                    mHolderRenovateUtil.stopRefresh();
                }
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E24);

                UISkipUtils.startMyTradeListActivity(getActivityContext(), 0);
                break;
            default:
                break;
        }

    }

    public void setOnWorldSortClickListener(HeaderWorldView.OnWorldSortClickListener mOnWorldSortClickListener) {
        this.mOnWorldSortClickListener = mOnWorldSortClickListener;
    }

    public String getCode() {
        return code;
    }

    /**
     * Stores the pair only. Nothing is reloaded, so a caller must start the chart and product
     * requests itself.
     */
    public void setCode(String code, String exchangeRateId) {
        this.code = code;
        this.exchangeRateId = exchangeRateId;
    }

    //检查当前时间是否能够交易
    private void checkTradeTime() {
        //如果不在交易时间，买卖按钮不可用
        if (QuoteSocketServices.tradeJson != null && (QuoteSocketServices.rateMap.get(exchangeRateId) != null) && !QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate())) {
            rl_buy_up.setBackgroundResource(R.drawable.radio_red_bg_disable);
            rl_buy_down.setBackgroundResource(R.drawable.radio_red_bg_disable);
            btn_buy.setBackgroundResource(R.color.zfeg_btn_common_disable);
            btn_sell.setBackgroundResource(R.color.zfeg_btn_common_disable);
            btn_buy.setCompoundDrawables(null, null, null, null);
            btn_sell.setCompoundDrawables(null, null, null, null);
            rl_buy_up.setClickable(false);
            rl_buy_down.setClickable(false);
            iv_new_down.setVisibility(View.INVISIBLE);
            iv_new_up.setVisibility(View.INVISIBLE);
            iv_buy_full.setVisibility(View.INVISIBLE);
            iv_sell_full.setVisibility(View.INVISIBLE);
            btn_buy.setText("休市");
            btn_sell.setText("休市");
        } else {
            // This path reads hotProductsData, so it does nothing until a product is selected.
            // Holdings are looked up by the first sku id only.
            if (hotProductsData == null) {
                return;
            }
            HoldDetailListInfo.HoldDetail holdDetail = mDetailHashMap.get(hotProductsData.getSkus().get(0).getId());
            if (holdDetail != null) {
                if (holdDetail.getUpamount() >= hotProductsData.getSkus().get(0).getMaxQuantityForTrade()) {
                    rl_buy_up.setBackgroundResource(R.drawable.radio_red_bg_disable);
                    btn_buy.setBackgroundResource(R.color.zfeg_btn_common_disable);
                    rl_buy_up.setClickable(false);
                    iv_buy_full.setVisibility(View.VISIBLE);
                } else {
                    rl_buy_up.setBackgroundResource(R.drawable.radio_red_bg_checked);
                    btn_buy.setBackgroundResource(R.color.zfeg_rise_color);
                    iv_buy_full.setVisibility(View.GONE);
                    rl_buy_up.setClickable(true);
                }
                if (holdDetail.getDownamount() >= hotProductsData.getSkus().get(0).getMaxQuantityForTrade()) {
                    rl_buy_down.setBackgroundResource(R.drawable.radio_red_bg_disable);
                    btn_sell.setBackgroundResource(R.color.zfeg_btn_common_disable);
                    iv_sell_full.setVisibility(View.VISIBLE);
                    rl_buy_down.setClickable(false);
                } else {
                    rl_buy_down.setBackgroundResource(R.drawable.radio_green_bg_checked);
                    btn_sell.setBackgroundResource(R.color.zfeg_drop_color);
                    iv_sell_full.setVisibility(View.GONE);
                    rl_buy_down.setClickable(true);
                }
            } else {
                // With no holding for this sku, both buttons are enabled and get their arrow
                // icons.
                rl_buy_up.setBackgroundResource(R.drawable.radio_red_bg_checked);
                btn_buy.setBackgroundResource(R.color.zfeg_rise_color);
                rl_buy_down.setBackgroundResource(R.drawable.radio_green_bg_checked);
                btn_sell.setBackgroundResource(R.color.zfeg_drop_color);
                rl_buy_up.setClickable(true);
                rl_buy_down.setClickable(true);
                Drawable dra = this.getResources().getDrawable(R.drawable.order_icon_rise);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                btn_buy.setCompoundDrawablePadding(UIHelper.dipToPx(getContext(), 1));
                btn_buy.setCompoundDrawables(null, null, dra, null);
                Drawable dra2 = this.getResources().getDrawable(R.drawable.order_icon_fall);
                dra2.setBounds(0, 0, dra2.getMinimumWidth(), dra2.getMinimumHeight());
                btn_sell.setCompoundDrawablePadding(UIHelper.dipToPx(getContext(), 1));
                btn_sell.setCompoundDrawables(null, null, dra2, null);
            }
            btn_buy.setText("现价定购（买涨）");
            btn_sell.setText("结算价定购（买跌）");
        }
    }

    /**
     * 重设
     */
    private void clearPush() {
        // Clears the loaded series and live-update state, so updateChart does nothing until a new
        // chart response reloads the series.
        kxdataList = null;
        fsdataList = null;
        nAddState = 0;
        updatHomeIndex = null;
        tkxInfoLast = null;
    }

    private boolean isFsRequest = true;
    //存储是否需要画更新
    //0不更新，1增加一根线，2更新最后一根
    int nAddState = 0;


    /**
     * Latest quote and last candle or point that updateChart works on; clearPush resets the first
     * two.
     */
    HomeIndexInfo updatHomeIndex = null;
    TKXInfo tkxInfoLast = null;
    TenFSInfo.TenFSList.FSInfo tfsInfoLast = null;
    /**
     * Price and time of the last quote handled, so the same quote is not applied twice.
     */
    double lastprice;
    String lastTime = "";

    /**
     * Applies the latest quote for code to the loaded chart series. On time-share, state 2
     * overwrites the last point's price. State 1 realigns the last point to the previous point's
     * time plus the interval and appends a point one more interval later. The price range only
     * widens and is padded by 1 percent. On the 5-minute candles, state 2 sets the close and
     * stretches the high and low. State 1 appends a candle whose open, close, low and high all
     * equal the latest price. Both paths need at least two loaded points before appending.
     */
    private void updateChart() {
        //行情价格和时间都没有变化则不更新
        if (QuoteSocketServices.quoteMap.get(code) == null || (QuoteSocketServices.quoteMap.get(code).getLatestPrice() == lastprice && lastTime.equals(QuoteSocketServices.quoteMap.get(code).getLatestTime()))) {
            return;
        }

        lastprice = QuoteSocketServices.quoteMap.get(code).getLatestPrice();
        lastTime = QuoteSocketServices.quoteMap.get(code).getLatestTime();

        ///分时与其他分开画，数据不同，最大最小值需要更新
        if (radioGroup.getCheckedRadioButtonId() == radio_fs.getId()) {
            //最后一根
            if (fsdataList == null || fsdataList.size() <= 0) {
                return;
            }
            updatHomeIndex = QuoteSocketServices.quoteMap.get(code);
            if (updatHomeIndex == null) {
                return;
            }
            tfsInfoLast = fsdataList.get(fsdataList.size() - 1);
            nAddState = JQuoteKLineDataCalc.processRealTimeDataFS(QuoteSocketServices.quoteMap.get(code), tfsInfoLast, Integer.parseInt(tenChartRequest.getType()));
            if (nAddState == 2) {
                tfsInfoLast.setP(String.valueOf(updatHomeIndex.getLatestPrice()));
            } else if (nAddState == 1) {
                TenFSInfo.TenFSList.FSInfo fsInfo = new TenFSInfo().new TenFSList().new FSInfo();
                //如果查不到前一根从接口初始化一次
                if (fsdataList.get(fsdataList.size() - 2) == null) {
                    clearPush();
                    tenChartRequest.execute();
                    return;
                }
                tfsInfoLast.setT(JQuoteTime.getMinutesAdd(Integer.parseInt(tenChartRequest.getType()), fsdataList.get(fsdataList.size() - 2).getT()));
                fsInfo.setP(String.valueOf(updatHomeIndex.getLatestPrice()));
                fsInfo.setT(JQuoteTime.getMinutesAdd(Integer.parseInt(tenChartRequest.getType()), tfsInfoLast.getT()));
                fsdataList.add(fsdataList.size(), fsInfo);
            }
            double minprice = this.minprice;
            double maxprice = this.maxprice;

            double minp;
            double maxp;
            for (int i = 0; i < fsdataList.size(); i++) {
                minp = Double.parseDouble(fsdataList.get(i).getP());
                maxp = Double.parseDouble(fsdataList.get(i).getP());
                this.maxprice = this.maxprice > (maxp) ? this.maxprice : (maxp);
                this.minprice = this.minprice < (minp) ? this.minprice : (minp);
            }
            stock_info_line_chart.setM_maxPrice(this.maxprice + (this.maxprice - this.minprice) / 100);
            stock_info_line_chart.setM_minPrice(this.minprice - (this.maxprice - this.minprice) / 100);
            handlerFSTimeData(fsdataList, "1");
        } else {
            if ((radioGroup.getCheckedRadioButtonId() == radio_5m.getId())) {
                if (kxdataList == null || kxdataList.size() <= 0) {
                    return;
                }

                updatHomeIndex = QuoteSocketServices.quoteMap.get(code);
                if (updatHomeIndex == null) {
                    return;
                }

                tkxInfoLast = kxdataList.get(kxdataList.size() - 1);
                //计算最近更新类型
                nAddState = JQuoteKLineDataCalc.processRealTimeDataKX(QuoteSocketServices.quoteMap.get(code), tkxInfoLast, Integer.parseInt(tenChartRequest.getType()));

                if (nAddState == 2) {
                    tkxInfoLast.setC(String.valueOf(updatHomeIndex.getLatestPrice()));
                    // A latest price of 1.2345 against a high of 1.2340 raises the high to 1.2345;
                    // the low changes only when the price drops below it.
                    if (updatHomeIndex.getLatestPrice() > Double.parseDouble(tkxInfoLast.getH())) {
                        tkxInfoLast.setH(String.valueOf(updatHomeIndex.getLatestPrice()));
                    }

                    if (updatHomeIndex.getLatestPrice() < Double.parseDouble(tkxInfoLast.getL())) {
                        tkxInfoLast.setL(String.valueOf(updatHomeIndex.getLatestPrice()));
                    }


                } else if (nAddState == 1) {

                    TKXInfo tkxInfo = new TKXInfo();
                    if (Integer.parseInt(tenChartRequest.getType()) == 5) {
                        //如果查不到前一根从接口初始化一次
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
                        // Day candles take their date from the quote's latest time, parsed as
                        // yyyy-MM-dd HH:mm:ss.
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
                        //如果查不到前一根从接口初始化一次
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
                handlerKXTimeData(kxdataList);
            }
        }
    }
}
