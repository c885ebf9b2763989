/*
 * Lets the user set up and submit an order for one sku out of a product list passed in the intent:
 * lot count, optional tickets, stop and target percentages and, outside radio_js mode, a
 * GuadanRequest price. onCreate reads the extras, initRequest fires the opening requests, and each
 * request in this class registers the activity as its listener, so responses arrive in onSuccess,
 * which switches on the request-type constants and fills shared fields such as skuDetailInfo,
 * mMaxBuy, mAccountInfo, jiFenMap and the pending limits. setTradePrice and setUpView recompute
 * totals and button text whenever numPosition, the ticket choice, the sku details or the account
 * change. The buy button first sends CheckChenMiRequest, and only a clean success response builds
 * DoTradeRequest or GuadanRequest. Quote broadcasts reach onMessage, which refreshes
 * latestPriceUnchange and the price arrow from the static maps in QuoteSocketServices.
 */
package com.eltetia.ui.trade;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chenmi.ChenmiData;
import com.eltetia.api.data.guadan.PendingRuleInfo;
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
import com.eltetia.api.data.trade.WrapTicket;
import com.eltetia.api.manager.DescTransverter;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.chenmi.CheckChenMiRequest;
import com.eltetia.api.request.chenmi.SaveChenMiRequest;
import com.eltetia.api.request.guadan.GuadanRequest;
import com.eltetia.api.request.guadan.PendingRuleRequest;
import com.eltetia.api.request.home.ExchangeLimitRuleRequest;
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
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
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
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered with ReceiverUtils in onCreate and removed in onDestroy, so onMessage can receive
 * quote broadcasts for the whole lifetime of the screen.
 */
