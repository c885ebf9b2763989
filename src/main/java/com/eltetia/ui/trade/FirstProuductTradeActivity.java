/*
 * Runs an order screen through a chain of asynchronous requests whose replies all return to
 * onSuccess, routed by request type. onCreate sends only the exchange-rate request. Its reply
 * picks the first rate id and loads that rate's products; the product reply selects the first
 * product and sku, fills the card and calls initRequest for rebate rules, sku detail, trading
 * time, rules and balance. The sku detail reply sets the price texts and asks for the buyable
 * maximum. Live prices come from the static QuoteSocketServices maps via onMessage, and the buy
 * click checks trading hours and balance before ordering.
 */
package com.eltetia.ui.trade;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.api.data.product.SkuDetailInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.DoTradeSuccessInfo;
import com.eltetia.api.data.trade.MaxBuyInfoTicket;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.data.trade.TradeJiFenListInfo;
import com.eltetia.api.data.trade.TradeUpDownInfo;
import com.eltetia.api.data.trade.WrapTicket;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.ExchangeLimitRuleRequest;
import com.eltetia.api.request.home.ExchangeRateRequest;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.api.request.product.SkuDetailRequest;
import com.eltetia.api.request.product.TradeTimeRequest;
import com.eltetia.api.request.trade.FirstTradeRequest;
import com.eltetia.api.request.trade.GetTradeJiFenRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.MaxBuyRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.api.request.trade.TradeUpDownPercentRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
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
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeOrderlWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeTimeWidget;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 交易页
 */
public class FirstProuductTradeActivity extends STBaseActivity implements ReceiverUtils.MessageReceiver {

    /**
     * Request-type codes: each request is tagged with one before execute, and onSuccess and
     * onFailure switch on it, so these values, EXCHANGERATE (10) and the 0x20000 code must stay
     * distinct; REQUEST_CODE_GET_TICKET is instead matched in onActivityResult.
     */
    private static final int MAYBUGINFO_REQUEST = 3;
    private static final int DO_TRADE = 2;
    private static final int SKU_DETAIL_REQUEST = 1;
    /** 页面初始化数据 */
    public static final int REQUEST_TYPE_TRADEJIFEN = 9;
    public static final int REQUEST_TYPE_GETPRODUCT = 11;
    public static final int REQUEST_TYPE_USER_ACCOUNT = 4;
    public static final int REQUEST_CODE_GET_TICKET = 6;
    public static final int REQUEST_TYPE_TRADETIME = 7;
    /** 交易规则 */
    public static final int REQUEST_TYPE_TRADERULE = 8;
    /** 充值时间 */
    public static final int REQUEST_TYPE_RECHARGE = 5;
    /**
     * 0x20000 is 131072, far from the small codes above, so it cannot collide with them in the
     * onSuccess switch.
     */
    private static final int REQUEST_TYPE_TRADE_UPDOWN_PERCENT = 0x20000;
    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;

    @Bind(R.id.tv_bodongyingkui2)
    TextView tv_bodongyingkui2;

