/*
 * Runs the order screen: the user picks an exchange rate, a product under it, a buy or sell
 * direction, a lot count, optional tickets and stop-loss and take-profit steps, then submits an
 * order. Work proceeds as a chain of asynchronous requests whose replies all arrive in onSuccess,
 * routed by request type. The rate list leads to getProductByRate, whose reply (type 11) picks a
 * product and fires the SKU detail, points, trading-time, limit-rule and account requests; the SKU
 * detail reply in turn fires the max-buy request that sets the lot cap and groups the tickets.
 * Listeners and replies share and change numPosition, i_buynummax, buysell, mSelectWrapTicket,
 * skuDetailInfo and mAccountInfo, and setHoldNum and setTradePrice recompute the shown totals from
 * them. Submitting checks trading hours, then balance, then posts a DoTradeRequest, and failure
 * codes are turned into toasts.
 */
package com.eltetia.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chenmi.ChenmiData;
import com.eltetia.api.data.home.ExchangeLimiteRuleInfo;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.api.data.product.SkuDetailInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.DoTradeSuccessInfo;
import com.eltetia.api.data.trade.ForceShoppingTipsInfo;
import com.eltetia.api.data.trade.MaxBuyInfoTicket;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.data.trade.TradeJiFenListInfo;
import com.eltetia.api.data.trade.WrapTicket;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.chenmi.SaveChenMiRequest;
import com.eltetia.api.request.home.ExchangeLimitRuleRequest;
import com.eltetia.api.request.home.ExchangeRateRequest;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.api.request.product.SkuDetailRequest;
import com.eltetia.api.request.product.TradeTimeRequest;
import com.eltetia.api.request.trade.DoTradeRequest;
import com.eltetia.api.request.trade.ForceShoppingTipsRequest;
import com.eltetia.api.request.trade.GetTradeJiFenRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.MaxBuyRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.itemadapter.me.RateAdapter;
import com.eltetia.ui.itemadapter.trade.GuigeAdapter;
import com.eltetia.ui.itemadapter.trade.ShoushuAdapter;
import com.eltetia.ui.trade.popup.PopupChartView;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.SpannableUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.Tools;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.utils.Util;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupChenmiDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupJiaogeDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeOrderlWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeTimeWidget;
import com.eltetia.widget.seekbar.SignSeekBar;
import com.eltetia.widget.titlebar.NavigationView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LiveTradeActivity extends STBaseActivity implements ReceiverUtils.MessageReceiver {
    /**
     * Request-type tags. Each request is given one, and onSuccess switches on
     * response.getRequestType() to route the reply. Values must stay distinct. getProductByRate
     * uses the literal 11, which is handled as case 11, so no constant here may take 11.
     */
    private final static int SKU_DETAIL_REQUEST = 1;//获取商品详情
    private final static int DO_TRADE = 2;//提交订单购买
    private static final int MAYBUGINFO_REQUEST = 3;//查询某商品下可用优惠券列表
    public static final int REQUEST_TYPE_USER_ACCOUNT = 4;//查询账户总资产
    public static final int REQUEST_TYPE_RECHARGE = 5;// 判断当前时间是否是充值时间
    public static final int REQUEST_TYPE_TRADETIME = 7; //获取交易时间成功
    public static final int REQUEST_CODE_GET_TICKET = 6;//获取优惠券
    /**
     * Private and final with a constant initializer, so it is a constant variable and can still
     * serve as a case label in onSuccess.
     */
    private final int EXCHANGERATE = 8;
    public static final int REQUEST_TYPE_TRADERULE = 10; //获取汇率限制信息
    public static final int REQUEST_TYPE_TRADEJIFEN = 9; //获取积分信息
    public static final int REQUEST_TYPE_CHENMI_CHECK = 12;
    public static final int REQUEST_TYPE_CHENMI_SAVE = 13;
    /**
     * Requested from doTradeTips when an order fails with surplus_shopping_limit. The reply shows
     * a dialog that closes this screen.
     */
    public static final int REQUEST_TYPE_FORCE_SHOPPINGTIPS = 14; /**强制购买文案*/
    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;

    @Bind(R.id.gv_index)
    RecyclerView mRecyclerViewPrice;
    /**
     * Adapter for the rate strip. It stays null until a rate list is available, which is why
     * onMessage checks it before refreshing.
     */
    private RateAdapter mIndexGridViewAdapter;

    /**
     * Set by the SKU detail reply and null before it. setTradePrice, the chart button and both
     * order paths return early or do nothing while it is null.
     */
    private SkuDetailInfo skuDetailInfo;
    /**
     * Reused for every product switch. Later clicks only change the SKU id and execute again,
     * relying on the listener and request type that initRequest already set. initProductRequest
     * runs initRequest before initView installs those click handlers, so the listener and type are
     * in place first.
     */
    private SkuDetailRequest mSkuDetailReques = new SkuDetailRequest();
    private String skuId, productId, code;
    /**
     * exchangeRateId is the rate currently in use. It is overwritten by the rate id of the chosen
     * product's first SKU, and it keys rateMap, the limit rules and the trading-hours lookup.
     */
    private String exchangeRateId;
    /**
     * Taken from the launching intent and compared with equals against each rate's id to preselect
     * that rate, so it must be non-null whenever a rate list is walked.
     */
    private String intentExchangeRateId;
    /**
     * numPosition is the chosen lot count (default 1). i_buynummax is the lot cap, equal to
     * maxCanBuy minus alreadyBuy; it holds 20 until the first max-buy reply replaces it.
     */
    private int i_buynum, numPosition = 1, i_buynummax = 20;

    @Bind(R.id.btn_buy)
    Button mBtnBuy;
    @Bind(R.id.tv_paytotal)
    TextView mPayTotal;
    @Bind(R.id.tv_ticket_notice)
    TextView mTvTicketNotice;
    @Bind(R.id.layout_zhinajin)
    LinearLayout layout_zhinajin;


    /**
     * Total computed by the last setTradePrice. Both order paths compare it with the usable
     * balance to decide between sending the order and checking recharge time.
     */
    private double mTotalFee;
    /**
     * Latest max-buy reply. Its ticket list feeds the ticket counts, the grouping in setWrapTicket
     * and the ticket-list screen.
     */
    private MaxBuyInfoTicket mMaxBuy;
    private MaxBuyRequest maxBuyRequest = new MaxBuyRequest();
    private boolean addcutClick = false;
    @Bind(R.id.tv_book_amount)
    TextView mTvBookAmount;
    @Bind(R.id.tv_not_sufficient_funds)
    TextView mTvNotSuffucuentFunds;

    // 用户账户信息实体
    private AccountInfo mAccountInfo;
    private TradeAccountRequest mFindUserAccountBalanceRequest = new TradeAccountRequest();//获取用户资产数据
    /**
     * Sent as the max-buy type and the order trade type. It also chooses the button colour: rise
     * colour for 1, drop colour for 2.
     */
    private int buysell = 1;// 1是买， 2是卖

    private TradeTimeRequest mTradeTimeRequest = new TradeTimeRequest();

    @Bind(R.id.layout_bottom)
    LinearLayout mLayoutBottom;


    @Bind(R.id.radio_group_dinggou)
    RadioGroup radio_group_dinggou;

    /**
     * The group of identical tickets chosen for the order. Each change of lot count, direction or
     * product clears it, because a group picked for one count may not hold enough tickets for
     * another.
     */
    private WrapTicket mSelectWrapTicket;
    /**
     * Recounted on each max-buy reply. daijinNumber counts tickets of type 0 and zhekouNumber
     * counts every other type; the ticket notice shows both counts whenever no group is selected.
     */
    int daijinNumber = 0;
    int zhekouNumber = 0;

    PopupChartView mPopupChartView;

    @Bind(R.id.tv_guige)
    TextView tv_guige;
    @Bind(R.id.tv_zhinajin_single)
    TextView tv_zhinajin_single;
    @Bind(R.id.radio_left_dinggou)
    RadioButton radio_left_dinggou;
    @Bind(R.id.radio_right_dinggou)
    RadioButton radio_right_dinggou;
    @Bind(R.id.shoushu_cut)
    TextView mShoushuCut;
    @Bind(R.id.shoushu_add)
    TextView mShoushuAdd;
    @Bind(R.id.shoushu_recyclerview)
    RecyclerView shoushu_recyclerview;
    @Bind(R.id.guige_recyclerview)
    RecyclerView guige_recyclerview;
    @Bind(R.id.tv_youxiaoqi)
    TextView mTvYouxiaoqi;
    @Bind(R.id.tv_shoushu)
    EditText mTvShoushu;
    @Bind(R.id.tv_shouxufei)
    TextView mTvShouxufei;
    @Bind(R.id.tv_yudingmoney)
    TextView mTvYudingmoney;

    private int[] tuijianShoushu; /**推荐手数*/
    private HotProductsInfo.HotProduct.HotProductsData hotProductsData;
    GuigeAdapter mguigeGridViewAdapter;
    ShoushuAdapter mShoushuViewAdapter;
    @Bind(R.id.tv_bodongyingkui)
    TextView tv_bodongyingkui;
    @Bind(R.id.signseekbar_zhiying)
    SignSeekBar signseekbar_zhiying;
    @Bind(R.id.signseekbar_zhisun)
    SignSeekBar signseekbar_zhisun;
    // 商品名称
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_titlestop)
    TextView tv_titlestop;
    @Bind(R.id.tv_titletarget)
    TextView tv_titletarget;

    private GetProductByRateRequest mGetProductByRateRequest = new GetProductByRateRequest();
    private ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
    private List<Object> dataRate = new ArrayList<>();
    private ArrayList<Object> mProductsDatas;

    private GetTradeJiFenRequest mGetTradeJiFenRequest = new GetTradeJiFenRequest();
    /**
     * Points rules keyed by their single cost, in reverse key order. setUpView searches it for the
     * largest key not above the deposit total. A later rule with an equal cost replaces an earlier
     * one.
     */
    private TreeMap<Integer, TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules> jiFenMap = new TreeMap(
            Collections.reverseOrder());
    /**
     * Percent values in steps of 5, taken from the two seek bars or their buttons. At submission
     * each is divided by 100, so 15 is sent as "0.15".
     */
    private int stopLoss;
    private int targetProfit;

    ExchangeLimitRuleRequest mExchangeLimitRuleRequest = new ExchangeLimitRuleRequest();
    /**
     * The limit-rule reply sets each of these to the seek bar maximum divided by 5, so each counts
     * 5-percent steps. The add buttons use them as their upper bound; until that reply the
     * defaults allow up to 100 and 50.
     */
    int targetPercent = 20;
    int stopPercent = 10;

    private int tradeDirectionLimit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for broadcasts handled in onMessage. onDestroy removes the registration.
        ReceiverUtils.addReceiver(this);
        setContentView(R.layout.activity_live_trade);
        // Binds the annotated views. It must run before the listener below and initData touch any
        // view.
        ButterKnife.bind(this);
        // Both values come from the intent's extras bundle.
        code = getIntent().getExtras().getString("code");
        intentExchangeRateId = getIntent().getExtras().getString("exchangeRateId");
        LinearLayoutManager linearLayoutManagerOne = new LinearLayoutManager(this);
        linearLayoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewPrice.setLayoutManager(linearLayoutManagerOne);

        // On a direction change: reset to one lot, ask again for the cap and tickets (both depend
        // on buysell), and drop any chosen ticket group. The notice then shows the raw ticket
        // counts until the max-buy reply selects a group again.
        radio_group_dinggou
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.radio_left_dinggou) {

                            buysell = 1;
                            numPosition = 1;
                            addcutClick = true;
                            // Once initProductRequest has attached the watcher, this setText also
                            // runs its clamping.
                            mTvShoushu.setText(numPosition + "");
                            requestMaxBuy();
                            mBtnBuy.setBackgroundColor(getResourcesColor(R.color.zfeg_rise_color));
                            mSelectWrapTicket = null;
                            if (zhekouNumber == 0 && daijinNumber == 0) {
                                mTvTicketNotice.setText("暂无优惠券");
                            } else {

                                mTvTicketNotice.setText("剩余" + zhekouNumber + "张折扣券  "
                                        + daijinNumber + "张定购券");
                            }

                        } else {
                            buysell = 2;
                            numPosition = 1;
                            addcutClick = true;
                            mTvShoushu.setText(numPosition + "");
                            requestMaxBuy();
                            mBtnBuy.setBackgroundColor(getResourcesColor(R.color.zfeg_drop_color));
                            mSelectWrapTicket = null;
                            if (zhekouNumber == 0 && daijinNumber == 0) {
                                mTvTicketNotice.setText("暂无优惠券");
                            } else {

                                mTvTicketNotice.setText("剩余" + zhekouNumber + "张折扣券  "
                                        + daijinNumber + "张定购券");
                            }

                        }
                        // Both directions show the same text: the country of the current rate in
                        // rateMap.
                        switch (buysell) {
                            case 1:
                                tv_name.setText(QuoteSocketServices.rateMap.get(
                                        exchangeRateId).getCountry());
                                break;
                            case 2:
                                tv_name.setText(QuoteSocketServices.rateMap.get(
                                        exchangeRateId).getCountry());

                                break;
                        }
                    }
                });


        // Starts the request chain that fills the rest of the screen.
        initData();

    }

    /**
     * Runs once, guarded by firstInit in case 11. The product adapter is bound to the
     * mProductsDatas list object, and later replies refill that same list, so a notify is enough
     * to show new products.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManagerPrice = new LinearLayoutManager(this);
        linearLayoutManagerPrice.setOrientation(LinearLayoutManager.HORIZONTAL);
        guige_recyclerview.setLayoutManager(linearLayoutManagerPrice);
        LinearLayoutManager linearLayoutManagerPrice2 = new LinearLayoutManager(this);
        linearLayoutManagerPrice2.setOrientation(LinearLayoutManager.HORIZONTAL);
        shoushu_recyclerview.setLayoutManager(linearLayoutManagerPrice2);
        mguigeGridViewAdapter = new GuigeAdapter(this, mProductsDatas);
        guige_recyclerview.setAdapter(mguigeGridViewAdapter);
        mguigeGridViewAdapter.setSelectedIndex(selectIndex);

        // Product chip click: reset to one lot, highlight the chip, take the product's first SKU
        // and request its detail. That reply then requests the cap, and the cap reply reselects
        // tickets.
        mguigeGridViewAdapter.setOnItemClickListener(new GuigeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HotProductsInfo.HotProduct.HotProductsData homeIndexInfo, int position, int total) {
                numPosition = 1;
                mTvShoushu.setText(numPosition + "");
                mguigeGridViewAdapter.setSelectedIndex(position);
                mguigeGridViewAdapter.notifyDataSetChanged();
                HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = homeIndexInfo
                        .getSkus().get(0);
                skuId = skusData.getId();
                productId = skusData
                        .getProductId();
                exchangeRateId = skusData.getExchangeRateId();
                mSkuDetailReques.setProductSkuId(skuId);
                mSkuDetailReques.execute(false);
            }
        });
        // Snaps the bar to multiples of 5. A progress of 12 gives 12 % 5 = 2 and 12 / 5 = 2, so
        // the bar is set to (2 + 1) * 5 = 15. stopLoss is stored only when the progress reported
        // is already a multiple of 5.
        signseekbar_zhisun.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                int yushu = progress % 5;
                int zhengshu = progress / 5;
                if (yushu != 0) {
                    signseekbar_zhisun.setProgress((zhengshu + 1) * 5);
                } else {
                    stopLoss = progress;
                }

            }

            // The listener interface requires these two callbacks; neither does anything.
            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

        });
        // Same snapping as the stop-loss bar, storing into targetProfit.
        signseekbar_zhiying.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat,
                                          boolean fromUser) {
                int yushu = progress % 5;
                int zhengshu = progress / 5;
                if (yushu != 0) {
                    signseekbar_zhiying.setProgress((zhengshu + 1) * 5);
                } else {
                    targetProfit = progress;
                }
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

        });

    }

    /**
     * firstInit keeps initView to one run. selectIndex is the product index used by case 11 (1
     * means the second entry); initData and case EXCHANGERATE use local variables of the same name
     * for the rate index.
     */
    boolean firstInit = true;
    int selectIndex = 1;

    // 手数输入监听，限制在可购买范围内并重置优惠券选择
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(s.toString())) {
                int s_after = Integer.parseInt(s.toString());
                if (s_after != 0 && (i_buynummax != 0 || s_after != 1)) {
                    if (i_buynummax == 0) {
                        numPosition = 1;
                        mTvShoushu.setText(numPosition + "");
                    } else if (s_after > i_buynummax) {
                        numPosition = i_buynummax;
                        mTvShoushu.setText(numPosition + "");
                    } else {
                        numPosition = s_after;
                    }
                    // Moves the cursor to the end after a rewrite. Any exception from setSelection
                    // is swallowed.
                    try {
                        mTvShoushu.setSelection(s.length());
                    } catch (Exception e) {
                    }
                    // A typed count can exceed the chosen group's size, so the group is dropped
                    // and the notice goes back to the raw counts.
                    if (mSelectWrapTicket != null) {
                        mSelectWrapTicket = null;
                        if (zhekouNumber == 0 && daijinNumber == 0) {
                            mTvTicketNotice.setText("暂无优惠券");
                        } else {
                            mTvTicketNotice.setText("剩余" + zhekouNumber + "张折扣券  "
                                    + daijinNumber + "张定购券");
                        }
                    }
                    // Recomputes the remaining lots, the button state and the totals for the new
                    // count.
                    setHoldNum(false);
                }
            }
        }
    };

    /**
     * Shows the deposit per lot of the product whose first SKU matches productId, attaches the lot
     * watcher, then fires the detail, points, trading-time, rule and account requests. Case 11
     * calls it on every product-list reply.
     */
    private void initProductRequest() {

        for (int i = 0; i < mProductsDatas.size(); i++) {
            HotProductsInfo.HotProduct.HotProductsData hotProductsData = (HotProductsInfo.HotProduct.HotProductsData) mProductsDatas
                    .get(i);
            HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = hotProductsData
                    .getSkus().get(0);
            if (productId.equals(skusData
                    .getProductId())) {
                tv_guige.setText(skusData.getSecurityDeposit() + "元/批");
            }
        }
        mTvShoushu.setSelection(mTvShoushu.length());
        mTvShoushu.addTextChangedListener(watcher);
        initRequest();
    }

    /**
     * Copies the cached rates from rateMap. If none are cached it requests the rate list, and that
     * reply builds the strip instead. Otherwise it preselects the last rate whose id equals the
     * intent id; when none matches, index 0 is highlighted and exchangeRateId is not assigned
     * here.
     */
    private void initData() {

        for (Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry : QuoteSocketServices.rateMap.entrySet()) {
            dataRate.add(entry.getValue());
        }
        if (dataRate.size() == 0) {
            mExchangeRateRequest.setRequestType(EXCHANGERATE);
            mExchangeRateRequest.setOnResponseListener(this);
            mExchangeRateRequest.execute(false);
        } else {
            int selectIndex = 0;
            for (int i = 0; i < dataRate.size(); i++) {
                if (intentExchangeRateId.equals(((ExchangeRateInfo.ExchangeRatData) dataRate.get(i)).getId())) {
                    exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(i)).getId();
                    selectIndex = i;
                }
            }
            mIndexGridViewAdapter = new RateAdapter(this, dataRate);
            mIndexGridViewAdapter.setSelectedIndex(selectIndex);
            mIndexGridViewAdapter.addDefault(dataRate);
            mRecyclerViewPrice.setAdapter(mIndexGridViewAdapter);
            // Rate chip click: reset to one lot, highlight the chip, switch the rate and reload
            // its products. The product reply then replaces the SKU and refires the dependent
            // requests.
            mIndexGridViewAdapter.setOnItemClickListener(new RateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ExchangeRateInfo.ExchangeRatData homeIndexInfo, int position, int total) {

                    numPosition = 1;
                    addcutClick = true;
                    mTvShoushu.setText(numPosition + "");
                    mIndexGridViewAdapter.setSelectedIndex(position);
                    mIndexGridViewAdapter.notifyDataSetChanged();
                    exchangeRateId = homeIndexInfo.getId();

                    getProductByRate();
                }
            });
            getProductByRate();


        }

    }

    /**
     * Asks for page 1 of presell products for exchangeRateId, sorted by ascending security
     * deposit, so list positions follow deposit order. Request type 11 routes the reply to case
     * 11.
     */
    private void getProductByRate() {
        mGetProductByRateRequest.setSellMode("presell");
        mGetProductByRateRequest.setOnResponseListener(this);
        mGetProductByRateRequest.setRequestType(11);
        mGetProductByRateRequest.setPageno(1);
        mGetProductByRateRequest.setRateId(exchangeRateId);
        mGetProductByRateRequest.setSort("+securityDeposit"); // "+securityDeposit"正序
        mGetProductByRateRequest.setLoadMore(false);
        mGetProductByRateRequest.execute(false);

    }

    /**
     * Fires five requests at once. Their replies can arrive in any order, which is why both the
     * SKU and account replies call setTradePrice and why setTradePrice and setUpView cope with a
     * missing skuDetailInfo or mAccountInfo.
     */
    private void initRequest() {
        mGetTradeJiFenRequest.setOnResponseListener(this);
        mGetTradeJiFenRequest.setRequestType(REQUEST_TYPE_TRADEJIFEN);
        mGetTradeJiFenRequest.execute(false);
        // 请求获取商品详情
        mSkuDetailReques.setOnResponseListener(this);
        mSkuDetailReques.setProductSkuId(skuId);
        mSkuDetailReques.setRequestType(SKU_DETAIL_REQUEST);
        mSkuDetailReques.execute(false);
        // 获取交易时间
        mTradeTimeRequest.setOnResponseListener(this);
        mTradeTimeRequest.setRequestType(REQUEST_TYPE_TRADETIME);
        mTradeTimeRequest.execute(false);
        // 获取汇率限制信息
        mExchangeLimitRuleRequest.setOnResponseListener(this);
        mExchangeLimitRuleRequest.setRequestType(REQUEST_TYPE_TRADERULE);
        mExchangeLimitRuleRequest.execute(false);

        // 查询个人账户资金
        getAccount();

    }

    /**
     * 请求最大购买手数
     */
    private void requestMaxBuy() {
        maxBuyRequest.setRequestType(MAYBUGINFO_REQUEST);
        maxBuyRequest.setOnResponseListener(this);
        maxBuyRequest.setProductid(productId);
        maxBuyRequest.setProductSkuid(skuId);
        maxBuyRequest.setType(String.valueOf(buysell));
        maxBuyRequest.execute();
    }

    /**
     * Fetches the usable balance that setUpView and both order paths compare with mTotalFee.
     */
    private void getAccount() {
        // 获取账户总资产
        mFindUserAccountBalanceRequest.setRequestType(REQUEST_TYPE_USER_ACCOUNT);
        mFindUserAccountBalanceRequest.setOnResponseListener(this);
        mFindUserAccountBalanceRequest.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case SKU_DETAIL_REQUEST:
                // Builds the quantity chips from the recommended quantities. A chip click sets the
                // count and the field text, and the watcher then clamps the value to the cap.
                skuDetailInfo = (SkuDetailInfo) response.getData();
                mShoushuViewAdapter = new ShoushuAdapter(this,
                        skuDetailInfo.getData().getRecommendedQuantityForTrades());
                shoushu_recyclerview.setAdapter(mShoushuViewAdapter);
                mShoushuViewAdapter.setOnItemClickListener(new ShoushuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int homeIndexInfo, int position, int total) {
                        numPosition = homeIndexInfo;
                        mTvShoushu.setText(homeIndexInfo + "");

                    }
                });
                // Everything below, including the cap request, runs only when the rate is present
                // in rateMap. Without it the cap keeps its earlier value.
                if (skuDetailInfo != null && QuoteSocketServices.rateMap.get(
                        exchangeRateId) != null) {
                    // 商品名称
                    switch (buysell) {
                        case 1:
                            tv_name.setText(QuoteSocketServices.rateMap.get(
                                    exchangeRateId).getCountry());
                            break;
                        case 2:
                            tv_name.setText(QuoteSocketServices.rateMap.get(
                                    exchangeRateId).getCountry());

                            break;
                    }
                    // A non-zero overnight type shows the per-day fee row; type 0 hides it.
                    if (skuDetailInfo.getData().getOvernightType() != 0) {
                        layout_zhinajin.setVisibility(View.VISIBLE);
                    } else {
                        layout_zhinajin.setVisibility(View.GONE);

                    }
                    tv_zhinajin_single.setText("￥" + String.valueOf(skuDetailInfo.getData().getOvernightFee()) + "/天/批");
                    skuDetailInfo.getData().getRecommendedQuantityForTrades();
                    mTvYouxiaoqi.setText("有效期：" + StringUtils.getOverNightType(skuDetailInfo.getData().getOvernightType()));
                    // Totals are shown for the current count first; the cap reply later clamps the
                    // count and reselects tickets, then recomputes.
                    setTradePrice();
                    requestMaxBuy();

                }


                break;

            case MAYBUGINFO_REQUEST:
                // Cap example: maxCanBuy 20 and alreadyBuy 3 give 17 lots. The first setHoldNum
                // zeroes the count if it is over the cap, so setWrapTicket picks tickets for the
                // final count. The second recomputes totals with the group just selected.
                mMaxBuy = (MaxBuyInfoTicket) response.getData();
                if (mMaxBuy != null) {
                    i_buynummax = mMaxBuy.getData().getMaxCanBuy()
                            - mMaxBuy.getData().getAlreadyBuy();
                    // 持仓处理
                    setHoldNum(true);
                    // 处理优惠券
                    daijinNumber = 0;
                    zhekouNumber = 0;
                    for (int i = 0; i < mMaxBuy.getData().getTickets().size(); i++) {
                        if (mMaxBuy.getData().getTickets().get(i).getType() == 0) {
                            ++daijinNumber;
                        } else {
                            ++zhekouNumber;
                        }
                    }

                    setWrapTicket();
                    setHoldNum(true);

                }
                break;


            case DO_TRADE:
                // State "200" means the order went through. The success popup's button opens the
                // order list and closes this screen. Meanwhile the form is reset, the cap is
                // requested again, and a broadcast tells another screen to refresh. Any other
                // state goes to doTradeTips.
                DoTradeSuccessInfo doTradeSuccessInfo = (DoTradeSuccessInfo) response.getData();
                if ("200".equals(doTradeSuccessInfo.getState())) {
                    PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget(
                            LiveTradeActivity.this);
                    popupTradeOrderlWidget.setHiddenCancel(true);
                    // Gives the popup layout an empty click handler, so taps on it do nothing.
                    popupTradeOrderlWidget.getLayout().setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {

                        @Override
                        public void onEventClick(
                                PopupObject object) {
                            UISkipUtils.startMyTradeListActivity(LiveTradeActivity.this, 0, true); // 跳转订单列表
                            finish();
                        }

                    });
                    popupTradeOrderlWidget.showPopupWindow();
                    numPosition = 1;
                    addcutClick = true;
                    mTvShoushu.setText(numPosition + "");
                    mSelectWrapTicket = null;
                    if (zhekouNumber == 0 && daijinNumber == 0) {
                        mTvTicketNotice.setText("暂无优惠券");
                    } else {

                        mTvTicketNotice.setText("剩余" + zhekouNumber + "张折扣券  "
                                + daijinNumber + "张定购券");
                    }
                    requestMaxBuy();
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_WORLD_FRAGMENT_REFRESH,
                            new Bundle());
                } else {
                    doTradeTips(doTradeSuccessInfo);
                }


                break;


            case REQUEST_TYPE_USER_ACCOUNT:
                // The balance decides whether setUpView shows the recharge label, so totals are
                // recomputed here.
                mAccountInfo = (AccountInfo) response.getData();
                setTradePrice();
                break;

            case REQUEST_TYPE_RECHARGE:
                // When recharge is allowed now, opens the recharge page with the access token
                // formatted into the URL and closes this screen; otherwise shows the
                // not-recharge-time popup.
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                if (rechargeWithdrawInfo.getData()) {
                    String rechargeUrl = String.format(Locale.getDefault(),
                            HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge),
                            rechargeUrl);
                    finish();
                } else {
                    showErrorRecharge();
                }
                break;


            case REQUEST_TYPE_TRADETIME:

                break;
            // With status 1, the last rate whose id equals the intent id is selected (index 0 if
            // none matches) and the strip is rebuilt. getProductByRate runs whatever the status,
            // so with another status it uses the current exchangeRateId.
            case EXCHANGERATE:
                if (response.getStatus() == 1) {


                    int selectIndex = 0;
                    ArrayList<Object> productsData = ((TableList) response.getData()).getArrayList();
                    for (int i = 0; i < productsData.size(); i++) {
                        if (intentExchangeRateId.equals(((ExchangeRateInfo.ExchangeRatData) productsData.get(i)).getId())) {
                            selectIndex = i;
                        }
                    }
                    exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) ((TableList) response.getData()).getArrayList().get(selectIndex)).getId();

                    mIndexGridViewAdapter = new RateAdapter(this, ((TableList) response.getData()).getArrayList());
                    mIndexGridViewAdapter.setSelectedIndex(selectIndex);
                    mIndexGridViewAdapter.addDefault(((TableList) response.getData()).getArrayList());
                    mRecyclerViewPrice.setAdapter(mIndexGridViewAdapter);
                    mIndexGridViewAdapter.setOnItemClickListener(new RateAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ExchangeRateInfo.ExchangeRatData homeIndexInfo, int position, int total) {
                            numPosition = 1;
                            addcutClick = true;
                            mTvShoushu.setText(numPosition + "");
                            mIndexGridViewAdapter.setSelectedIndex(position);
                            mIndexGridViewAdapter.notifyDataSetChanged();
                            exchangeRateId = homeIndexInfo.getId();
                            getProductByRate();
                        }
                    });
                }
                getProductByRate();

                break;

            // Takes only the first group whose activityGroup is SINGLE_TRADE and indexes its rules
            // by single cost; the break stops at that group.
            case REQUEST_TYPE_TRADEJIFEN:
                TradeJiFenListInfo jmFollowData = (TradeJiFenListInfo) response.getData();
                for (int i = 0; i < jmFollowData.getData().size(); i++) {
                    if ("SINGLE_TRADE".equals(jmFollowData.getData().get(i).getActivityGroup())) {
                        TradeJiFenListInfo.TradeJiFenList mTradeJiFenList = jmFollowData.getData().get(i);
                        for (int j = 0; j < mTradeJiFenList.getRules().size(); j++) {
                            jiFenMap.put(mTradeJiFenList.getRules().get(j).getRuleDetails().getSingleCost(), mTradeJiFenList.getRules().get(j));
                        }
                        break;

                    }
                }
                break;

            // Uses the rule entry whose id equals exchangeRateId at reply time; without a match
            // the defaults and current bar setup stay. Example: a target limit of 50 sets the bar
            // maximum to 50 and targetPercent to 10, so zhiying_add steps while progress is at
            // most 45 and stops at 50.
            case REQUEST_TYPE_TRADERULE:
                ExchangeLimiteRuleInfo exchangeLimiteRuleInfo = (ExchangeLimiteRuleInfo) response.getData();


                for (int i = 0; i < exchangeLimiteRuleInfo.getData().size(); i++) {
                    if (exchangeRateId.equals(exchangeLimiteRuleInfo.getData().get(i).getId())) {
                        targetPercent = StringUtils.getUpDownPercent(exchangeLimiteRuleInfo.getData().get(i).getTargetPercent()) / 5;
                        stopPercent = StringUtils.getUpDownPercent(exchangeLimiteRuleInfo.getData().get(i).getStopPercent()) / 5;

                        signseekbar_zhiying.getConfigBuilder()
                                .min(0)
                                .max(StringUtils.getUpDownPercent(exchangeLimiteRuleInfo.getData().get(i).getTargetPercent()))
                                .progress(0)
                                .build();
                        signseekbar_zhiying.setValueFormatListener(new SignSeekBar.OnValueFormatListener() {
                            @Override
                            public String format(float progress) {
                                // Labels the bubble with the whole percent, grouped with commas.
                                return "止盈" + new DecimalFormat("#,###").format(progress) + "%";
                            }
                        });


                        signseekbar_zhisun.getConfigBuilder()
                                .min(0)
                                .max(StringUtils.getUpDownPercent(exchangeLimiteRuleInfo.getData().get(i).getStopPercent()))
                                .progress(0)
                                .build();
                        signseekbar_zhisun.setValueFormatListener(new SignSeekBar.OnValueFormatListener() {
                            @Override
                            public String format(float progress) {
                                return "止损" + new DecimalFormat("#,###").format(progress) + "%";
                            }
                        });

                        tv_titlestop.setText(StringUtils.getUpDownPercent(exchangeLimiteRuleInfo.getData().get(i).getStopPercent()) + "%");
                        tv_titletarget.setText(StringUtils.getUpDownPercent(exchangeLimiteRuleInfo.getData().get(i).getTargetPercent()) + "%");


                    }
                }
                break;
            case 11:

                // Uses the field selectIndex (1, the second entry), not the local index from the
                // rate step. A list with a single entry falls back to that entry.
                ArrayList<Object> productList = ((TableList) response.getData()).getArrayList();
                // With the product list sorted by deposit, this picks the second-cheapest product
                // when there are two or more.
                int productIndex = Math.min(this.selectIndex, productList.size() - 1);
                hotProductsData = (HotProductsInfo.HotProduct.HotProductsData) productList.get(productIndex);
                // The list is refilled in place after the first reply, so the adapter created in
                // initView keeps pointing at the current products.
                if (mProductsDatas == null) {
                    mProductsDatas = new ArrayList<>(productList);
                } else {
                    mProductsDatas.clear();
                    mProductsDatas.addAll(productList);
                }
                // All three ids come from the first SKU; exchangeRateId takes the SKU's rate id,
                // which can differ from the rate that was clicked.
                skuId = hotProductsData.getSkus().get(0).getId();
                productId = hotProductsData.getSkus().get(0).getProductId();
                exchangeRateId = hotProductsData.getSkus().get(0).getExchangeRateId();
                initProductRequest();
                if (firstInit) {
                    initView();
                    firstInit = false;
                }
                mguigeGridViewAdapter.setSelectedIndex(productIndex);
                mguigeGridViewAdapter.notifyDataSetChanged();
                break;

            // When state is "200" and neither tips nor signing are needed, this runs the same
            // order path as the buy button. A needed signature takes priority over tips. Tip types
            // 1 and 2 each show a dialog whose button posts a save request with that type. Other
            // states become toasts by their desc.
            case REQUEST_TYPE_CHENMI_CHECK: {
                final ChenmiData chenmiData = (ChenmiData) response.getData();
                if ("200".equals(chenmiData.getState())) {
                    if (!chenmiData.getData().isShowTips() && !chenmiData.getData().isNeedSigned()) {
                        if (numPosition > 0) {
                            // 不在交易时间内弹出不可交易提示框
                            if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(exchangeRateId) != null
                                    && !QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate())) {
                                PopupTradeTimeWidget popupTradeTimeWidget = new PopupTradeTimeWidget(
                                        this);
                                popupTradeTimeWidget.setHiddenCancel(true);
                                popupTradeTimeWidget.showPopupWindow();
                                // Leaves this case after the trading-hours popup; no order is
                                // sent.
                                break;
                            }
                            if (skuDetailInfo != null) {
                                if (mAccountInfo != null && Double.parseDouble(
                                        mAccountInfo.getData().getUseableBalance()) < mTotalFee) {
                                    IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
                                    isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
                                    isRechargeTimeRequest.setOnResponseListener(this);
                                    isRechargeTimeRequest.execute(true);
                                    break;
                                }
                                DoTradeRequest doTradeRequest = new DoTradeRequest();
                                doTradeRequest.setOnResponseListener(this);
                                if (buysell == 1) {
                                    doTradeRequest.setTradeType("1");
                                } else {
                                    doTradeRequest.setTradeType("2");
                                }
                                doTradeRequest.setAmount(String.valueOf(numPosition));
                                doTradeRequest.setProductId(productId);
                                doTradeRequest.setProductSkuId(skuId);
                                doTradeRequest.setRequestType(DO_TRADE);
                                if (mSelectWrapTicket != null) {
                                    String ticketId = "";
                                    // Joins the ids of the first numPosition tickets of the group.
                                    // Two lots with ids a and b build ",a,b", and the substring
                                    // drops the leading comma. Groups are sorted by end date, so
                                    // the earliest-expiring tickets go first. A type-1 group is
                                    // sent as not a voucher, and any other type as a voucher.
                                    for (int i = 0; i < numPosition; i++) {
                                        ticketId += "," + mSelectWrapTicket.getTicketArrayList().get(i).getId();
                                    }
                                    ticketId = ticketId.substring(1);
                                    doTradeRequest.setTicketId(ticketId);
                                    if (mSelectWrapTicket.getFirstItem().getType() == 1) {
                                        doTradeRequest.setUseVoucherTicket(false);
                                    } else {
                                        doTradeRequest.setUseVoucherTicket(true);
                                    }
                                } else {
                                    doTradeRequest.setUseVoucherTicket(false);
                                }
                                // Percent steps become fractions: a stop loss of 15 is sent as
                                // "0.15".
                                doTradeRequest.setStopLoss(String.valueOf(stopLoss / 100f));
                                doTradeRequest.setTargetProfit(String.valueOf(targetProfit / 100f));
                                doTradeRequest.execute(true);
                            }
                        }
                    } else if (chenmiData.getData().isNeedSigned()) {
                        // The dialog button opens the risk protocol page; the order is not sent.
                        PopupChenmiDialogWidget popupDialogWidget = new PopupChenmiDialogWidget(getActivityContext());
                        popupDialogWidget.setHiddenCancel(true);
                        popupDialogWidget.setTitle("防沉迷提示");
                        popupDialogWidget.showTitle();
                        popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                            @Override
                            public void onEventClick(PopupObject object) {
                                String protocolUrl = String.format(Locale.getDefault(),
                                        HttpPathManager.URL_CMS_DETAIL_CODE, "Risk_protocol");
                                UISkipUtils.startWebUrlActivity(getActivityContext(), "风险揭示协议", protocolUrl);
                            }
                        });
                        popupDialogWidget.setEventText("签署协议后继续");
                        popupDialogWidget.setMessage("小主，您当前累计定购的商品收益较低，出于对您定购资金保护，请签署《风险揭示书》后继续");
                        popupDialogWidget.showPopupWindow();
                    } else if (chenmiData.getData().isShowTips()) {
                        if (chenmiData.getData().getType() == 1) {
                            PopupChenmiDialogWidget popupDialogWidget = new PopupChenmiDialogWidget(getActivityContext());
                            popupDialogWidget.setHiddenCancel(true);
                            popupDialogWidget.setTitle("防沉迷提示");
                            popupDialogWidget.showTitle();
                            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                                @Override
                                public void onEventClick(PopupObject object) {
                                    SaveChenMiRequest saveChenMiRequest = new SaveChenMiRequest();
                                    saveChenMiRequest.setType(chenmiData.getData().getType());
                                    saveChenMiRequest.setOnResponseListener(LiveTradeActivity.this);
                                    saveChenMiRequest.setRequestType(REQUEST_TYPE_CHENMI_SAVE);
                                    saveChenMiRequest.executePost(false);
                                }
                            });
                            popupDialogWidget.getPopupWindow().setOutsideTouchable(false);
                            popupDialogWidget.setMessage("小主，您今日已定购足够多的商品咯，请休息一下，可不能沉迷喔~~");
                            popupDialogWidget.showPopupWindow();
                        } else if (chenmiData.getData().getType() == 2) {
                            PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
                            popupDialogWidget.setHiddenCancel(true);
                            popupDialogWidget.setTitle("防沉迷提示");
                            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                                @Override
                                public void onEventClick(PopupObject object) {
                                    SaveChenMiRequest saveChenMiRequest = new SaveChenMiRequest();
                                    saveChenMiRequest.setType(chenmiData.getData().getType());
                                    saveChenMiRequest.setOnResponseListener(LiveTradeActivity.this);
                                    saveChenMiRequest.setRequestType(REQUEST_TYPE_CHENMI_SAVE);
                                    saveChenMiRequest.executePost(false);
                                }
                            });
                            popupDialogWidget.showTitle();
                            popupDialogWidget.getPopupWindow().setOutsideTouchable(false);
                            popupDialogWidget.setMessage("小主，您今日定购的商品收益较低，请休息一下或改变一下策略，可不能沉迷喔~~");
                            popupDialogWidget.showPopupWindow();
                        }
                    }
                } else if ("user_wallow_rule_not_exist".equals(chenmiData.getDesc())) {
                    ToastHelper.toastMessage(this, "沉迷规则不存在");
                } else if ("user_does_not_exist".equals(chenmiData.getDesc())) {
                    ToastHelper.toastMessage(this, "用户不存在");
                } else {
                    ToastHelper.toastMessage(this, "服务器异常");
                }
                break;
            }

            case REQUEST_TYPE_CHENMI_SAVE:
                // Only a status of 200 with a desc other than "OK" shows a toast: known codes map
                // to fixed messages, and any other desc is shown as it is.
                if (response.getStatus() == 200 && !"OK".equals(response.getDesc())) {
                    if ("user_wallow_rule_not_exist".equals(response.getDesc())) {
                        ToastHelper.toastMessage(this, "沉迷规则不存在");
                    } else if ("user_does_not_exist".equals(response.getDesc())) {
                        ToastHelper.toastMessage(this, "用户不存在");
                    } else if ("user_wallow_below".equals(response.getDesc())) {
                        ToastHelper.toastMessage(this, "金额未超额");
                    } else if ("user_wallow_close".equals(response.getDesc())) {
                        ToastHelper.toastMessage(this, "防沉迷设置已关闭");
                    } else if ("user_wallow_record_exist".equals(response.getDesc())) {
                        ToastHelper.toastMessage(this, "沉迷记录已存在");
                    } else if ("member_not_exist".equals(response.getDesc())) {
                        ToastHelper.toastMessage(this, "一级经销商错误");
                    } else {
                        ToastHelper.toastMessage(this, response.getDesc());
                    }
                }
                break;

            case REQUEST_TYPE_FORCE_SHOPPINGTIPS:
                // The dialog button closes this screen and sends two broadcasts.
                if (response.getStatus() == 200) {
                    final ForceShoppingTipsInfo forceShoppingTipsInfo = (ForceShoppingTipsInfo) response.getData();
                    PopupJiaogeDialogWidget popupDialogWidget = new PopupJiaogeDialogWidget(getActivityContext());
                    popupDialogWidget.showTitle();
                    popupDialogWidget.getBtn_ok().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_FINISH, new Bundle());
                            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_LINGSHOU_SHOW, new Bundle());
                        }
                    });
                    popupDialogWidget.getPopupWindow().setOutsideTouchable(false);

                    String top1 = "        由于您定购金额过大，现将暂停您的批量定购功能，如需恢复，您还需要购买满";
                    String top1_2 = "元零售商品。";
                    // The span runs from the end of top1 to the end of the amount. With a top1
                    // length of L and an amount of "500", the highlighted range is [L, L + 3).
                    popupDialogWidget.setMessage(SpannableUtils.formatSpannable(
                            top1 + forceShoppingTipsInfo.getData().getNeed_buy() + top1_2,
                            top1.length(),
                            (top1 + forceShoppingTipsInfo.getData().getNeed_buy()).length(),
                            UIHelper.getRistDropColor(1),
                            0));
                    String top2 = "每定购满" + forceShoppingTipsInfo.getData().getRule().getTradeDeposit() + "元，则需要购买" + forceShoppingTipsInfo.getData().getRule().getTradeAmount() + "元商品。";
                    popupDialogWidget.setMessage2(top2);
                    popupDialogWidget.showPopupWindow();

                }
                break;

            default:
                break;
        }
    }

    /**
     * 持仓处理
     */
    private void setHoldNum(boolean changeShoushu) {

        if (i_buynummax < numPosition) {
            numPosition = 0;
            mTvBookAmount.setText("已选择" + numPosition + "批，剩余"
                    + (numPosition) + "批");
            setTradePrice();
            mBtnBuy.setBackgroundColor(getResourcesColor(R.color.zfeg_btn_common_disable));
            mBtnBuy.setClickable(false);
            mTvShoushu.setText(numPosition + "");
        } else {
            mTvBookAmount.setText("已选择" + numPosition + "批，剩余"
                    + (i_buynummax - numPosition) + "批");
            mBtnBuy.setClickable(true);
            setTradePrice();
            switch (buysell) {
                case 1:
                    mBtnBuy.setBackgroundColor(getResourcesColor(R.color.zfeg_rise_color));
                    break;
                case 2:
                    mBtnBuy.setBackgroundColor(getResourcesColor(R.color.zfeg_drop_color));
                    break;

            }

        }

    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ReceiverUtils.removeReceiver(this);

    }

    /**
     * One handler for every bound click, switching on the clicked view's id. An id that matches no
     * case does nothing.
     */
    @OnClick({2131558761, 2131558764, 2131558768, 2131558765, 2131558753, 2131558755, 2131558781, 2131558747,
            2131558750, 2131558401})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:

                finish();
                break;

            case R.id.layout_top:
                UISkipUtils.startProuductDetailActivity(LiveTradeActivity.this, productId);
                break;
            case R.id.iv_chart:
                // The chart needs both the SKU detail and the rate entry. The latest quote, keyed
                // by the rate's abbreviation in quoteMap, is passed on only when one exists.
                if (skuDetailInfo == null || QuoteSocketServices.rateMap.get(exchangeRateId) == null) {
                    break;
                }
                mPopupChartView = new PopupChartView(this,
                        QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate(), exchangeRateId,
                        skuDetailInfo.getData().getSellPrice(),
                        QuoteSocketServices.rateMap.get(exchangeRateId).getDirection(),
                       QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate(),
                        QuoteSocketServices.rateMap.get(exchangeRateId).getPicUrl()
                );
                if (QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()) != null) {
                    mPopupChartView.setPriceData(QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()));
                }


                mPopupChartView.showPopupWindow();


                break;
            case R.id.tv_rule:
                String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE,
                        "traderule_jm");
                UISkipUtils.startWebUrlActivity(getActivityContext(), "规则说明", rechargeUrl);
                break;
            // Popups cover the cases of no max-buy reply and an empty ticket list. Otherwise the
            // ticket-list screen opens with the max-buy data and the current count.
            case R.id.layout_yingjiaquan:
                if (mMaxBuy != null) {
                    if (mMaxBuy.getData().getTickets().size() == 0) {
                        showPopupDialog("暂无可用优惠券");
                        return;
                    }
                    // 跳转我的优惠券
                    UISkipUtils.startWinnerTicketUsableListActivity(getActivityContext(),
                            mMaxBuy, numPosition);

                } else {
                    showPopupDialog("获取优惠券失败");
                }

                break;

            // Builds one wheel option per product, labelled with its deposit per lot and indexed
            // by list position. Choosing an option resets to one lot and switches to that
            // product's first SKU, like a product chip click.
            case R.id.layout_guige:
                mList.clear();
                for (int i = 0; i < mProductsDatas.size(); i++) {

                    HotProductsInfo.HotProduct.HotProductsData hotProductsData = (HotProductsInfo.HotProduct.HotProductsData) mProductsDatas
                            .get(i);
                    HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = hotProductsData
                            .getSkus().get(0);

                    mList.add(new TypeBean(i, skusData
                            .getSecurityDeposit() + "元/批"));
                }
                Util.alertBottomWheelOption(this, mList, new Util.OnWheelViewClick() {

                    @Override
                    public void onClick(View view, int postion) {
                        numPosition = 1;
                        mTvShoushu.setText(numPosition + "");
                        tv_guige.setText(mList.get(postion).getName());
                        tv_guige.setText(mList.get(postion).getName());

                        HotProductsInfo.HotProduct.HotProductsData hotProductsData = (HotProductsInfo.HotProduct.HotProductsData) mProductsDatas
                                .get(postion);
                        HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = hotProductsData
                                .getSkus().get(0);
                        skuId = skusData.getId();
                        productId = skusData
                                .getProductId();
                        exchangeRateId = skusData.getExchangeRateId();
                        mSkuDetailReques.setProductSkuId(skuId);
                        mSkuDetailReques.execute(false);

                    }
                });
                break;


            case R.id.shoushu_cut:


                // An empty field counts as 1. The button only lowers counts above 1, so it never
                // goes below 1; it also drops the chosen ticket group.
                if (StringUtils.isEmpty(mTvShoushu.getText().toString())) {
                    numPosition = 1;
                } else {
                    numPosition = Integer.parseInt(mTvShoushu.getText().toString());
                }


                if (numPosition > 1) {
                    addcutClick = true;
                    numPosition -= 1;
                    mTvShoushu.setText(numPosition + "");
                    mSelectWrapTicket = null;
                    setHoldNum(true);
                    if (zhekouNumber == 0 && daijinNumber == 0) {
                        mTvTicketNotice.setText("暂无优惠券");
                    } else {

                        mTvTicketNotice.setText("剩余" + zhekouNumber + "张折扣券  "
                                + daijinNumber + "张定购券");
                    }

                }


                break;

            case R.id.shoushu_add:
                // An empty field counts as 1. The button only raises counts below the cap: with a
                // cap of 5 and a field of 5, nothing happens.
                if (StringUtils.isEmpty(mTvShoushu.getText().toString())) {
                    numPosition = 1;
                } else {
                    numPosition = Integer.parseInt(mTvShoushu.getText().toString());
                }


                if (numPosition < i_buynummax) {
                    addcutClick = true;
                    numPosition += 1;
                    mTvShoushu.setText(numPosition + "");
                    mSelectWrapTicket = null;

                    if (zhekouNumber == 0 && daijinNumber == 0) {
                        mTvTicketNotice.setText("暂无优惠券");
                    } else {

                        mTvTicketNotice.setText("剩余" + zhekouNumber + "张折扣券  "
                                + daijinNumber + "张定购券");
                    }
                    setHoldNum(true);
                }
                break;
            case R.id.zhiying_cut:

                // Lowers by one step of 5 and never below 0.
                int progress = signseekbar_zhiying.getProgress();
                if (progress >= 5) {
                    signseekbar_zhiying.setProgress(progress - 5);
                    targetProfit = progress - 5;
                }
                break;
            case R.id.zhiying_add:
                // Raises by 5 while progress is at most (targetPercent - 1) * 5. With the default
                // of 20 that is 95, so the top is 100.
                int progressadd = signseekbar_zhiying.getProgress();
                if (progressadd <= (targetPercent - 1) * 5) {
                    signseekbar_zhiying.setProgress(progressadd + 5);
                    targetProfit = progressadd + 5;
                }
                break;
            case R.id.zhisun_cut:
                // Lowers by one step of 5 and never below 0.
                int progresssun = signseekbar_zhisun.getProgress();
                if (progresssun >= 5) {
                    signseekbar_zhisun.setProgress(progresssun - 5);

                    stopLoss = progresssun - 5;

                }

                break;
            case R.id.zhisun_add:
                // Same bound as the target bar but with stopPercent. The default of 10 allows up
                // to 50.
                int progressaddsun = signseekbar_zhisun.getProgress();
                if (progressaddsun <= (stopPercent - 1) * 5) {
                    signseekbar_zhisun.setProgress(progressaddsun + 5);

                    stopLoss = progressaddsun + 5;

                }
                break;
            case R.id.btn_buy:// 提交订单
                // Taps that Tools.isFastDoubleLongClick rejects are dropped, and a count of 0
                // sends nothing.
                if (Tools.isFastDoubleLongClick()) {
                    return;
                }
                if (numPosition <= 0) {// 当购买量为0时，直接不响应购买
                    return;
                }

                // 判定交易时间，不在交易时间内弹出不可交易提示框
                if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(exchangeRateId) != null) {

                    // optBoolean gives false for a missing key, so a rate whose abbreviation is
                    // absent from tradeJson counts as closed.
                    if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate())) {
                        PopupTradeTimeWidget popupTradeOrderlWidget = new PopupTradeTimeWidget(
                                this);
                        popupTradeOrderlWidget.setHiddenCancel(true);
                        popupTradeOrderlWidget.showPopupWindow();
                        return;
                    }
                }

                if (skuDetailInfo == null) {
                    return;
                }
                // When the known balance is below the total, the recharge-time check runs instead
                // of the order. Without account data, the order is sent.
                if (mAccountInfo != null && Double.parseDouble(
                        mAccountInfo.getData().getUseableBalance()) < mTotalFee) {

                    IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
                    isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
                    isRechargeTimeRequest.setOnResponseListener(this);
                    isRechargeTimeRequest.execute(true);
                    return;
                }
                DoTradeRequest doTradeRequest = new DoTradeRequest();
                doTradeRequest.setOnResponseListener(this);
                if (buysell == 1) {
                    doTradeRequest.setTradeType("1");
                } else {
                    doTradeRequest.setTradeType("2");
                }

                doTradeRequest.setAmount(String.valueOf(numPosition));
                doTradeRequest.setProductId(productId);
                doTradeRequest.setProductSkuId(skuId);
                doTradeRequest.setRequestType(DO_TRADE);
                if (mSelectWrapTicket != null) {
                    String ticketId = "";
                    // Sends the first numPosition ticket ids of the earliest-expiring group,
                    // comma-joined; "a,b" for two lots.
                    for (int i = 0; i < numPosition; i++) {
                        ticketId += "," + mSelectWrapTicket.getTicketArrayList().get(i).getId();
                    }
                    ticketId = ticketId.substring(1);
                    doTradeRequest.setTicketId(ticketId);
                    if (mSelectWrapTicket.getFirstItem().getType() == 1) {
                        doTradeRequest.setUseVoucherTicket(false);
                    } else {
                        doTradeRequest.setUseVoucherTicket(true);
                    }
                } else {
                    doTradeRequest.setUseVoucherTicket(false);

                }
                // Percent steps become fractions: 15 becomes "0.15".
                doTradeRequest.setStopLoss(String.valueOf(stopLoss / 100f));
                doTradeRequest.setTargetProfit(String.valueOf(targetProfit / 100f));

                doTradeRequest.execute(true);


                break;

        }

    }

    /**
     * Shown when the recharge-time check says recharge is not allowed now.
     */
    private void showErrorRecharge() {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage("当前为非充值时段");
        popupDialogWidget.showPopupWindow();

    }

    /**
     * 通用弹出自定义弹山框
     */
    private void showPopupDialog(String text) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage(text);
        popupDialogWidget.showPopupWindow();
    }

    // 设置交易数据
    private void setTradePrice() {
        if (skuDetailInfo != null) {
            if (mSelectWrapTicket != null) {
                if (mSelectWrapTicket.getFirstItem().getType() == 0) { // 定购券
                    mTvYudingmoney.setText("¥0.00");
                    mTvShouxufei.setText("¥0.00");
                    mPayTotal.setText("¥0.00");
                    mBtnBuy.setText("确认");
                    mTotalFee = 0;
                    numPosition = 1;
                } else {// 打折券
                    double commission = numPosition * skuDetailInfo.getData().getTradeFee() * Double.parseDouble(
                            mSelectWrapTicket.getFirstItem().getDiscount()) / 10.0;
                    mTotalFee = (numPosition * skuDetailInfo.getData().getSecurityDeposit()) + commission;
                    setUpView(mTotalFee, commission);
                }
            } else {
                mTotalFee = skuDetailInfo.getData().getSecurityDeposit() * numPosition + skuDetailInfo
                        .getData().getTradeFee() * numPosition;
                setUpView(mTotalFee, skuDetailInfo.getData().getTradeFee() * numPosition);
            }
        } else {
            mPayTotal.setText("¥0.00");
            return;
        }

        // 预估波动盈亏的计算方式

        if ("3".equals(exchangeRateId)) {
            // For rate id "3", the value of 10 points per lot depends on the latest quote p:
            // sellPrice * 0.01 * rate / (p * p + p * 0.01). Without a quote for the rate's
            // abbreviation in quoteMap, the estimate is left as it is.
            if (QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()) == null) {
                return;
            }
            double latestPriceUnchange = QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()).getLatestPrice();
            double yinkui = ((skuDetailInfo.getData().getSellPrice() * 0.01) * QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate()
            ) / ((latestPriceUnchange * latestPriceUnchange) + latestPriceUnchange * 0.01);
            int earnNum = (int) (skuDetailInfo.getData().getTradeFee() / yinkui);
            switch (buysell) {
                case 1:
                    // The rate-"3" branch counts in steps of 10 points, so the break-even figure
                    // is (earnNum + 1) * 10.
                    tv_bodongyingkui.setText("共" + numPosition + "批，涨" + 10 + "个点可赚约" + StringUtils.floattostring(numPosition * yinkui) + "元，约" + ((earnNum + 1) * 10) + "个点回本");
                    break;
                case 2:
                    tv_bodongyingkui.setText("共" + numPosition + "批，跌" + 10 + "个点可赚约" + StringUtils.floattostring(numPosition * yinkui) + "元，约" + ((earnNum + 1) * 10
                    ) + "个点回本");
                    break;

            }
        } else {
            // Value of one point per lot = sellPrice * 0.0001 * rate. With a sellPrice of 10000
            // and a rate of 1 that is 1; a fee of 8 gives earnNum 8, so about 9 points to break
            // even. The text shows n * yinkui for one point.
            double yinkui = (skuDetailInfo.getData().getSellPrice() * 0.0001) * QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate();
            int earnNum = (int) (skuDetailInfo.getData().getTradeFee() / yinkui);
            switch (buysell) {
                case 1:
                    tv_bodongyingkui.setText("共" + numPosition + "批，涨" + 1 + "个点可赚约" + StringUtils.floattostring(numPosition * yinkui) + "元，约" + (earnNum + 1) + "个点回本");
                    break;
                case 2:
                    tv_bodongyingkui.setText("共" + numPosition + "批，跌" + 1 + "个点可赚约" + StringUtils.floattostring(numPosition * yinkui) + "元，约" + (earnNum + 1
                    ) + "个点回本");
                    break;

            }
        }

    }

    /**
     * The parameter shadows the field; callers pass the same value. The deposit line is n *
     * deposit with no formatting.
     */
    private void setUpView(double mTotalFee, double shouxufei) {
        mTvShouxufei.setText("¥" + StringUtils.floattostring(shouxufei, 2));
        mTvYudingmoney.setText("¥" + numPosition * skuDetailInfo
                .getData().getSecurityDeposit());
        // When the known balance is below the total, the button shows the recharge label and no
        // points.
        if (mAccountInfo != null && Double.parseDouble(
                mAccountInfo.getData().getUseableBalance()) < mTotalFee) {
            mPayTotal.setText("¥" + StringUtils.floattostring(mTotalFee, 2));
            mBtnBuy.setText("余额不足，去充值");

        } else {
            mPayTotal.setText("¥" + StringUtils.floattostring(mTotalFee, 2));
            // Keeps the largest rule key not above the deposit total; every key is checked. Keys
            // 1000, 500 and 100 with a deposit total of 600 select 500. If no key qualifies, the
            // lookup of -1 finds nothing and the plain label is shown, and a rule granting 0
            // points also shows the plain label.
            Set<Integer> keys = jiFenMap.keySet();
            Integer keyPosition = -1;
            if (jiFenMap.size() != 0) {
                for (Integer key : keys) {
                    if (numPosition * skuDetailInfo.getData().getSecurityDeposit() >= key && key > keyPosition) {
                        keyPosition = key;
                    }
                }
                TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules rules = jiFenMap.get(keyPosition);
                if (rules != null) {
                    if (rules.getGiftDetails().getIntegral() != 0) {
                        mBtnBuy.setText("确认（+" + jiFenMap.get(keyPosition).getGiftDetails().getIntegral() + "积分）");

                    } else {
                        mBtnBuy.setText("确认");
                    }

                } else {
                    mBtnBuy.setText("确认");
                }
            } else {
                mBtnBuy.setText("确认");
            }


        }
    }

    /**
     * 提交订单结果提示
     * limit_product     该产品已停止建仓
     * arrive_max_amout 建仓超过最大批数
     * black_org         服务已停用，请联系客服
     * ticket_not_enough         当前没有可用的定购券
     * cant_use_more_tickets         定购同类商品每次限用一张定购券
     * only_use_one_ticket_in_one        当前订单只能使用一张定购券
     * params_wrong           该产品已停止建仓
     * not_login           用户未登录
     * trade_fobbiden          您已被禁止交易
     * product_not_found           该产品不存在
     * out_of_trading_time         当前为非交易时间
     * user_attr_wrong            获取用户信息异常
     * get_price_timeout            获取报价超时
     * user_is_limit_order_quantity            您当前已被限制持仓数量，请稍后再试
     * price_not_match            当前报价获取有误
     * Server_Exception             服务器异常
     * ticket_unavailable           该定购券不可用
     * balance_not_enough          余额不足
     */
    private void doTradeTips(DoTradeSuccessInfo doTradeSuccessInfo) {
        // Maps the trimmed failure code to a toast. surplus_shopping_limit instead requests the
        // text for the shopping-requirement dialog, and any code not listed is shown as it is.
        switch (doTradeSuccessInfo.getDesc().trim()) {
            case "limit_product":
                toast("该产品已停止建仓");
                break;
            case "arrive_max_amout":
                toast("建仓超过最大批数");
                break;
            case "black_org":
                toast("服务已停用，请联系客服");
                break;
            case "ticket_not_enough":
                toast("当前没有可用的定购券");
                break;
            case "cant_use_more_tickets":
                toast("定购同类商品每次限用一张定购券");
                break;
            case "only_use_one_ticket_in_one":
                toast("当前订单只能使用一张定购券");
                break;
            case "params_wrong":
                toast("该产品已停止建仓");
                break;
            case "not_login":
                toast("用户未登录");
                break;
            case "trade_fobbiden":
                toast("您已被禁止交易");
                break;
            case "product_not_found":
                toast("该产品不存在");
                break;
            case "out_of_trading_time":
                toast("当前为非交易时间");
                break;
            case "user_attr_wrong":
                toast("获取用户信息异常");
                break;
            case "get_price_timeout":
                toast("获取报价超时");
                break;
            case "price_not_match":
                toast("当前报价获取有误");
                break;
            case "Server_Exception":
                toast("服务器异常");
                break;
            case "ticket_unavailable":
                toast("该定购券不可用");
                break;
            case "balance_not_enough":
                toast("余额不足");
                break;
            case "user_is_limit_order_quantity":
                toast("您当前已被限制持仓数量，请稍后再试。");
                break;
            case "surplus_shopping_limit":
                ForceShoppingTipsRequest forceShoppingTipsRequest = new ForceShoppingTipsRequest();
                forceShoppingTipsRequest.setRequestType(REQUEST_TYPE_FORCE_SHOPPINGTIPS);
                forceShoppingTipsRequest.setOnResponseListener(this);
                forceShoppingTipsRequest.executePost(false);

                break;
            default:
                toast(doTradeSuccessInfo.getDesc().trim());
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK, the chosen group is read from the result extras, the notice describes it, and
        // totals are recomputed; a type-0 group zeroes them in setTradePrice. Results for other
        // request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GET_TICKET:
                    mSelectWrapTicket = (WrapTicket) data.getSerializableExtra("intent_key_wrap_ticket");
                    if (mSelectWrapTicket.getFirstItem().getType() == 1) {
                        mTvTicketNotice.setText("已选择" + mSelectWrapTicket.getFirstItem().getDiscount() + "折优惠券" + numPosition + "张");
                    } else {
                        mTvTicketNotice.setText("已选择定购券" + "(" + mSelectWrapTicket.getFirstItem().getSum() + "元)");
                    }
                    setTradePrice();
                    break;
            }
        } else {
            switch (requestCode) {

                // Any non-OK result for the ticket screen clears the selection and restores the
                // raw counts.
                case REQUEST_CODE_GET_TICKET:
                    mSelectWrapTicket = null;
                    setTradePrice();
                    if (zhekouNumber == 0 && daijinNumber == 0) {
                        mTvTicketNotice.setText("暂无优惠券");
                    } else {

                        mTvTicketNotice.setText("剩余" + zhekouNumber + "张折扣券  "
                                + daijinNumber + "张定购券");
                    }

                    break;
            }
        }
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // A quote update only redraws the rate strip. Totals and estimates are not recomputed
        // here.
        if (receiverType == ReceiverUtils.REFRESH_QUOTE_UPDATE) {
            if (mIndexGridViewAdapter != null) {
                mIndexGridViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * mWrapTicketArrayList holds the groups that setWrapTicket rebuilds on each call; mList holds
     * the wheel options rebuilt on each product-picker tap.
     */
    ArrayList<WrapTicket> mWrapTicketArrayList = new ArrayList<>();
    private ArrayList<TypeBean> mList = new ArrayList<>();

    /**
     * 设置优惠券选择状态
     */
    private void setWrapTicket() {
        mWrapTicketArrayList.clear();
        mSelectWrapTicket = null;
        // A count of 0 selects nothing and only shows the raw counts.
        if (numPosition == 0) {
            if (zhekouNumber == 0 && daijinNumber == 0) {
                mTvTicketNotice.setText("暂无优惠券");
            } else {

                mTvTicketNotice.setText("剩余" + zhekouNumber + "张折扣券  "
                        + daijinNumber + "张定购券");
            }
        } else if (mMaxBuy != null && mMaxBuy.getData() != null) {
            for (MaxBuyInfoTicket.MaxBuyTicket.Tickets ticket : mMaxBuy.getData().getTickets()) {
                if (mWrapTicketArrayList.size() == 0) {
                    // 初始化
                    newWrapTicket(ticket);
                } else {
                    boolean findIt = false;
                    for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                        if (ticket.getType() == wrapTicket.getFirstItem().getType() &&
                                ticket.getSum() == wrapTicket.getFirstItem().getSum() &&
                                ((ticket.getDiscount() == null && wrapTicket.getFirstItem().getDiscount() == null) ||
                                        (ticket.getDiscount().equals(wrapTicket.getFirstItem().getDiscount())))) {
                            // 找到了，将它添加到列表里面
                            findIt = true;
                            wrapTicket.getTicketArrayList().add(ticket);
                            break;
                        }
                    }
                    if (!findIt) {
                        // 没找到，需要一份新的
                        newWrapTicket(ticket);
                    }
                }
            }
            // 对所有的优惠券组件进行排序
            for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                sortArray(wrapTicket.getTicketArrayList());
            }
            if (numPosition == 1) {
                for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                    if (wrapTicket.getFirstItem().getType() == 0) {
                        // 找到定购券
                        mSelectWrapTicket = wrapTicket;
                        setYingjiaquanText();
                        return;
                    }
                }
            }
            // 选择打折率低的优惠券
            for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                // Discounts are compared as doubles parsed from their strings, so the lower value
                // wins.
                if (wrapTicket.getTicketArrayList().size() >= numPosition) {
                    if (wrapTicket.getFirstItem().getType() == 1 && wrapTicket.getFirstItem().getSum() != 0) {
                        if (mSelectWrapTicket == null || Double.parseDouble(wrapTicket.getFirstItem().getDiscount()) < Double.parseDouble(mSelectWrapTicket.getFirstItem().getDiscount())) {
                            mSelectWrapTicket = wrapTicket;
                        }
                    }
                }
            }
            for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                if (wrapTicket.getTicketArrayList().size() >= numPosition) {
                    if (wrapTicket.getFirstItem().getType() == 1 && wrapTicket.getFirstItem().getSum() == 0) {
                        if (mSelectWrapTicket == null || Double.parseDouble(wrapTicket.getFirstItem().getDiscount()) < Double.parseDouble(mSelectWrapTicket.getFirstItem().getDiscount())) {
                            mSelectWrapTicket = wrapTicket;
                        }
                    }
                }
            }

            if (mSelectWrapTicket != null) {
                setYingjiaquanText();
            } else {
                if (zhekouNumber == 0 && daijinNumber == 0) {
                    mTvTicketNotice.setText("暂无优惠券");
                } else {
                    mTvTicketNotice.setText("剩余" + zhekouNumber + "张折扣券  "
                            + daijinNumber + "张定购券");
                }
            }
        }
    }

    /**
     * A type-1 group is shown with its discount and the lot count; any other type with its sum.
     */
    private void setYingjiaquanText() {
        if (mSelectWrapTicket.getFirstItem().getType() == 1) {
            mTvTicketNotice.setText("已选择" + mSelectWrapTicket.getFirstItem().getDiscount() + "折优惠券" + numPosition + "张");
        } else {
            mTvTicketNotice.setText("已选择定购券" + "(" + mSelectWrapTicket.getFirstItem().getSum() + "元)");
        }
    }


    /**
     * 对tickets按结束时间从小到大排序，仅仅用于优惠券相关算法
     */
    private void sortArray(ArrayList<MaxBuyInfoTicket.MaxBuyTicket.Tickets> ticketArrayList) {
        MaxBuyInfoTicket.MaxBuyTicket.Tickets[] ticketArray = new MaxBuyInfoTicket.MaxBuyTicket.Tickets[ticketArrayList.size()];
        for (int i = 0; i < ticketArrayList.size(); i++) {
            ticketArray[i] = ticketArrayList.get(i);
        }

        for (int i = ticketArray.length - 1; i > 0; i--) {
            // i是冒了多少趟排序即循环了ticket.length-1/ticket.length-2/...趟，每趟排完序i-1
            for (int j = 0; j < i; j++) {
                //每趟让前一位与后一位比较，大的下沉，所以只用排到i（不用排到数组最后）
                if (ticketArray[j + 1].getEndDate() < ticketArray[j].getEndDate()) {
                    MaxBuyInfoTicket.MaxBuyTicket.Tickets tempTicket = ticketArray[j];
                    ticketArray[j] = ticketArray[j + 1];
                    ticketArray[j + 1] = tempTicket;
                }
            }
        }
        ticketArrayList.clear();
        for (int i = 0; i < ticketArray.length; i++) {
            ticketArrayList.add(ticketArray[i]);
        }
    }

    /**
     * Starts a new group with this ticket as the first entry of its list, which setWrapTicket then
     * compares later tickets against.
     */
    private void newWrapTicket(MaxBuyInfoTicket.MaxBuyTicket.Tickets ticket) {
        WrapTicket wrapTicket = new WrapTicket();
        wrapTicket.getTicketArrayList().add(ticket);
        mWrapTicketArrayList.add(wrapTicket);
    }

}
