/*
 * Runs an order form for one product SKU. It reads the SKU, product, exchange-rate id and buy
 * direction from the launching intent, then fires several requests. Every response returns through
 * onSuccess and is routed by its request-type code. Each response, and each edit to the
 * batch-count field, updates shared fields: numPosition, i_buynummax, mSelectWrapTicket,
 * skuDetailInfo, mAccountInfo and mTotalFee. Those fields drive the ticket choice, the total fee
 * and the buy button. The buy button first sends an anti-addiction check; only that response
 * places the order. Live quotes come in through onMessage and are read from static maps in
 * QuoteSocketServices.
 */
package com.eltetia.ui.trade;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chenmi.ChenmiData;
import com.eltetia.api.data.home.ExchangeLimiteRuleInfo;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.api.data.product.SkuDetailInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.DoTradeSuccessInfo;
import com.eltetia.api.data.trade.ForceShoppingTipsInfo;
import com.eltetia.api.data.trade.MaxBuyInfoTicket;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.data.trade.TradeJiFenListInfo;
import com.eltetia.api.data.trade.TradeUpDownInfo;
import com.eltetia.api.data.trade.WrapTicket;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.chenmi.CheckChenMiRequest;
import com.eltetia.api.request.chenmi.SaveChenMiRequest;
import com.eltetia.api.request.home.ExchangeLimitRuleRequest;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.api.request.product.SkuDetailRequest;
import com.eltetia.api.request.product.TradeTimeRequest;
import com.eltetia.api.request.trade.CheckTicketRequest;
import com.eltetia.api.request.trade.DoTradeRequest;
import com.eltetia.api.request.trade.ForceShoppingTipsRequest;
import com.eltetia.api.request.trade.GetTradeJiFenRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.MaxBuyRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.api.request.trade.TradeUpDownPercentRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.itemadapter.home.ProductNewTradeAdapter;
import com.eltetia.ui.itemadapter.trade.ShoushuAdapter;
import com.eltetia.ui.itemadapter.trade.TradeGugeAdapter;
import com.eltetia.ui.itemadapter.trade.TradeGugeZhisunAdapter;
import com.eltetia.ui.trade.popup.PopupChartView;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.SpannableUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.Tools;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupChenmiDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupJiaogeDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeOrderlWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeTimeWidget;
import com.eltetia.widget.scrollview.RecyclerViewCornerRadius;
import com.eltetia.widget.scrollview.ScrollSpeedLinearLayoutManger;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a ReceiverUtils.MessageReceiver so that quote-refresh broadcasts reach onMessage.
 * Also passed as the response listener of every request, so all network results land in onSuccess.
 */
public class NewProuductTradeActivity extends STBaseActivity implements ReceiverUtils.MessageReceiver {

