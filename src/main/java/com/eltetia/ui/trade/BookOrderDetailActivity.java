/*
 * Shows one book order's details and keeps them refreshed, and sends the order's target/stop
 * setting and cancel requests to the server. onCreate reads the "bookInfo" extra, fires the
 * exchange-limit rule request once and hands the detail request to a TimeRenovateUtil. Every
 * response returns through onSuccess, which routes it by request type: the rule response builds
 * the two horizontal choice lists for the order's exchange rate id, and each detail response goes
 * through initData, which repaints the views and, on the first response only, seeds targetProfit
 * and stopLoss. setPorfitStop needs both the lists and those values, so it runs after each of the
 * two responses and takes effect once both have arrived. Trading-open checks read the static state
 * in QuoteSocketServices.
 */
package com.eltetia.ui.trade;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.ExchangeLimiteRuleInfo;
import com.eltetia.api.data.trade.BookDetailInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.api.request.home.ExchangeLimitRuleRequest;
import com.eltetia.api.request.trade.GetBookOrderDetailRequest;
import com.eltetia.api.request.trade.TradePingCangSingleRequest;
import com.eltetia.api.request.trade.TradeSetProfitStopLessRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.itemadapter.trade.TradeGugeAdapter;
import com.eltetia.ui.itemadapter.trade.TradeGugeZhisunAdapter;
import com.eltetia.ui.trade.popup.PopupChartView;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeRenovateUtil;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogTuidingWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeOrderlWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeTimeWidget;
import com.eltetia.widget.scrollview.RecyclerViewCornerRadius;
import com.eltetia.widget.scrollview.ScrollSpeedLinearLayoutManger;
import com.eltetia.widget.titlebar.NavigationView;

/**
 * Receives the ButterKnife clicks and the response callbacks of every request that registers it as
 * listener. Each callback override calls the STBaseActivity handling first.
 */