    @Bind(R.id.tv_shoushu)
    TextView mTvShoushu;
    @Bind(R.id.tv_shouxufei)
    TextView mTvShouxufei;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_ticket_notice)
    TextView mTvTicketNotice;

    @Bind(R.id.tv_paytotal)
    TextView mPayTotal;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.btn_buy)
    TextView mBtnBuy;
    @Bind(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @Bind(R.id.stock_price_text)
    TextView stock_price_text;
    @Bind(R.id.layoutprice)
    RelativeLayout layoutprice;
    @Bind(R.id.layout_buy)
    LinearLayout layout_buy;
    // 现价定买
    @Bind(R.id.layout_xianjia)
    LinearLayout layout_xianjia;

    // 结算价定买
    @Bind(R.id.layout_jiesuanjia)
    LinearLayout layout_jiesuanjia;

    @Bind(R.id.tv_keyongyue)
    TextView tv_keyongyue;

    @Bind(R.id.icon_pic)
    SimpleDraweeView icon_pic;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.btn_buy_notice_up)
    TextView btn_buy_notice_up;
    @Bind(R.id.btn_buy_notice_down)
    TextView btn_buy_notice_down;

    @Bind(R.id.tv_shouxufei_single)
    TextView tv_shouxufei_single;
    @Bind(R.id.layout_bg)
    RelativeLayout layout_bg;
    @Bind(R.id.iv_new_up)
    ImageView iv_new_up;

    /**
     * Kept as a field so the spec wheel can re-execute it with a new sku id; its listener and
     * request type are set in initRequest and reused.
     */
    private SkuDetailRequest mSkuDetailReques = new SkuDetailRequest();
    private AccountInfo mAccountInfo;

    /** 汇率 */
    private final int EXCHANGERATE = 10;
    /**
     * Set from the first item of each product reply; hotProductsData and the local item there
     * refer to the same list entry.
     */
    private HotProductsInfo.HotProduct.HotProductsData hotProductsData;
    /**
     * Null until the first sku detail reply; setTradePrice dereferences it, so the onSuccess paths
     * check it before calling that method.
     */
    private SkuDetailInfo skuDetailInfo;
    /**
     * Selected batch count: btn_buy refuses to order when it is 0 or below, the spec wheel and a
     * successful order put it back to 1, and setTradePrice also sets it to 1 on every call.
     */
    private int numPosition = 1;// 默认一批

    private int targetProfit = 10;

    private int stopLoss = 10;

    /**
     * skuId and productId come from the chosen sku; exchangeRateId picks the rateMap entry used
     * for names, quotes and trading hours, and is replaced by the country wheel and the spec
     * wheel.
     */
    private String skuId, productId, exchangeRateId;
    private int tradeDirectionLimit;
    /**
     * 批数。
     */
    private int i_buynummax = 20;
    private int i_buynum;
    private MaxBuyRequest maxBuyRequest = new MaxBuyRequest();
    private MaxBuyInfoTicket mMaxBuy;
    /** 加减数量 是否被点击 */
    private boolean addcutClick = false;// summary 默认false
    /**
     * Ticket chosen in the ticket screen; onActivityResult sets it on RESULT_OK and clears it
     * otherwise, and a successful order clears it too.
     */
    private WrapTicket mSelectWrapTicket;
    /**
     * Compared at btn_buy with the parsed usable balance: a balance below it leads to the
     * recharge-time check instead of the order; setTradePrice sets it to 0.
     */
    private double mTotalFee;
    private TradeAccountRequest mFindUserAccountBalanceRequest = new TradeAccountRequest();

    private TradeUpDownPercentRequest mTradeUpDownPercentRequest = new TradeUpDownPercentRequest();
    /**
     * Price from the previous quote tick, starting at 0; updatePrice compares the new price with
     * it to choose the rise or fall arrow and then stores the new one.
     */
    private double lastPrice;
    /**
     * Latest quote price written by updatePrice; if its lookup throws, the field keeps the value
     * from the tick before.
     */
    double latestPriceUnchange;
    /**
     * 1 means buy up and 2 buy down; it is only assigned here, so onCreate, requestMaxBuy and the
     * order request all see 1 and the order goes out as trade type "1".
     */
    private int buysell = 1;// summary 买涨1,买跌2
    private TradeTimeRequest mTradeTimeRequest = new TradeTimeRequest();
    /** 代金作可用总张数 */
    int daijinNumber = 0;
    /** 折扣作可用总张数 */
    int zhekouNumber = 0;;

    /**
     * Created on each chart click; while it is non-null, onMessage pushes every new quote for the
     * current rate into it.
     */
    PopupChartView mPopupChartView;
    /**
     * Index into mProductsDatas for the price line; nothing reassigns it, so the first product's
     * sell price is always used.
     */
    int selectIndex = 0;
    private GetTradeJiFenRequest mGetTradeJiFenRequest = new GetTradeJiFenRequest();
    /** 折扣返利规则 */
    private TreeMap<Integer, TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules> jiFenMap = new TreeMap<Integer, TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules>(
            Collections.reverseOrder());

    ShoushuAdapter mShoushuViewAdapter;
    ExchangeLimitRuleRequest mExchangeLimitRuleRequest = new ExchangeLimitRuleRequest();
    private ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
    private int[] tuijianShoushu;
    GuigeAdapter mIndexGridViewAdapter;
    int targetPercent = 20;
    int stopPercent = 10;
    /**
     * Order type picked by the two selectors: 1 from layout_xianjia, 2 from layout_jiesuanjia;
     * setProductData colors the card red for 1 and green otherwise.
     */
    int type = 1;// 1现价定买 2结算价定买
    /**
     * Rate entries in rateMap's iteration order; option i of the country wheel is entry i here, so
     * the two lists must be built in step.
     */
    ArrayList<Object> ratedata = new ArrayList<>();// summary 汇率
    /**
     * Whole product list from the latest product reply; the spec wheel and the price line index
     * into it, so both expect it non-null and non-empty.
     */
    private ArrayList<Object> mProductsDatas;
    /**
     * Scratch list for wheel options, cleared before each fill so country and spec options never
     * mix.
     */
    private ArrayList<TypeBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first so quote broadcasts reach onMessage; onDestroy removes it, and
        // the two calls must stay paired.
        ReceiverUtils.addReceiver(this);
        UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E10);
        setContentView(R.layout.activity_booktrade_first);
        // Binding after setContentView is required: every view lookup is mandatory and would fail
        // before the layout exists.
        ButterKnife.bind(this);

        // Colors and the order-type label follow buysell; with its value of 1 only the first case
        // runs.
        switch (buysell) {
            case 1:
                tv_type.setText("现价定购（买涨）");
                layout_buy.setBackgroundResource(R.drawable.bg_my_button);
                break;
            case 2:
                layoutprice.setBackgroundResource(R.color.zfeg_drop_color);
                layout_buy.setBackgroundResource(R.drawable.bg_my_button_down);
                tv_type.setText("结算价定购（买跌）");
                break;
            default:
                break;
        }
        // Starting point of the whole chain; nothing else is requested until this reply arrives.
        mExchangeRateRequest.setRequestType(EXCHANGERATE);
        mExchangeRateRequest.setOnResponseListener(this);
        mExchangeRateRequest.execute(false);
    }

    /**
     * 初始化数据请求
     */
    private void initRequest() {
        // Runs after every product reply, so picking another country reloads all five calls; the
        // rebate rules are put into jiFenMap again, overwriting equal keys.
        mGetTradeJiFenRequest.setOnResponseListener(this);
        mGetTradeJiFenRequest.setRequestType(REQUEST_TYPE_TRADEJIFEN);
        mGetTradeJiFenRequest.execute(false);

        mSkuDetailReques.setOnResponseListener(this);
        // skuId was set by the product reply just before, so the detail request targets the first
        // sku of that list.
        mSkuDetailReques.setProductSkuId(skuId);
        mSkuDetailReques.setRequestType(SKU_DETAIL_REQUEST);
        mSkuDetailReques.execute(false);

        mTradeTimeRequest.setOnResponseListener(this);
        mTradeTimeRequest.setRequestType(REQUEST_TYPE_TRADETIME);
        mTradeTimeRequest.execute(false);

        mExchangeLimitRuleRequest.setOnResponseListener(this);
        mExchangeLimitRuleRequest.setRequestType(REQUEST_TYPE_TRADERULE);
        mExchangeLimitRuleRequest.execute(false);
        // 查询用户余额
        getAccount();
    }

    /**
     * 最大可购批数
     */
    private void requestMaxBuy() {
        // Needs productId and skuId from the product reply; buysell is sent as text, so 1 becomes
        // "1".
        maxBuyRequest.setRequestType(MAYBUGINFO_REQUEST);
        maxBuyRequest.setOnResponseListener(this);
        maxBuyRequest.setProductid(productId);
        maxBuyRequest.setProductSkuid(skuId);
        maxBuyRequest.setType(((buysell) + ""));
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

    @Override
    public void onSuccess(BaseResponse response) {
        // The base class handles the response first; the request type then picks the branch, and
        // unknown types are ignored.
        super.onSuccess(response);

        switch (response.getRequestType()) {

            case EXCHANGERATE:
                // The rate list must be non-empty, since get(0) throws on an empty list; the first
                // entry's id becomes the current rate.
                TableList tableList = (TableList) response.getData();
                exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) tableList.getArrayList().get(0)).getId();
                // Every rateMap value is appended to ratedata in the map's iteration order, which
                // becomes the order of the country wheel.
                for (Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry : QuoteSocketServices.rateMap.entrySet()) {
                    ratedata.add(entry.getValue());
                }
                // The product lookup reads exchangeRateId, so it must follow the assignment above.
                getProductByRate();
                break;
            case SKU_DETAIL_REQUEST:
                // 商品详情
                skuDetailInfo = (SkuDetailInfo) response.getData();
                // Both the detail and a rateMap entry for the current rate are required; otherwise
                // the labels stay as they were and no maximum is requested.
                if (skuDetailInfo != null && QuoteSocketServices.rateMap.get(exchangeRateId) != null) {
                    switch (buysell) {
                        case 1:
                            tv_name.setText(QuoteSocketServices.rateMap.get(exchangeRateId).getCountry());
                            break;
                        case 2:
                            tv_name.setText(QuoteSocketServices.rateMap.get(exchangeRateId).getCountry());
                            break;
                        default:
                            break;
                    }
                    // setTradePrice needs the detail just stored; requestMaxBuy then sends the
                    // current product and sku ids.
                    setTradePrice();
                    requestMaxBuy();
                }
                break;
            case DO_TRADE:// 建仓。

                DoTradeSuccessInfo doTradeSuccessInfo = (DoTradeSuccessInfo) response.getData();
                // "200" is compared as a string with the constant first, so a null state simply
                // fails the check and goes to doTradeTips.
                if ("200".equals(doTradeSuccessInfo.getState())) {
                    PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget(
                            FirstProuductTradeActivity.this);
                    popupTradeOrderlWidget.setHiddenCancel(true);
                    popupTradeOrderlWidget.getLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Confirming the success popup opens the trade list with argument 0 and closes
                    // this screen.
                    popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            UISkipUtils.startMyTradeListActivity(FirstProuductTradeActivity.this, 0);
                            finish();
                        }

                    });
                    popupTradeOrderlWidget.showPopupWindow();
                    // 还原。
                    numPosition = 1;
                    // After an order the selection returns to one batch with no ticket, and the
                    // maximum is fetched again because the count already bought has changed.
                    addcutClick = true;
                    mTvShoushu.setText(numPosition + "");
                    mSelectWrapTicket = null;
                    requestMaxBuy();
                    // Broadcast to the other registered receivers after an order succeeds.
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_WORLD_FRAGMENT_REFRESH, new Bundle());
                } else {
                    // Any other state shows a message chosen from the reply's desc code.
                    doTradeTips(doTradeSuccessInfo);
                }
                break;
            case MAYBUGINFO_REQUEST:
                mMaxBuy = (MaxBuyInfoTicket) response.getData();
                if (mMaxBuy != null) {
                    // 设置最大购买手数。
                    i_buynummax = (mMaxBuy.getData().getMaxCanBuy() - mMaxBuy.getData().getAlreadyBuy());
                    // Maximum is maxCanBuy minus alreadyBuy, e.g. 20 − 5 gives 15. Both branches
                    // pass true, so setHoldNum alone decides, by comparing this with numPosition,
                    // whether the buy button stays clickable.
                    if (i_buynummax >= numPosition) {
                        setHoldNum(true);
                    } else {
                        setHoldNum(true);
                    }
                    // Ticket counts are rebuilt from zero on each reply: tickets of type 0 add to
                    // daijinNumber, any other type to zhekouNumber, so types 0, 1, 0 give 2 and 1.
                    daijinNumber = 0;
                    zhekouNumber = 0;
                    for (int i = 0; i < mMaxBuy.getData().getTickets().size(); i++) {

                        if (mMaxBuy.getData().getTickets().get(i).getType() == 0) {
                            daijinNumber++;
                        } else {
                            zhekouNumber++;
                        }

                    }
                }
                break;
            case REQUEST_TYPE_USER_ACCOUNT:
                mAccountInfo = (AccountInfo) response.getData();
                // Shows the balance text exactly as the server sends it; the same string is parsed
                // as a double at btn_buy.
                tv_keyongyue.setText("可用余额：¥" + mAccountInfo.getData().getUseableBalance());
                // Account and sku detail are requested together, so either may arrive first; the
                // guard keeps setTradePrice from running before the detail exists.
                if (skuDetailInfo != null) {
                    setTradePrice();
                }
                break;
            case REQUEST_TYPE_TRADEJIFEN:
                TradeJiFenListInfo jmFollowData = (TradeJiFenListInfo) response.getData();
                // Only the first group whose activityGroup is SINGLE_TRADE is read; the break
                // after its rules skips any later match.
                for (int i = 0; i < jmFollowData.getData().size(); i++) {
                    if ("SINGLE_TRADE".equals(jmFollowData.getData().get(i).getActivityGroup())) {
                        TradeJiFenListInfo.TradeJiFenList mTradeJiFenList = jmFollowData.getData().get(i);
                        for (int j = 0; j < mTradeJiFenList.getRules().size(); j++) {
                            // Rules are keyed by singleCost in a map sorted in reverse, so
                            // iteration runs from the highest cost down; two rules with the same
                            // cost keep only the later one.
                            jiFenMap.put(mTradeJiFenList.getRules().get(j).getRuleDetails().getSingleCost(),
                                    mTradeJiFenList.getRules().get(j));
                        }
                        break;
                    }
                }
                break;
            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo mRechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // When getData() is true, the recharge page opens with the access token formatted
                // into its URL and this screen closes; when false, showErrorRecharge displays the
                // notice.
                if (mRechargeWithdrawInfo.getData()) {
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL,
                            Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge),
                            rechargeUrl);
                    finish();
                } else {
                    showErrorRecharge();
                }
                break;
            case REQUEST_TYPE_TRADE_UPDOWN_PERCENT:
                TradeUpDownInfo mTradeUpDownInfo = (TradeUpDownInfo) response.getData();
                double up = mTradeUpDownInfo.getData().getTradeUpPercentage();
                double down = mTradeUpDownInfo.getData().getTradeDownPercentage();
                // Percentages print as the doubles format them, so 62.5 gives (62.5%用户选择).
                btn_buy_notice_up.setText("(" + up + "%用户选择)");
                btn_buy_notice_down.setText("(" + down + "%用户选择)");
                break;
            case REQUEST_TYPE_GETPRODUCT:
                // 使用第一条商品数据，去接口获取它对应的信息，然后进行填充。
                hotProductsData = (HotProductsInfo.HotProduct.HotProductsData) ((TableList) response.getData())
                        .getArrayList().get(0);
                // Only the first sku of the first product is used; an empty list here throws on
                // get(0).
                skuId = hotProductsData.getSkus().get(0).getId();
                productId = hotProductsData.getSkus().get(0).getProductId();
                tradeDirectionLimit = hotProductsData.getSkus().get(0).getTradeDirectionLimit();
                mProductsDatas = ((TableList) response.getData()).getArrayList();
                HotProductsInfo.HotProduct.HotProductsData item = (HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(0);
                HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = item.getSkus().get(0);

                // The up/down share is requested by the abbreviation of the sku's own rate id, so
                // rateMap must hold that id or the lookup throws.
                mTradeUpDownPercentRequest.setProductNo(QuoteSocketServices.rateMap.get(skusData.getExchangeRateId())
                        .getAbbreviate());
                mTradeUpDownPercentRequest.setOnResponseListener(this);
                mTradeUpDownPercentRequest.setRequestType(REQUEST_TYPE_TRADE_UPDOWN_PERCENT);
                mTradeUpDownPercentRequest.execute(false);
                // Shows the product's actual price times 5. The price comes from mProductsDatas at
                // selectIndex (0), which is the first product.
                tv_bodongyingkui2.setText(""
                        + StringUtils.floattostring(Double.valueOf(Double.parseDouble(StringUtils.getProductActPrice(
                                exchangeRateId, ((HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(selectIndex))
                                        .getSkus().get(0).getSellPrice())) * 5)));
                // The card is filled and initRequest fired only after skuId, productId and
                // tradeDirectionLimit are set, since the detail request in initRequest reads
                // skuId.
                setProductData(item, skusData);
                initRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the product card from one product and its sku: title, colors by type, a per-point
     * profit line whose formula depends on the rate id, the deposit and the image.
     */
    private void setProductData(HotProductsInfo.HotProduct.HotProductsData item, HotProductsInfo.HotProduct.HotProductsData.SkusData skusData) {
        tv_title.setText(item.getName());
        ExchangeRateInfo.ExchangeRatData exchangeRatData = QuoteSocketServices.rateMap.get(item.getExchangeRateId());
        if (type == 1) {
            layout_bg.setBackgroundResource(R.drawable.black_coner_lingbg_red);
            tv_title.setBackgroundResource(R.drawable.bg_trade_product_red);
        } else {
            tv_title.setBackgroundResource(R.drawable.bg_trade_product_green);
            layout_bg.setBackgroundResource(R.drawable.black_coner_lingbg_green);
        }

        if ("3".equals(item.getExchangeRateId())) {
            if (exchangeRatData != null) {
                HomeIndexInfo product = QuoteSocketServices.quoteMap.get(exchangeRatData.getAbbreviate());
                if (product != null) {
                    // For rate id "3" the value is sellPrice × 0.01 × rate ÷ (p² + 0.01p) with p
                    // the latest quote; sellPrice 100, rate 7, p 10 gives 7 ÷ 100.1 ≈ 0.07, shown
                    // per 10 points. Without a quote the label is left as it was; without a rate
                    // entry it is cleared.
                    double yinkui = skusData.getSellPrice() * 0.01
                            * QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getExchangeRate()
                            / ((product.getLatestPrice() * product.getLatestPrice()) + product.getLatestPrice() * 0.01);
                    tv_shouxufei_single.setText(SpannableUtils.formatSpannableOverstriking("波动盈亏约 ¥"
                            + StringUtils.floattostring(Double.valueOf(yinkui)) + "/10点", 6, 6
                            + StringUtils.floattostring(
                                    Double.valueOf((skusData.getSellPrice() * 0.0001 * exchangeRatData.getExchangeRate())))
                                    .length(), getResources().getColor(R.color.zfeg_font_second)));
                }
            } else {
                tv_shouxufei_single.setText("");
            }

        } else if ("22".equals(item.getExchangeRateId())) {
            if (exchangeRatData != null) {
                HomeIndexInfo product = QuoteSocketServices.quoteMap.get(exchangeRatData.getAbbreviate());
                if (product != null) {
                    // Rate id "22" uses the same shape with 0.0001 in both places: sellPrice 100,
                    // rate 7, p 2 gives 0.07 ÷ 4.0002 ≈ 0.0175 per point.
                    double yinkui = skusData.getSellPrice() * 0.0001
                            * QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getExchangeRate()
                            / ((product.getLatestPrice() * product.getLatestPrice()) + product.getLatestPrice() * 0.0001);
                    // The bold range starts at index 6, which is the ¥ of the seven-character
                    // prefix, and its end is 7 plus the formatted number's length.
                    tv_shouxufei_single.setText(SpannableUtils.formatSpannableOverstriking("波动盈亏约 ¥"
                            + StringUtils.floattostring(Double.valueOf(yinkui)) + "/点", 6, 7
                            + StringUtils.floattostring(Double.valueOf(yinkui)).length(), getResources().getColor(R.color.zfeg_font_second)));
                }
            } else {
                tv_shouxufei_single.setText("");
            }

        } else {
            if (exchangeRatData != null) {
                // All other rates need no quote: the value is sellPrice × 0.0001 × rate, e.g. 100
                // × 0.0001 × 7 = 0.07 per point, so only a rateMap entry is required.
                tv_shouxufei_single.setText(SpannableUtils.formatSpannableOverstriking(
                        "波动盈亏约 ¥"
                                + StringUtils.floattostring(
                                        Double.valueOf((skusData.getSellPrice() * 0.0001 * exchangeRatData.getExchangeRate())))
                                + "/点",
                        6,
                        7
                                + StringUtils
                                        .floattostring(
                                                Double.valueOf((skusData.getSellPrice() * 0.0001 * exchangeRatData.getExchangeRate())))
                                        .length(),
                        getResources().getColor(R.color.zfeg_font_second)));
            } else {
                tv_shouxufei_single.setText("");
            }

        }

        // The deposit is shown as sent, and the fake-bold paint flag thickens the digits without
        // needing a bold typeface.
        tv_price.setText("¥" + skusData.getSecurityDeposit());
        tv_price.getPaint().setFakeBoldText(true);
        if (!StringUtils.isEmpty(item.getDefaultImage().getUrl())) {
            // The URL is kept in the view's tag and the image is reloaded only when it differs, so
            // repeated product replies for the same image do not load it again.
            if (icon_pic.getTag() == null || !icon_pic.getTag().equals(item.getDefaultImage().getUrl())) {
                icon_pic.setImageURI(Uri.parse(item.getDefaultImage().getUrl() != null ? item.getDefaultImage().getUrl() : ""));
            }
            icon_pic.setTag(item.getDefaultImage().getUrl());
        }
    }

    private void getProductByRate() {
        // A fresh request is built each time for the current exchangeRateId, first page, presell
        // mode, no load-more; whichever product comes first under the "+securityDeposit" sort
        // becomes the current product.
        GetProductByRateRequest mGetProductByRateRequest = new GetProductByRateRequest();
        mGetProductByRateRequest.setSellMode("presell");
        mGetProductByRateRequest.setOnResponseListener(this);
        mGetProductByRateRequest.setRequestType(REQUEST_TYPE_GETPRODUCT);
        mGetProductByRateRequest.setPageno(1);
        mGetProductByRateRequest.setRateId(exchangeRateId);
        mGetProductByRateRequest.setSort("+securityDeposit");
        mGetProductByRateRequest.setLoadMore(false);
        mGetProductByRateRequest.execute(false);
    }

    private void setHoldNum(boolean changeShoushu) {
        // When the maximum falls below the current count, e.g. 0 against 1, the buy button stops
        // taking clicks; otherwise it is enabled again and, with only a default case in the
        // switch, setTradePrice runs whatever buysell is.
        if (i_buynummax < numPosition) {
            numPosition = 0;
            setTradePrice();
            mBtnBuy.setClickable(false);
            mTvShoushu.setText(numPosition + "");
        } else {
            mBtnBuy.setClickable(true);
            switch (buysell) {
                default:
                    setTradePrice();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with addReceiver in onCreate so quote broadcasts stop once the screen is gone.
        ReceiverUtils.removeReceiver(this);
    }

    @OnClick({ R.id.tv_name, R.id.btn_buy, R.id.layout_xianjia, R.id.layout_jiesuanjia, R.id.btn_cancel, R.id.layout_country, R.id.layout_recharge })
    public void onClick(View view) {
        // Only the seven ids in the annotation are wired by the binder; each case matches by view
        // id, and btn_cancel simply closes the screen.
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.layout_top:
                UISkipUtils.startProuductDetailActivity(this, productId);
                break;
            case R.id.layout_country:
            case R.id.tv_name:
                // Country picker: option i is ratedata entry i, so the chosen position maps
                // straight back to a rate; choosing one replaces exchangeRateId and restarts the
                // product request, which runs initRequest again.
                mList.clear();
                for (int i = 0; i < ratedata.size(); i++) {
                    ExchangeRateInfo.ExchangeRatData item = (ExchangeRateInfo.ExchangeRatData) ratedata.get(i);
                    mList.add(new TypeBean(i, item.getCountry()));
                }

                Util.alertBottomWheelOption(this, mList, new Util.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        ExchangeRateInfo.ExchangeRatData item = (ExchangeRateInfo.ExchangeRatData) ratedata.get(postion);
                        exchangeRateId = item.getId();
                        getProductByRate();
                    }
                });
                break;
            case R.id.iv_chart:
                // The chart needs the sku detail and the rate entry; without them the click does
                // nothing.
                if (skuDetailInfo == null || QuoteSocketServices.rateMap.get(exchangeRateId) == null) {
                    break;
                }
                mPopupChartView = new PopupChartView(this, QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate(),
                        exchangeRateId, skuDetailInfo.getData().getSellPrice(),
                        QuoteSocketServices.rateMap.get(exchangeRateId).getDirection(),
                        QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate(),
                        QuoteSocketServices.rateMap.get(exchangeRateId).getPicUrl());

                // The popup starts with the current quote only when quoteMap has one; later quotes
                // arrive through onMessage.
                if (QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()) != null) {
                    mPopupChartView.setPriceData(QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap
                            .get(exchangeRateId).getAbbreviate()));
                }
                mPopupChartView.showPopupWindow();
                break;
            case R.id.tv_rule:// 交易规则
                // The CMS page key traderule_jm is formatted into the URL template.
                String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_MESSAGE, "traderule_jm");
                UISkipUtils.startWebUrlActivity(getActivityContext(), "规则说明", rechargeUrl);
                break;
            case R.id.layout_guige:
                // Spec picker: one option per product, labelled by its first sku's deposit, e.g.
                // 200 gives "200元/件"; choosing one resets the count to 1, adopts that sku's ids
                // and rate, and re-runs the detail request whose reply refreshes prices and the
                // maximum.
                mList.clear();
                for (int i = 0; i < mProductsDatas.size(); i++) {
                    HotProductsInfo.HotProduct.HotProductsData item = (HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(i);
                    HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = item.getSkus().get(0);
                    mList.add(new TypeBean(i, skusData.getSecurityDeposit() + "元/件"));
                }
                Util.alertBottomWheelOption(this, mList, new Util.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        numPosition = 1;
                        mTvShoushu.setText(numPosition + "");
                        HotProductsInfo.HotProduct.HotProductsData data = (HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(postion);
                        HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = data.getSkus().get(0);
                        skuId = skusData.getId();
                        productId = skusData.getProductId();
                        exchangeRateId = skusData.getExchangeRateId();
                        mSkuDetailReques.setProductSkuId(skuId);
                        mSkuDetailReques.execute(false);
                    }
                });
                break;
            case R.id.btn_buy:
                // A time-based double-click guard on top of the binder's debouncing; a fast repeat
                // does nothing.
                if (!Tools.isFastDoubleLongClick()) {
                    // A count of 0 or less ends the click without any message.
                    if (numPosition <= 0) {
                        return;
                    }
                    // summary 判断是否处于非交易时段
                    if (QuoteSocketServices.tradeJson != null
                            && QuoteSocketServices.rateMap.get(exchangeRateId) != null
                            && !QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(exchangeRateId)
                                    .getAbbreviate())) {
                        // Reached when tradeJson does not give true for the rate's abbreviation;
                        // if tradeJson or the rate entry is null, this check is skipped and the
                        // order path runs instead.
                        PopupTradeTimeWidget popupTradeOrderlWidget = new PopupTradeTimeWidget(
                                FirstProuductTradeActivity.this);
                        popupTradeOrderlWidget.setHiddenCancel(true);
                        popupTradeOrderlWidget.showPopupWindow();
                    } else {
                        // 建仓
                        if (skuDetailInfo != null) {// 判断当前余额是否足够保证金，如果足够，调交易接口，如果不够，弹提示
                            // A balance below mTotalFee, e.g. "80.5" against 100, first asks
                            // whether recharging is open; a null account skips this test and
                            // orders directly, and without sku detail the click does nothing. A
                            // non-numeric balance throws at the parse.
                            if ((mAccountInfo != null) && (Double.parseDouble(mAccountInfo.getData().getUseableBalance()) < mTotalFee)) {
                                IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
                                isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
                                isRechargeTimeRequest.setOnResponseListener(this);
                                isRechargeTimeRequest.execute(true);
                            } else {
                                FirstTradeRequest doTradeRequest = new FirstTradeRequest();
                                doTradeRequest.setOnResponseListener(this);
                                // Trade type follows buysell: "1" for 1 and "2" for anything else;
                                // the reply is handled in the DO_TRADE branch.
                                if (buysell == 1) {
                                    doTradeRequest.setTradeType("1");
                                } else {
                                    doTradeRequest.setTradeType("2");
                                }
                                doTradeRequest.setRequestType(DO_TRADE);
                                doTradeRequest.setRateId(exchangeRateId);
                                doTradeRequest.execute(true);
                            }
                        }

                    }

                }
                break;
            // summary 现价定买
            case R.id.layout_xianjia:
                // Switches to order type 1: this selector gets the red frame, the other the
                // neutral one, and the buy bar and title turn red.
                type = 1;
                layout_jiesuanjia.setBackgroundResource(R.drawable.black_second_coner_lingbg);
                layout_xianjia.setBackgroundResource(R.drawable.black_coner_lingbg_red);
                layout_buy.setBackgroundResource(R.drawable.bg_my_button);
                tv_title.setBackgroundResource(R.drawable.bg_trade_product_red);
                layout_bg.setBackgroundResource(R.drawable.black_coner_lingbg);
                break;
            // summary 结算价定买
            case R.id.layout_jiesuanjia:
                // Order type 2 mirrors the case above in green.
                type = 2;
                layout_xianjia.setBackgroundResource(R.drawable.black_second_coner_lingbg);
                layout_jiesuanjia.setBackgroundResource(R.drawable.black_coner_lingbg_green);
                layout_buy.setBackgroundResource(R.drawable.bg_my_button_down);
                tv_title.setBackgroundResource(R.drawable.bg_trade_product_green);
                layout_bg.setBackgroundResource(R.drawable.black_coner_lingbg_green);
                break;
            case R.id.layout_recharge:// 充值
                // Asks the same recharge-time question as a short balance does; the
                // REQUEST_TYPE_RECHARGE reply opens the recharge page or shows the closed notice.
                IsRechargeTimeRequest isRechargeTimeRequest2 = new IsRechargeTimeRequest();
                isRechargeTimeRequest2.setRequestType(REQUEST_TYPE_RECHARGE);
                isRechargeTimeRequest2.setOnResponseListener(this);
                isRechargeTimeRequest2.execute(true);
        }
    }

    /**
     * Shown when the recharge-time reply is false, as a single-button notice.
     */
    private void showErrorRecharge() {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage("当前为非充值时段");
        popupDialogWidget.showPopupWindow();
    }

    private void showPopupDialog(String text) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage(text);
        popupDialogWidget.showPopupWindow();
    }

    /**
     * Resets the order summary to fixed label texts, mTotalFee 0 and numPosition 1, then reads the
     * sku's sell price and fee with the quote and rate for the current rate id; it needs
     * skuDetailInfo and, in every branch, a rateMap entry for exchangeRateId, or it throws
     * NullPointerException.
     */
    private void setTradePrice() {

        double d = numPosition * skuDetailInfo.getData().getTradeFee();
        mTvShouxufei.setText("（含¥0.00手续费）");
        mPayTotal.setText("¥100");
        mBtnBuy.setText("免费下单");
        mTotalFee = 0;
        numPosition = 1;
        // 计算 1手手续费= 手续费/每点点数
        if ("3".equals(exchangeRateId)) {
            // A missing quote counts as price 0 in the two quote-based branches.
            HomeIndexInfo quote = QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId)
                    .getAbbreviate());
            double latestPriceUnchange = quote != null ? quote.getLatestPrice() : 0;
            double yinkui = skuDetailInfo.getData().getSellPrice() * 0.01
                    * QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate()
                    / ((latestPriceUnchange * latestPriceUnchange) + 0.01 * latestPriceUnchange);// 波动盈亏
            int shouxufei = (int) (skuDetailInfo.getData().getTradeFee() / yinkui) + 1;
        } else if ("22".equals(exchangeRateId)) {
            HomeIndexInfo quote = QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId)
                    .getAbbreviate());
            double latestPriceUnchange = quote != null ? quote.getLatestPrice() : 0;
            double yinkui = skuDetailInfo.getData().getSellPrice() * 0.0001
                    * QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate()
                    / ((latestPriceUnchange * latestPriceUnchange) + 0.0001 * latestPriceUnchange);// 波动盈亏
            int shouxufei = (int) (skuDetailInfo.getData().getTradeFee() / yinkui) + 1;
        } else {

            double yinkui = skuDetailInfo.getData().getSellPrice() * 0.0001
                    * QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate();// 波动盈亏
            int shouxufei = (int) (skuDetailInfo.getData().getTradeFee() / yinkui) + 1;
        }

    }

    private void doTradeTips(DoTradeSuccessInfo doTradeSuccessInfo) {
        // Maps the server's desc code, trimmed of surrounding spaces, to a toast; limit_product
        // and params_wrong share one text, and any unlisted code is shown raw. A null desc throws
        // here.
        switch (doTradeSuccessInfo.getDesc().trim()) {
            case "limit_product":
                toast("该产品已停止建仓");
                break;
            case "arrive_max_amout":
                toast("建仓超过最大批数");
                break;
            case "price_quote_error":
                toast("商品信息获取失败，请重试");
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
            default:
                toast(doTradeSuccessInfo.getDesc().trim());
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(BaseResponse response) {

        super.onFailure(response);

        // Only a failed order gets its own toast; every other failure is left to the base class.
        switch (response.getRequestType()) {
            case DO_TRADE:// 建仓
                ToastHelper.toastMessage(FirstProuductTradeActivity.this, "服务器异常");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Ticket selection: RESULT_OK stores the serialized WrapTicket under
            // intent_key_wrap_ticket, any other result clears it, and both refresh the order
            // texts.
            switch (requestCode) {
                case REQUEST_CODE_GET_TICKET:
                    mSelectWrapTicket = (WrapTicket) data.getSerializableExtra("intent_key_wrap_ticket");
                    setTradePrice();
                    break;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_GET_TICKET:
                    mSelectWrapTicket = null;
                    setTradePrice();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onMessage(int message, Bundle bundle) {
        // The price line refreshes once the sku detail and the rate entry exist, and an open
        // chart popup gets the new quote.
        switch (message) {
            // Any other message id is ignored; the chart update runs even when the price-line
            // guard fails.
            case ReceiverUtils.REFRESH_QUOTE_UPDATE:
                if (skuDetailInfo != null && QuoteSocketServices.rateMap.get(exchangeRateId) != null) {
                    updatePrice();
                }
                if (mPopupChartView != null) {
                    ExchangeRateInfo.ExchangeRatData exchangeRatData = QuoteSocketServices.rateMap
                            .get(exchangeRateId);
                    if (exchangeRatData != null) {
                        HomeIndexInfo product = QuoteSocketServices.quoteMap
                                .get(exchangeRatData.getAbbreviate());
                        if (product != null) {
                            mPopupChartView.setPriceData(product);
                        }
                    }
                }
                break;
        }
    }

    public void updatePrice() {
        try {
            // Assigns the field, not setTradePrice's same-named locals; a missing rate, quote or
            // product throws, and the catch skips the rest of this block, so a failure after this
            // line leaves the new price stored but not displayed.
            latestPriceUnchange = QuoteSocketServices.quoteMap.get(
                    QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()).getLatestPrice();
            tv_bodongyingkui2.setText(""
                    + StringUtils.floattostring(Double.valueOf(Double.parseDouble(StringUtils.getProductActPrice(
                            exchangeRateId, ((HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get(selectIndex))
                                    .getSkus().get(0).getSellPrice())) * 5)));
            stock_price_text.setText(String.valueOf(latestPriceUnchange));
        } catch (Exception e) {
        }
        try {
            // Colors follow trading status: when tradeJson does not give true, grey without arrow;
            // when it does, the price is compared with lastPrice, e.g. 6.52 after 6.50 shows the
            // rise arrow, and an equal price leaves color and arrow as they were.
            if (QuoteSocketServices.tradeJson != null) {
                if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(exchangeRateId)
                        .getAbbreviate())) {
                    stock_price_text.setTextColor(getResources().getColor(R.color.zfeg_font_second));
                    stock_price_text.setCompoundDrawables(null, null, null, null);
                } else {
                    if (latestPriceUnchange > lastPrice) {
                        Drawable dra = getResources().getDrawable(R.drawable.icon_rise_small);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first; without bounds the arrow would not show.
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        stock_price_text.setTextColor(getResources().getColor(R.color.rise_color));
                        stock_price_text.setCompoundDrawablePadding(UIHelper.dipToPx(this, 5));
                        stock_price_text.setCompoundDrawables(null, null, dra, null);
                    } else {
                        if (latestPriceUnchange < lastPrice) {
                            stock_price_text.setTextColor(getResources().getColor(R.color.zfeg_drop_color));
                            Drawable dra = getResources().getDrawable(R.drawable.icon_fall_small);
                            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                            stock_price_text.setCompoundDrawablePadding(UIHelper.dipToPx(this, 5));
                            stock_price_text.setCompoundDrawables(null, null, dra, null);
                        }
                    }
                }
                // Stored only when tradeJson exists, so the next tick compares against this one.
                lastPrice = latestPriceUnchange;
            }
        } catch (Exception e) {
        }
    }
}