    /**
     * Request-type codes, not ids. onSuccess switches on response.getRequestType(), so each code
     * used with this activity as listener must differ from the others. REQUEST_CODE_GET_TICKET is
     * the exception: it is an activity-result code matched in onActivityResult.
     */
    private static final int DO_TRADE = 2;
    private static final int REQUEST_TYPE_TRADE_UPDOWN_PERCENT = 0x20000;
    public static final int REQUEST_TYPE_FORCE_SHOPPINGTIPS = 14;
    public static final int REQUEST_TYPE_RECHARGE = 5;
    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;
    /**
     * The selected batch count. It starts at 1, multiplies the deposit and fee in setTradePrice
     * and is sent as the trade amount. It is reset to 1 after a product switch or a successful
     * trade, and forced to 0 by setHoldNum when it exceeds i_buynummax.
     */
    private int numPosition = 1;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.shoushu_recyclerview)
    RecyclerView shoushu_recyclerview;
    @Bind(R.id.zhiying_recyclerview)
    RecyclerView zhiying_recyclerview;
    @Bind(R.id.zhisun_recyclerview)
    RecyclerView zhisun_recyclerview;
    @Bind(R.id.shoushu_cut)
    ImageView mShoushuCut;
    @Bind(R.id.shoushu_add)
    ImageView mShoushuAdd;
    @Bind(R.id.tv_shoushu)
    EditText mTvShoushu;
    @Bind(R.id.tv_keyongyue)
    TextView tv_keyongyue;
    @Bind(R.id.btn_buy_notice)
    TextView btn_buy_notice;

    // popupChartView
    PopupChartView mPopupChartView;

    ShoushuAdapter mShoushuViewAdapter;
    ScrollSpeedLinearLayoutManger linearLayoutManagerPrice3;
    ScrollSpeedLinearLayoutManger linearLayoutManagerPrice4;
    /**
     * Chip adapter for the target-profit percentages. Its selected item is parsed and divided by
     * 100 when the order is built, so it must be set (by the REQUEST_TYPE_TRADERULE response)
     * before an order can be sent.
     */
    TradeGugeAdapter mZhiyingViewAdapter;
    /**
     * Chip adapter for the stop-loss percentages, read the same way as mZhiyingViewAdapter when
     * the order is built.
     */
    TradeGugeZhisunAdapter mZhisunViewAdapter;
    int maxZhiYing;
    private int[] tuijianShoushu;

    @Bind(R.id.btn_buy)
    TextView mBtnBuy;
    @Bind(R.id.tv_paytotal)
    TextView mPayTotal;
    @Bind(R.id.tv_book_amount)
    TextView mTvBookAmount;
    @Bind(R.id.tv_shouxufei)
    TextView mTvShouxufei;

    private String productId;
    private String skuId;
    private String exchangeRateId;
    private SkuDetailInfo skuDetailInfo;
    /**
     * Direction from the intent. Value 1 picks the rising style, button texts and the up
     * percentage. Any other value takes the falling branches of the if/else checks, while the
     * switches only act on 1 or 2.
     */
    private int buysell;
    private SkuDetailRequest mSkuDetailReques = new SkuDetailRequest();
    private static final int MAYBUGINFO_REQUEST = 3;
    private static final int SKU_DETAIL_REQUEST = 1;
    /**
     * Read from the intent but not otherwise used in this class.
     */
    private int tradeDirectionLimit;
    /**
     * Mirrors buysell as 1 or 2 and is sent both as the max-buy type and as the trade type. If
     * buysell is neither 1 nor 2, it stays at its default of 1.
     */
    private int updown = 1;
    private int i_buynum;
    /**
     * Upper bound on batches. It defaults to 20 until the max-buy response replaces it with
     * maxCanBuy minus alreadyBuy; for example, 10 allowed and 4 already bought leaves 6. The add
     * button and the text watcher both clamp numPosition to this value.
     */
    private int i_buynummax = 20;
    private MaxBuyRequest maxBuyRequest = new MaxBuyRequest();
    private boolean addcutClick = false;
    /**
     * Last max-buy response. It supplies the ticket list for setWrapTicket and the ticket picker;
     * while it is null, the ticket button shows a failure dialog.
     */
    private MaxBuyInfoTicket mMaxBuy;
    private TradeAccountRequest mFindUserAccountBalanceRequest = new TradeAccountRequest();
    private AccountInfo mAccountInfo;
    /**
     * Previous quote price, compared with the new one in updatePrice to choose the rise or fall
     * icon. It starts at 0.0, so the first positive quote during trading shows as rising.
     */
    private double lastPrice;
    double latestPriceUnchange;
    private TradeTimeRequest mTradeTimeRequest = new TradeTimeRequest();
    public static final int REQUEST_TYPE_TRADETIME = 7;

    /**
     * Counts from the max-buy ticket list: tickets of type 0 go to daijinNumber, every other type
     * to zhekouNumber. They only feed the notice text shown when no ticket group is selected.
     */
    int daijinNumber = 0, zhekouNumber = 0;
    /**
     * Ticket group applied to the order; null means no ticket. setWrapTicket chooses it
     * automatically, and onActivityResult overrides it with the picker's result. Its first item's
     * type decides both the fee formula and the voucher flag sent with the trade.
     */
    private WrapTicket mSelectWrapTicket;
    /**
     * Index of the chosen product in mProductsDatas and the product strip. It starts at 1 and is
     * reset to 0 when the list is shorter. setYouxiaoqi also uses it as the slot that receives the
     * validity label.
     */
    int selectIndex = 1;
    /**
     * Starts as the list passed in the intent and is replaced by the product-list response. The
     * item click handler indexes this list, so its order must match the adapter's.
     */
    private ArrayList<Object> mProductsDatas;
    private ProductNewTradeAdapter mProductTradeAdapter;
    @Bind(R.id.gv_product)
    RecyclerView mRecyclerViewProduct;
    @Bind(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @Bind(R.id.layout_buy)
    LinearLayout layout_buy;
    @Bind(R.id.layout_youxiaoqi)
    LinearLayout layout_youxiaoqi;
    @Bind(R.id.stock_price_text)
    TextView stock_price_text;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_zhinajin_single)
    TextView tv_zhinajin_single;
    @Bind(R.id.layoutprice)
    RelativeLayout layoutprice;
    @Bind(R.id.tv_bodongyingkui2)
    TextView tv_bodongyingkui2;
    //优惠券提醒
    @Bind(R.id.tv_ticket_notice)
    TextView mTvTicketNotice;

    public static final int REQUEST_TYPE_GETPRODUCT = 0x8000;
    private GetProductByRateRequest mGetProductByRateRequest = new GetProductByRateRequest();
    public static final int REQUEST_TYPE_USER_ACCOUNT = 4;
    public static final int REQUEST_CODE_GET_TICKET = 6;
    private CheckTicketRequest mCheckTicketRequest = new CheckTicketRequest();
    /**
     * Type for mCheckTicketRequest. A successful trade re-executes the same request object, so
     * that response also lands in the GETPRODUCT_CHECKTICKET_LIST case.
     */
    private final int GETPRODUCT_CHECKTICKET_LIST = 0x10000;

    //获得交易积分列表
    private GetTradeJiFenRequest mGetTradeJiFenRequest = new GetTradeJiFenRequest();
    public static final int REQUEST_TYPE_TRADEJIFEN = 9;
    public static final int REQUEST_TYPE_CHENMI_CHECK = 12; // 交易防沉迷检验
    public static final int REQUEST_TYPE_CHENMI_SAVE = 13; // 防沉迷保存协议
    /**
     * Reverse-ordered TreeMap, so iteration runs from the largest single-cost key down. setUpView
     * uses it to find the points rule for the current deposit. A rule with an equal cost replaces
     * the earlier one.
     */
    private TreeMap<Integer, TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules> jiFenMap = new TreeMap<Integer, TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules>(Collections.reverseOrder());

    ExchangeLimitRuleRequest mExchangeLimitRuleRequest = new ExchangeLimitRuleRequest();
    public static final int REQUEST_TYPE_TRADERULE = 8;
    private TradeUpDownPercentRequest mTradeUpDownPercentRequest = new TradeUpDownPercentRequest();
    private ArrayList<TypeBean> mList = new ArrayList<>();

    /**
     * Setup order matters here. The receiver is added first. ButterKnife binds the views before
     * layout_buy and tv_type are styled. The watcher is attached before any code sets the batch
     * text, so later setText calls run its update logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiverUtils.addReceiver(this);
        UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E10);
        setContentView(R.layout.activity_newbooktrade);
        // Every @Bind field is null until this call, so any use of a bound view must come after
        // it.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        skuId = bundle.getString("skuid");
        productId = bundle.getString("productId");
        exchangeRateId = bundle.getString("exchangeRateId");
        tradeDirectionLimit = bundle.getInt("tradeDirectionLimit");
        buysell = bundle.getInt("buysell");
        // Unchecked cast of the intent's product list. It is only a starting value until the
        // REQUEST_TYPE_GETPRODUCT response replaces it.
        mProductsDatas = (ArrayList<Object>) bundle.getSerializable("mProductsDatas");
        switch (buysell) {
            case 1:
                updown = 1;
                layout_buy.setBackgroundResource(R.drawable.bg_my_button);
                tv_type.setText("\u73b0\u4ef7\u5b9a\u8d2d\uff08\u4e70\u6da8\uff09");
                break;
            case 2:
                updown = 2;
                layout_buy.setBackgroundResource(R.drawable.bg_my_button_down);
                tv_type.setText("\u7ed3\u7b97\u4ef7\u5b9a\u8d2d\uff08\u4e70\u8dcc\uff09");
                break;
        }
        mTvShoushu.setSelection(mTvShoushu.length());
        // From here on, each setText on mTvShoushu, including calls made inside the watcher
        // itself, runs afterTextChanged synchronously.
        mTvShoushu.addTextChangedListener(watcher);

        initView();
        initRequest();
        // The lookup goes from rateMap to the abbreviation, then from quoteMap to the quote. If
        // either map lacks an entry it throws, and the empty catch leaves latestPriceUnchange at
        // 0.0, which is then displayed.
        try {
            latestPriceUnchange = QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()).getLatestPrice();
        } catch (Exception e) {
        }
        stock_price_text.setText(latestPriceUnchange + "");
    }

    /**
     * Requests the first page of products in "presell" mode for the current exchange rate, sorted
     * by the "+securityDeposit" key. loadMore is false. The REQUEST_TYPE_GETPRODUCT case builds
     * the horizontal product strip from the result.
     */
    private void getProductByRate() {
        mGetProductByRateRequest.setSellMode("presell");
        mGetProductByRateRequest.setOnResponseListener(this);
        mGetProductByRateRequest.setRequestType(REQUEST_TYPE_GETPRODUCT);
        mGetProductByRateRequest.setPageno(1);
        mGetProductByRateRequest.setRateId(exchangeRateId);
        mGetProductByRateRequest.setSort("+securityDeposit");
        mGetProductByRateRequest.setLoadMore(false);
        mGetProductByRateRequest.execute(false);
    }

    /**
     * All four lists scroll horizontally. The target-profit and stop-loss lists keep their
     * ScrollSpeedLinearLayoutManger in fields because their click handlers scroll through them
     * later. Both also get a 25dp corner-radius decoration.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManagerProduct = new LinearLayoutManager(this);
        linearLayoutManagerProduct.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewProduct.setLayoutManager(linearLayoutManagerProduct);

        LinearLayoutManager linearLayoutManagerPrice2 = new LinearLayoutManager(this);
        linearLayoutManagerPrice2.setOrientation(LinearLayoutManager.HORIZONTAL);
        shoushu_recyclerview.setLayoutManager(linearLayoutManagerPrice2);

        linearLayoutManagerPrice3 = new ScrollSpeedLinearLayoutManger(this);
        linearLayoutManagerPrice3.setOrientation(LinearLayoutManager.HORIZONTAL);
        zhiying_recyclerview.setLayoutManager(linearLayoutManagerPrice3);
        RecyclerViewCornerRadius radiusItemDecoration = new RecyclerViewCornerRadius(zhiying_recyclerview);
        radiusItemDecoration.setCornerRadius(UIHelper.dipToPx(this, 25));
        zhiying_recyclerview.addItemDecoration(radiusItemDecoration);

        linearLayoutManagerPrice4 = new ScrollSpeedLinearLayoutManger(this);
        linearLayoutManagerPrice4.setOrientation(LinearLayoutManager.HORIZONTAL);
        zhisun_recyclerview.setLayoutManager(linearLayoutManagerPrice4);
        RecyclerViewCornerRadius radiusItemDecoration2 = new RecyclerViewCornerRadius(zhisun_recyclerview);
        radiusItemDecoration2.setCornerRadius(UIHelper.dipToPx(this, 25));
        zhisun_recyclerview.addItemDecoration(radiusItemDecoration2);
    }

    /**
     * The SKU-detail request is only configured here. It executes once the product-list response
     * has chosen a SKU. The rule, account and product requests run at the same time and can answer
     * in any order, which is why both the account and SKU cases call setTradePrice.
     */
    private void initRequest() {
        //商品详情
        mSkuDetailReques.setOnResponseListener(this);
        mSkuDetailReques.setProductSkuId(skuId);
        mSkuDetailReques.setRequestType(SKU_DETAIL_REQUEST);
        //止盈止损
        mExchangeLimitRuleRequest.setOnResponseListener(this);
        mExchangeLimitRuleRequest.setRequestType(REQUEST_TYPE_TRADERULE);
        mExchangeLimitRuleRequest.execute(false);

        getAccount();
        getProductByRate();
    }

    /**
     * Uses the current productId, skuId and updown. It runs after each SKU-detail response and
     * after a successful trade. Its response recomputes the batch limit and the default ticket.
     */
    private void requestMaxBuy() {
        maxBuyRequest.setRequestType(MAYBUGINFO_REQUEST);
        maxBuyRequest.setOnResponseListener(this);
        maxBuyRequest.setProductid(productId);
        maxBuyRequest.setProductSkuid(skuId);
        maxBuyRequest.setType(String.valueOf(updown));
        maxBuyRequest.execute();
    }

    private void getAccount() {
        mFindUserAccountBalanceRequest.setRequestType(REQUEST_TYPE_USER_ACCOUNT);
        mFindUserAccountBalanceRequest.setOnResponseListener(this);
        mFindUserAccountBalanceRequest.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Central dispatcher for every request this activity starts. Each case casts getData() to the
     * type of its own request, so a response with an unknown type code falls through with no
     * effect beyond super.onSuccess.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case SKU_DETAIL_REQUEST:
                skuDetailInfo = (SkuDetailInfo) response.getData();
                // The batch-chip adapter is rebuilt on every SKU-detail response, including after
                // a product switch, from that SKU's recommended quantities.
                mShoushuViewAdapter = new ShoushuAdapter(NewProuductTradeActivity.this, skuDetailInfo.getData().getRecommendedQuantityForTrades());
                shoushu_recyclerview.setAdapter(mShoushuViewAdapter);
                mShoushuViewAdapter.setOnItemClickListener(new ShoushuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int value, int position, int total) {
                        // mTvShoushu.setText runs the watcher at once, and the watcher sets the
                        // chip adapter's selection to -1. The setSelectedIndex call must therefore
                        // come after setText for the tapped chip to stay highlighted.
                        numPosition = value;
                        mTvShoushu.setText(String.valueOf(value));
                        mShoushuViewAdapter.setSelectedIndex(position);
                        mShoushuViewAdapter.notifyDataSetChanged();
                    }
                });

                // If the rate is missing from rateMap, the labels and fee keep their old values
                // and requestMaxBuy is not sent, so i_buynummax is not refreshed.
                if (skuDetailInfo != null && QuoteSocketServices.rateMap.get(exchangeRateId) != null) {
                    tv_name.setText(QuoteSocketServices.rateMap.get(exchangeRateId).getCountry() + "\u5546\u54c1");
                    tv_zhinajin_single.setText("\u6ede\u7eb3\u91d1\uff1a\uffe5" + skuDetailInfo.getData().getOvernightFee() + "/\u5929" + "/\u6279");
                    skuDetailInfo.getData().getRecommendedQuantityForTrades();
                    setYouxiaoqi(selectIndex, StringUtils.getOverNightType(skuDetailInfo.getData().getOvernightType()) + "\u6709\u6548");
                    // An overnight type of -2 is the only value that shows the per-day fee line.
                    if (skuDetailInfo.getData().getOvernightType() == -2) {
                        tv_zhinajin_single.setVisibility(View.VISIBLE);
                    } else {
                        tv_zhinajin_single.setVisibility(View.GONE);
                    }
                    // Shows a total right away with the current numPosition and ticket. The
                    // max-buy response requested next recomputes it once the tickets and limit are
                    // known.
                    setTradePrice();
                    requestMaxBuy();
                }
                break;
            case MAYBUGINFO_REQUEST:
                mMaxBuy = (MaxBuyInfoTicket) response.getData();
                if (mMaxBuy != null) {
                    // This can be lower than the current numPosition. setHoldNum then drops the
                    // count to 0 and greys the button.
                    i_buynummax = mMaxBuy.getData().getMaxCanBuy() - mMaxBuy.getData().getAlreadyBuy();
                    daijinNumber = 0;
                    zhekouNumber = 0;
                    for (int i = 0; i < mMaxBuy.getData().getTickets().size(); i++) {
                        if (mMaxBuy.getData().getTickets().get(i).getType() == 0) {
                            daijinNumber++;
                        } else {
                            zhekouNumber++;
                        }
                    }
                    // setWrapTicket runs before setHoldNum because setHoldNum ends in
                    // setTradePrice, which reads the ticket group just chosen.
                    setWrapTicket();
                    setHoldNum(true);

                }

                break;
            case REQUEST_TYPE_RECHARGE:
                // If recharge is allowed now, opens the recharge web page with the access token
                // formatted into the URL, then closes this form. Otherwise it shows a dialog.
                boolean canRecharge = ((RechargeWithdrawInfo) response.getData()).getData();
                if (canRecharge) {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E19);
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), rechargeUrl);
                    finish();
                } else {
                    showErrorRecharge();
                }
                break;
            case REQUEST_TYPE_USER_ACCOUNT:
                mAccountInfo = (AccountInfo) response.getData();
                // 可用余额 延伸下单按钮是否可点击状态颜色的改变
                tv_keyongyue.setText("\u53ef\u7528\u4f59\u989d\uff1a\u00a5" + mAccountInfo.getData().getUseableBalance());
                // Recomputed here because setUpView compares the total with this balance to choose
                // the recharge or the order button text.
                setTradePrice();
                break;
            case DO_TRADE:
                DoTradeSuccessInfo doTradeSuccessInfo = (DoTradeSuccessInfo) response.getData();
                // Only state "200" counts as success; every other state goes to doTradeTips for a
                // message.
                if ("200".equals(doTradeSuccessInfo.getState())) {
                    PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget(this);
                    popupTradeOrderlWidget.setHiddenCancel(true);
                    popupTradeOrderlWidget.getLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            UISkipUtils.startMyTradeListActivity(NewProuductTradeActivity.this, 0, true);
                            finish();
                        }
                    });
                    popupTradeOrderlWidget.showPopupWindow();
                    // setText runs the watcher, which may pick a ticket group from the old
                    // mMaxBuy. The next lines then clear that choice and reset the notice. The
                    // choice is made again when the max-buy request below returns.
                    numPosition = 1;
                    addcutClick = true;
                    mTvShoushu.setText(String.valueOf(numPosition));
                    mSelectWrapTicket = null;
                    if (zhekouNumber == 0 && daijinNumber == 0) {
                        mTvTicketNotice.setText("\u6682\u65e0\u4f18\u60e0\u5238");
                    } else {
                        mTvTicketNotice.setText("\u5269\u4f59" + zhekouNumber + "\u5f20\u6298\u6263\u5238  " + daijinNumber + "\u5f20\u5b9a\u8d2d\u5238");
                    }
                    // After a trade, refreshes the limit and the tickets, tells other screens to
                    // refresh, and re-runs the ticket check for the product strip.
                    requestMaxBuy();
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_WORLD_FRAGMENT_REFRESH, new Bundle());
                    mCheckTicketRequest.execute();
                } else {
                    doTradeTips(doTradeSuccessInfo);
                }
                break;
            case GETPRODUCT_CHECKTICKET_LIST:
                try {
                    // Passes the raw "data" object of the ticket check to the product adapter,
                    // which redraws the strip. A parse failure is only logged.
                    JSONObject responseJson = new JSONObject(response.getResponseJson());
                    JSONObject ticketJson = responseJson.getJSONObject("data");
                    if (ticketJson != null) {
                        mProductTradeAdapter.setTicketJson(ticketJson);
                        mProductTradeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_TRADERULE:
                // Finds the rule whose id equals exchangeRateId. Its "targets" and "stops" are
                // comma-separated integer strings, for example "10,20,30". Each string becomes one
                // chip list, and the loop stops after the first match. Integer.parseInt throws on
                // any non-integer entry.
                ExchangeLimiteRuleInfo exchangeLimiteRuleInfo = (ExchangeLimiteRuleInfo) response.getData();
                for (int i = 0; i < exchangeLimiteRuleInfo.getData().size(); i++) {
                    if (exchangeRateId.equals(exchangeLimiteRuleInfo.getData().get(i).getId())) {
                        String[] temp = exchangeLimiteRuleInfo.getData().get(i).getTargets().split(",");
                        mZhiyingViewAdapter = new TradeGugeAdapter(NewProuductTradeActivity.this, temp);
                        zhiying_recyclerview.setAdapter(mZhiyingViewAdapter);
                        mZhiyingViewAdapter.setOnItemClickListener(new TradeGugeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(String value, int position, int total) {
                                // On a tap, the chip is highlighted first. The scroll is posted
                                // 100 ms later so it reads the updated selected index.
                                mZhiyingViewAdapter.setSelectedIndex(position);
                                mZhiyingViewAdapter.notifyDataSetChanged();
                                zhiying_recyclerview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        linearLayoutManagerPrice3.smoothScrollToPosition(zhiying_recyclerview, null, mZhiyingViewAdapter.getSelectedIndex());
                                    }
                                }, 100);
                            }
                        });
                        // Preselects the chip whose value equals the rule's default target
                        // percent. If no value matches, the adapter keeps its own initial
                        // selection.
                        for (int j = 0; j < temp.length; j++) {
                            if (Integer.parseInt(temp[j]) == exchangeLimiteRuleInfo.getData().get(i).getdTargetPercent()) {
                                mZhiyingViewAdapter.setSelectedIndex(j);
                                break;
                            }
                        }
                        // Delayed by 500 ms so the list has laid out its children.
                        // smoothMoveToPosition reads visible child positions, and it swallows the
                        // exception raised when there are none yet.
                        zhiying_recyclerview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                smoothMoveToPosition(zhiying_recyclerview, mZhiyingViewAdapter.getSelectedIndex());
                            }
                        }, 500);

                        // Builds the stop-loss chips the same way as the targets, preselecting the
                        // rule's default stop percent.
                        String c[] = exchangeLimiteRuleInfo.getData().get(i).getStops().split(",");
                        mZhisunViewAdapter = new TradeGugeZhisunAdapter(NewProuductTradeActivity.this, c);
                        zhisun_recyclerview.setAdapter(mZhisunViewAdapter);
                        mZhisunViewAdapter.setOnItemClickListener(new TradeGugeZhisunAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(String value, int position, int total) {
                                mZhisunViewAdapter.setSelectedIndex(position);
                                mZhisunViewAdapter.notifyDataSetChanged();
                                zhisun_recyclerview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        linearLayoutManagerPrice4.smoothScrollToPosition(zhisun_recyclerview, null, mZhisunViewAdapter.getSelectedIndex());
                                    }
                                }, 100);
                            }
                        });
                        for (int z = 0; z < c.length; z++) {
                            if (Integer.parseInt(c[z]) == exchangeLimiteRuleInfo.getData().get(i).getdStopPercent()) {
                                mZhisunViewAdapter.setSelectedIndex(z);
                                break;
                            }
                        }
                        zhisun_recyclerview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                smoothMoveToPosition(zhisun_recyclerview, mZhisunViewAdapter.getSelectedIndex());
                            }
                        }, 500);
                        break;
                    }
                }
                break;
            case REQUEST_TYPE_TRADEJIFEN:
                TradeJiFenListInfo tradeJiFenListInfo = (TradeJiFenListInfo) response.getData();
                for (int i = 0; i < tradeJiFenListInfo.getData().size(); i++) {
                    // Only the "SINGLE_TRADE" activity group is used. Its rules are stored by
                    // single cost and the loop stops at the first such group.
                    if ("SINGLE_TRADE".equals(tradeJiFenListInfo.getData().get(i).getActivityGroup())) {
                        TradeJiFenListInfo.TradeJiFenList tradeJiFenList = tradeJiFenListInfo.getData().get(i);
                        // 以单笔消耗为键保存积分规则
                        for (int j = 0; j < tradeJiFenList.getRules().size(); j++) {
                            jiFenMap.put(tradeJiFenList.getRules().get(j).getRuleDetails().getSingleCost(), tradeJiFenList.getRules().get(j));
                        }
                        break;
                    }
                }
                break;
            case REQUEST_TYPE_GETPRODUCT:
                TableList tableList = (TableList) response.getData();
                // Builds the product strip from the response list and sets mProductsDatas to that
                // same list, so positions in the click handler match the adapter.
                mProductTradeAdapter = new ProductNewTradeAdapter(this, tableList.getArrayList(), buysell);
                mRecyclerViewProduct.setAdapter(mProductTradeAdapter);
                mProductTradeAdapter.setOnItemClickListener(new ProductNewTradeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(HotProductsInfo.HotProduct.HotProductsData mhotProductsData, int position) {
                        // A product switch resets the count to 1 (through the watcher), moves
                        // skuId, productId and exchangeRateId to that product's first SKU, and
                        // re-requests SKU detail. The SKU-detail response then rebuilds the chips
                        // and requests max-buy again.
                        numPosition = 1;
                        selectIndex = position;
                        mTvShoushu.setText(String.valueOf(numPosition));
                        HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = ((HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(position)).getSkus().get(0);
                        skuId = skusData.getId();
                        productId = skusData.getProductId();
                        exchangeRateId = skusData.getExchangeRateId();
                        mSkuDetailReques.setProductSkuId(skuId);
                        mSkuDetailReques.execute(false);
                        mProductTradeAdapter.setSelectedIndex(position);
                        mProductTradeAdapter.notifyDataSetChanged();
                    }
                });
                mProductsDatas = tableList.getArrayList();
                // Guards the default index of 1 against a short list. With a single product,
                // selectIndex becomes 0 and the adapter highlight follows.
                if (selectIndex >= mProductsDatas.size()) {
                    selectIndex = 0;
                    mProductTradeAdapter.setSelectedIndex(selectIndex);
                }
                // Shows the selected product's adjusted price for one batch. The watcher and
                // updatePrice later multiply it by numPosition.
                tv_bodongyingkui2.setText(StringUtils.getProductActPrice(exchangeRateId, ((HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(selectIndex)).getSkus().get(0).getSellPrice()));
                // The product at selectIndex is loaded by default: index 1, or index 0 when the
                // list holds a single product.
                HotProductsInfo.HotProduct.HotProductsData.SkusData skusData1 = ((HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(selectIndex)).getSkus().get(0);
                skuId = skusData1.getId();
                productId = skusData1.getProductId();
                exchangeRateId = skusData1.getExchangeRateId();
                mSkuDetailReques.setProductSkuId(skuId);
                mSkuDetailReques.execute(false);
                // Joins the first SKU id of every product with commas, for example "a,b,c", with
                // no trailing comma. The ticket check uses this list for the whole strip.
                StringBuffer sukids = new StringBuffer();
                for (int i = 0; i < mProductsDatas.size(); i++) {
                    String sukid = ((HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(i)).getSkus().get(0).getId();
                    if (i == mProductsDatas.size() - 1) {
                        sukids.append(sukid);
                    } else {
                        sukids.append(sukid).append(",");
                    }
                }
                // Asks for the up/down share of users for the selected product. The product is
                // keyed by its abbreviation from rateMap.
                mTradeUpDownPercentRequest.setProductNo(QuoteSocketServices.rateMap.get(skusData1.getExchangeRateId()).getAbbreviate());
                mTradeUpDownPercentRequest.setOnResponseListener(this);
                mTradeUpDownPercentRequest.setRequestType(REQUEST_TYPE_TRADE_UPDOWN_PERCENT);
                mTradeUpDownPercentRequest.execute(false);
                mCheckTicketRequest.setSkuIds(sukids.toString());
                mCheckTicketRequest.setRequestType(GETPRODUCT_CHECKTICKET_LIST);
                mCheckTicketRequest.setOnResponseListener(this);
                mCheckTicketRequest.execute();
                break;

            case REQUEST_TYPE_TRADE_UPDOWN_PERCENT:
                TradeUpDownInfo tradeUpDownInfo = (TradeUpDownInfo) response.getData();
                double up = tradeUpDownInfo.getData().getTradeUpPercentage();
                double down = tradeUpDownInfo.getData().getTradeDownPercentage();
                // Direction 1 shows the up percentage and any other value shows the down
                // percentage, followed by a fixed text.
                if (buysell == 1) {
                    btn_buy_notice.setText(up + "%\u7528\u6237\u9009\u62e9");
                } else {
                    btn_buy_notice.setText(down + "%\u7528\u6237\u9009\u62e9");
                }
                break;
            case REQUEST_TYPE_CHENMI_CHECK:
                ChenmiData chenmiData = (ChenmiData) response.getData();
                // The anti-addiction check is the gate on the buy button. A dialog is shown only
                // when signing is needed or tips are due, and then no order is sent. Only when
                // neither applies does the code below build the order.
                if ("200".equals(chenmiData.getState())) {
                    if (chenmiData.getData().isShowTips() || chenmiData.getData().isNeedSigned()) {
                        // Signing takes precedence over tips. The dialog's button opens the CMS
                        // risk-protocol page instead of continuing the trade.
                        if (chenmiData.getData().isNeedSigned()) {
                            PopupChenmiDialogWidget popupDialogWidget = new PopupChenmiDialogWidget(getActivityContext());
                            popupDialogWidget.setHiddenCancel(true);
                            popupDialogWidget.setTitle("\u9632\u6c89\u8ff7\u63d0\u793a");
                            popupDialogWidget.showTitle();
                            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                                @Override
                                public void onEventClick(PopupObject obj) {
                                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "Risk_protocol");
                                    UISkipUtils.startWebUrlActivity(getActivityContext(), "\u98ce\u9669\u63ed\u793a\u534f\u8bae", rechargeUrl);
                                }
                            });
                            popupDialogWidget.setEventText("\u7b7e\u7f72\u534f\u8bae\u540e\u7ee7\u7eed");
                            popupDialogWidget.setMessage("\u5c0f\u4e3b\uff0c\u60a8\u5f53\u524d\u7d2f\u8ba1\u5b9a\u8d2d\u7684\u5546\u54c1\u6536\u76ca\u8f83\u4f4e\uff0c\u51fa\u4e8e\u5bf9\u60a8\u5b9a\u8d2d\u8d44\u91d1\u4fdd\u62a4\uff0c\u8bf7\u7b7e\u7f72\u300a\u98ce\u9669\u63ed\u793a\u4e66\u300b\u540e\u7ee7\u7eed");
                            popupDialogWidget.showPopupWindow();
                        } else if (chenmiData.getData().isShowTips()) {
                            // Tip types 1 and 2 use different dialog classes and messages, but
                            // both buttons post a SaveChenMiRequest with that type. Any other type
                            // shows nothing.
                            if (chenmiData.getData().getType() == 1) {
                                PopupChenmiDialogWidget popupDialogWidget = new PopupChenmiDialogWidget(getActivityContext());
                                popupDialogWidget.setHiddenCancel(true);
                                popupDialogWidget.setTitle("\u9632\u6c89\u8ff7\u63d0\u793a");
                                popupDialogWidget.showTitle();
                                popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                                    @Override
                                    public void onEventClick(PopupObject obj) {
                                        SaveChenMiRequest saveChenMiRequest = new SaveChenMiRequest();
                                        saveChenMiRequest.setType(chenmiData.getData().getType());
                                        saveChenMiRequest.setOnResponseListener(NewProuductTradeActivity.this);
                                        saveChenMiRequest.setRequestType(REQUEST_TYPE_CHENMI_SAVE);
                                        saveChenMiRequest.executePost(false);
                                    }
                                });
                                popupDialogWidget.getPopupWindow().setOutsideTouchable(false);
                                popupDialogWidget.setMessage("\u5c0f\u4e3b\uff0c\u60a8\u4eca\u65e5\u5df2\u5b9a\u8d2d\u8db3\u591f\u591a\u7684\u5546\u54c1\u54af\uff0c\u8bf7\u4f11\u606f\u4e00\u4e0b\uff0c\u53ef\u4e0d\u80fd\u6c89\u8ff7\u5594~~");
                                popupDialogWidget.showPopupWindow();
                            } else if (chenmiData.getData().getType() == 2) {
                                PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
                                popupDialogWidget.setHiddenCancel(true);
                                popupDialogWidget.setTitle("\u9632\u6c89\u8ff7\u63d0\u793a");
                                popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                                    @Override
                                    public void onEventClick(PopupObject obj) {
                                        SaveChenMiRequest saveChenMiRequest = new SaveChenMiRequest();
                                        saveChenMiRequest.setType(chenmiData.getData().getType());
                                        saveChenMiRequest.setOnResponseListener(NewProuductTradeActivity.this);
                                        saveChenMiRequest.setRequestType(REQUEST_TYPE_CHENMI_SAVE);
                                        saveChenMiRequest.executePost(false);
                                    }
                                });
                                popupDialogWidget.showTitle();
                                popupDialogWidget.getPopupWindow().setOutsideTouchable(false);
                                popupDialogWidget.setMessage("\u5c0f\u4e3b\uff0c\u60a8\u4eca\u65e5\u5b9a\u8d2d\u7684\u5546\u54c1\u6536\u76ca\u8f83\u4f4e\uff0c\u8bf7\u4f11\u606f\u4e00\u4e0b\u6216\u6539\u53d8\u4e00\u4e0b\u7b56\u7565\uff0c\u53ef\u4e0d\u80fd\u6c89\u8ff7\u5594~~");
                                popupDialogWidget.showPopupWindow();
                            }
                        }
                    } else {
                        // A count of 0, set by setHoldNum when the limit is exceeded, blocks the
                        // order silently.
                        if (numPosition > 0) {
                            // tradeJson maps abbreviations to open flags. optBoolean gives false
                            // for a missing key, so an unknown product is treated as closed and
                            // the trade-time popup is shown.
                            if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(exchangeRateId) != null && !QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate())) {
                                PopupTradeTimeWidget popupTradeOrderlWidget = new PopupTradeTimeWidget(this);
                                popupTradeOrderlWidget.setHiddenCancel(true);
                                popupTradeOrderlWidget.showPopupWindow();
                                return;
                            }
                            if (skuDetailInfo != null) {
                              // mTotalFee comes from the last setTradePrice. If the balance is
                              // below it, the code asks whether recharging is open instead of
                              // placing the order.
                              if (mAccountInfo != null && Double.parseDouble(mAccountInfo.getData().getUseableBalance()) < mTotalFee) {
                                //充值
                                IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
                                isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
                                isRechargeTimeRequest.setOnResponseListener(NewProuductTradeActivity.this);
                                isRechargeTimeRequest.execute(true);
                                return;
                              }
                              DoTradeRequest doTradeRequest = new DoTradeRequest();
                              doTradeRequest.setOnResponseListener(NewProuductTradeActivity.this);
                              if (updown == 1) {
                                doTradeRequest.setTradeType("1");
                              } else {
                                doTradeRequest.setTradeType("2");
                              }
                              // The amount is numPosition as text, so setTradePrice and this order
                              // always use the same count.
                              doTradeRequest.setAmount(String.valueOf(numPosition));
                              doTradeRequest.setProductId(productId);
                              doTradeRequest.setProductSkuId(skuId);
                              doTradeRequest.setRequestType(DO_TRADE);
                              // Takes the first numPosition tickets of the group, sorted
                              // earliest-expiring first by sortArray. With ids 7, 9 and 12 and two
                              // batches, the string grows to ",7,9" and becomes "7,9" once the
                              // leading comma is cut. The group must hold at least numPosition
                              // tickets.
                              if (mSelectWrapTicket != null) {
                                String ticketId = "";
                                for (int i = 0; i < numPosition; i++) {
                                  ticketId = ticketId + "," + mSelectWrapTicket.getTicketArrayList().get(i).getId();
                                }
                                ticketId = ticketId.substring(1);
                                doTradeRequest.setTicketId(ticketId);
                                // The voucher flag is false for discount-type (1) groups and true
                                // for any other type.
                                if (mSelectWrapTicket.getFirstItem().getType() == 1) {
                                  doTradeRequest.setUseVoucherTicket(false);
                                } else {
                                  doTradeRequest.setUseVoucherTicket(true);
                                }
                              } else {
                                doTradeRequest.setUseVoucherTicket(false);
                              }
                              // The chip values are whole percents, so "30" becomes 0.3f and is
                              // sent as "0.3". The same applies to the target profit on the next
                              // line.
                              doTradeRequest.setStopLoss(String.valueOf(Integer.parseInt(mZhisunViewAdapter.getItem(mZhisunViewAdapter.getSelectedIndex())) / 100.0f));
                              doTradeRequest.setTargetProfit(String.valueOf(Integer.parseInt(mZhiyingViewAdapter.getItem(mZhiyingViewAdapter.getSelectedIndex())) / 100.0f));
                              doTradeRequest.execute(true);
                            }
                        }
                    }
                } else {
                    // A failed check shows one of three messages chosen by the desc code.
                    if ("user_wallow_rule_not_exist".equals(chenmiData.getDesc())) {
                        ToastHelper.toastMessage(this, "\u6c89\u8ff7\u89c4\u5219\u4e0d\u5b58\u5728");
                    } else if ("user_does_not_exist".equals(chenmiData.getDesc())) {
                        ToastHelper.toastMessage(this, "\u7528\u6237\u4e0d\u5b58\u5728");
                    } else {
                        ToastHelper.toastMessage(this, "\u670d\u52a1\u5668\u5f02\u5e38");
                    }
                }
                break;
            // 强制购买提示
            case REQUEST_TYPE_FORCE_SHOPPINGTIPS:
                // Shows a blocking dialog after a "surplus_shopping_limit" refusal. Its button
                // closes this form and broadcasts finish and show events to other receivers.
                if (response.getStatus() == 200) {
                    final ForceShoppingTipsInfo forceShoppingTipsInfo = (ForceShoppingTipsInfo) response.getData();
                    final PopupJiaogeDialogWidget popupDialogWidget = new PopupJiaogeDialogWidget(getActivityContext());
                    popupDialogWidget.showTitle();
                    popupDialogWidget.getBtn_ok().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewProuductTradeActivity.this.finish();
                            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_FINISH, new Bundle());
                            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_LINGSHOU_SHOW, new Bundle());
                        }
                    });
                    popupDialogWidget.getPopupWindow().setOutsideTouchable(false);
                    String top1 = "    \u7531\u4e8e\u60a8\u5b9a\u8d2d\u91d1\u989d\u8fc7\u5927\uff0c\u73b0\u5c06\u6682\u505c\u60a8\u7684\u6279\u91cf\u5b9a\u8d2d\u529f\u80fd\uff0c\u5982\u9700\u6062\u590d\uff0c\u60a8\u8fd8\u9700\u8981\u8d2d\u4e70\u6ee1";
                    String top1_2 = "\u5143\u96f6\u552e\u5546\u54c1\u3002";
                    // Colours only the need_buy amount. The span runs from top1.length() to the
                    // end of top1 plus the amount, so an amount of "500" covers three characters
                    // right after top1.
                    popupDialogWidget.setMessage(SpannableUtils.formatSpannable(top1 + forceShoppingTipsInfo.getData().getNeed_buy() + top1_2, top1.length(), (top1 + forceShoppingTipsInfo.getData().getNeed_buy()).length(), UIHelper.getRistDropColor(1), 0));
                    String top2 = "    \u6bcf\u5b9a\u8d2d\u6ee1" + forceShoppingTipsInfo.getData().getRule().getTradeDeposit() + "\u5143\uff0c\u5219\u9700\u8981\u8d2d\u4e70" + forceShoppingTipsInfo.getData().getRule().getTradeAmount() + "\u5143\u5546\u54c1\u3002";
                    popupDialogWidget.setMessage2(top2);
                    popupDialogWidget.showPopupWindow();
                }
                break;
        }
    }

    /**
     * 平滑滚动RecyclerView，使指定位置的子项移到可见区域
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Three cases based on the visible range. A target before or after it uses
        // smoothScrollToPosition. A visible target scrolls by its child's top offset. Any
        // exception, such as when the list has no children yet, is swallowed.
        try {
            int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));//首个可见子项的position
            int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));//末尾可见子项的position
            if (position < firstItem) {
                //当要置顶的项在当前显示的第一个项的前面时
                mRecyclerView.smoothScrollToPosition(position);
            } else if (position <= lastItem) {
                //当要置顶的项已经在屏幕上显示时
                int movePosition = position - firstItem;
                // The index within the visible children is checked before getChildAt, which
                // returns null outside that range.
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(movePosition).getTop();
                    mRecyclerView.smoothScrollBy(0, top);
                }
            } else {
                //当要置顶的项在当前显示的最后一项的后面时
                mRecyclerView.smoothScrollToPosition(position);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 更新有效期文字的修改
     */
    private void setYouxiaoqi(int selectInex, String productName) {
        // Rebuilds three equal slots each time. Only the slot whose index equals the field
        // selectIndex gets the text, with width of a third of the screen plus 20dp; the others get
        // a third minus 10dp. On a 1080px screen at density 3 that is 420, 330 and 330, which adds
        // up to 1080. If selectIndex is 3 or more, no slot shows the text.
        layout_youxiaoqi.removeAllViews();
        for (int i = 0; i < 3; i++) {
            TextView textView = new TextView(this);
            textView.setTextSize(12);
            if (i == selectIndex) {
                textView.setText(productName);
                LinearLayout.LayoutParams layoutParamsInput = new LinearLayout.LayoutParams(UIHelper.getScreenPixWidth(this) / 3 + UIHelper.dipToPx(this, 20), ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParamsInput);
            } else {
                LinearLayout.LayoutParams layoutParamsInput1 = new LinearLayout.LayoutParams(UIHelper.getScreenPixWidth(this) / 3 - UIHelper.dipToPx(this, 10), ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setText("");
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParamsInput1);
            }
            layout_youxiaoqi.addView(textView);
        }
    }

    /**
     * Applies the batch limit. Above i_buynummax the count drops to 0 and the button turns grey.
     * Otherwise it shows the chosen and remaining counts, for example 2 chosen of 6 leaves 4, and
     * restores the direction colour. Writing "0" back re-enters the watcher, which ignores zero,
     * so no loop follows.
     */
    private void setHoldNum(boolean is) {
        if (i_buynummax < numPosition) {
            numPosition = 0;
            mTvBookAmount.setText("\u5df2\u9009\u62e9" + numPosition + "\u6279\uff0c\u5269\u4f59" + numPosition + "\u6279");
            setTradePrice();
            layout_buy.setBackgroundResource(R.drawable.bg_my_button_gray);
            mBtnBuy.setClickable(false);
            mTvShoushu.setText(String.valueOf(numPosition));
        } else {
            mTvBookAmount.setText("\u5df2\u9009\u62e9" + numPosition + "\u6279\uff0c\u5269\u4f59" + (i_buynummax - numPosition) + "\u6279");
            layout_buy.setClickable(true);
            switch (buysell) {
                case 1:
                    layout_buy.setBackgroundResource(R.drawable.bg_my_button);
                    break;
                case 2:
                    layout_buy.setBackgroundResource(R.drawable.bg_my_button_down);
                    break;
            }
            setTradePrice();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver added in onCreate so that quote broadcasts stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        ReceiverUtils.removeReceiver(this);
    }


    @OnClick({2131558753, 2131558755, 2131558793, 2131558746, 2131558401, 2131558794, 2131558791})
    public void onClick(View view) {
        // Dispatches clicks by view id. The cancel and background views both close the form after
        // logging an analytics event.
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.view_bottom:
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E17);
                finish();
                break;
            case R.id.layout_top:
                UISkipUtils.startProuductDetailActivity(this, productId);
                break;
            case R.id.iv_chart:
                // The chart popup needs both SKU detail and a rate entry. It is seeded with the
                // current quote if one exists, and onMessage keeps it updated.
                if (skuDetailInfo == null || QuoteSocketServices.rateMap.get(exchangeRateId) == null) {
                    break;
                }
                mPopupChartView = new PopupChartView(this, QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate(),
                        exchangeRateId, skuDetailInfo.getData().getSellPrice(), QuoteSocketServices.rateMap.get(exchangeRateId).getDirection(), QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate(), QuoteSocketServices.rateMap.get(exchangeRateId).getPicUrl());
                if (QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()) != null) {
                    mPopupChartView.setPriceData(QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()));
                }
                mPopupChartView.showPopupWindow();
                break;
            // 选优惠券
            case R.id.tv_ticket_notice:
            case R.id.layout_yingjiaquan:
                // The ticket picker receives the full max-buy data and the current count.
                // onActivityResult handles REQUEST_CODE_GET_TICKET by storing or clearing the
                // chosen group.
                if (mMaxBuy != null) {
                    List<MaxBuyInfoTicket.MaxBuyTicket.Tickets> pMarketList = mMaxBuy.getData().getTickets();
                    if (pMarketList.size() == 0) {
                        showPopupDialog("\u6682\u65e0\u53ef\u7528\u4f18\u60e0\u5238");
                        return;
                    }
                    UISkipUtils.startWinnerTicketUsableListActivity(getActivityContext(), mMaxBuy, numPosition);
                } else {
                    showPopupDialog("\u83b7\u53d6\u4f18\u60e0\u5238\u5931\u8d25");
                }
                break;
            // 减少批数
            case R.id.shoushu_cut:
                // An empty field counts as 1. The count only goes down while above 1. setText then
                // runs the watcher, which recomputes the tickets and totals; for example, "3"
                // becomes "2".
                if (StringUtils.isEmpty(mTvShoushu.getText().toString())) {
                    numPosition = 1;
                } else {
                    numPosition = Integer.parseInt(mTvShoushu.getText().toString());
                }
                if (numPosition > 1) {
                    addcutClick = true;
                    numPosition--;
                    mTvShoushu.setText(String.valueOf(numPosition));
                }
                break;
            // 增加批数
            case R.id.shoushu_add:
                // Increments only below i_buynummax. With a limit of 6, "6" stays unchanged, and
                // with a limit of 0 nothing changes.
                if (StringUtils.isEmpty(mTvShoushu.getText().toString())) {
                    numPosition = 1;
                } else {
                    numPosition = Integer.parseInt(mTvShoushu.getText().toString());
                }
                if (numPosition < i_buynummax) {
                    addcutClick = true;
                    numPosition++;
                    mTvShoushu.setText(String.valueOf(numPosition));
                }
                break;
            case R.id.layout_recharge:
                IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
                isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
                isRechargeTimeRequest.setOnResponseListener(NewProuductTradeActivity.this);
                isRechargeTimeRequest.execute(true);
                break;
            case R.id.layout_buy:
                // A double-click guard. The press only sends the anti-addiction check; the
                // REQUEST_TYPE_CHENMI_CHECK case decides whether to place the order.
                if (!Tools.isFastDoubleLongClick()) {
                    CheckChenMiRequest checkChenMiRequest = new CheckChenMiRequest();
                    checkChenMiRequest.setOnResponseListener(NewProuductTradeActivity.this);
                    checkChenMiRequest.setRequestType(REQUEST_TYPE_CHENMI_CHECK);
                    checkChenMiRequest.execute();
                }
                break;
        }
    }

    private void showErrorRecharge() {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage("\u5f53\u524d\u4e3a\u975e\u5145\u503c\u65f6\u6bb5");
        popupDialogWidget.showPopupWindow();
    }

    /**
     * Total of the last setTradePrice call. The order path compares it with the balance, so it
     * must be recomputed whenever the count, ticket, SKU or account changes.
     */
    private double mTotalFee;

    private void showPopupDialog(String string) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage(string);
        popupDialogWidget.showPopupWindow();
    }

    /**
     * Without SKU detail, shows a zero total and leaves mTotalFee unchanged. Otherwise it computes
     * mTotalFee and hands the display to setUpView, except for a type-0 ticket.
     */
    private void setTradePrice() {
        if (skuDetailInfo != null) {
            // 优惠券是否选择
            if (mSelectWrapTicket != null) {
                // A type-0 ticket group shows a zero fee and total, sets mTotalFee to 0 and forces
                // numPosition to 1. It does not rewrite the batch text.
                if (mSelectWrapTicket.getFirstItem().getType() == 0) {
                    mTvShouxufei.setText("(\u542b\u00a50.00\u624b\u7eed\u8d39)");
                    mPayTotal.setText("0.00" + "\u5143");
                    mBtnBuy.setText("\u63d0\u4ea4");
                    mTotalFee = 0;
                    numPosition = 1;
                } else {
                    // The discount is read on a 10-based scale. With 2 batches, a fee of 8 and a
                    // discount of "7.5", the commission is 2*8*7.5/10 = 12, and a deposit of 100
                    // gives a total of 212.
                    final double commission = numPosition * skuDetailInfo.getData().getTradeFee() * Double.parseDouble(mSelectWrapTicket.getFirstItem().getDiscount()) / 10;
                    mTotalFee = numPosition * skuDetailInfo.getData().getSecurityDeposit() + commission;
                    setUpView(mTotalFee, commission);
                }
            } else {
                // （保证金+手续费*手数）
                mTotalFee = numPosition * skuDetailInfo.getData().getSecurityDeposit() + numPosition * skuDetailInfo.getData().getTradeFee();
                // Without a ticket, the total is deposit plus fee per batch. Two batches at 100
                // and 8 give 216, with a commission of 16.
                setUpView(mTotalFee, numPosition * skuDetailInfo.getData().getTradeFee());
            }
        } else {
            mPayTotal.setText("0.00" + "\u5143");
        }
        if (skuDetailInfo != null) {
        }
    }

    /**
     * Both text branches show the total to two decimals. If the balance is below the total, the
     * button becomes a grey recharge prompt. Otherwise its label shows the points from jiFenMap
     * when the matching rule grants any.
     */
    private void setUpView(double totalFee, double commission) {
        mTvShouxufei.setText("(\u542b\u00a5" + StringUtils.floattostring(commission, 2) + "\u624b\u7eed\u8d39)");
        if (mAccountInfo != null && Double.parseDouble(mAccountInfo.getData().getUseableBalance()) < totalFee) {
            mPayTotal.setText(StringUtils.floattostring(totalFee, 2) + "\u5143");
            mBtnBuy.setText("\u4f59\u989d\u4e0d\u8db3\uff0c\u53bb\u5145\u503c");
            layout_buy.setBackgroundResource(R.drawable.bg_my_button_gray);
        } else {
            mPayTotal.setText(StringUtils.floattostring(totalFee, 2) + "\u5143");
            Set<Integer> keys = jiFenMap.keySet();
            if (jiFenMap.size() != 0) {
                //keyPosition初始值为-1
                Integer keyPosition = -1;
                // Picks the largest key not above numPosition times the deposit. With keys 500,
                // 200 and 100 and a deposit total of 300, it takes 200. If no key qualifies,
                // keyPosition stays -1 and the lookup finds no rule.
                for (Integer key : keys) {
                    if (numPosition * skuDetailInfo.getData().getSecurityDeposit() >= key && key > keyPosition) {
                        keyPosition = key;
                    }
                }
                TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules rules = jiFenMap.get(keyPosition);
                if (rules != null) {
                    if (rules.getGiftDetails().getIntegral() != 0) {
                        if (buysell == 1) {
                            mBtnBuy.setText("\u73b0\u4ef7\u4e0b\u5355\uff08+" + rules.getGiftDetails().getIntegral() + "\u5206\uff09");
                        } else {
                            mBtnBuy.setText("\u7ed3\u7b97\u4ef7\u4e0b\u5355\uff08+" + rules.getGiftDetails().getIntegral() + "\u5206\uff09");
                        }
                    } else {
                        if (buysell == 1) {
                            mBtnBuy.setText("\u73b0\u4ef7\u4e0b\u5355");
                        } else {
                            mBtnBuy.setText("\u7ed3\u7b97\u4ef7\u4e0b\u5355");
                        }
                    }
                } else {
                    if (buysell == 1) {
                        mBtnBuy.setText("\u73b0\u4ef7\u4e0b\u5355");
                    } else {
                        mBtnBuy.setText("\u7ed3\u7b97\u4ef7\u4e0b\u5355");
                    }
                }
            } else {
                if (buysell == 1) {
                    mBtnBuy.setText("\u73b0\u4ef7\u4e0b\u5355");
                } else {
                    mBtnBuy.setText("\u7ed3\u7b97\u4ef7\u4e0b\u5355");
                }
            }
        }
    }


    /**
     * Maps each server desc code, after trimming, to a toast. "surplus_shopping_limit" posts a
     * ForceShoppingTipsRequest instead, whose response opens the dialog in
     * REQUEST_TYPE_FORCE_SHOPPINGTIPS. Any unknown code is toasted as is.
     */
    private void doTradeTips(DoTradeSuccessInfo doTradeSuccessInfo) {
        switch (doTradeSuccessInfo.getDesc().trim()) {
            case "limit_product":
                toast("\u8be5\u4ea7\u54c1\u5df2\u505c\u6b62\u5efa\u4ed3");
                break;
            case "arrive_max_amout":
                toast("\u5efa\u4ed3\u8d85\u8fc7\u6700\u5927\u6279\u6570");
                break;
            case "black_org":
                toast("\u670d\u52a1\u5df2\u505c\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d");
                break;
            case "ticket_not_enough":
                toast("\u5f53\u524d\u6ca1\u6709\u53ef\u7528\u7684\u5b9a\u8d2d\u5238");
                break;
            case "cant_use_more_tickets":
                toast("\u5b9a\u8d2d\u540c\u7c7b\u5546\u54c1\u6bcf\u6b21\u9650\u7528\u4e00\u5f20\u5b9a\u8d2d\u5238");
                break;
            case "only_use_one_ticket_in_one":
                toast("\u5f53\u524d\u8ba2\u5355\u53ea\u80fd\u4f7f\u7528\u4e00\u5f20\u5b9a\u8d2d\u5238");
                break;
            case "params_wrong":
                toast("\u8be5\u4ea7\u54c1\u5df2\u505c\u6b62\u5efa\u4ed3");
                break;
            case "not_login":
                toast("\u7528\u6237\u672a\u767b\u5f55");
                break;
            case "trade_fobbiden":
                toast("\u60a8\u5df2\u88ab\u7981\u6b62\u4ea4\u6613");
                break;
            case "product_not_found":
                toast("\u8be5\u4ea7\u54c1\u4e0d\u5b58\u5728");
                break;
            case "out_of_trading_time":
                toast("\u5f53\u524d\u4e3a\u975e\u4ea4\u6613\u65f6\u95f4");
                break;
            case "user_attr_wrong":
                toast("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5f02\u5e38");
                break;
            case "get_price_timeout":
                toast("\u83b7\u53d6\u62a5\u4ef7\u8d85\u65f6");
                break;
            case "price_not_match":
                toast("\u5f53\u524d\u62a5\u4ef7\u83b7\u53d6\u6709\u8bef");
                break;
            case "Server_Exception":
                toast("\u670d\u52a1\u5668\u5f02\u5e38");
                break;
            case "price_quote_error":
                toast("\u5546\u54c1\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                break;
            case "ticket_unavailable":
                toast("\u8be5\u5b9a\u8d2d\u5238\u4e0d\u53ef\u7528");
                break;
            case "balance_not_enough":
                toast("\u4f59\u989d\u4e0d\u8db3");
                break;
            case "tickets length and amount error":
                toast("\u5b9a\u8d2d\u6279\u6570\u548c\u5238\u6570\u91cf\u4e0d\u4e00\u81f4");
                break;
            case "no can use ticket error":
                toast("\u6ca1\u6709\u53ef\u7528\u7684\u5238");
                break;
            case "sum and deposit error":
                toast("\u6253\u6298\u5238\u9762\u503c\u548c\u4fdd\u8bc1\u91d1\u4e0d\u4e00\u81f4");
                break;
            case "ticket_do_not_belong_to_user":
                toast("\u5238\u4e0d\u5c5e\u4e8e\u5f53\u524d\u7528\u6237");
                break;
            case "use_ticket_fail":
                toast("\u6ca1\u6709\u8db3\u591f\u7684\u5238");
                break;
            case "user_is_limit_order_quantity":
                toast("\u60a8\u5f53\u524d\u5df2\u88ab\u9650\u5236\u6301\u4ed3\u6570\u91cf\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
                break;
            case "surplus_shopping_limit":
                ForceShoppingTipsRequest forceShoppingTipsRequest = new ForceShoppingTipsRequest();
                forceShoppingTipsRequest.setRequestType(REQUEST_TYPE_FORCE_SHOPPINGTIPS);
                forceShoppingTipsRequest.setOnResponseListener(NewProuductTradeActivity.this);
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
        // Only REQUEST_CODE_GET_TICKET is handled. An OK result stores the chosen group. Any other
        // result clears the selection, even one setWrapTicket made earlier, and restores the
        // ticket-count notice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GET_TICKET:
                    // Discount groups show their discount and the current count; other types show
                    // their face value. setTradePrice then applies the new fee formula.
                    mSelectWrapTicket = (WrapTicket) data.getSerializableExtra("intent_key_wrap_ticket");
                    if (mSelectWrapTicket.getFirstItem().getType() == 1) {
                        mTvTicketNotice.setText("\u5df2\u9009\u62e9" + mSelectWrapTicket.getFirstItem().getDiscount() + "\u6298\u4f18\u60e0\u5238" + numPosition + "\u5f20");
                    } else {
                        mTvTicketNotice.setText("\u5df2\u9009\u62e9\u5b9a\u8d2d\u5238(" + mSelectWrapTicket.getFirstItem().getSum() + "\u5143)");
                    }
                    setTradePrice();
                    break;
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_GET_TICKET:
                    mSelectWrapTicket = null;
                    setTradePrice();
                    if (zhekouNumber == 0 && daijinNumber == 0) {
                        mTvTicketNotice.setText("\u6682\u65e0\u4f18\u60e0\u5238");
                    } else {
                        mTvTicketNotice.setText("\u5269\u4f59" + zhekouNumber + "\u5f20\u6298\u6263\u5238  " + daijinNumber + "\u5f20\u5b9a\u8d2d\u5238");
                    }
                    break;
            }
        }
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        switch (receiverType) {
            // On each quote refresh, the price line is updated only if the current rate is known.
            // An open chart popup gets the matching quote.
            case ReceiverUtils.REFRESH_QUOTE_UPDATE:
                // 刷新行情数据。
                if (QuoteSocketServices.rateMap.get(exchangeRateId) != null) {
                    updatePrice();
                }
                if (mPopupChartView != null) {
                    ExchangeRateInfo.ExchangeRatData exchangeRatData = QuoteSocketServices.rateMap.get(exchangeRateId);
                    if (exchangeRatData != null) {
                        HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(exchangeRatData.getAbbreviate());
                        if (homeIndexInfo != null) {
                            mPopupChartView.setPriceData(homeIndexInfo);
                        }
                    }
                }
                break;
        }
    }

    public void updatePrice() {
        // The first block refreshes the price and the product-price line, which is the selected
        // product's adjusted price times numPosition, for example 12.5 times 3 giving 37.5. Any
        // lookup failure skips the rest of that block.
        try {
            latestPriceUnchange = QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()).getLatestPrice();
            if (numPosition == 0) {
                tv_bodongyingkui2.setText("0");
            } else {
                tv_bodongyingkui2.setText("" + StringUtils.floattostring(Double.parseDouble(StringUtils.getProductActPrice(exchangeRateId, ((HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(selectIndex)).getSkus().get(0).getSellPrice())) * numPosition));
            }
            stock_price_text.setText(latestPriceUnchange + "");
        } catch (Exception e) {
        }

        try {
            // The second block restyles the price only when tradeJson is present. A closed product
            // gets a grey colour and no icon. An open one gets a rise or fall icon relative to
            // lastPrice, and an unchanged price keeps the previous style.
            if (QuoteSocketServices.tradeJson != null) {
                if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate())) {
                    //休盘
                    stock_price_text.setTextColor(getResources().getColor(R.color.zfeg_font_second));
                    stock_price_text.setCompoundDrawables(null, null, null, null);
                } else {
                    if (latestPriceUnchange > lastPrice) {
                        //涨
                        Drawable dra = getResources().getDrawable(R.drawable.icon_rise_small);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        stock_price_text.setTextColor(getResources().getColor(R.color.rise_color));
                        stock_price_text.setCompoundDrawablePadding(UIHelper.dipToPx(this, 5));
                        stock_price_text.setCompoundDrawables(null, null, dra, null);
                    } else if (latestPriceUnchange < lastPrice) {
                        //跌
                        stock_price_text.setTextColor(getResources().getColor(R.color.zfeg_drop_color));
                        Drawable dra = getResources().getDrawable(R.drawable.icon_fall_small);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        stock_price_text.setCompoundDrawablePadding(UIHelper.dipToPx(this, 5));
                        stock_price_text.setCompoundDrawables(null, null, dra, null);
                    }
                }
                // Stored after the comparison so the next refresh compares against this quote. For
                // example, 6.50 followed by 6.52 shows the rise icon.
                lastPrice = latestPriceUnchange;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 价格变化背景变色
     */
    private void setBackGroud(final RelativeLayout layoutQuota, double priceDifference) {
        // Flashes the layout in the colour for the price difference, then fades it from alpha 1 to
        // 0 over 500 ms. Both the delayed runnable and the animation end set a fully transparent
        // background.
        layoutQuota.setBackgroundColor(UIHelper.getRistDropColorTrans(priceDifference));
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(500);
        aa.setFillAfter(true);
        layoutQuota.startAnimation(aa);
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
            public void onAnimationEnd(Animation animation) {
                layoutQuota.setBackgroundColor(0x00FFFFFF);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 商品的优惠券信息汇总
     */
    ArrayList<WrapTicket> mWrapTicketArrayList = new ArrayList<>();

    /**
     * 按购买批数选择默认使用的优惠券，购买1批时优先抵扣定购券
     */
    private void setWrapTicket() {
        //清空数据以便刷新
        mWrapTicketArrayList.clear();
        // Rebuilds the ticket groups and picks a default every time the count or the ticket list
        // changes. Any earlier pick, including one made in the picker, is cleared first.
        mSelectWrapTicket = null;

        //未选择批数
        if (numPosition == 0) {
            // With a count of 0, no group is built or chosen; the notice only shows how many
            // tickets of each kind remain.
            if (zhekouNumber == 0 && daijinNumber == 0) {
                mTvTicketNotice.setText("\u6682\u65e0\u4f18\u60e0\u5238");
            } else {
                mTvTicketNotice.setText("\u5269\u4f59" + zhekouNumber + "\u5f20\u6298\u6263\u5238  " + daijinNumber + "\u5f20\u5b9a\u8d2d\u5238");
            }
        } else if (mMaxBuy != null && mMaxBuy.getData() != null) {
            //存储每一个商品的优惠券信息
            for (MaxBuyInfoTicket.MaxBuyTicket.Tickets ticket : mMaxBuy.getData().getTickets()) {
                // Groups the tickets by equal type, face value and discount. Discounts match when
                // both are null or equal as strings. A ticket with no matching group starts a new
                // one through newWrapTicket.
                if (mWrapTicketArrayList.size() == 0) {
                    newWrapTicket(ticket);
                } else {
                    boolean findIt = false;
                    //如果存在这个优惠券信息 则添加到该WrapTicket中
                    for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                        if (ticket.getType() == wrapTicket.getFirstItem().getType()) {
                            if (ticket.getSum() == wrapTicket.getFirstItem().getSum()) {
                                if (ticket.getDiscount() == null && wrapTicket.getFirstItem().getDiscount() == null || ticket.getDiscount().equals(wrapTicket.getFirstItem().getDiscount())) {
                                    findIt = true;
                                    //加入到wrapTicket中
                                    wrapTicket.getTicketArrayList().add(ticket);
                                    break;
                                }
                            }
                        }
                    }
                    if (!findIt) {
                        //一种优惠券
                        newWrapTicket(ticket);
                    }
                }
            }
            //按照过期时间为每个wrapTicket中的优惠券排序
            for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                // Puts each group's earliest-expiring tickets first, so the order path spends them
                // first.
                sortArray(wrapTicket.getTicketArrayList());
            }


            //直接点击购买 如果有可以抵扣的券则使用
            if (numPosition == 1) {
                // For a single batch, the first type-0 group wins outright and the discount search
                // below is skipped. For more than one batch, type-0 groups are never picked
                // automatically.
                for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                    if (wrapTicket.getFirstItem().getType() == 0) {
                        mSelectWrapTicket = wrapTicket;
                        setYingjiaquanText();
                        return;
                    }
                }
            }

            //选择一个折扣最小的折扣券
            for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                //可用券的数量要大于等于购买手数
                //面值不为0的折扣券
                if (wrapTicket.getTicketArrayList().size() >= numPosition) {
                    // First pass: among discount groups with at least numPosition tickets and a
                    // nonzero face value, keep the lowest discount.
                    if (wrapTicket.getFirstItem().getType() == 1) {
                        if (wrapTicket.getFirstItem().getSum() != 0) {
                            //初始状态 和折扣比较
                            if (mSelectWrapTicket == null || Double.parseDouble(wrapTicket.getFirstItem().getDiscount()) < Double.parseDouble(mSelectWrapTicket.getFirstItem().getDiscount())) {
                                mSelectWrapTicket = wrapTicket;
                            }
                        }
                    }
                }
            }

            //再从面值为0的折扣券中选择折扣更小的
            for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                //可用券的数量要大于等于购买手数
                if (wrapTicket.getTicketArrayList().size() >= numPosition) {
                    //面值为0的折扣券
                    if (wrapTicket.getFirstItem().getType() == 1) {
                        // Second pass: zero-value discount groups replace the pick only when their
                        // discount is strictly lower. For example, a nonzero group at "8" is
                        // replaced by a zero-value group at "7".
                        if (wrapTicket.getFirstItem().getSum() == 0) {
                            if (mSelectWrapTicket == null || Double.parseDouble(wrapTicket.getFirstItem().getDiscount()) < Double.parseDouble(mSelectWrapTicket.getFirstItem().getDiscount())) {
                                mSelectWrapTicket = wrapTicket;
                            }
                        }
                    }
                }
            }

            //结果不为空
            if (mSelectWrapTicket != null) {
                // If no group qualifies, for example when every group has fewer tickets than
                // numPosition, the counts notice is shown instead.
                setYingjiaquanText();
            } else {
                if (zhekouNumber == 0 && daijinNumber == 0) {
                    mTvTicketNotice.setText("\u6682\u65e0\u4f18\u60e0\u5238");
                } else {
                    mTvTicketNotice.setText("\u5269\u4f59" + zhekouNumber + "\u5f20\u6298\u6263\u5238  " + daijinNumber + "\u5f20\u5b9a\u8d2d\u5238");
                }
            }
        }
    }

    private void setYingjiaquanText() {
        // Needs a non-null mSelectWrapTicket, so callers run it only after a group is chosen.
        if (mSelectWrapTicket.getFirstItem().getType() == 1) {
            mTvTicketNotice.setText("\u5df2\u9009\u62e9" + mSelectWrapTicket.getFirstItem().getDiscount() + "\u6298\u4f18\u60e0\u5238" + numPosition + "\u5f20");
        } else {
            mTvTicketNotice.setText("\u5df2\u9009\u62e9\u5b9a\u8d2d\u5238(" + mSelectWrapTicket.getFirstItem().getSum() + "\u5143)");
        }
    }

    /**
     * 优惠券的排序，按照过期时间为依据进行升序排序
     *
     * @param ticketArrayList
     */
    private void sortArray(ArrayList<MaxBuyInfoTicket.MaxBuyTicket.Tickets> ticketArrayList) {
        // Bubble sort by end date, ascending, working on an array copy that is then written back
        // into the same list. The strict comparison keeps tickets with equal dates in their order;
        // for example, 30, 10, 20 becomes 10, 20, 30.
        MaxBuyInfoTicket.MaxBuyTicket.Tickets[] ticketArray = new MaxBuyInfoTicket.MaxBuyTicket.Tickets[ticketArrayList.size()];
        for (int i = 0; i < ticketArrayList.size(); i++) {
            ticketArray[i] = ticketArrayList.get(i);
        }

        MaxBuyInfoTicket.MaxBuyTicket.Tickets tempTicket;
        for (int i = ticketArray.length - 1; i > 0; i--) {
            for (int j = 0; j < i; j++) {
                if (ticketArray[j + 1].getEndDate() < ticketArray[j].getEndDate()) {
                    tempTicket = ticketArray[j];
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
     * 出现一种新的优惠券，则新建一个存储优惠券的对象 并添加到优惠券信息数组中
     *
     * @param ticket
     */
    private void newWrapTicket(MaxBuyInfoTicket.MaxBuyTicket.Tickets ticket) {
        // Each new group starts with one ticket, which also becomes the first item that later
        // tickets are compared against.
        WrapTicket wrapTicket = new WrapTicket();
        wrapTicket.getTicketArrayList().add(ticket);
        mWrapTicketArrayList.add(wrapTicket);
    }

    /**
     * All count edits pass through here: typing, the chips, the +/- buttons and programmatic
     * resets. Each one clamps the value, refreshes the price line, clears the chip highlight,
     * re-picks the ticket and reapplies the limit.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field or "0" is ignored, so numPosition keeps its previous value.
            if (!StringUtils.isEmpty(s.toString())) {
                int s_after = Integer.parseInt(s.toString());
                if (s_after != 0) {
                    // With a limit of 0, "1" is accepted as is. Any other number is rewritten to
                    // "1", and that nested call returns early here.
                    if (i_buynummax == 0 && s_after == 1) {
                        return;
                    }

                    if (i_buynummax == 0) {
                        numPosition = 1;
                        mTvShoushu.setText(String.valueOf(numPosition));
                    } else if (s_after > i_buynummax) {
                        // Clamping rewrites the text, for example 9 becomes 6 under a limit of 6.
                        // The nested watcher call then takes the else branch, so the updates below
                        // run once in the nested call and again in this one.
                        numPosition = i_buynummax;
                        mTvShoushu.setText(String.valueOf(numPosition));
                    } else {
                        numPosition = s_after;
                    }

                    // Before the SKU-detail response creates mShoushuViewAdapter, the adapter call
                    // throws. The catch then skips the rest of this block, including the cursor
                    // move.
                    try {
                        if (numPosition == 0) {
                            tv_bodongyingkui2.setText("0");
                        } else {
                            tv_bodongyingkui2.setText(Double.parseDouble(StringUtils.getProductActPrice(exchangeRateId, ((HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(selectIndex)).getSkus().get(0).getSellPrice())) * numPosition + "");
                        }
                        mShoushuViewAdapter.setSelectedIndex(-1);
                        mShoushuViewAdapter.notifyDataSetChanged();
                        // Keeps the cursor at the end after the adapter refresh.
                        mTvShoushu.setSelection(s.length());
                    }catch (Exception e){

                    }

                    // Same order as the max-buy response: choose the ticket first, because
                    // setHoldNum ends in setTradePrice, which uses that choice.
                    setWrapTicket();
                    setHoldNum(false);
                }
            }
        }
    };
}