public class BookOrderDetailActivity extends STBaseActivity implements View.OnClickListener {


    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_price_book)
    TextView mTvPriceBook;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.tv_price_zd)
    TextView mTvPriceZd;
    @Bind(R.id.tv_price_zdf)
    TextView mTvPriceZdf;
    @Bind(R.id.more)
    ImageView mMore;
    @Bind(R.id.tv_tuiding)
    TextView mTvTuiding;
    @Bind(R.id.tv_order_no)
    TextView mTvOrderNo;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_shouxufei)
    TextView mTvShouxufei;
    @Bind(R.id.tv_qushiwu)
    TextView mTvQushiwu;
    @Bind(R.id.tv6)
    TextView mTv6;
    @Bind(R.id.tv_book_price)
    TextView tv_book_price;
    @Bind(R.id.tv_fangxiang)
    TextView tv_fangxiang;
    @Bind(R.id.tv_country)
    TextView mTvcountry;
    @Bind(R.id.btn_finish)
    Button mBtnFinish;
    @Bind(R.id.tv_dinggoufei)
    TextView mTvDinggoufei;
    @Bind(R.id.tv_zhinajin)
    TextView mTvZhinajin;
    @Bind(R.id.tv_dinggoufei_single)
    TextView tv_dinggoufei_single;
    @Bind(R.id.tv_shouxufei_single)
    TextView tv_shouxufei_single;
    @Bind(R.id.tv_zhifuleixing)
    TextView tv_zhifuleixing;
    @Bind(R.id.layout_detail)
    RelativeLayout layout_detail;
    @Bind(R.id.stock_price_text)
    TextView stock_price_text;
    @Bind(R.id.tv_book_rate)
    TextView tv_book_rate;
    @Bind(R.id.tv_order_zhekou)
    TextView tv_order_zhekou;
    @Bind(R.id.layout_quota)
    RelativeLayout layout_quota;
    @Bind(R.id.icon_pic_country)
    SimpleDraweeView icon_pic_country;
    @Bind(R.id.layout_zhiyingzhisun)
    LinearLayout layout_zhiyingzhisun;
    /**
     * These are the request type codes that onSuccess switches on, and each request is tagged with
     * one before it runs. They must stay distinct from each other and from REQUEST_TYPE_TRADERULE
     * (9), or a response would land in the wrong case.
     */
    private static final int ZHIYINGZHISHU_REQUEST = 0x01;
    private static final int PINGCANG_REQUEST = 0x02;
    private static final int BOOKORDERDETAIL_REQUEST = 0x03;
    /**
     * One instance is reused for every save. onCreate tags it with the literal 0x01, which equals
     * ZHIYINGZHISHU_REQUEST.
     */
    private  TradeSetProfitStopLessRequest mTradeSetProfitStopLessRequest = new TradeSetProfitStopLessRequest();
    /**
     * Holds the list item passed in the intent. It supplies the ids and flags (getId,
     * getExchangeRateId, getProfitDefault), while mBookDetailInfo holds the refreshed detail.
     */
    private BookListInfo.BookList.BookInfo bookInfo;
    GetBookOrderDetailRequest mGetBookOrderDetailRequest = new GetBookOrderDetailRequest();
    /**
     * Current profit percent times 100 from the latest detail, so 0.035 becomes 3.5. btn_finish
     * compares it with the integer selections.
     */
    private double zdf = 0D;
    /**
     * Kept after the cancel popup is shown, so that each later detail refresh in initData pushes
     * fresh data into that popup.
     */
    PopupDialogTuidingWidget mPopu;
    /**
     * Null until the first successful detail response, so a popup opened before then receives
     * null.
     */
    BookDetailInfo mBookDetailInfo;
  private TimeRenovateUtil mTimeRenovateUtil;
    @Bind(R.id.zhiying_recyclerview)
    RecyclerView zhiying_recyclerview;
    TradeGugeAdapter mZhiyingViewAdapter;
    TradeGugeZhisunAdapter mZhisunViewAdapter;
    @Bind(R.id.zhisun_recyclerview)
    RecyclerView zhisun_recyclerview;
    ScrollSpeedLinearLayoutManger linearLayoutManagerPrice3;
    ScrollSpeedLinearLayoutManger linearLayoutManagerPrice4;
    /**
     * Holds the choices from the matching rule entry's comma-separated targets and stops:
     * "10,20,50" gives {"10","20","50"}. Each entry is an integer percent that is divided by 100
     * when sent. Both stay null until the rule response finds a match.
     */
    String[] zhiyingArray,zhisunArray;
    public static final int REQUEST_TYPE_TRADERULE = 9;
    ExchangeLimitRuleRequest mExchangeLimitRuleRequest = new ExchangeLimitRuleRequest();
    int targetPercent = 20;
    int stopPercent = 10;
    /**
     * Holds the current selections in the same integer-percent units as the array entries. Item
     * clicks overwrite them.
     */
    private int targetProfit;
    private int stopLoss;
    /**
     * Values seeded from the first detail response. btn_finish sends nothing while both selections
     * still equal them.
     */
    private int oldstopLoss;
    private int oldtargetProfit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookorder_detail);
        // ButterKnife.bind must follow setContentView, because it looks up every @Bind id in the
        // inflated layout and throws if any id is missing.
        ButterKnife.bind(this);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitleBar("定购详情");
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is required: with no extras, or with a different type under this key, this
        // line throws and the activity cannot start.
        bookInfo = (BookListInfo.BookList.BookInfo) getIntent().getExtras().getSerializable("bookInfo");
        // A profitDefault of 1 locks both lists. Here they are made non-clickable, onSuccess
        // attaches no item listeners, and btn_finish refuses to save.
        if(bookInfo.getProfitDefault()==1){
            zhiying_recyclerview.setClickable(false);
            zhisun_recyclerview.setClickable(false);
        }
        mGetBookOrderDetailRequest.setId(bookInfo.getId());
        mGetBookOrderDetailRequest.setRequestType(BOOKORDERDETAIL_REQUEST);
        mGetBookOrderDetailRequest.setOnResponseListener(this);
        mExchangeLimitRuleRequest.setOnResponseListener(this);
        mExchangeLimitRuleRequest.setRequestType(REQUEST_TYPE_TRADERULE);
        // The rule request runs once, and its result is needed before either list can show or
        // select anything.
        mExchangeLimitRuleRequest.execute(false);
        // The detail request is never executed directly in this class. Detail responses come only
        // from the TimeRenovateUtil it is handed, which onDestroy stops.
        mTimeRenovateUtil = new TimeRenovateUtil(this, mGetBookOrderDetailRequest);
        mTimeRenovateUtil.setRefreshTime(1000);
        mTimeRenovateUtil.startRefresh();
        mTradeSetProfitStopLessRequest.setRequestType(0x01);
        mTradeSetProfitStopLessRequest.setOnResponseListener(this);
        // Both lists scroll horizontally. The managers are kept as fields because setPorfitStop
        // and the item clicks call smoothScrollToPosition on them.
        linearLayoutManagerPrice3 = new ScrollSpeedLinearLayoutManger(this);
        linearLayoutManagerPrice3.setOrientation(LinearLayoutManager.HORIZONTAL);
        zhiying_recyclerview.setLayoutManager(linearLayoutManagerPrice3);
        RecyclerViewCornerRadius radiusItemDecoration = new RecyclerViewCornerRadius(zhiying_recyclerview);
        // The 25 dp corner radius is converted to pixels for the current screen density.
        radiusItemDecoration.setCornerRadius(UIHelper.dipToPx(this,25));
        zhiying_recyclerview.addItemDecoration(radiusItemDecoration);
        linearLayoutManagerPrice4 = new ScrollSpeedLinearLayoutManger(this);
        linearLayoutManagerPrice4.setOrientation(LinearLayoutManager.HORIZONTAL);
        zhisun_recyclerview.setLayoutManager(linearLayoutManagerPrice4);
        RecyclerViewCornerRadius radiusItemDecoration2 = new RecyclerViewCornerRadius(zhisun_recyclerview);
        radiusItemDecoration2.setCornerRadius(UIHelper.dipToPx(this,25));
        zhisun_recyclerview.addItemDecoration(radiusItemDecoration2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the refresh that onCreate started.
        mTimeRenovateUtil.stopRefresh();
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {

    }

    /**
     * Set after the first detail response, so later periodic refreshes never overwrite the user's
     * unsaved selections or the old* baseline.
     */
    boolean flag = false;
    /**
     * Repaints the screen from one detail response and runs on every refresh, so everything
     * outside the flag-guarded block is recomputed each time. The parameter shadows the field:
     * inside this method bookInfo means the detail, and this.bookInfo means the intent item.
     */
    private void initData(BookDetailInfo bookInfo) {//最新的数据
       mBookDetailInfo = bookInfo;
        if(mPopu!=null){
            mPopu.setDataPush(mBookDetailInfo,this.bookInfo);
        }
        mTvOrderNo.setText(bookInfo.getData().getOrderNo());
        mTvPriceBook.setText("¥" + bookInfo.getData().getCurrentPrice());
        // Passes the market price to updatePrice, which compares it with the previous refresh to
        // flash a rise or a fall.
        updatePrice(bookInfo.getData().getCurrentMarketPrice());
        // This check applies only when the quote service has trading state and an entry for the
        // rate. A false optBoolean for the rate's abbreviation, which is also what a missing key
        // gives, greys the price. The country flag image is set only inside this check.
        if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(bookInfo.getData().getExchangeRateId()) != null) {
            if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(bookInfo.getData().getExchangeRateId()).getAbbreviate())) {
                mTvPriceBook.setTextColor(getResourcesColor(R.color.zfeg_font_second));
            } else {
                mTvPriceBook.setTextColor(getResourcesColor(R.color.zfeg_price_text));
            }
            icon_pic_country.setImageURI(Uri.parse(QuoteSocketServices.rateMap.get(bookInfo.getData().getExchangeRateId()).getPicUrl()));
        }
        // An empty discount shows a fixed placeholder; otherwise the discount value is shown with
        // a suffix.
        tv_order_zhekou.setText(StringUtils.isEmpty(bookInfo.getData().getTicketDiscount())?"无":bookInfo.getData().getTicketDiscount()+"折");
        tv_book_rate.setText(""+bookInfo.getData().getMarketPrice());
        mTvTitle.setText(bookInfo.getData().getProductName());
        mTvAmount.setText(bookInfo.getData().getAmount() +"批");
        mTvZhinajin.setText(bookInfo.getData().getOvernightFeeAmount() +"元");
        mTvDinggoufei.setText("¥"+bookInfo.getData().getUnitTradeDeposit());
        mTvPriceZd.setText("" + bookInfo.getData().getCurrentProfit());
        // The percent is a fraction scaled by 100, so 0.0523 shows as 5.23 after
        // StringUtils.floattostring formats it. Both profit texts take their color from
        // UIHelper.getRistDropColor applied to the profit amount, not to the percent.
        mTvPriceZdf.setText(StringUtils.floattostring(bookInfo.getData().getCurrentProfitPercent()*100) + "%");
        zdf = bookInfo.getData().getCurrentProfitPercent()*100;
        mTvPriceZd.setTextColor(UIHelper.getRistDropColor(bookInfo.getData().getCurrentProfit()));
        mTvPriceZdf.setTextColor(UIHelper.getRistDropColor(bookInfo.getData().getCurrentProfit()));
        if (!StringUtils.isEmpty(bookInfo.getData().getUrl())) {
            mIcon.setImageURI(Uri.parse(bookInfo.getData().getUrl() != null ? bookInfo.getData().getUrl() : ""));
        }
        tv_book_price.setText(bookInfo.getData().getBuildPositionPrice()+"元");
        // tradeType 1 gets one label and background, and every other value gets the other pair.
        if(bookInfo.getData().getTradeType()==1){
            tv_fangxiang.setText("现");
            tv_fangxiang.setBackgroundResource(R.drawable.xianjia_bg);
        }else{
            tv_fangxiang.setText("结");
            tv_fangxiang.setBackgroundResource(R.drawable.jiesuan_bg);
        }

        // buildPositionTime arrives as text and must hold a whole number. Long.parseLong throws on
        // anything else, and nothing in initData catches it.
        mTvTime.setText(TimeUtils.getTimeByLong(Long.parseLong(bookInfo.getData().getBuildPositionTime())));
        mTvShouxufei.setText(bookInfo.getData().getTotalTradeFee() +"元");
        tv_shouxufei_single.setText("手续费："+bookInfo.getData().getUnitTradeFeeOriginal() +"元");
        // overnightType 0 shows only the deposit, and any other value appends the per-day
        // overnight fee.
        if(bookInfo.getData().getOvernightType()==0){
            tv_dinggoufei_single.setText("定购保证金："+ bookInfo.getData().getUnitTradeDeposit()+"元");
        }else{
            tv_dinggoufei_single.setText("定购保证金："+ bookInfo.getData().getUnitTradeDeposit()+"元（滞纳金：¥"+bookInfo.getData().getOvernightFee()+"/日）");
        }
        if(QuoteSocketServices.rateMap.get(bookInfo.getData().getExchangeRateId())!=null)
            mTvcountry.setText(QuoteSocketServices.rateMap.get(bookInfo.getData().getExchangeRateId()).getCountry());
        // ticketType 0 hides tv_qushiwu and shows the first payment label. Any other value shows
        // tv_qushiwu and the second label.
        if(bookInfo.getData().getTicketType()==0){
            mTvQushiwu.setVisibility(View.GONE);
        }else{
            mTvQushiwu.setVisibility(View.VISIBLE);
        }
        tv_zhifuleixing.setText(bookInfo.getData().getTicketType()==0?"定购券":"余额");
        // Runs once per activity. The server's target profit (a number) and stop loss (a string)
        // are fractions scaled to integer percents, so 0.5 becomes 50, and the int cast drops any
        // remaining fraction. Double.parseDouble throws on a null or non-numeric stop loss.
        if(!flag) {
                targetProfit =(int) (bookInfo.getData().getTargetProfit()*100);
                stopLoss = (int) (Double.parseDouble(bookInfo.getData().getStopLoss())*100);
                oldstopLoss = stopLoss;
                oldtargetProfit = targetProfit;
                setPorfitStop();
                flag = true;
            }
    }

    /**
     * Selects and scrolls to the list entries that equal targetProfit and stopLoss. Before the
     * rule response the arrays and adapters are null, so the outer catch swallows the exception
     * and nothing changes; onSuccess calls the method again once the lists exist. When no entry
     * matches, the adapter keeps its previous selected index and the scroll goes there.
     */
    private void setPorfitStop() {
        //根据情况设置止盈止损
        try {
            for (int j = 0; j < zhiyingArray.length; j++) {
                // Integer.parseInt throws on a non-integer entry. That ends the whole method
                // through the outer catch and skips the stop list as well.
                if (Integer.parseInt(zhiyingArray[j]) == targetProfit) {
                    mZhiyingViewAdapter.setSelectedIndex(j);
                    mZhiyingViewAdapter.notifyDataSetChanged();
                    break;
                }
            }
            // The scroll is posted 500 ms later so that it runs after notifyDataSetChanged has
            // been applied to the list. Errors inside the posted task need their own catch,
            // because the outer try does not cover code that runs later.
            zhiying_recyclerview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        linearLayoutManagerPrice3.smoothScrollToPosition(zhiying_recyclerview,null, mZhiyingViewAdapter.getSelectedIndex());
                    }catch (Exception e){}
                }
            },500);
            for (int z = 0; z < zhisunArray.length; z++) {
                if (Integer.parseInt(zhisunArray[z]) == stopLoss) {
                    mZhisunViewAdapter.setSelectedIndex(z);
                    mZhisunViewAdapter.notifyDataSetChanged();
                    break;
                }
            }
            zhisun_recyclerview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        linearLayoutManagerPrice4.smoothScrollToPosition(zhisun_recyclerview,null, mZhisunViewAdapter.getSelectedIndex());
                    }catch (Exception e){}
                }
            },500);
        }catch (Exception e){

        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case ZHIYINGZHISHU_REQUEST:
                // The save response's data is a status string, and only "OK" in any letter case
                // counts as saved; its popup finishes the activity when its event fires. Each
                // known error code maps to a toast, and any other string maps to the generic
                // failure toast.
                String desc = (String) response.getData();
                if ("OK".equalsIgnoreCase(desc)) {
                    final PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget(this);
                    popupTradeOrderlWidget.setMessage("修改成功");
                    popupTradeOrderlWidget.setHiddenCancel(true);
                    popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            finish();
                        }});
                    popupTradeOrderlWidget.showPopupWindow();
                    // Broadcast after a successful change; the cancel case does the same.
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_HOLDER_REFRESH,null);
                } else if ("order_not_find".equalsIgnoreCase(desc)) {

                    ToastHelper.toastMessage(this, getResourcesStr(R.string.trade_orderno_error));
                } else if ("percent_not_right".equalsIgnoreCase(desc)) {

                    ToastHelper.toastMessage(this, getResourcesStr(R.string.trade_setprofitstopless_error));
                } else if ("targetprofit_percent_cant_be_set".equalsIgnoreCase(desc)) {

                    ToastHelper.toastMessage(this, getResourcesStr(R.string.trade_setprofitstopless_error));
                } else if ("stoploss_percent_cant_be_set".equalsIgnoreCase(desc)) {
                    ToastHelper.toastMessage(this, getResourcesStr(R.string.trade_setprofitstopless_error));
                }else if ("out_of_trade_time".equalsIgnoreCase(desc)) {

                    ToastHelper.toastMessage(this,"非交易时间不能设置");
                }else {
                    ToastHelper.toastMessage(this, getResourcesStr(R.string.trade_setprofitstopless_fail));
                }
                break;
            case PINGCANG_REQUEST:
                // Cancel counts as done only on status 200. The popup gets two listeners, one that
                // opens the trade list with argument 1 and one that only finishes, and both leave
                // this screen.
                if (200 == response.getStatus()) {
                    final PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget(this);
                    popupTradeOrderlWidget.setMessage("退定成功！");
                    popupTradeOrderlWidget.getBtnCancel().setText("查看详情");
                    popupTradeOrderlWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                        @Override
                        public void onDoubleEventClick(PopupObject obj) {
                            UISkipUtils.startMyTradeListActivity(BookOrderDetailActivity.this,1);
                            BookOrderDetailActivity.this.finish();
                        }
                    });
                    popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            finish();
                        }
                    });
                    popupTradeOrderlWidget.getBtnDone().setText("返回");
                    popupTradeOrderlWidget.showPopupWindow();
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_HOLDER_REFRESH,null);
                } else {
                    ToastHelper.toastMessage(this, R.string.trade_pingcang_fail);
                }
                break;
            case BOOKORDERDETAIL_REQUEST:
                // A detail with any other status is ignored, so the previous values stay on screen
                // until a later refresh succeeds.
                if(response.getStatus()==200){
                    BookDetailInfo bookDetailInfo = (BookDetailInfo) response.getData();
                    initData(bookDetailInfo);
                }
                break;
            case REQUEST_TYPE_TRADERULE:
                ExchangeLimiteRuleInfo exchangeLimiteRuleInfo = (ExchangeLimiteRuleInfo) response.getData();
                // Scans the rule entries for the one whose id equals the order's exchange rate id,
                // then builds both adapters from its targets and stops. With no match, both lists
                // stay without adapters.
                for (int i = 0; i < exchangeLimiteRuleInfo.getData().size(); i++) {
                    if (bookInfo.getExchangeRateId().equals(exchangeLimiteRuleInfo.getData().get(i).getId())) {
                        zhiyingArray = exchangeLimiteRuleInfo.getData().get(i).getTargets().split(",");
                        mZhiyingViewAdapter = new TradeGugeAdapter(this, zhiyingArray);
                        zhiying_recyclerview.setAdapter(mZhiyingViewAdapter);
                        // Item listeners are attached only when profitDefault is not 1, which
                        // matches the non-clickable lists set in onCreate.
                        if(bookInfo.getProfitDefault()!=1) {
                            mZhiyingViewAdapter.setOnItemClickListener(new TradeGugeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(String homeIndexInfo, int position, int mindx) {
                                    // The clicked entry is parsed outside any try, so entries must
                                    // be plain integers. The selected index and the field change
                                    // together, and btn_finish's unchanged check reads the field.
                                    targetProfit = Integer.parseInt(homeIndexInfo);
                                    mZhiyingViewAdapter.setSelectedIndex(position);
                                    mZhiyingViewAdapter.notifyDataSetChanged();
                                    zhiying_recyclerview.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 200 ms later the list scrolls to bring the new
                                            // selection into view.
                                            linearLayoutManagerPrice3.smoothScrollToPosition(zhiying_recyclerview, null, mZhiyingViewAdapter.getSelectedIndex());
                                        }
                                    }, 200);
                                }
                            });
                        }
                        zhisunArray = exchangeLimiteRuleInfo.getData().get(i).getStops().split(",");
                        mZhisunViewAdapter = new TradeGugeZhisunAdapter(this, zhisunArray);
                        zhisun_recyclerview.setAdapter(mZhisunViewAdapter);
                        if(bookInfo.getProfitDefault()!=1) {
                            mZhisunViewAdapter.setOnItemClickListener(new TradeGugeZhisunAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(String homeIndexInfo, int position, int mindx) {
                                    stopLoss = Integer.parseInt(homeIndexInfo);
                                    mZhisunViewAdapter.setSelectedIndex(position);
                                    mZhisunViewAdapter.notifyDataSetChanged();
                                    zhisun_recyclerview.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            linearLayoutManagerPrice4.smoothScrollToPosition(zhisun_recyclerview, null, mZhisunViewAdapter.getSelectedIndex());
                                        }
                                    }, 200);
                                }
                            });
                        }
                        // Only the first matching rule entry is used.
                        break;
                    }
                }
                // Called even when nothing matched, in which case it fails inside its try and
                // leaves the lists unselected. If the first detail has already arrived, this is
                // the call that applies the seeded values.
                setPorfitStop();
                break;
        }
    }