public class ProuductTradeActivity extends STBaseActivity implements ReceiverUtils.MessageReceiver
{
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.icon_pic_country)
    SimpleDraweeView icon_pic_country;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_guige)
    TextView tv_guige;
    @Bind(R.id.guige_recyclerview)
    RecyclerView guige_recyclerview;
    @Bind(R.id.tv_bodongyingkui)
    TextView tv_bodongyingkui;
    @Bind(R.id.tv_bodongyingkui2)
    TextView tv_bodongyingkui2;

    @Bind(R.id.tv_paytotal)
    TextView mPayTotal;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;

    @Bind(R.id.tv_zhinajin_single)
    TextView tv_zhinajin_single;
    @Bind(R.id.tv_yudingmoney)
    TextView mTvYudingmoney;
    @Bind(R.id.tv_yudingmoney_guadan)
    TextView tv_yudingmoney_guadan;
    @Bind(R.id.tv_shoushu)
    EditText mTvShoushu;
    @Bind(R.id.shoushu_recyclerview)
    RecyclerView shoushu_recyclerview;

    @Bind(R.id.tv_shouxufei)
    TextView mTvShouxufei;
    @Bind(R.id.tv_shouxufei_guadan)
    TextView tv_shouxufei_guadan;

    @Bind(R.id.tv_paytotal_guadan)
    TextView tv_paytotal_guadan;

    @Bind(R.id.tv_ticket_notice)
    TextView mTvTicketNotice;

    @Bind(R.id.tv_youxiaoqi)
    TextView mTvYouxiaoqi;

    @Bind(R.id.tv_book_amount)
    TextView mTvBookAmount;
    @Bind(R.id.signseekbar_zhiying)
    SignSeekBar signseekbar_zhiying;
    @Bind(R.id.signseekbar_zhisun)
    SignSeekBar signseekbar_zhisun;
    @Bind(R.id.tv_type)
    TextView tv_type;

    @Bind(R.id.layout_price)
    LinearLayout layout_price;
    @Bind(R.id.stock_price_text)
    TextView stock_price_text;
    @Bind(R.id.tv_titlestop)
    TextView tv_titlestop;
    @Bind(R.id.tv_titletarget)
    TextView tv_titletarget;

    @Bind(R.id.radioGroup_guadan)
    RadioGroup mRadioGroupGuadan;
    @Bind(R.id.radio_upguadan)
    RadioButton mRadioUpguadan;
    @Bind(R.id.radio_lowguadan)
    RadioButton mRadioLowguadan;
    @Bind(R.id.radio_js)
    RadioButton radio_js;
    @Bind(R.id.radio_gd)
    RadioButton radio_gd;
    @Bind(R.id.tv_tupo)
    TextView mTvTupo;
    @Bind(R.id.tv_tupo_price)
    TextView mTvTupoPrice;
    @Bind(R.id.tv_chaodi)
    TextView mTvChaodi;
    @Bind(R.id.tv_chaodi_price)
    TextView mTvChaodiPrice;
    @Bind(R.id.guadan_price)
    EditText mGuadanPrice;
    @Bind(R.id.guadan_add)
    TextView mGuadanAdd;
    @Bind(R.id.guadan_cut)
    TextView mGuadanCut;
    @Bind(R.id.layout_guadan)
    LinearLayout layout_guadan;
    @Bind(R.id.layout_price_guadan)
    LinearLayout layout_price_guadan;
    @Bind(R.id.shoushu_add)
    TextView mShoushuAdd;
    @Bind(R.id.shoushu_cut)
    TextView mShoushuCut;
    @Bind(R.id.layout_bottom)
    LinearLayout mLayoutBottom;

    @Bind(R.id.layout_zhinajin)
    LinearLayout layout_zhinajin;
    @Bind(R.id.tv_not_sufficient_funds)
    TextView mTvNotSuffucuentFunds;

    @Bind(R.id.layoutprice)
    RelativeLayout layoutprice;

    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;

    /**
     * One request object reused for every sku switch: initRequest sets its listener and request
     * type once, and later switches only change the product sku id and execute it again.
     */
    private SkuDetailRequest mSkuDetailReques = new SkuDetailRequest();
    /**
     * Current lot count shared by the text watcher, the plus and minus buttons, both adapters, the
     * totals and the ticket selection; mode and sku changes reset it to 1, and setHoldNum sets it
     * to 0 when it exceeds the allowance.
     */
    private int numPosition = 1;
    /**
     * Taken from buysell in onCreate; sent as the MaxBuyRequest type and chooses the
     * DoTradeRequest trade type.
     */
    private int updown = 1 ;//1=up，2=down
    /**
     * i_buynummax is the remaining lot allowance in radio_js mode; it stays at 20 until the
     * max-buy response replaces it with maxCanBuy minus alreadyBuy.
     */
    private int i_buynum, i_buynummax = 20;
    /**
     * Last total computed by setTradePrice; the buy path compares it with the usable balance to
     * choose between recharging and trading.
     */
    private double mTotalFee;
    private String skuId, exchangeRateId;
    /**
     * Seek bar value in steps of 5; it is sent divided by 100f, so 15 is sent as "0.15".
     */
    private int stopLoss;
    /**
     * Same scale as stopLoss: a value of 20 is sent as "0.2".
     */
    private int targetProfit;
    private SkuDetailInfo skuDetailInfo;
    /**
     * Quote seen on the previous updatePrice call; comparing the new quote with it chooses the
     * rise or fall icon.
     */
    private double lastPrice;

    private MaxBuyRequest maxBuyRequest = new MaxBuyRequest();
    private AccountInfo mAccountInfo;
    private boolean addcutClick = false;
    ShoushuAdapter mShoushuViewAdapter;
    private TradeAccountRequest mFindUserAccountBalanceRequest = new TradeAccountRequest();
    private TradeTimeRequest mTradeTimeRequest = new TradeTimeRequest();
    private String productId;
    /**
     * Last max-buy response; supplies the ticket list and, outside radio_js mode, the maxCanBuy
     * cap. Null until that response arrives.
     */
    private MaxBuyInfoTicket mMaxBuy;
    /**
     * Ticket group applied to the totals and sent with the order; null means none. setWrapTicket
     * picks one automatically and onActivityResult replaces it with the user's choice.
     */
    private WrapTicket mSelectWrapTicket;

    /**
     * Counts of type 0 tickets and of tickets of any other type in the last max-buy response, used
     * for the notice text when no group is selected.
     */
    int daijinNumber = 0;
    int zhekouNumber = 0;

    /**
     * Initially selected GuigeAdapter position, taken from the intent extras.
     */
    int selectIndex = 1;
    private ArrayList<Object> mProductsDatas;

    private int tradeDirectionLimit;
    private GetTradeJiFenRequest mGetTradeJiFenRequest = new GetTradeJiFenRequest();
    /**
     * Reverse-ordered TreeMap keyed by the single cost of each rule, so keys iterate from largest
     * to smallest; setUpView looks up the largest key not above the deposit total.
     */
    private TreeMap<Integer, TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules> jiFenMap = new TreeMap<>(Collections.<Integer>reverseOrder());
    GuigeAdapter mIndexGridViewAdapter;
    PopupChartView mPopupChartView;
    ExchangeLimitRuleRequest mExchangeLimitRuleRequest = new ExchangeLimitRuleRequest();
    /**
     * targetPercent and stopPercent count 5-point steps; the defaults 20 and 10 allow seek bar
     * values up to 100 and 50 until the trade-rule response divides the server percentages by 5.
     */
    int targetPercent = 20;
    int stopPercent = 10;

    /**
     * Request-type codes that onSuccess switches on; REQUEST_CODE_GET_TICKET is instead matched in
     * onActivityResult. Codes must stay distinct or responses would reach the wrong case.
     */
    private static final int SKU_DETAIL_REQUEST = 1;
    private static final int DO_TRADE = 2;
    private static final int MAYBUGINFO_REQUEST = 3;
    public static final int REQUEST_TYPE_USER_ACCOUNT = 4;
    public static final int REQUEST_TYPE_RECHARGE = 5;
    public static final int REQUEST_CODE_GET_TICKET = 6;
    public static final int REQUEST_TYPE_TRADETIME = 7;
    public static final int REQUEST_TYPE_TRADERULE = 8;
    public static final int REQUEST_TYPE_TRADEJIFEN = 9;
    public static final int REQUEST_TYPE_PENDINGRULE = 10;
    public static final int REQUEST_TYPE_GUADAN = 11;
    public static final int REQUEST_TYPE_CHENMI_CHECK = 12;
    public static final int REQUEST_TYPE_CHENMI_SAVE = 13;
    public static final int REQUEST_TYPE_FORCE_SHOPPINGTIPS = 14;
    /**
     * 1 or 2 from the intent; chooses colours, labels, which pending sub-rule types are read and
     * the pendingType sent with GuadanRequest.
     */
    private int buysell;
    /**
     * The limits come from the pending-rule response; latestPriceUnchange holds the latest quote
     * and stays 0 while no quote has been found.
     */
    double upperLimit, lowerLimit,latestPriceUnchange;
    /**
     * Working price for the plus and minus steps; it is parsed from the edit field or rebuilt by
     * setEditGuadanPrice.
     */
    double d_guadanPrice;
    /**
     * Text of mGuadanPrice just before the current edit, so an invalid edit can be rolled back.
     */
    String berfore = "";


    /**
     * Requires the launching intent to carry extras, including a non-null productId and the
     * serialized product list that the loop below casts element by element.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Registered before any request goes out, so quote updates can already arrive while the
        // first responses are still pending.
        ReceiverUtils.addReceiver( this );
        UMAnalyticsManager.getInstance().trackEvent( UMEventKey.UM_E10 );
        setContentView( R.layout.activity_booktrade );
        // Binding has to happen before the switch below touches layoutprice and mBtnBuy, otherwise
        // those fields are still null.
        ButterKnife.bind( this );
        skuId = getIntent().getExtras().getString( "skuid" );
        productId = getIntent().getExtras().getString( "productId" );
        exchangeRateId = getIntent().getExtras().getString( "exchangeRateId" );
        selectIndex = getIntent().getExtras().getInt( "positionSelect" );
        tradeDirectionLimit = getIntent().getExtras().getInt( "tradeDirectionLimit" );
        buysell = getIntent().getExtras().getInt( "buysell" );
        mProductsDatas = (ArrayList<Object>) getIntent().getExtras().getSerializable( "mProductsDatas" );
        // A buysell value other than 1 or 2 keeps updown at 1 and leaves the layout's own colours
        // and label.
        switch(buysell){
            case 1:
                updown = 1 ;
                layoutprice.setBackgroundResource(R.color.zfeg_rise_color);
                mBtnBuy.setBackgroundResource(R.color.zfeg_rise_color);
                tv_type.setText("现价定购（买涨）");
                break;
            case 2:
                updown = 2 ;
                layoutprice.setBackgroundResource(R.color.zfeg_drop_color);
                mBtnBuy.setBackgroundResource(R.color.zfeg_drop_color);
                tv_type.setText("结算价定购（买跌）");
                break;
        }


        // Each element is cast to HotProductsData and only its first sku is checked; a sku whose
        // product id matches sets the deposit label, and when several match the last one wins.
        for(int i=0;i<mProductsDatas.size();i++)
        {
            HotProductsInfo.HotProduct.HotProductsData hotProductsData = (HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get( i );
            HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = hotProductsData.getSkus().get( 0 );
            if ( productId.equals( skusData.getProductId() ) )
            {
                tv_guige.setText( skusData.getSecurityDeposit() + "元/批" );
            }
        }
        // Places the cursor after the initial lot text.
        mTvShoushu.setSelection( mTvShoushu.length() );
        // Added after the cursor move, so only later edits to the lot field go through the
        // watcher.
        mTvShoushu.addTextChangedListener( watcher );

        initRequest();
        // Switching mode resets the lot count to 1; the listener runs after the check has changed,
        // so the watcher triggered by setText already applies the new mode's cap.
        radioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
                                               {
                                                   @Override
                                                   public void onCheckedChanged( RadioGroup group , int checkedId )
                                                   {
                                                       numPosition = 1 ;
                                                       mTvShoushu.setText( String.valueOf( numPosition ) );
                                                       // radio_js mode shows the quick lot list and
                                                       // description and hides the pending price rows; the
                                                       // other branch does the opposite and shows
                                                       // tv_bodongyingkui2, which setTradePrice keeps equal
                                                       // to tv_bodongyingkui.
                                                       if ( radioGroup.getCheckedRadioButtonId() == radio_js.getId() )
                                                       {
                                                           layout_guadan.setVisibility( View.GONE );
                                                           layout_price_guadan.setVisibility( View.GONE );
                                                           mIndexGridViewAdapter.setIndex( 0 );
                                                           mIndexGridViewAdapter.notifyDataSetChanged();
                                                           layout_price.setVisibility( View.VISIBLE );
                                                           shoushu_recyclerview.setVisibility( View.VISIBLE );
                                                           tv_bodongyingkui2.setVisibility( View.GONE);
                                                           findViewById( R.id.layout_desc ).setVisibility( View.VISIBLE );

                                                       }else {
                                                           mIndexGridViewAdapter.setIndex( 1 );
                                                           mIndexGridViewAdapter.notifyDataSetChanged();
                                                           layout_guadan.setVisibility( View.VISIBLE );
                                                           layout_price_guadan.setVisibility( View.VISIBLE );
                                                           layout_price.setVisibility( View.GONE );
                                                           shoushu_recyclerview.setVisibility( View.GONE );
                                                           tv_bodongyingkui2.setVisibility( View.VISIBLE);
                                                           findViewById( R.id.layout_desc ).setVisibility( View.GONE );
                                                       }
                                                   }
                                               }
        );
        initView();

        // Any missing rate or quote entry throws inside this chain and is swallowed, leaving
        // latestPriceUnchange at 0 for the pending-rule response or updatePrice to fill.
        try {
            latestPriceUnchange =  QuoteSocketServices.quoteMap.get( QuoteSocketServices.rateMap.get( exchangeRateId ).getAbbreviate() ).getLatestPrice();
        }catch ( Exception e){

        }

        // Shows "0.0" when no quote was found above.
        stock_price_text.setText( String.valueOf(latestPriceUnchange));

    }

    /**
     * Sets up both horizontal lists, the sku adapter, the two percentage seek bars and the pending
     * price controls; called from onCreate after initRequest.
     */
    private void initView()
    {
        // Both lists scroll horizontally with their own layout managers, since a layout manager
        // can serve only one RecyclerView.
        LinearLayoutManager linearLayoutManagerPrice = new LinearLayoutManager( this );
        linearLayoutManagerPrice.setOrientation( LinearLayoutManager.HORIZONTAL );
        guige_recyclerview.setLayoutManager( linearLayoutManagerPrice );

        LinearLayoutManager linearLayoutManagerPrice2 = new LinearLayoutManager( this );
        linearLayoutManagerPrice2.setOrientation( LinearLayoutManager.HORIZONTAL );
        shoushu_recyclerview.setLayoutManager( linearLayoutManagerPrice2 );

        //Adapter价格选择设置
        mIndexGridViewAdapter = new GuigeAdapter( this,mProductsDatas );
        guige_recyclerview.setAdapter( mIndexGridViewAdapter );
        mIndexGridViewAdapter.setSelectedIndex( selectIndex );
        // Choosing another sku resets the lot count to 1, replaces skuId, productId and
        // exchangeRateId, and re-runs the sku detail request; its response recomputes totals and
        // requests max-buy data again.
        mIndexGridViewAdapter.setOnItemClickListener( new GuigeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick( HotProductsInfo.HotProduct.HotProductsData hotProductsData , int position , int total )
            {
                numPosition = 1 ;
                mTvShoushu.setText(  String.valueOf(numPosition) );
                mIndexGridViewAdapter.setSelectedIndex( position );
                mIndexGridViewAdapter.notifyDataSetChanged();
                HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = hotProductsData.getSkus().get( 0 );
                skuId = skusData.getId();
                productId = skusData.getProductId();
                exchangeRateId = skusData.getExchangeRateId();
                mSkuDetailReques.setProductSkuId( skuId );
                mSkuDetailReques.execute( false );
            }
        } );
        // Progress is rounded up to the next multiple of 5, for example 12 becomes 15; stopLoss is
        // only stored when the reported progress is already a multiple of 5.
        signseekbar_zhisun.setOnProgressChangedListener( new SignSeekBar.OnProgressChangedListener()
        {
            @Override
            public void onProgressChanged( SignSeekBar signSeekBar , int progress , float progressFloat ,
                                           boolean fromUser )
            {
                // For progress 12 the remainder is 2 and the quotient 2, so the bar is moved to (2
                // + 1) * 5 = 15.
                int yushu = progress % 5 ;
                int zhengshu = progress / 5 ;

                if(yushu!=0){
                    signseekbar_zhisun.setProgress( (zhengshu +1)*5 );
                }else {
                    stopLoss = progress;
                }
            }

            @Override
            public void getProgressOnActionUp( SignSeekBar signSeekBar , int progress , float progressFloat )
            {

            }

            @Override
            public void getProgressOnFinally( SignSeekBar signSeekBar , int progress , float progressFloat ,
                                              boolean fromUser )
            {
            }
        } );


        // Same rounding as the stop bar, storing into targetProfit only on multiples of 5.
        signseekbar_zhiying.setOnProgressChangedListener( new SignSeekBar.OnProgressChangedListener()
        {
            @Override
            public void onProgressChanged( SignSeekBar signSeekBar , int progress , float progressFloat ,
                                           boolean fromUser )
            {
                int yushu = progress % 5 ;
                int zhengshu = progress / 5 ;

                if(yushu!=0){
                    signseekbar_zhiying.setProgress( (zhengshu +1)*5 );

                }else {
                    targetProfit = progress;
                }

            }

            @Override
            public void getProgressOnActionUp( SignSeekBar signSeekBar , int progress , float progressFloat )
            {

            }

            @Override
            public void getProgressOnFinally( SignSeekBar signSeekBar , int progress , float progressFloat ,
                                              boolean fromUser )
            {
            }
        } );

        // Switching between the two pending radio buttons refills the price field with that
        // button's default.
        mRadioGroupGuadan.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged( RadioGroup group , int checkedId )
            {
                setEditGuadanPrice();
            }
        } );
        // Attached after setup, so the defaults written by setEditGuadanPrice later still pass
        // through validation.
        addWatchForInput(mGuadanPrice);
    }

    /**
     * beforeTextChanged saves the old text in berfore and afterTextChanged decides whether to put
     * it back.
     */
    private void addWatchForInput(EditText editText) {
        // Restores the previous text when the entered pending price is not valid
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                berfore = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty text, a value parsing to zero and unchanged text are let through; a
                    // text that fails to parse, such as ".", throws and is also left in place.
                    // When setText restores the old text the watcher runs again, but the restored
                    // value passes the check, so it does not loop.
                    if(!StringUtils.isEmpty(mGuadanPrice.getText().toString())
                            && Double.parseDouble(s.toString())!=0
                            && !s.toString().equals(berfore)
                            && !checkGuadanPriceEnable())
                        mGuadanPrice.setText( berfore);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Rate id "3" is checked with isGuadanPriceJAPAN and every other id with isGuadanPrice; a
     * failing check shows the matching toast and returns false.
     */
    private boolean checkGuadanPriceEnable() {
        if(!"3".equals(exchangeRateId) ){
            if(!StringUtils.isGuadanPrice( mGuadanPrice.getText().toString())){
                toast( R.string.toast_incorrect_guadanprice );
                return false;
            }
        }else {
            if(!StringUtils.isGuadanPriceJAPAN( mGuadanPrice.getText().toString())){
                toast( R.string.toast_incorrect_guadanpricejapan );
                return false;
            }
        }
        return true;
    }

    /**
     * Fires the opening requests: trade points, sku detail, trade time, limit rules, account and
     * pending rules. Responses may arrive in any order, which is why both the sku and account
     * cases call setTradePrice.
     */
    private void initRequest()
    {
        mGetTradeJiFenRequest.setOnResponseListener( this );
        mGetTradeJiFenRequest.setRequestType( REQUEST_TYPE_TRADEJIFEN );
        mGetTradeJiFenRequest.execute( false );

        mSkuDetailReques.setOnResponseListener( this );
        mSkuDetailReques.setProductSkuId( skuId );
        mSkuDetailReques.setRequestType( SKU_DETAIL_REQUEST );
        mSkuDetailReques.execute( false );

        mTradeTimeRequest.setOnResponseListener( this );
        mTradeTimeRequest.setRequestType( REQUEST_TYPE_TRADETIME );
        mTradeTimeRequest.execute( false );

        mExchangeLimitRuleRequest.setOnResponseListener( this );
        mExchangeLimitRuleRequest.setRequestType( REQUEST_TYPE_TRADERULE );
        mExchangeLimitRuleRequest.execute( false );
        getAccount();

        // A new pending-rule request is made here with the rate id from the intent, unlike the
        // reused request fields above.
        PendingRuleRequest pendingRuleRequest = new PendingRuleRequest();
        pendingRuleRequest.setOnResponseListener( this );
        pendingRuleRequest.setRateId( exchangeRateId );
        pendingRuleRequest.setRequestType( REQUEST_TYPE_PENDINGRULE );
        pendingRuleRequest.execute();
    }

    /**
     * Uses the current productId, skuId and updown; runs after each sku detail response and after
     * a successful trade so limits and tickets reflect the latest holdings.
     */
    private void requestMaxBuy()
    {
        maxBuyRequest.setRequestType( MAYBUGINFO_REQUEST );
        maxBuyRequest.setOnResponseListener( this );
        maxBuyRequest.setProductid( productId );
        maxBuyRequest.setProductSkuid( skuId );
        maxBuyRequest.setType( String.valueOf( updown ));
        maxBuyRequest.execute();
    }

    /**
     * Reuses one request object; its response stores mAccountInfo and recomputes the totals
     * against the new balance.
     */
    private void getAccount()
    {
        mFindUserAccountBalanceRequest.setRequestType( REQUEST_TYPE_USER_ACCOUNT );
        mFindUserAccountBalanceRequest.setOnResponseListener( this );
        mFindUserAccountBalanceRequest.execute();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Central response handler: each case casts the response data to the type its request returns,
     * so the request-type codes must match the requests that set them.
     */
    @Override
    public void onSuccess( BaseResponse response )
    {
        super.onSuccess( response );
        switch ( response.getRequestType() )
        {
            //商品详情
            case SKU_DETAIL_REQUEST:
                // The quick lot list is rebuilt from the sku's recommended quantities each time
                // the sku changes.
                skuDetailInfo = (SkuDetailInfo) response.getData();
                mShoushuViewAdapter = new ShoushuAdapter( this , skuDetailInfo.getData().getRecommendedQuantityForTrades() );
                shoushu_recyclerview.setAdapter( mShoushuViewAdapter );
                // Picking a quick quantity writes it to the lot field, which runs the watcher and
                // applies the cap.
                mShoushuViewAdapter.setOnItemClickListener( new ShoushuAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick( int quantity , int position , int total )
                    {
                        numPosition = quantity ;
                        mTvShoushu.setText( String.valueOf(quantity) );
                    }
                } );
                // Country, image and fee rows, and the max-buy request, only run once the rate for
                // exchangeRateId is known in QuoteSocketServices.
                if ( skuDetailInfo != null && QuoteSocketServices.rateMap.get( exchangeRateId ) != null )
                {
                    switch(buysell ){
                        case 1:
                            tv_name.setText( QuoteSocketServices.rateMap.get(exchangeRateId).getCountry() );
                            break;
                        case 2:
                            tv_name.setText( QuoteSocketServices.rateMap.get(exchangeRateId).getCountry() );
                            break;
                    }
                    icon_pic_country.setImageURI( Uri.parse( QuoteSocketServices.rateMap.get(exchangeRateId).getPicUrl() ) );
                    tv_zhinajin_single.setText( "￥" + String.valueOf( skuDetailInfo.getData().getOvernightFee() ) + "/天/批" );
                    skuDetailInfo.getData().getRecommendedQuantityForTrades();
                    mTvYouxiaoqi.setText( "有效期：" + StringUtils.getOverNightType( skuDetailInfo.getData().getOvernightType() ) );


                    // Overnight type -2 is the only value that shows layout_zhinajin.
                    if ( skuDetailInfo.getData().getOvernightType() == -2 )
                    {
                        layout_zhinajin.setVisibility( View.VISIBLE );
                    }
                    else
                    {
                        layout_zhinajin.setVisibility( View.GONE );
                    }
                    // Totals first use the current lot count; the max-buy response then refreshes
                    // tickets, the allowance and the button state.
                    setTradePrice();
                    requestMaxBuy();
                }
                break;

            // A response state of "200" counts as success; any other state goes to doTradeTips.
            case DO_TRADE:
                DoTradeSuccessInfo doTradeSuccessInfo = (DoTradeSuccessInfo) response.getData();
                if ( "200".equals( doTradeSuccessInfo.getState() ) )
                {

                    // The popup's event button opens the trade list and finishes this screen;
                    // clicks on the popup layout itself are consumed without action.
                    PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget(this);
                    popupTradeOrderlWidget.setHiddenCancel( true );
                    popupTradeOrderlWidget.getLayout().setOnClickListener( new View.OnClickListener()
                    {
                        @Override
                        public void onClick( View v )
                        {

                        }
                    } );
                    popupTradeOrderlWidget.setOnEventClickListener( new BaseEventPopup.onEventClickListener()
                    {
                        @Override
                        public void onEventClick( PopupObject obj )
                        {
                            UISkipUtils.startMyTradeListActivity( ProuductTradeActivity.this, 0, true );
                            finish();
                        }
                    } );
                    popupTradeOrderlWidget.showPopupWindow();
                    // The screen is reset for a further order: lot count 1, no ticket, the
                    // remaining-ticket text, a fresh max-buy request and a refresh broadcast to
                    // other receivers.
                    numPosition = 1 ;
                    addcutClick = true ;
                    mTvShoushu.setText(  String.valueOf(numPosition) );
                    //优惠券设置
                    mSelectWrapTicket = null;
                    if ( zhekouNumber == 0 && daijinNumber == 0 )
                    {
                        mTvTicketNotice.setText( "暂无优惠券" );
                    }
                    else
                    {
                        mTvTicketNotice.setText( "剩余" + zhekouNumber + "张折扣券  " + daijinNumber + "张定购券" );
                    }
                    requestMaxBuy();
                    ReceiverUtils.sendReceiver( ReceiverUtils.RECEIVE_WORLD_FRAGMENT_REFRESH, new Bundle() );
                }
                else
                {
                    // Maps the failure description to a message or to the force-shopping request.
                    doTradeTips( doTradeSuccessInfo );
                }
                break;
            // Null data leaves the previous allowance and tickets untouched.
            case MAYBUGINFO_REQUEST:
                mMaxBuy = (MaxBuyInfoTicket) response.getData();
                if ( mMaxBuy != null )
                {
                    // For example maxCanBuy 50 and alreadyBuy 12 give i_buynummax 38.
                    i_buynummax = mMaxBuy.getData().getMaxCanBuy() - mMaxBuy.getData().getAlreadyBuy();
                    daijinNumber = 0;
                    zhekouNumber = 0;
                    // Type 0 tickets are counted in daijinNumber and tickets of any other type in
                    // zhekouNumber; the counts are reset first so repeated responses do not add
                    // up.
                    for ( int i = 0; i < mMaxBuy.getData().getTickets().size(); i++ )
                    {
                        if ( mMaxBuy.getData().getTickets().get( i ).getType() == 0 )
                        {
                            daijinNumber++;
                        }
                        else
                        {
                            zhekouNumber++;
                        }
                    }
                    // The default ticket group is picked before setHoldNum, so the totals computed
                    // there already include it.
                    setWrapTicket();
                    setHoldNum( true );
                }
                break;
            // Stores the balance and recomputes totals, which may switch the button to the
            // recharge text.
            case REQUEST_TYPE_USER_ACCOUNT:
                mAccountInfo = (AccountInfo) response.getData();
                setTradePrice();
                break;
            // A true flag opens the recharge page, with the access token formatted into
            // RECHARGE_URL, and finishes this screen; false shows the non-recharge-time dialog.
            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo data = (RechargeWithdrawInfo) response.getData();
                if ( data.getData() )
                {
                    UMAnalyticsManager.getInstance().trackEvent( UMEventKey.UM_E19 );
                    String rechargeUrl = String.format( Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings
                            .getAccesstoken() );
                    UISkipUtils.startRechargeWebUrlActivity( getActivityContext(), getString( R.string.recharge ),
                            rechargeUrl );
                    finish();
                }
                else
                {
                    showErrorRecharge();
                }
                break;
            case REQUEST_TYPE_TRADETIME:
                break;
            // Only the rule whose id equals exchangeRateId is applied; when none matches, the
            // default step counts 20 and 10 and the bars' existing ranges stay.
            case REQUEST_TYPE_TRADERULE:
                ExchangeLimiteRuleInfo exchangeLimiteRuleInfo = (ExchangeLimiteRuleInfo) response.getData();
                for ( int i = 0; i < exchangeLimiteRuleInfo.getData().size(); i++ )
                {
                    if ( exchangeRateId.equals( exchangeLimiteRuleInfo.getData().get( i ).getId() ) )
                    {
                        // The server percentage divided by 5 gives the number of 5-point steps the
                        // plus buttons allow; with integer division a percentage of 32 gives 6
                        // steps.
                        targetPercent = StringUtils.getUpDownPercent(
                                exchangeLimiteRuleInfo.getData().get( i ).getTargetPercent() ) / 5;
                        stopPercent = StringUtils.getUpDownPercent(
                                exchangeLimiteRuleInfo.getData().get( i ).getStopPercent() ) / 5;
                        // Rebuilds the bar with the full percentage as its maximum and progress
                        // back at 0.
                        signseekbar_zhiying.getConfigBuilder().min( 0 ).max(
                                StringUtils.getUpDownPercent( exchangeLimiteRuleInfo.getData().get( i ).getTargetPercent()
                                ) ).progress( 0 ).build();
                        // DecimalFormat "#,###" prints the progress as a whole number, so 15.0 is
                        // shown as 15 with the label around it.
                        signseekbar_zhiying.setValueFormatListener( new SignSeekBar.OnValueFormatListener()
                        {
                            @Override
                            public String format( float progress )
                            {
                                return "止盈" + new DecimalFormat( "#,###" ).format( progress ) + "%";
                            }
                        } );

                        signseekbar_zhisun.getConfigBuilder().min( 0 ).max(
                                StringUtils.getUpDownPercent( exchangeLimiteRuleInfo.getData().get( i )
                                        .getStopPercent() ) ).progress( 0 ).build();
                        signseekbar_zhisun.setValueFormatListener( new SignSeekBar.OnValueFormatListener()
                        {
                            @Override
                            public String format( float progress )
                            {
                                return "止损" + new DecimalFormat( "#,###" ).format( progress ) + "%";
                            }
                        } );

                        tv_titlestop.setText( StringUtils.getUpDownPercent( exchangeLimiteRuleInfo.getData().get( i )
                                .getStopPercent() ) + "%" );
                        tv_titletarget.setText( StringUtils.getUpDownPercent( exchangeLimiteRuleInfo.getData().get( i )
                                .getTargetPercent() ) + "%" );
                    }
                }
                break;
            //交易积分规则
            case REQUEST_TYPE_TRADEJIFEN:
                // Only the first group whose activity group is "SINGLE_TRADE" is read; the inner
                // break stops the search after it.
                TradeJiFenListInfo jmFollowData = (TradeJiFenListInfo) response.getData();
                for ( int i = 0; i < jmFollowData.getData().size(); i++ )
                {
                    if ( "SINGLE_TRADE".equals( jmFollowData.getData().get( i ).getActivityGroup() ) )
                    {
                        TradeJiFenListInfo.TradeJiFenList mTradeJiFenList = jmFollowData.getData().get( i );
                        for ( int j = 0; j < mTradeJiFenList.getRules().size(); j++ )
                        {
                            // Rules with the same single cost overwrite each other, so the later
                            // rule wins for that key.
                            jiFenMap.put( mTradeJiFenList.getRules().get( j ).getRuleDetails().getSingleCost() ,
                                    mTradeJiFenList.getRules().get( j ) );
                        }
                        // Ends the group search once the single-trade group has been read.
                        break;
                    }
                }
                break;

            case REQUEST_TYPE_PENDINGRULE:
                // Fills the price if onCreate found no quote. If the rate or quote entry is still
                // missing, the price stays 0 until updatePrice fills it.
                if(latestPriceUnchange == 0){
                    try {
                        latestPriceUnchange =  QuoteSocketServices.quoteMap.get( QuoteSocketServices.rateMap.get( exchangeRateId ).getAbbreviate() ).getLatestPrice();
                    }catch ( Exception e){

                    }
                }
                // Status 200 makes the mode switch visible and sets up the pending controls; other
                // statuses leave the radio group as it is, except the closed-state description,
                // which hides it.
                if(response.getStatus()== 200){
                    radioGroup.setVisibility( View.VISIBLE);
                    PendingRuleInfo pendingRuleInfo = (PendingRuleInfo) response.getData();
                    for(int i=0;i<pendingRuleInfo.getData().getSubRules().size();i++){

                        // The limits are read from the rule data itself, not from the sub rule, so
                        // each pass writes the same values.
                        lowerLimit= pendingRuleInfo.getData().getLowerLimit();
                        upperLimit= pendingRuleInfo.getData().getUpperLimit();

                        PendingRuleInfo.PendingRule.SubRules subRules = pendingRuleInfo.getData().getSubRules().get( i );
                        // With buysell 1 only sub-rule types 0 and 1 are read, otherwise only 2
                        // and 3; types 0 and 2 show or hide mRadioLowguadan with layout_top, types
                        // 1 and 3 mRadioUpguadan with layout_bottom.
                        if(buysell == 1 )
                        {
                            switch ( subRules.getType()){
                                case 0:

                                    if(subRules.isEnabled()){
                                        mRadioLowguadan.setVisibility( View.VISIBLE);
                                        findViewById( R.id.layout_top ).setVisibility( View.VISIBLE );
                                    }else {
                                        mRadioLowguadan.setVisibility( View.GONE);
                                        findViewById( R.id.layout_top ).setVisibility( View.GONE );
                                    }

                                    mTvChaodi.setText( "突破买入" );
                                    break;
                                case 1:

                                    if(subRules.isEnabled()){
                                        mRadioUpguadan.setVisibility( View.VISIBLE);
                                        findViewById( R.id.layout_bottom ).setVisibility( View.VISIBLE );
                                    }else {
                                        mRadioUpguadan.setVisibility( View.GONE);
                                        findViewById( R.id.layout_bottom ).setVisibility( View.GONE );
                                    }
                                    mTvTupo.setText( "抄底买入" );
                                    break;
                            }
                        }else {
                            switch ( subRules.getType()){
                                case 2 :

                                    if(subRules.isEnabled()){
                                        mRadioLowguadan.setVisibility( View.VISIBLE);
                                        findViewById( R.id.layout_top ).setVisibility( View.VISIBLE );
                                    }else {
                                        mRadioLowguadan.setVisibility( View.GONE);
                                        findViewById( R.id.layout_top ).setVisibility( View.GONE );
                                    }
                                    mTvChaodi.setText( "摸顶卖出" );
                                    break;
                                case 3 :

                                    if(subRules.isEnabled()){
                                        mRadioUpguadan.setVisibility( View.VISIBLE);
                                        findViewById( R.id.layout_bottom ).setVisibility( View.VISIBLE );
                                    }else {
                                        mRadioUpguadan.setVisibility( View.GONE);
                                        findViewById( R.id.layout_bottom ).setVisibility( View.GONE );
                                    }
                                    mTvTupo.setText( "跌破卖出" );
                                    break;
                            }
                        }
                    }

                    // When only the up button is visible it is checked automatically; if the low
                    // button is visible nothing is pre-checked.
                    if(mRadioLowguadan.getVisibility() == View.GONE && mRadioUpguadan.getVisibility() == View.VISIBLE ){
                        mRadioUpguadan.setChecked( true );
                    }

                    // Fills both price ranges and the edit field from the current quote and the
                    // new limits.
                    setGuadanPrice();
                    setEditGuadanPrice();
                }else {
                    // A response description of "pending_order_state_closed" hides the mode
                    // switch, leaving the screen in whichever mode is checked.
                    if (response.getDesc().equals("pending_order_state_closed")){
                        radioGroup.setVisibility(View.GONE);
                    }

                }
                break;

            // Status 200 shows the submitted popup, whose second button opens the order list and
            // finishes this screen; the first button has no action here.
            case REQUEST_TYPE_GUADAN:

                if(response.getStatus()== 200) {
                    PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget(this);
                    popupTradeOrderlWidget.setMessage( "已提交" );
                    popupTradeOrderlWidget.getLayout().setOnClickListener( new View.OnClickListener()
                    {
                        @Override
                        public void onClick( View v )
                        {

                        }
                    } );
                    popupTradeOrderlWidget.getBtnDone().setText( "返回" );
                    popupTradeOrderlWidget.getBtnCancel().setText( "查看详情" );
                    popupTradeOrderlWidget.getBtnCancel().setTextColor( getResourcesColor( R.color.zfeg_price_text ) );
                    // The single-event listener is left empty, so that button has no action of its
                    // own here.
                    popupTradeOrderlWidget.setOnEventClickListener( new BaseEventPopup.onEventClickListener()
                    {
                        @Override
                        public void onEventClick( PopupObject obj )
                        {

                        }
                    } );
                    // The second button opens the pending order list and finishes this screen.
                    popupTradeOrderlWidget.setOnDoubleEventClickListener(  new BaseDoubleEventPopup.OnDoubleEventClickListener()
                    {
                        @Override
                        public void onDoubleEventClick( PopupObject obj )
                        {
                            UISkipUtils.startGuadanActivity( ProuductTradeActivity.this );
                            finish();
                        }
                    } );
                    popupTradeOrderlWidget.showPopupWindow();

                }else {
                    // Non-200 descriptions are converted by DescTransverter and shown as a toast.
                    String toastText = DescTransverter.transformDescFromGuadan( getActivityContext(),response.getDesc() );
                    ToastHelper.toastMessage( getActivityContext(), toastText );
                }

                break;

            // Gate for the buy button: the order is only built when state is "200" and neither
            // needSigned nor showTips is set.
            case REQUEST_TYPE_CHENMI_CHECK:
                ChenmiData chenmiData = (ChenmiData) response.getData();
                if( "200".equals( chenmiData.getState() )){
                    if(chenmiData.getData().isShowTips() || chenmiData.getData().isNeedSigned()){

                        // needSigned takes precedence over the tips: the popup's button opens the
                        // risk protocol page, and the method returns without sending any order.
                        if(chenmiData.getData().isNeedSigned()){
                            PopupChenmiDialogWidget popupDialogWidget = new PopupChenmiDialogWidget(getActivityContext());
                            popupDialogWidget.setHiddenCancel(true);
                            popupDialogWidget.setTitle( "防沉迷提示");
                            popupDialogWidget.showTitle();
                            popupDialogWidget.setOnEventClickListener( new BaseEventPopup.onEventClickListener()
                            {
                                @Override
                                public void onEventClick( PopupObject obj )
                                {
                                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "Risk_protocol");
                                    UISkipUtils.startWebUrlActivity(getActivityContext(), "风险揭示协议", rechargeUrl);
                                }
                            } );
                            popupDialogWidget.setEventText( "签署协议后继续");
                            popupDialogWidget.setMessage( "小主，您当前累计定购的商品收益较低，出于对您定购资金保护，请签署《风险揭示书》后继续");
                            popupDialogWidget.showPopupWindow();
                            // Returns so the tips branch below and the order code are skipped.
                            return;
                        }

                        // Type 1 and type 2 tips show different popups, both blocking outside
                        // touches, and their button sends SaveChenMiRequest with the same type;
                        // any other type shows nothing but still returns before the order code.
                        if(chenmiData.getData().isShowTips()){

                            // Type 1 uses the chenmi-specific dialog widget, type 2 the plain
                            // PopupDialogWidget.
                            if(chenmiData.getData().getType()== 1){
                                PopupChenmiDialogWidget popupDialogWidget = new PopupChenmiDialogWidget(getActivityContext());
                                popupDialogWidget.setHiddenCancel(true);
                                popupDialogWidget.setTitle( "防沉迷提示");
                                popupDialogWidget.showTitle();
                                popupDialogWidget.setOnEventClickListener( new BaseEventPopup.onEventClickListener()
                                {
                                    @Override
                                    public void onEventClick( PopupObject obj )
                                    {
                                        // Saves the acknowledgement; its response is handled under
                                        // REQUEST_TYPE_CHENMI_SAVE.
                                        SaveChenMiRequest saveChenMiRequest = new SaveChenMiRequest();
                                        saveChenMiRequest.setType( chenmiData.getData().getType() );
                                        saveChenMiRequest.setOnResponseListener( ProuductTradeActivity.this );
                                        saveChenMiRequest.setRequestType( REQUEST_TYPE_CHENMI_SAVE );
                                        saveChenMiRequest.executePost( false );
                                    }
                                } );
                                popupDialogWidget.getPopupWindow().setOutsideTouchable(false);
                                popupDialogWidget.setMessage( "小主，您今日已定购足够多的商品咯，请休息一下，可不能沉迷喔~~");
                                popupDialogWidget.showPopupWindow();
                            }else if(chenmiData.getData().getType() == 2 ){
                                PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
                                popupDialogWidget.setHiddenCancel(true);
                                popupDialogWidget.setTitle( "防沉迷提示");
                                popupDialogWidget.setOnEventClickListener( new BaseEventPopup.onEventClickListener()
                                {
                                    @Override
                                    public void onEventClick( PopupObject obj )
                                    {
                                        SaveChenMiRequest saveChenMiRequest = new SaveChenMiRequest();
                                        saveChenMiRequest.setType( chenmiData.getData().getType() );
                                        saveChenMiRequest.setOnResponseListener( ProuductTradeActivity.this );
                                        saveChenMiRequest.setRequestType( REQUEST_TYPE_CHENMI_SAVE );
                                        saveChenMiRequest.executePost( false );
                                    }
                                } );
                                popupDialogWidget.showTitle();
                                popupDialogWidget.getPopupWindow().setOutsideTouchable(false);
                                popupDialogWidget.setMessage( "小主，您今日定购的商品收益较低，请休息一下或改变一下策略，可不能沉迷喔~~");
                                popupDialogWidget.showPopupWindow();
                            }
                        }
                        // Returns whenever showTips or needSigned was set, so no order is sent on
                        // this press.
                        return;
                    }

                    // numPosition is 0 after setHoldNum found the count above the allowance; then
                    // nothing is sent.
                    if(numPosition > 0 ){
                    // optBoolean returns false for an absent key, so a rate missing from tradeJson
                    // also shows the trade-time popup; a null tradeJson or unknown rate skips this
                    // check entirely.
                    if(QuoteSocketServices.tradeJson!=null  && QuoteSocketServices.rateMap.get(exchangeRateId) !=null && !QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate())){
                               PopupTradeTimeWidget popupTradeOrderlWidget = new PopupTradeTimeWidget(this);
                            popupTradeOrderlWidget.setHiddenCancel( true );
                            popupTradeOrderlWidget.showPopupWindow();
                    }else {

                    if(skuDetailInfo != null){
                // A usable balance below mTotalFee asks whether recharging is possible instead of
                // trading; without account data the check is skipped and the order goes ahead.
                if(mAccountInfo != null && Double.parseDouble(mAccountInfo.getData().getUseableBalance() )< mTotalFee )
                {
                    IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
                    isRechargeTimeRequest.setRequestType( REQUEST_TYPE_RECHARGE );
                    isRechargeTimeRequest.setOnResponseListener( ProuductTradeActivity.this );
                    isRechargeTimeRequest.execute( true );
                }
                else
                {
                  // radio_js mode sends a DoTradeRequest; the other mode posts a JSON body through
                  // GuadanRequest.
                  if ( radioGroup.getCheckedRadioButtonId() == radio_js.getId()) {

                    DoTradeRequest doTradeRequest = new DoTradeRequest();
                    doTradeRequest.setOnResponseListener( ProuductTradeActivity.this );
                    // updown 1 is sent as trade type "1", anything else as "2".
                    if ( updown == 1 )
                    {
                        doTradeRequest.setTradeType( "1" );
                    }
                    else
                    {
                        doTradeRequest.setTradeType( "2" );
                    }
                    doTradeRequest.setAmount( String.valueOf( numPosition ) );
                    doTradeRequest.setProductId( productId );
                    doTradeRequest.setProductSkuId( skuId );
                    doTradeRequest.setRequestType( DO_TRADE );


                    // Takes the ids of the first numPosition tickets of the group; setWrapTicket
                    // only auto-selects a type 1 group holding at least numPosition tickets, or a
                    // type 0 group when numPosition is 1.
                    if ( mSelectWrapTicket != null )
                    {
                        String ticketId = "" ;
                        for ( int i = 0; i < numPosition; i++ )
                        {
                            ticketId = ticketId+","+mSelectWrapTicket.getTicketArrayList().get( i ).getId();
                        }
                        // The loop prefixes each id with a comma, so for ids 7 and 9 the string
                        // ",7,9" becomes "7,9".
                        ticketId = ticketId.substring( 1 );
                        doTradeRequest.setTicketId( ticketId );

                        // A type 1 group is sent with the voucher flag off, any other type with it
                        // on.
                        if ( mSelectWrapTicket.getFirstItem().getType() == 1 )
                        {
                            doTradeRequest.setUseVoucherTicket( false );
                        }
                        else
                        {
                            doTradeRequest.setUseVoucherTicket( true );
                        }
                    }
                    else
                    {
                        doTradeRequest.setUseVoucherTicket( false );
                    }
                    // Seek bar values become fractions, for example a stop of 10 is sent as "0.1".
                    doTradeRequest.setStopLoss( String.valueOf( stopLoss / 100f ) );
                    doTradeRequest.setTargetProfit( String.valueOf( targetProfit / 100f ) );
                    doTradeRequest.execute( true );
                  }else {

                      // Body fields: product id, the trimmed price text, the amount, pendingType,
                      // target and stop fractions and optional ticket ids. An exception while
                      // building ends the handler without sending.
                      try {
                          JSONObject jsonObject = new JSONObject();
                          jsonObject.put( "productId", productId );
                          jsonObject.put( "pendingExchangeRate", mGuadanPrice.getText().toString().trim() );
                          jsonObject.put( "amount", numPosition );

                          // The low button maps to pendingType 0 or 2 and the up button to 1 or 3
                          // by buysell, matching the sub-rule types that control those buttons'
                          // visibility in the pending-rule response.
                          if ( mRadioGroupGuadan.getCheckedRadioButtonId() == mRadioLowguadan.getId())
                          {
                              switch ( buysell)
                              {
                                  case 1:
                                      jsonObject.put( "pendingType",0 );
                                      break;
                                  case 2:
                                      jsonObject.put( "pendingType",2 );
                                      break;
                              }

                          } else if ( mRadioGroupGuadan.getCheckedRadioButtonId() == mRadioUpguadan.getId())
                          {
                              switch ( buysell)
                              {
                                  case 1:
                                      jsonObject.put( "pendingType",1 );
                                      break;
                                  case 2:
                                      jsonObject.put( "pendingType",3 );
                                      break;
                              }

                          }else {
                              // With neither pending button checked the user is asked to choose
                              // one and nothing is sent.
                              ToastHelper.toastMessage( ProuductTradeActivity.this,"请选择挂单类型");
                              return;
                          }


                          // Same fraction conversion as the DoTradeRequest branch.
                          jsonObject.put( "targetProfit", String.valueOf( targetProfit / 100f ));
                          jsonObject.put( "stopLoss", String.valueOf( stopLoss / 100f ));
                          // ticketIds is a JSON array of the first numPosition ticket ids, filled
                          // by index.
                          if ( mSelectWrapTicket != null ) {
                              JSONArray jsonArray = new JSONArray();

                              for ( int i = 0; i < numPosition; i++ )
                              {
                                  jsonArray.put(i,mSelectWrapTicket.getTicketArrayList().get( i ).getId());
                              }

                              jsonObject.put( "ticketIds", jsonArray );
                          }

                          // The response arrives in the REQUEST_TYPE_GUADAN case.
                          GuadanRequest guadanRequest = new GuadanRequest();
                          guadanRequest.setOnResponseListener( this );
                          guadanRequest.setRequestType( REQUEST_TYPE_GUADAN );
                          guadanRequest.setBody( jsonObject.toString() );
                          guadanRequest.executePost( false, true);

                      }catch ( Exception e){

                      }
                  }

                }
                    }
                }}
                }
                else if ( "user_wallow_rule_not_exist".equals( chenmiData.getDesc() ) )
                {
                    // States other than "200" map two known descriptions to fixed toasts; any
                    // other description shows a generic server message.
                    ToastHelper.toastMessage( this, "沉迷规则不存在" );
                }
                else if ( "user_does_not_exist".equals( chenmiData.getDesc() ) )
                {
                    ToastHelper.toastMessage( this, "用户不存在" );
                }
                else
                {
                    ToastHelper.toastMessage( this, "服务器异常" );
                }
                break;

            // Only status 200 is handled; "OK" is silent, known descriptions map to fixed toasts
            // and any other description is shown as received.
            case REQUEST_TYPE_CHENMI_SAVE:

                if(response.getStatus()== 200){
                    // Non-200 statuses fall through without any message.
                    if ( !"OK".equals(response.getDesc()) ){
                        if ( "user_wallow_rule_not_exist".equals(response.getDesc()))
                        {
                            ToastHelper.toastMessage( this, "沉迷规则不存在" );
                        }
                        else if ( "user_does_not_exist".equals(response.getDesc()) )
                        {
                            ToastHelper.toastMessage( this,  "用户不存在" );
                        }
                        else if ( "user_wallow_below".equals(response.getDesc()) )
                        {
                            ToastHelper.toastMessage( this,  "金额未超额" );
                        }
                        else if ( "user_wallow_close".equals(response.getDesc()) )
                        {
                            ToastHelper.toastMessage( this,  "防沉迷设置已关闭" );
                        }
                        else if ( "user_wallow_record_exist".equals(response.getDesc()) )
                        {
                            ToastHelper.toastMessage( this,  "沉迷记录已存在" );
                        }
                        else if ( "member_not_exist".equals(response.getDesc()) )
                        {
                            ToastHelper.toastMessage( this,  "一级经销商错误" );
                        }
                        else
                        {
                            ToastHelper.toastMessage( this,  response.getDesc() );
                        }
                    }
                }

                break;

            // Shows a popup that cannot be closed by touching outside; its button finishes this
            // screen and broadcasts RECEIVE_FINISH and RECEIVE_LINGSHOU_SHOW to other receivers.
            case REQUEST_TYPE_FORCE_SHOPPINGTIPS:

                if(response.getStatus()== 200) {
                    final ForceShoppingTipsInfo forceShoppingTipsInfo = (ForceShoppingTipsInfo) response.getData();
                    PopupJiaogeDialogWidget popupDialogWidget = new PopupJiaogeDialogWidget(getActivityContext());
                    popupDialogWidget.showTitle();
                    // The popup's OK button is the only way out of it here, since outside touches
                    // are disabled below.
                    popupDialogWidget.getBtn_ok().setOnClickListener( new View.OnClickListener()
                    {
                        @Override
                        public void onClick( View v )
                        {
                            finish();
                            ReceiverUtils.sendReceiver( ReceiverUtils.RECEIVE_FINISH,new Bundle());
                            ReceiverUtils.sendReceiver( ReceiverUtils.RECEIVE_LINGSHOU_SHOW,new Bundle());
                        }
                    } );
                    popupDialogWidget.getPopupWindow().setOutsideTouchable(false);
                    String top1 = "    由于您定购金额过大，现将暂停您的批量定购功能，如需恢复，您还需要购买满";
                    String top1_2 = "元零售商品。";
                    // The span covers only the inserted need_buy amount: it starts at
                    // top1.length() and ends at the length of top1 plus the amount, so for an
                    // amount "300" it is three characters long.
                    popupDialogWidget.setMessage( SpannableUtils.formatSpannable( top1+forceShoppingTipsInfo.getData().getNeed_buy()+top1_2,top1.length() ,(top1+forceShoppingTipsInfo.getData().getNeed_buy()).length(),UIHelper.getRistDropColor(1.0f),0 ));
                    // The second line is built from the rule's trade deposit and trade amount.
                    String top2 = "    每定购满"+forceShoppingTipsInfo.getData().getRule().getTradeDeposit()+"元，则需要购买"+forceShoppingTipsInfo.getData().getRule().getTradeAmount()+"元商品。";
                    popupDialogWidget.setMessage2( top2 );

                    popupDialogWidget.showPopupWindow();
                }

                break;

        }
    }

    /**
     * Writes the two price ranges shown beside the pending buttons, from latestPriceUnchange and
     * the two limits.
     */
    private void setGuadanPrice()
    {

        // The comparison reduces to upperLimit > lowerLimit; either way the smaller result comes
        // first. With a quote of 6.5, lower 0.01 and upper 0.05, mTvTupoPrice shows about 6.45 to
        // 6.49.
        if ( (latestPriceUnchange - lowerLimit >latestPriceUnchange - upperLimit)){
            mTvTupoPrice.setText( StringUtils.floattostring( latestPriceUnchange - upperLimit ,4)+"-"+StringUtils.floattostring( latestPriceUnchange - lowerLimit ,4));
        }else {
            mTvTupoPrice.setText( StringUtils.floattostring( latestPriceUnchange - lowerLimit ,4)+"-"+StringUtils.floattostring( latestPriceUnchange - upperLimit ,4));
        }
        // The plus side always puts lowerLimit first; with the same numbers mTvChaodiPrice shows
        // about 6.51 to 6.55.
        mTvChaodiPrice.setText( StringUtils.floattostring( latestPriceUnchange + lowerLimit ,4)+"-"+StringUtils.floattostring( latestPriceUnchange + upperLimit ,4));

    }

    /**
     * Fills the edit field with the default for the checked pending button; called on rule load,
     * on button switches and when the field cannot be parsed.
     */
    private void setEditGuadanPrice()
    {
        try {
            // Low button: quote plus lowerLimit, for example 6.5 + 0.01 = 6.51; the value passes
            // through floattostring with 4 and is parsed back.
            if ( mRadioGroupGuadan.getCheckedRadioButtonId() == mRadioLowguadan.getId())
            {
                d_guadanPrice = Double.parseDouble( StringUtils.floattostring( latestPriceUnchange + lowerLimit ,4) );

            } else if ( mRadioGroupGuadan.getCheckedRadioButtonId() == mRadioUpguadan.getId())
            {
                // Up button: quote minus the smaller limit, for example 6.5 - 0.01 = 6.49 when
                // lower is 0.01 and upper 0.05.
                d_guadanPrice = Double.parseDouble( (latestPriceUnchange - lowerLimit>latestPriceUnchange - upperLimit ? StringUtils.floattostring( latestPriceUnchange - lowerLimit ,4):StringUtils.floattostring( latestPriceUnchange - upperLimit ,4)) );
            }else {
                d_guadanPrice = 0;

            }
        }catch (Exception e){

        }

        // With both pending buttons hidden there is no valid default, so the price is cleared.
        if(mRadioUpguadan.getVisibility()==View.GONE && mRadioLowguadan.getVisibility()==View.GONE ){
            d_guadanPrice = 0 ;
        }

        // Zero is shown as an empty field; setText still runs the validation watcher.
        mGuadanPrice.setText( d_guadanPrice == 0 ? "":String.valueOf( d_guadanPrice ) );

    }

    /**
     * In market mode this enforces the lot limit on the button. Pending mode re-enables the button
     * and recalculates the totals. The changeShoushu argument is not read.
     */
    private void setHoldNum( boolean changeShoushu )
    {
        // Only radio_js mode checks the lot count against i_buynummax here; the other mode relies
        // on the watcher's maxCanBuy cap.
        if ( radioGroup.getCheckedRadioButtonId() == radio_js.getId())
        {
            // For example with an allowance of 3 and 5 lots chosen, the count drops to 0, both
            // counts are shown as 0 and the button is greyed and unclickable; the "0" written to
            // the field makes the watcher return at once.
            if ( i_buynummax < numPosition )
            {
                numPosition = 0;
                mTvBookAmount.setText( "已选择" + numPosition + "批，剩余" + numPosition + "批;" );
                setTradePrice();
                mBtnBuy.setBackgroundColor( getResourcesColor( R.color.zfeg_btn_common_disable ) );
                mBtnBuy.setClickable( false );
                mTvShoushu.setText( String.valueOf( numPosition ) );

            }
            else
            {
                // For an allowance of 38 and 2 lots the remaining count shows 36; the button
                // regains its direction colour and becomes clickable.
                mTvBookAmount.setText( "已选择" + numPosition + "批，剩余" + ( i_buynummax - numPosition ) + "批;" );
                mBtnBuy.setClickable( true );
                switch(buysell )
                {
                    case 1:
                        mBtnBuy.setBackgroundResource( R.color.zfeg_rise_color );
                        break;
                    case 2:
                        mBtnBuy.setBackgroundResource( R.color.zfeg_drop_color );
                        break;
                }
                setTradePrice();

            }
        }else {
            // Re-enables the button that radio_js mode may have disabled and recomputes totals for
            // the current count.
            mBtnBuy.setClickable( true );
            switch(buysell )
            {
                case 1:
                    mBtnBuy.setBackgroundResource( R.color.zfeg_rise_color );
                    break;
                case 2:
                    mBtnBuy.setBackgroundResource( R.color.zfeg_drop_color );
                    break;
            }
            setTradePrice();
        }
    }

    /**
     * Pairs with the receiver registration in onCreate so quote broadcasts stop reaching a
     * destroyed screen.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister( this );
        ReceiverUtils.removeReceiver( this );
    }

    /**
     * One handler for the ids listed in the annotation, dispatched by view id.
     */
    @OnClick( { R.id.btn_cancel , R.id.layout_top , R.id.btn_buy , R.id.iv_chart , R.id.tv_rule , R.id.tv_ticket_notice , R.id.zhiying_cut , R.id.zhiying_add , R.id.zhisun_cut , R.id.zhisun_add,R.id.layout_yingjiaquan,R.id.shoushu_cut,R.id.shoushu_add,R.id.guadan_add,R.id.guadan_cut})
    public void onClick( View view )
    {
        switch ( view.getId() )
        {
            // Opens the product detail page for the current productId.
            case R.id.layout_top:
                UISkipUtils.startProuductDetailActivity( this , productId );
                break;
            // Needs both sku details and a known rate; the popup is kept in mPopupChartView so
            // onMessage can keep feeding it quotes.
            case R.id.iv_chart:
                if ( skuDetailInfo == null || QuoteSocketServices.rateMap.get(exchangeRateId) == null ) break;
                mPopupChartView = new PopupChartView(this,  QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate(),exchangeRateId, skuDetailInfo.getData().getSellPrice(),
                        QuoteSocketServices.rateMap.get(exchangeRateId).getDirection(),QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate(),QuoteSocketServices.rateMap.get(exchangeRateId).getPicUrl());
                // The quote is only passed in when one exists; otherwise the popup starts without
                // price data.
                if(QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate())!=null){
                    mPopupChartView.setPriceData(
                            QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate())
                );}
                mPopupChartView.showPopupWindow();
                break;
            case R.id.btn_cancel:
                UMAnalyticsManager.getInstance().trackEvent( UMEventKey.UM_E17 );
                finish();
                break;
            // The rule page's CMS code depends on the mode: "traderule_jm" in radio_js mode,
            // "Guadan_rule" otherwise.
            case R.id.tv_rule:
                if ( radioGroup.getCheckedRadioButtonId() == radio_js.getId())
                {
                    String rechargeUrl = String.format( Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE , "traderule_jm");
                    UISkipUtils.startWebUrlActivity( getActivityContext() , "规则说明" , rechargeUrl );
                }else {
                    String rechargeUrl = String.format( Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE , "Guadan_rule");
                    UISkipUtils.startWebUrlActivity( getActivityContext() , "挂单规则说明" , rechargeUrl );
                }
                break;
            // Without max-buy data a failure dialog is shown, with an empty ticket list a
            // no-tickets dialog, otherwise the ticket list opens with the current lot count;
            // onActivityResult reads a WrapTicket back under REQUEST_CODE_GET_TICKET.
            case R.id.tv_ticket_notice:
            case R.id.layout_yingjiaquan:
                if ( mMaxBuy != null )
                {
                    List<MaxBuyInfoTicket.MaxBuyTicket.Tickets> ticketList = mMaxBuy.getData().getTickets();
                    if ( ticketList.size() == 0 )
                    {
                        showPopupDialog( "暂无可用优惠券" );
                    }
                    else
                    {
                        UISkipUtils.startWinnerTicketUsableListActivity( getActivityContext(), mMaxBuy ,numPosition);
                    }
                }
                else
                {
                    showPopupDialog( "获取优惠券失败" );
                }
                break;

            // Builds wheel entries from each product's first-sku deposit; picking one resets the
            // lot count to 1 and switches the sku exactly as the adapter click does, also updating
            // tv_guige.
            case R.id.layout_guige:
                mList.clear();
                for(int i=0;i<mProductsDatas.size();i++)
                {
                    HotProductsInfo.HotProduct.HotProductsData hotProductsData = (HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get( i );
                    HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = hotProductsData.getSkus().get( 0 );
                    mList.add( new TypeBean( i, skusData.getSecurityDeposit()+ "元/批") );
                }
                Util.alertBottomWheelOption( this , mList ,
                        new Util.OnWheelViewClick()
                        {
                            @Override
                            public void onClick( View view , int postion )
                            {
                                numPosition = 1;
                                mTvShoushu.setText(  String.valueOf(numPosition) );

                                tv_guige.setText( mList.get( postion ).getName() );
                                tv_guige.setText( mList.get( postion ).getName() );

                                HotProductsInfo.HotProduct.HotProductsData hotProductsData = (HotProductsInfo.HotProduct.HotProductsData) mProductsDatas.get( postion );
                                HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = hotProductsData.getSkus().get( 0 );
                                skuId = skusData.getId();
                                productId = skusData.getProductId();
                                exchangeRateId = skusData.getExchangeRateId();
                                mSkuDetailReques.setProductSkuId( skuId );
                                mSkuDetailReques.execute( false );
                            }
                        } );
                break;

            // An empty field counts as 1; the count is only decremented while above 1, so the
            // button never takes it below 1.
            case R.id.shoushu_cut:
                if(StringUtils.isEmpty(mTvShoushu.getText().toString())){
                    numPosition = 1;
                }else {
                    numPosition= Integer.parseInt( mTvShoushu.getText().toString() );
                }

                if ( numPosition > 1 )
                {
                    addcutClick = true;
                    --numPosition;
                    mTvShoushu.setText(  String.valueOf(numPosition) );
                }
                break;

            // Reads the field the same way as the minus button before checking the mode's cap.
            case R.id.shoushu_add:

                if(StringUtils.isEmpty(mTvShoushu.getText().toString())){
                    numPosition = 1;
                }else {
                    numPosition= Integer.parseInt( mTvShoushu.getText().toString() );
                }

                // In radio_js mode the count stops at i_buynummax; at 38 with an allowance of 38
                // nothing changes.
                if ( radioGroup.getCheckedRadioButtonId() == radio_js.getId())
                {
                    if ( numPosition < i_buynummax )
                    {
                        addcutClick = true;
                        ++numPosition;
                        mTvShoushu.setText(  String.valueOf(numPosition) );
                    }
                }
                else
                {
                    // The other mode stops at maxCanBuy and does nothing until max-buy data has
                    // arrived.
                    if ( mMaxBuy != null && numPosition < mMaxBuy.getData().getMaxCanBuy()  )
                    {
                        addcutClick = true;
                        ++numPosition;
                        mTvShoushu.setText(  String.valueOf(numPosition) );
                    }
                }
                break;

            // Lowers the target by one 5-point step; values below 5 are left alone, so the target
            // cannot go negative.
            case R.id.zhiying_cut:
                int progress = signseekbar_zhiying.getProgress();
                if ( progress >= 5 )
                {
                    signseekbar_zhiying.setProgress( progress - 5 );
                    targetProfit =progress - 5;
                }
                break;
            // Adding is allowed while progress is at most (targetPercent - 1) * 5, so the maximum
            // is targetPercent * 5; with 6 steps, 25 can still rise to 30.
            case R.id.zhiying_add:
                int progressadd = signseekbar_zhiying.getProgress();
                if ( progressadd <= (targetPercent - 1) * 5 )
                {
                    signseekbar_zhiying.setProgress( progressadd + 5 );
                    targetProfit =progressadd + 5;
                }
                break;
            // Lowers the stop by one step with the same floor of 0.
            case R.id.zhisun_cut:
                int progresssun = signseekbar_zhisun.getProgress();
                if ( progresssun >= 5 )
                {
                    signseekbar_zhisun.setProgress( progresssun - 5 );
                    stopLoss =  progresssun - 5;
                }
                break;
            // Same cap rule as the target, using stopPercent: with 10 steps, 45 can rise to 50 and
            // 50 cannot rise.
            case R.id.zhisun_add:
                int progressaddsun = signseekbar_zhisun.getProgress();
                if ( progressaddsun <= (stopPercent - 1) * 5 )
                {
                    signseekbar_zhisun.setProgress( progressaddsun + 5 );
                    stopLoss =progressaddsun + 5;
                }
                break;
            // Rapid repeated presses are filtered by Tools.isFastDoubleLongClick; the order itself
            // is only built in the REQUEST_TYPE_CHENMI_CHECK response.
            case R.id.btn_buy:
                if(!Tools.isFastDoubleLongClick()){
                    CheckChenMiRequest checkChenMiRequest = new CheckChenMiRequest();
                    checkChenMiRequest.setOnResponseListener( ProuductTradeActivity.this );
                    checkChenMiRequest.setRequestType( REQUEST_TYPE_CHENMI_CHECK );
                    checkChenMiRequest.execute();
                }
                break;
            // Steps the pending price down one tick from the field's value; rate id "3" uses 0.001
            // with 3 digits, every other rate 0.0001 with 4, so 6.5100 becomes 6.5099.
            case R.id.guadan_cut:

                // A field that cannot be parsed is replaced by the checked button's default before
                // stepping.
                try {
                    d_guadanPrice = Double.parseDouble( mGuadanPrice.getText().toString());

                }catch (Exception e){
                    setEditGuadanPrice();
                }
                // With neither pending button checked the price is not stepped.
                if ( mRadioGroupGuadan.getCheckedRadioButtonId() == mRadioLowguadan.getId())
                {
                    // The same step size applies for the low button and for both branches of the
                    // up button.
                    if(!"3".equals( exchangeRateId) ){
                        d_guadanPrice = d_guadanPrice - 0.0001;
                        mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,4));
                    }else {
                        d_guadanPrice = d_guadanPrice - 0.001;
                        mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,3));
                    }

                } else if ( mRadioGroupGuadan.getCheckedRadioButtonId() == mRadioUpguadan.getId())
                {
                    // Both branches of this comparison apply the same step.
                    if ( (latestPriceUnchange - lowerLimit >latestPriceUnchange - upperLimit)) {
                        if(!"3".equals( exchangeRateId) ){
                            d_guadanPrice = d_guadanPrice - 0.0001;
                            mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,4));
                        }else {
                            d_guadanPrice = d_guadanPrice - 0.001;
                            mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,3));
                        }
                    }else {
                        if(!"3".equals( exchangeRateId) ){
                            d_guadanPrice = d_guadanPrice - 0.0001;
                            mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,4));
                        }else {
                            d_guadanPrice = d_guadanPrice - 0.001;
                            mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,3));
                        }
                    }
                }

                break;
            // Mirror of the minus handler: one tick up, 0.001 for rate id "3" and 0.0001 for other
            // rates, after the same parse fallback.
            case R.id.guadan_add:

                try {
                    d_guadanPrice = Double.parseDouble( mGuadanPrice.getText().toString());

                }catch (Exception e){
                    setEditGuadanPrice();
                }

                if ( mRadioGroupGuadan.getCheckedRadioButtonId() == mRadioLowguadan.getId())
                {
                    if(!"3".equals( exchangeRateId) ){
                        d_guadanPrice = d_guadanPrice + 0.0001;
                        mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,4));
                    }else {
                        d_guadanPrice = d_guadanPrice + 0.001;
                        mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,3));
                    }

                } else if ( mRadioGroupGuadan.getCheckedRadioButtonId() == mRadioUpguadan.getId())
                {
                    if ( (latestPriceUnchange - lowerLimit >latestPriceUnchange - upperLimit)) {
                        if(!"3".equals( exchangeRateId) ){
                            d_guadanPrice = d_guadanPrice + 0.0001;
                            mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,4));
                        }else {
                            d_guadanPrice = d_guadanPrice + 0.001;
                            mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,3));
                        }
                    }else {
                        if(!"3".equals( exchangeRateId) ){
                            d_guadanPrice = d_guadanPrice + 0.0001;
                            mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,4));
                        }else {
                            d_guadanPrice = d_guadanPrice + 0.001;
                            mGuadanPrice.setText( StringUtils.floattostring( d_guadanPrice ,3));
                        }
                    }
                }

                break;
        }
    }

    /**
     * Single-button dialog shown when the recharge-time check returns false.
     */
    private void showErrorRecharge()
    {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage( "当前为非充值时段");
        popupDialogWidget.showPopupWindow();
    }
    /**
     * Single-button dialog with the given message, used by the ticket handler for empty or missing
     * ticket data.
     */
    private void showPopupDialog( String text )
    {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setTitleCancel( true );
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage( text );
        popupDialogWidget.showPopupWindow();

    }

    /**
     * Computes mTotalFee and the fee fields from numPosition, the sku deposit and trade fee and
     * the selected ticket group, then refreshes the profit estimate text.
     */
    private void setTradePrice()
    {
        if ( skuDetailInfo != null )
        {
            //用户选择了优惠券
            if ( mSelectWrapTicket != null )
            {
                // A type 0 group zeroes every money field and mTotalFee and forces numPosition to
                // 1 without rewriting the lot field.
                if ( mSelectWrapTicket.getFirstItem().getType() == 0 )
                {
                        mTvYudingmoney.setText( "¥0.00" );
                        mTvShouxufei.setText( "¥0.00" );
                        mPayTotal.setText( "¥0.00" );
                    tv_yudingmoney_guadan.setText( "0.00" );
                    tv_shouxufei_guadan.setText( "0.00" );
                    tv_paytotal_guadan.setText( "0.00" );
                    mBtnBuy.setText( "提交" );
                    mTotalFee = 0;
                    // The count is forced to 1 because one ticket of this group covers one lot.
                    numPosition = 1 ;
                }
                else
                {
                    // Discounted commission: with 2 lots, a trade fee of 8 and discount "8", it is
                    // 2 * 8 * 8 / 10 = 12.8, and with a deposit of 100 the total is 200 + 12.8 =
                    // 212.8.
                    double commission;
                    commission = (numPosition * skuDetailInfo.getData()
                            .getTradeFee()) * Double.parseDouble( mSelectWrapTicket.getFirstItem().getDiscount() ) / 10;
                    mTotalFee = numPosition * skuDetailInfo.getData().getSecurityDeposit() + commission;
                    setUpView( mTotalFee, commission );
                }
            }
            else
            {
                // Without a ticket both parts scale with the count: 2 lots at deposit 100 and fee
                // 8 give 216.
                mTotalFee = numPosition * skuDetailInfo.getData().getSecurityDeposit() + numPosition * skuDetailInfo
                        .getData().getTradeFee();
                setUpView( mTotalFee, numPosition * skuDetailInfo.getData().getTradeFee() );
            }
        }
        else
        {
            // Without sku details only the total field is reset; the other fields keep their old
            // text.
            mPayTotal.setText( "¥0.00" );
        }

        // Rate ids "3" and "22" need a live quote for the formula below, so for them the estimate
        // waits for one; other rates only need sku details and the rate entry.
        if ( skuDetailInfo != null && QuoteSocketServices.rateMap.get( exchangeRateId ) != null
                && ( !"3".equals( exchangeRateId ) && !"22".equals( exchangeRateId )
                || QuoteSocketServices.quoteMap.get( QuoteSocketServices.rateMap.get( exchangeRateId ).getAbbreviate() ) != null ) ) {

            double yinkui = 0;
            int earnNum = 0;
            // Rate id "3" uses a 0.01 point size and reports break-even in tens of points; "22"
            // uses 0.0001 with the same quote-dependent formula; other rates need no quote.
            if ("3".equals(exchangeRateId)) {
                double ee = QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()).getLatestPrice();
                // Per-lot value of the move: sellPrice * 0.01 * exchangeRate divided by ee * ee +
                // 0.01 * ee, where ee is the latest quote.
                yinkui = (skuDetailInfo.getData().getSellPrice() * 0.01 * QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate()) / (ee * ee + 0.01 * ee);
                // Break-even points are the trade fee divided by that value, truncated, plus 1; a
                // fee of 8 and a value of 0.65 give 12 + 1 = 13.
                earnNum = (int) (skuDetailInfo.getData().getTradeFee() / yinkui) + 1;
                switch ( buysell){
                    case 1:
                        tv_bodongyingkui.setText("波动10个点可赚约¥" + StringUtils.floattostring(numPosition * yinkui) + ";约" + earnNum * 10 + "个点回本");
                        break;
                    case 2:
                        tv_bodongyingkui.setText("波动10个点可赚约¥" + StringUtils.floattostring(numPosition * yinkui) + ";约" + earnNum * 10 + "个点回本");
                        break;
                }
            }else if ("22".equals( exchangeRateId)){

                double ee = QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(exchangeRateId).getAbbreviate()).getLatestPrice();
                // Same shape as the "3" case with a 0.0001 point size.
                yinkui = (skuDetailInfo.getData().getSellPrice() * 0.0001 * QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate())/ (ee*ee+0.0001*ee);
                earnNum = (int) (skuDetailInfo.getData().getTradeFee() / yinkui) + 1;
                switch ( buysell) {

                    case 1:
                        tv_bodongyingkui.setText("波动1个点可赚约¥" + StringUtils.floattostring(numPosition * yinkui) + ";约" + earnNum + "个点回本");
                        break;
                    case 2:
                        tv_bodongyingkui.setText("波动1个点可赚约¥" + StringUtils.floattostring(numPosition * yinkui) + ";约" + earnNum + "个点回本");
                        break;
                }
            }else {
                // For example a sell price of 1000 and a rate of 6.5 give 0.65 per lot; 2 lots
                // show about 1.3 in the text.
                yinkui = skuDetailInfo.getData().getSellPrice() * 0.0001 * QuoteSocketServices.rateMap.get(exchangeRateId).getExchangeRate();
                earnNum = (int) (skuDetailInfo.getData().getTradeFee() / yinkui) + 1;
                switch ( buysell) {

                    case 1:
                        tv_bodongyingkui.setText("波动1个点可赚约¥" + StringUtils.floattostring(numPosition * yinkui) + ";约" + earnNum + "个点回本");
                        break;
                    case 2:
                        tv_bodongyingkui.setText("波动1个点可赚约¥" + StringUtils.floattostring(numPosition * yinkui) + ";约" + earnNum + "个点回本");
                        break;
                }
            }
            // Keeps the copy shown outside radio_js mode in step with the main estimate.
            tv_bodongyingkui2.setText( tv_bodongyingkui.getText() );
        }
    }

    /**
     * Writes both the radio_js and pending sets of fee fields, then chooses the button text from
     * the balance and the trade-point rules.
     */
    private void setUpView( double totalFee, double commission )
    {
        mTvShouxufei.setText( "¥" + StringUtils.floattostring( commission , 2));
        // The deposit is the lot count times the sku deposit, concatenated as a raw double, for
        // example 2 * 100 shows as 200.0.
        mTvYudingmoney.setText( "¥" + numPosition * skuDetailInfo.getData().getSecurityDeposit() );
        tv_yudingmoney_guadan.setText( "" +numPosition * skuDetailInfo.getData().getSecurityDeposit() );
        tv_shouxufei_guadan.setText( StringUtils.floattostring( commission , 2));
        tv_paytotal_guadan.setText( StringUtils.floattostring( totalFee ,2));

        // Short balance switches the button to the recharge text; the buy path compares the
        // balance with mTotalFee again before choosing recharge over trading.
        if ( mAccountInfo != null && Double.parseDouble(mAccountInfo.getData().getUseableBalance() )< totalFee )
        {
            mPayTotal.setText( "¥" + StringUtils.floattostring( totalFee ,2));
            mBtnBuy.setText( "余额不足，去充值" );
        }
        else
        {
            mPayTotal.setText( "¥" + StringUtils.floattostring( totalFee ,2));
            // Looks up the largest rule key not above the deposit total; with keys 1000 and 500
            // and a deposit of 800, key 500 is used.
            Set<Integer> keys = jiFenMap.keySet();
            if ( jiFenMap.size() != 0 ){
                // Starting at -1 means no match when the deposit is below every key; the lookup
                // then finds no rule and the plain confirm text is shown.
                Integer keyPosition = -1;
                for ( Integer key : keys )
                {
                    if ( numPosition * skuDetailInfo.getData().getSecurityDeposit() >= key && key > keyPosition ){
                        keyPosition = key;
                    }
                }
                TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules rules = jiFenMap.get( keyPosition );
                if ( rules != null ){
                    if ( rules.getGiftDetails().getIntegral() != 0 ){
                        // Points are only advertised in radio_js mode; the other mode shows the
                        // plain confirm text even when a rule applies.
                        if ( radioGroup.getCheckedRadioButtonId() == radio_js.getId() ){
                            mBtnBuy.setText( "确认（+" + rules.getGiftDetails().getIntegral() + "积分）" );
                        }else {
                            mBtnBuy.setText( "确认" );
                        }
                    }else {
                        mBtnBuy.setText( "确认" );
                    }
                }else {
                    mBtnBuy.setText( "确认" );
                }
            }else {
                mBtnBuy.setText( "确认" );
            }
        }

    }

    /**
     * Maps each known failure description, trimmed, to a toast; "surplus_shopping_limit" instead
     * requests the force-shopping tips, and any unknown description is shown as received.
     */
    private void doTradeTips(DoTradeSuccessInfo doTradeSuccessInfo) {
        switch ( doTradeSuccessInfo.getDesc().trim() ) {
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
            case "tickets length and amount error":
                toast("定购批数和券数量不一致");
                break;
            case "no can use ticket error":
                toast("没有可用的券");
                break;
            case "sum and deposit error":
                toast("打折券面值和保证金不一致");
                break;
            case "ticket_do_not_belong_to_user":
                toast("券不属于当前用户");
                break;
            case "use_ticket_fail":
                toast("没有足够的券");
                break;
            case "user_is_limit_order_quantity":
                toast("您当前已被限制持仓数量，请稍后再试。");
                break;
            // Handled by the REQUEST_TYPE_FORCE_SHOPPINGTIPS case, which shows the blocking popup.
            case "surplus_shopping_limit":

                ForceShoppingTipsRequest forceShoppingTipsRequest = new ForceShoppingTipsRequest();
                forceShoppingTipsRequest.setRequestType( REQUEST_TYPE_FORCE_SHOPPINGTIPS );
                forceShoppingTipsRequest.setOnResponseListener( this );
                forceShoppingTipsRequest.executePost( false );

                break;
            // Unmapped descriptions are shown as the raw trimmed text.
            default:
                toast(doTradeSuccessInfo.getDesc().trim());
                break;
        }
    }

    /**
     * Handles the ticket picker's result: a RESULT_OK result applies the returned group, and any
     * other result for the same request code clears the selection.
     */
    @Override
    protected void onActivityResult( int requestCode , int resultCode , Intent data )
    {
        super.onActivityResult( requestCode , resultCode , data );
        if ( resultCode == RESULT_OK )
        {
            switch ( requestCode )
            {
                // The returned group replaces any auto-selected one; the notice text depends on
                // its first ticket's type and the totals are recomputed.
                case REQUEST_CODE_GET_TICKET:
                    mSelectWrapTicket = (WrapTicket) data.getSerializableExtra( "intent_key_wrap_ticket" );
                    if ( mSelectWrapTicket.getFirstItem().getType() == 1 )
                    {
                        mTvTicketNotice.setText( "已选择" + mSelectWrapTicket.getFirstItem().getDiscount() + "折优惠券"+numPosition+"张" );
                    }
                    else
                    {
                        mTvTicketNotice.setText( "已选择定购券(" + mSelectWrapTicket.getFirstItem().getSum() + "元)" );
                    }
                    setTradePrice();
                    break;
            }

        }
        else
        {
            // Cancelling the picker leaves no ticket applied, even if setWrapTicket had chosen one
            // before, and restores the remaining-ticket text.
            switch ( requestCode )
            {
                case REQUEST_CODE_GET_TICKET:
                    mSelectWrapTicket = null;
                    setTradePrice();
                    if ( zhekouNumber == 0 && daijinNumber == 0 )
                    {
                        mTvTicketNotice.setText( "暂无优惠券" );
                    }
                    else
                    {
                        mTvTicketNotice.setText( "剩余" + zhekouNumber + "张折扣券  " + daijinNumber + "张定购券" );
                    }
                    break;
            }
        }
    }

    /**
     * Quote updates drive price refreshes here and in the open chart popup.
     */
    @Override
    public void onMessage( int receiverType , Bundle bundle )
    {
        // Only quote updates are handled; other broadcast types are ignored.
        if ( receiverType == ReceiverUtils.REFRESH_QUOTE_UPDATE )
        {
            if( QuoteSocketServices.rateMap.get(exchangeRateId) != null )
            {
               updatePrice();
            }
            // The chart popup, once opened, keeps receiving the current quote for this rate.
            if ( mPopupChartView != null )
            {
                ExchangeRateInfo.ExchangeRatData product = QuoteSocketServices.rateMap.get( exchangeRateId );
                if ( product != null ){
                    HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get( product.getAbbreviate() );
                    if ( homeIndexInfo != null ){
                        mPopupChartView.setPriceData( homeIndexInfo );
                    }
                }
            }
        }
    }

    /**
     * Refreshes the quote text, the pending ranges and the rise or fall icon; a missing rate or
     * quote throws inside each try and is swallowed.
     */
    public void updatePrice(){
        try {
            // Overwrites the value that the pending defaults are derived from; the edit field
            // itself is not refreshed, so a user-entered price is kept.
            latestPriceUnchange =  QuoteSocketServices.quoteMap.get( QuoteSocketServices.rateMap.get( exchangeRateId ).getAbbreviate() ).getLatestPrice();
            stock_price_text.setText( String.valueOf(latestPriceUnchange));
            // Ranges are only redrawn while the pending layout is visible.
            if(layout_guadan.getVisibility()==View.VISIBLE)
            {
                setGuadanPrice();
            }

        }catch (Exception e){

        }
        // Separate try, so a failure in the quote read above does not stop the icon update.
        try {
            if(QuoteSocketServices.tradeJson!=null) {
                // optBoolean is false for a missing key, so a closed or unknown rate greys the
                // price and removes the icon.
                if (!QuoteSocketServices.tradeJson.optBoolean( QuoteSocketServices.rateMap.get( exchangeRateId ).getAbbreviate() )) {

                    stock_price_text.setTextColor( getResources().getColor( R.color.zfeg_font_second ) );
                    stock_price_text.setCompoundDrawables( null,
                            null, null, null );

                } else if ( latestPriceUnchange > lastPrice )
                {

                    Drawable dra = getResources().getDrawable( R.drawable.order_icon_rise );
                    dra.setBounds( 0, 0, dra.getMinimumWidth(), dra.getMinimumHeight() );
                    stock_price_text.setCompoundDrawablePadding(UIHelper.dipToPx(this, 5f));
                    stock_price_text.setCompoundDrawables( null, null, dra,
                            null );

                } else if ( latestPriceUnchange < lastPrice )
                {
                    Drawable dra = getResources().getDrawable( R.drawable.order_icon_fall );
                    dra.setBounds( 0, 0, dra.getMinimumWidth(), dra.getMinimumHeight() );
                    stock_price_text.setCompoundDrawablePadding(UIHelper.dipToPx(this, 5f));
                    stock_price_text.setCompoundDrawables(null, null, dra, null );
                }
                // Only updated while tradeJson exists; the first quote compares against 0, so any
                // positive price first shows the rise icon.
                lastPrice = latestPriceUnchange;
            }
        }catch (Exception e){

        }
    }

    private void setBackGroud( final RelativeLayout layoutQuota ,double priceDifference)
    {
        layoutQuota.setBackgroundColor(UIHelper.getRistDropColorTrans(priceDifference));
        AlphaAnimation aa = new AlphaAnimation(1f, 0.0f);
        aa.setDuration( 500 );
        aa.setFillAfter( true );
        layoutQuota.startAnimation( aa );
        layoutQuota.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                layoutQuota.setBackgroundColor( 0XFFFFFF );

            }
        } , 500 );
        aa.setAnimationListener( new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart( Animation animation )
            {

            }

            @Override
            public void onAnimationEnd( Animation animation )
            {
                layoutQuota.setBackgroundColor( 0XFFFFFF );
            }

            @Override
            public void onAnimationRepeat( Animation animation )
            {

            }
        } );

    }

    /**
     * Groups the max-buy tickets into WrapTicket lists and picks a default group for the current
     * numPosition; run from the max-buy response and from the lot watcher, so a manual pick is
     * replaced whenever the count changes.
     */
    private void setWrapTicket()
    {
        // The list and the selection are rebuilt from scratch each call.
        mWrapTicketArrayList.clear();
        mSelectWrapTicket = null;

        // With a count of 0 only the remaining-ticket text is set and no group is built.
        if ( numPosition ==0 )
        {
            if ( zhekouNumber == 0 && daijinNumber == 0 )
            {
                mTvTicketNotice.setText( "暂无优惠券" );
            }
            else
            {
                mTvTicketNotice.setText( "剩余" + zhekouNumber + "张折扣券  " + daijinNumber + "张定购券" );
            }
        }
        else
        {
            // Without max-buy data nothing is grouped and the notice text keeps its previous
            // value.
            if ( mMaxBuy != null && mMaxBuy.getData() != null)
            {
                // The first ticket opens a group; each later one joins the first group with the
                // same type, sum and discount, or opens a new group.
                for ( MaxBuyInfoTicket.MaxBuyTicket.Tickets ticket : mMaxBuy.getData().getTickets() )
                {
                    if ( mWrapTicketArrayList.size() == 0 )
                    {
                        newWrapTicket( ticket );
                        continue;
                    }
                    boolean findIt = false;
                    for ( WrapTicket wrapTicket : mWrapTicketArrayList )
                    {
                        // Discounts match when both are null or equal by equals.
                        if ( ticket.getType() == wrapTicket.getFirstItem().getType() && ticket
                                .getSum() == wrapTicket.getFirstItem().getSum() && ( ( ticket
                                .getDiscount() == null && wrapTicket.getFirstItem().getDiscount() == null ) || ticket
                                .getDiscount().equals( wrapTicket.getFirstItem().getDiscount() ) ) )
                        {
                            findIt = true;
                            wrapTicket.getTicketArrayList().add( ticket );
                            break;
                        }
                    }

                    if ( !findIt )
                    {
                        newWrapTicket( ticket );
                    }
                }

                // Each group is ordered by end date, earliest first, so the ids sent with an order
                // come from the soonest-ending tickets.
                for ( WrapTicket wrapTicket : mWrapTicketArrayList )
                {
                    sortArray( wrapTicket.getTicketArrayList() );
                }

                // For a single lot the first type 0 group wins outright and the method returns.
                if ( numPosition == 1)
                {
                    for ( WrapTicket wrapTicket : mWrapTicketArrayList )
                    {
                        if ( wrapTicket.getFirstItem().getType() == 0 )
                        {
                            mSelectWrapTicket = wrapTicket;
                            setYingjiaquanText();
                            return;
                        }
                    }
                }

                // Among type 1 groups with a non-zero sum and enough tickets, the lowest parsed
                // discount is kept; for 2 lots, a group of 3 at "9" beats a group of 1 at "8"
                // because the smaller group is too short.
                for ( WrapTicket wrapTicket : mWrapTicketArrayList )
                {
                    if ( wrapTicket.getTicketArrayList().size() >= numPosition && wrapTicket.getFirstItem().getType() == 1 && wrapTicket.getFirstItem().getSum() != 0 )
                    {
                        if ( mSelectWrapTicket == null )
                        {
                            mSelectWrapTicket = wrapTicket;
                        }
                        else if ( Double.parseDouble( wrapTicket.getFirstItem().getDiscount() ) < Double.parseDouble( mSelectWrapTicket.getFirstItem().getDiscount() ) )
                        {
                            mSelectWrapTicket = wrapTicket;
                        }
                    }
                }

                // The sum-zero pass still runs after the first one and replaces its choice when a
                // sum-zero group's discount parses lower.
                for ( WrapTicket wrapTicket : mWrapTicketArrayList )
                {
                    if ( wrapTicket.getTicketArrayList().size() >= numPosition)
                    {
                        if ( wrapTicket.getFirstItem().getType() == 1 && wrapTicket.getFirstItem().getSum() == 0 )
                        {
                            if ( mSelectWrapTicket == null )
                            {
                                mSelectWrapTicket = wrapTicket;
                            }
                            else if ( Double.parseDouble( wrapTicket.getFirstItem().getDiscount() ) < Double.parseDouble( mSelectWrapTicket.getFirstItem().getDiscount() ) )
                            {
                                mSelectWrapTicket = wrapTicket;
                            }
                        }
                    }
                }

                // With no group chosen the notice falls back to the remaining counts.
                if ( mSelectWrapTicket != null )
                {
                    setYingjiaquanText();
                }
                else
                {
                    if ( zhekouNumber == 0 && daijinNumber == 0 )
                    {
                        mTvTicketNotice.setText( "暂无优惠券" );
                    }
                    else
                    {
                        mTvTicketNotice.setText( "剩余" + zhekouNumber + "张折扣券  " + daijinNumber + "张定购券" );
                    }
                }
            }
        }
    }
    /**
     * Requires mSelectWrapTicket to be set; type 1 shows the discount and the lot count, other
     * types show the ticket sum.
     */
    private void setYingjiaquanText(){
        if ( mSelectWrapTicket.getFirstItem().getType() == 1 )
        {
            mTvTicketNotice.setText( "已选择" + mSelectWrapTicket.getFirstItem().getDiscount() + "折优惠券"+numPosition+"张" );
        }
        else
        {
            mTvTicketNotice.setText( "已选择定购券(" + mSelectWrapTicket.getFirstItem().getSum() + "元)" );
        }
    }

    /**
     * Reorders the given list in place by ascending end date; only strictly earlier dates swap, so
     * tickets with equal dates keep their order.
     */
    private void sortArray( ArrayList<MaxBuyInfoTicket.MaxBuyTicket.Tickets> ticketArrayList )
    {
        MaxBuyInfoTicket.MaxBuyTicket.Tickets [] ticketArray = new MaxBuyInfoTicket.MaxBuyTicket.Tickets[ticketArrayList.size()];
        for (int i = 0; i < ticketArrayList.size(); i++)
        {
            ticketArray [i] = ticketArrayList.get( i );
        }
        MaxBuyInfoTicket.MaxBuyTicket.Tickets tempTicket ;

        //一个简单的冒泡
        for (int i = ticketArray.length - 1; i > 0; i--)
        {
            // After each outer pass the latest end date of the unsorted part sits at index i.
            for (int j = 0; j < i; j++)
            {
                if (ticketArray[j+1].getEndDate() < ticketArray[j].getEndDate())
                {
                    tempTicket = ticketArray[j];
                    ticketArray[j] = ticketArray[j+1];
                    ticketArray[j+1] = tempTicket;
                }
            }
        }

        // Writes the sorted order back into the caller's list instead of returning a new one.
        ticketArrayList.clear();
        for (int i = 0; i < ticketArray.length; i++)
        {
            ticketArrayList.add( ticketArray[i]);
        }
    }

    /**
     * Starts a new group holding just this ticket, which then serves as its first item for later
     * matching.
     */
    private void newWrapTicket( MaxBuyInfoTicket.MaxBuyTicket.Tickets ticket )
    {
        WrapTicket wrapTicket = new WrapTicket();
        wrapTicket.getTicketArrayList().add( ticket );
        mWrapTicketArrayList.add( wrapTicket );
    }

    /**
     * Groups built by setWrapTicket; cleared at the start of each call.
     */
    ArrayList<WrapTicket> mWrapTicketArrayList = new ArrayList<>();
    /**
     * Wheel entries for the sku picker, rebuilt each time it opens.
     */
    private ArrayList<TypeBean> mList = new ArrayList<>();

    /**
     * Validates the lot field on each edit, clamps it to the mode's cap, stores numPosition and
     * reselects tickets and totals.
     */
    private TextWatcher watcher = new TextWatcher()
    {

        @Override
        public void onTextChanged( CharSequence s , int start , int before , int count )
        {

        }

        @Override
        public void beforeTextChanged( CharSequence s , int start , int count , int after )
        {
        }

        @Override
        public void afterTextChanged( Editable s )
        {
            // radio_js mode caps at i_buynummax; an empty field is ignored and leaves numPosition
            // unchanged.
            if ( radioGroup.getCheckedRadioButtonId() == radio_js.getId())
            {
                if(!StringUtils.isEmpty(s.toString())){

                    int s_after = Integer.parseInt( s.toString() );
                    // "0" is ignored so setHoldNum can show 0 lots without re-entering the
                    // clamping below.
                    if ( s_after == 0 )
                    {
                        return;
                    }
                    // With no allowance, "1" is accepted as is and any other value is rewritten to
                    // "1", whose re-entry returns here.
                    if ( i_buynummax == 0 && s_after == 1 ){
                        return;
                    }else if ( i_buynummax == 0 )
                    {
                        numPosition = 1;
                        mTvShoushu.setText( String.valueOf( numPosition ) );
                    }
                    else if ( s_after > i_buynummax )
                    {
                        // An input of 50 with an allowance of 38 is rewritten to "38"; that
                        // setText re-enters the watcher, so the ticket and total updates run again
                        // for 38.
                        numPosition = i_buynummax;
                        mTvShoushu.setText(  String.valueOf(numPosition) );
                    }else {
                        numPosition = s_after;
                    }

                    try{
                        // After clamping the field may be shorter than s, for example "100"
                        // becoming "38"; setSelection would then be past the end, so its exception
                        // is caught.
                        mTvShoushu.setSelection( s.length() );
                    }catch ( Exception e ){

                    }

                    // Tickets are chosen for the new count before setHoldNum recomputes totals
                    // with them.
                    setWrapTicket();
                    setHoldNum( false );
                }
            }
            else
            {

                // The other mode uses maxCanBuy from the max-buy data as its cap.
                if(!StringUtils.isEmpty(s.toString())){
                    int s_after = Integer.parseInt( s.toString() );
                    // Without max-buy data the value is not applied, so numPosition keeps its
                    // previous value.
                    if ( s_after == 0 || mMaxBuy == null  )
                    {
                        return;
                    }

                    // With maxCanBuy 0, "1" is accepted as typed; larger values are clamped to 0
                    // below, and "0" then returns at the first check.
                    if ( mMaxBuy.getData().getMaxCanBuy() == 0 && s_after == 1 ){
                        return;
                    }
                    else if ( s_after > mMaxBuy.getData().getMaxCanBuy() )
                    {
                        // Clamping rewrites the field, which re-enters the watcher with the capped
                        // value.
                        numPosition = mMaxBuy.getData().getMaxCanBuy();
                        mTvShoushu.setText(  String.valueOf(numPosition) );
                    }else {
                        numPosition = s_after;
                    }

                    try{
                        mTvShoushu.setSelection( s.length() );
                    }catch ( Exception e ){

                    }


                    setWrapTicket();
                    setHoldNum( false );
                }

            }

        }
    };
}