private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
    try {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 如果要跳转的位置在firstItem 和lastItem 之间，smoothScrollBy 就可以移动到相应位置。
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则调用smoothScrollToPosition 将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
        }
    }catch (Exception e){

    }
}
    /**
     * One handler serves the four views bound by ButterKnife, told apart by id, and it also
     * satisfies View.OnClickListener.
     */
    @Override
    @OnClick({R.id.btn_finish, R.id.tv_tuiding,R.id.tv_qushiwu, R.id.layout_detail})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.layout_detail:
                // Opens the product detail for the order's product id.
                UISkipUtils.startProuductDetailActivity(this, bookInfo.getProductId());

                break;

            // Builds the chart popup from the rate entry for the order's exchange rate id. It adds
            // the live quote only when quoteMap holds one for the rate's abbreviation.
            case R.id.iv_chart: {
                if (QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()) != null) {
                    PopupChartView mPopupChartView = new PopupChartView(this, QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate(), bookInfo.getExchangeRateId(), bookInfo.getSellPrice(),
                            QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getDirection(), QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getExchangeRate(), QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getPicUrl());
                    if ( bookInfo != null && QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate()) != null) {
                        mPopupChartView.setPriceData(QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate()));
                    }
                    mPopupChartView.showPopupWindow();
                }
            }
            break;
            // If the quote service reports a closed market, a message is shown and nothing else
            // happens. When tradeJson or the rate entry is missing, the check is skipped and
            // startBookOrderJieSuanActivity runs anyway.
            case R.id.tv_qushiwu:
                if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()) != null) {
                    if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate())) {
                        final PopupTradeTimeWidget  popupTradeOrderlWidget = new PopupTradeTimeWidget(this);
                        popupTradeOrderlWidget.setHiddenCancel(true);
                        popupTradeOrderlWidget.setMessage("非定购时间无法获取实物");
                        popupTradeOrderlWidget.showPopupWindow();
                        break;
                    }
                    UISkipUtils.startBookOrderJieSuanActivity(this,bookInfo);
                    break;
                }
                UISkipUtils.startBookOrderJieSuanActivity(this,bookInfo);
                break;
            // Uses the same trading-open gate as tv_qushiwu. The popup receives the latest detail,
            // which is null if no detail response has arrived yet.
            case R.id.tv_tuiding:
                if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()) != null) {
                    if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate())) {
                        final PopupTradeTimeWidget  popupTradeOrderlWidget = new PopupTradeTimeWidget(this);
                        popupTradeOrderlWidget.setHiddenCancel(true);
                        popupTradeOrderlWidget.setMessage("当前时间不支持退定");
                        popupTradeOrderlWidget.showPopupWindow();
                        break;
                    }
                }

                mPopu = new PopupDialogTuidingWidget(BookOrderDetailActivity.this);
                mPopu.setDataPush(mBookDetailInfo,bookInfo);
                mPopu.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                    @Override
                    public void onEventClick(PopupObject obj) {
                        TradePingCangSingleRequest tradePingCangSingleRequest = new TradePingCangSingleRequest();
                        // A popup result whose what is 1 sends the request without splitting. Any
                        // other value sends a split with the amount taken from the popup's value.
                        // The response returns through the PINGCANG_REQUEST case.
                        if(obj.getWhat()==1){
                            tradePingCangSingleRequest.setNeedChaifen(false);
                        }else{
                            tradePingCangSingleRequest.setNeedChaifen(true);
                            tradePingCangSingleRequest.setAmount(obj.getValue());
                        }
                        tradePingCangSingleRequest.setOrderid(bookInfo.getId());
                        tradePingCangSingleRequest.setRequestType(PINGCANG_REQUEST);
                        tradePingCangSingleRequest.setOnResponseListener(BookOrderDetailActivity.this);
                        tradePingCangSingleRequest.execute();
                    }
                });
                mPopu.showPopupWindow();
                break;
            // The checks run in order, and each failure stops the save: a locked order, then a
            // closed market, then no change from the seeded values, then the comparison with zdf.
            case R.id.btn_finish: {
                if(bookInfo.getProfitDefault()==1){
                    ToastHelper.toastMessage(this,"当前为免费体验机会，止盈止损不可修改");
                    break;
                }
                if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()) != null) {
                    if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate())) {
                        final PopupTradeTimeWidget popupTradeOrderlWidget = new PopupTradeTimeWidget(this);
                        popupTradeOrderlWidget.setHiddenCancel(true);
                        popupTradeOrderlWidget.setMessage("非定购时间不能设置盈亏设定");
                        popupTradeOrderlWidget.showPopupWindow();
                        break;
                    }
                }
                if (oldtargetProfit == targetProfit && stopLoss == oldstopLoss) {
                    ToastHelper.toastMessage(this, getResourcesStr(R.string.trade_setprofitstopless_unchange));
                    break;
                }
                    // In profit (zdf above 0), the new target must exceed the reached percent or
                    // be 0; otherwise the new stop must exceed the reached percent's magnitude or
                    // be 0. For zdf 3.5, a target of 3 is refused and 5 or 0 passes. For zdf
                    // -12.4, a stop of 10 is refused and 20 passes. At zdf exactly 0, any stop of
                    // 0 or above passes.
                    if (zdf > 0) {
                        if (targetProfit > zdf || targetProfit == 0) {
                        } else {
                            final PopupTradeTimeWidget  popupTradeOrderlWidget = new PopupTradeTimeWidget(this);
                            popupTradeOrderlWidget.setHiddenCancel(true);
                            popupTradeOrderlWidget.setMessage("请设置大于当前已到达的比例");
                            popupTradeOrderlWidget.showPopupWindow();
                            break;
                        }
                    } else {
                        if (stopLoss > Math.abs(zdf) || stopLoss == 0) {
                        } else {
                            final PopupTradeTimeWidget  popupTradeOrderlWidget = new PopupTradeTimeWidget(this);
                            popupTradeOrderlWidget.setHiddenCancel(true);
                            popupTradeOrderlWidget.setMessage("请设置大于当前已到达的比例");
                            popupTradeOrderlWidget.showPopupWindow();
                            break;
                        }
                    }
                mTradeSetProfitStopLessRequest.setOrderid(bookInfo.getId());
                try {
                    // Reads the adapter's selected entry rather than the stopLoss field and turns
                    // it back into a fraction, so "20" becomes 0.2 and is sent as "0.2". A missing
                    // adapter or an unparsable entry sends "0".
                    mTradeSetProfitStopLessRequest.setStopLoss(String.valueOf(  Integer.parseInt(mZhisunViewAdapter.getItem(mZhisunViewAdapter.getSelectedIndex()))/100f));
                }catch (Exception e){
                    mTradeSetProfitStopLessRequest.setStopLoss(String.valueOf(0));
                }
                try{
                    // The target is read and converted the same way, from its own adapter's
                    // selected entry.
                    mTradeSetProfitStopLessRequest.setTargetProfit(String.valueOf(Integer.parseInt(mZhiyingViewAdapter.getItem(mZhiyingViewAdapter.getSelectedIndex()))/100f));
                }catch (Exception e){
                    mTradeSetProfitStopLessRequest.setTargetProfit(String.valueOf(0));
                }
                mTradeSetProfitStopLessRequest.execute(true);
            }
            break;
        }
    }

    /**
     * Holds the price from the previous update, starting at 0.0, so the first open-market price
     * above zero takes the rise branch.
     */
    private double lastPrice;
    /**
     * Always shows the price text, but changes color and arrow only when tradeJson is present. A
     * closed market greys the text and removes the arrow, a price higher than last time flashes a
     * rise, a lower one flashes a fall, and an equal price keeps the previous styling. lastPrice
     * moves only when tradeJson is present, and any exception, such as a missing rate entry, is
     * swallowed before lastPrice is updated.
     */
    public void updatePrice(double latestPriceUnchange) {
        try {
            stock_price_text.setText(String.valueOf(latestPriceUnchange));
            if (QuoteSocketServices.tradeJson != null) {
                if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate())) {
                    stock_price_text.setTextColor(getResources().getColor(R.color.zfeg_font_second));
                    stock_price_text.setCompoundDrawables(null, null, null, null);
                } else if (latestPriceUnchange > lastPrice) {
                    setBackGroud(layout_quota, 1);
                    Drawable dra = getResources().getDrawable(R.drawable.icon_rise_small);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set first or the arrow would have no size.
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    stock_price_text.setTextColor(getResources().getColor(R.color.rise_color));
                    stock_price_text.setCompoundDrawablePadding(UIHelper.dipToPx(BookOrderDetailActivity.this, 5));
                    stock_price_text.setCompoundDrawables(null, null, dra, null);
                } else if (latestPriceUnchange < lastPrice) {
                    setBackGroud(layout_quota, -1);
                    Drawable dra = getResources().getDrawable(R.drawable.icon_fall_small);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    stock_price_text.setTextColor(getResources().getColor(R.color.drop_color));
                    stock_price_text.setCompoundDrawablePadding(UIHelper.dipToPx(BookOrderDetailActivity.this, 5));
                    stock_price_text.setCompoundDrawables(null, null, dra, null);
                }
                lastPrice = latestPriceUnchange;
            }
        }catch (Exception e){

        }
    }

    /**
     * Tints the quote area with UIHelper's translucent color for the value passed in (1 or -1 from
     * updatePrice). It then fades the area out over 500 ms and clears the tint back to
     * transparent.
     */
    private void setBackGroud(final RelativeLayout layoutQuota, double priceDifference) {
        layoutQuota.setBackgroundColor(UIHelper.getRistDropColorTrans(priceDifference));
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(500);
        aa.setFillAfter(true);
        layoutQuota.startAnimation(aa);
        // The tint is cleared both by this timer and in onAnimationEnd, so it is reset through
        // whichever path runs.
        layoutQuota.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutQuota.setBackgroundColor(0x00FFFFFF);
            }
        }, 500);

        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutQuota.setBackgroundColor(0x00FFFFFF);
            }
        });


    }

}
