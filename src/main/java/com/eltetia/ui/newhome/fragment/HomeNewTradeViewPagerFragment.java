/*
 * Shows the trade home screen: a tab strip over a ViewPager with one page per exchange-rate entry,
 * plus balance, holding profit, coupon count, a recharge entry and a collapsible chat side button.
 * onCreateView inflates and binds the views. onActivityCreated then registers for broadcasts,
 * wires clicks, sends the trade-time and account requests, sets up periodic holder-profit polling
 * and builds the tabs through init. Requests report back to onSuccess with this fragment as
 * listener, and the request type each was given picks which views are updated. Polling is started
 * in onResume and on becoming visible when logged in, and stopped on pause, on becoming hidden, on
 * destroy and before opening the trade list.
 */
package com.eltetia.ui.newhome.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.ExchangeRateRequest;
import com.eltetia.api.request.product.TradeTimeRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.api.request.trade.TradeHolderProfitRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.home.header.HeaderWorldView;
import com.eltetia.ui.itemadapter.home.NewTradeViewPagerAdapter;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeRenovateUtil;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.helper.GiftAnimation;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives app broadcasts through onMessage, and handles the clicks of every clickable view in a
 * single onClick switch on the view id.
 */
public class HomeNewTradeViewPagerFragment extends STBaseFragment implements ReceiverUtils.MessageReceiver, View.OnClickListener {
    private TextView tv_up, tv_down;
    private TextView tv_recharge;
    private TextView bw_youhuiquan;
    private Context context;
    private String code;
    private double closeprice, minprice, maxprice;
    View view_bottom;

    private TextView tv_keyongyue;
    //持仓收益
    private TextView tv_shouyi;
    private TextView tv_notice;
    /**
     * Polls the holder-profit request. It is created in onActivityCreated and stays null until
     * then, which is why the lifecycle callbacks check it for null.
     */
    private TimeRenovateUtil mHolderRenovateUtil;
    private String currentYMD;
    private String nextYMD;
    private LinearLayout layout_recharge;
    private LinearLayout layout_myAssets;
    /**
     * 赢家券层
     */
    private LinearLayout layout_youhuiquan;
    private RelativeLayout giftAnimationViewLeft;
    private RelativeLayout giftAnimationViewRight;
    private GiftAnimation giftAnimation;
    @Bind(R.id.layout_out)
    LinearLayout layout_out;
    @Bind(R.id.layout_in)
    LinearLayout layout_in;
    @Bind(R.id.iv_close_kefu)
    ImageView iv_close_kefu;

    @Bind(R.id.tv_kefu_message)
    TextView tv_kefu_message;
    /**
     * These are request-type codes. Each request is tagged with one, and onSuccess switches on
     * that tag to route the response, so the values must stay distinct.
     */
    private static final int REQUEST_TYPE_ADVERTISEMENT_PAGE = 0x4000;
    public static final int REQUEST_TYPE_RECHARGE = 0x20;
    /**
     * 1/10走势图
     */
    public static final int REQUEST_TYPE_TEN_CHART_FS = 0x80;
    public static final int REQUEST_TYPE_TRADETIME = 0x200;
    public static final int REQUEST_TYPE_HOLDER = 0x400;
    HeaderWorldView.OnWorldSortClickListener mOnWorldSortClickListener;
    private NavigationView navigationView;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tabStrip)
    MPagerSlidingTabStrip tabStrip;
    private NewTradeViewPagerAdapter adapter;
    private List<NewsTabInfo> data = new ArrayList<>();
    private String exchangeRateId;

    /**
     * 汇率
     */
    private final int EXCHANGERATE = 8;
    /****
     * 请求账户信息 ，主要是为了请求可用余额的
     */
    public final int REQUEST_TYPE_TRADE_ACCOUNT = 0x10;

    int positionSelect = 1;
    protected ArrayList<Object> arrayList = new ArrayList<>();

    /**
     * Removes the receiver added in onActivityCreated before the views are torn down, so onMessage
     * no longer updates them.
     */
    @Override
    public void onDestroyView() {
        ReceiverUtils.removeReceiver(this);
        super.onDestroyView();
    }

    /**
     * The null check covers a fragment that is destroyed before onActivityCreated has created the
     * poller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mHolderRenovateUtil) {
            mHolderRenovateUtil.stopRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new_trade_viewpager, container, false);
        ButterKnife.bind(this, view);

        navigationView = (NavigationView) view.findViewById(R.id.navigation_view);
        navigationView.setVisibility(View.GONE);
        // On API 21 and up, content is laid out behind the status bar and the bar is made
        // transparent. This changes the whole activity window, not just this fragment.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT); //设置透明色
        }
        return view;
    }

    /**
     * 设置小红点（消息中心：新消息显示）
     *
     * @param count 消息展示数字
     */
    public void setMessageCount(int count) {
        // Does nothing until onCreateView has set navigationView. A count above zero shows the
        // dot, and zero or a negative count hides it.
        if (null != navigationView)
            if (count > 0) {
                navigationView.setNewMessageVisibility(true);
            } else {
                navigationView.setNewMessageVisibility(false);
            }
    }

    /**
     * 验证
     */
    private void checkRecharge() {
        // The answer arrives in onSuccess under REQUEST_TYPE_RECHARGE, which either opens the
        // recharge page or shows a refusal dialog.
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroyView.
        ReceiverUtils.addReceiver(this);
        // initView reads getView(), which is non-null only after onCreateView has returned a view.
        initView();
        mTradeTimeRequest.setOnResponseListener(this);
        mTradeTimeRequest.setRequestType(REQUEST_TYPE_TRADETIME);
        mTradeTimeRequest.execute();

        mTradeHolderListRequest.setOnResponseListener(this);
        mTradeHolderListRequest.setRequestType(REQUEST_TYPE_HOLDER);
        // The poller re-sends the holder request on the refresh interval set below. startRefresh
        // is called from onResume and setUserVisibleHint.
        mHolderRenovateUtil = new TimeRenovateUtil(getActivity(), mTradeHolderListRequest);
        mHolderRenovateUtil.setRefreshTime(1000);
        // Account info is fetched at this point only when an access token is stored. onResume
        // fetches it again whenever the login flag is set.
        if (!StringUtils.isEmpty(Settings.getAccesstoken())) {
            mTradeAccountRequest.setOnResponseListener(this);
            mTradeAccountRequest.setRequestType(REQUEST_TYPE_TRADE_ACCOUNT);
            mTradeAccountRequest.execute();
        }
        init();
    }

    private void initView() {
        tv_up = (TextView) getView().findViewById(R.id.tv_up);
        tv_down = (TextView) getView().findViewById(R.id.tv_down);
        view_bottom = getView().findViewById(R.id.view_bottom);


        tv_recharge = (TextView) getView().findViewById(R.id.tv_recharge_trade);
        // The label and its container (layout_recharge) both lead to the same recharge branch in
        // onClick.
        tv_recharge.setOnClickListener(this);

        bw_youhuiquan = (TextView) getView().findViewById(R.id.bw_youhuiquan);
        tv_keyongyue = (TextView) getView().findViewById(R.id.tv_keyongyue);
        tv_shouyi = (TextView) getView().findViewById(R.id.tv_shouyi);
        tv_notice = (TextView) getView().findViewById(R.id.tv_notice);

        layout_recharge = (LinearLayout) getView().findViewById(R.id.layout_recharge);
        layout_recharge.setOnClickListener(this);
        layout_myAssets = (LinearLayout) getView().findViewById(R.id.layout_myAssets);
        layout_youhuiquan = (LinearLayout) getView().findViewById(R.id.layout_youhuiquan);

        layout_myAssets.setOnClickListener(this);
        layout_youhuiquan.setOnClickListener(this);

        layout_in.setOnClickListener(this);
        layout_out.setOnClickListener(this);
        iv_close_kefu.setOnClickListener(this);
        giftAnimationViewLeft = (RelativeLayout) getView().findViewById(R.id.gift_animation_view);
        giftAnimationViewRight = (RelativeLayout) getView().findViewById(R.id.gift_animation_view_up);
        // Both containers go to GiftAnimation, which onMessage uses to show push notices.
        giftAnimation = new GiftAnimation(giftAnimationViewLeft, giftAnimationViewRight);
    }

    /*****
     * 汇率列表
     */
    private ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
    private TradeTimeRequest mTradeTimeRequest = new TradeTimeRequest();
    /**
     * 账户信息
     */
    private TradeAccountRequest mTradeAccountRequest = new TradeAccountRequest();
    /**
     * The response to this request carries the profit as a Double in getExData; see the
     * REQUEST_TYPE_HOLDER case in onSuccess.
     */
    private TradeHolderProfitRequest mTradeHolderListRequest = new TradeHolderProfitRequest();

    /**
     * Builds the tabs from the socket's cached rate map. If the map is empty, it requests the rate
     * list instead and onSuccess builds the tabs. dataRate and dataTab are cleared first, so
     * each run rebuilds the entries.
     */
    private void init() {
        dataRate.clear();
        dataTab.clear();
        // rateMap is a static map on QuoteSocketServices, so its contents depend on what the
        // socket service has already stored.
        for (Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry : QuoteSocketServices.rateMap.entrySet()) {
            dataRate.add(entry.getValue());
        }
        if (dataRate.size() == 0) {
            mExchangeRateRequest.setRequestType(EXCHANGERATE);
            mExchangeRateRequest.setOnResponseListener(this);
            mExchangeRateRequest.execute(false);
        } else {
            for (int i = 0; i < dataRate.size(); i++) {
                NewsTabInfo newsTabInfo = new NewsTabInfo();
                newsTabInfo.setName(((ExchangeRateInfo.ExchangeRatData) dataRate.get(i)).getCountry());
                // The position is the list index, so tab 0 comes from the first entry in the map's
                // iteration order.
                newsTabInfo.setPosition(i);
                newsTabInfo.setExchangeRateId(((ExchangeRateInfo.ExchangeRatData) dataRate.get(i)).getId());
                newsTabInfo.setUrl(((ExchangeRateInfo.ExchangeRatData) dataRate.get(i)).getAbbreviate());
                dataTab.add(newsTabInfo);
            }
            tabStrip.setShouldExpand(true);
            adapter = new NewTradeViewPagerAdapter(getChildFragmentManager(), dataTab);
            mViewPager.setAdapter(adapter);
            // The offscreen limit equals the tab count. For example, 5 tabs give a limit of 5, so
            // swiping never releases a neighbouring page.
            mViewPager.setOffscreenPageLimit(dataTab.size());
            tabStrip.setViewPager(mViewPager);

            tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Assumes every adapter item is a HomeNewTradeFragment. Selecting a tab makes
                    // that page check the trading time again.
                    HomeNewTradeFragment fragment = (HomeNewTradeFragment) adapter.getItem((position));
                    fragment.sendCheckTimeRequest();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
            mExchangeRateRequest.execute(false);
        }
    }

    /**
     * Looks for itemId as a whole token in the comma-separated read-id string from Settings. With
     * "3,15,27" stored, itemId 15 gives true, but itemId 1 gives false because whole strings are
     * compared.
     */
    public static boolean containItemId(int itemId) {
        String readedMsgIds = Settings.getReadedPaomadengIds();
        String[] readedMsgIdArray = readedMsgIds.split(",");
        boolean contain = false;
        String itemIdString = String.valueOf(itemId);
        for (int i = 0; i < readedMsgIdArray.length; i++) {
            if (itemIdString.equals(readedMsgIdArray[i])) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            // Type 8 is EXCHANGERATE, sent by init when the socket map was empty. Tabs are
            // appended to dataTab, which init cleared before sending.
            case 8:
                // Only status 1 builds the tabs. Any other status leaves the pager without an
                // adapter.
                if (response.getStatus() == 1) {
                    List<Object> tempList = ((TableList) response.getData()).getArrayList();
                    for (int i = 0; i < tempList.size(); i++) {
                        ExchangeRateInfo.ExchangeRatData exRateData = (ExchangeRateInfo.ExchangeRatData) tempList.get(i);
                        NewsTabInfo newsTabInfo = new NewsTabInfo();
                        newsTabInfo.setName(exRateData.getCountry());
                        newsTabInfo.setPosition(i);
                        newsTabInfo.setExchangeRateId(exRateData.getId());
                        newsTabInfo.setUrl(exRateData.getAbbreviate());
                        dataTab.add(newsTabInfo);
                    }
                    // This is the same pager and tab-strip setup that init runs when it builds the
                    // tabs from the cached map.
                    tabStrip.setShouldExpand(true);
                    adapter = new NewTradeViewPagerAdapter(getChildFragmentManager(), dataTab);
                    mViewPager.setAdapter(adapter);
                    mViewPager.setOffscreenPageLimit(dataTab.size());
                    tabStrip.setViewPager(mViewPager);
                    tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            HomeNewTradeFragment fragment = (HomeNewTradeFragment) adapter.getItem((position));
                            fragment.sendCheckTimeRequest();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }


                    });
                }
                break;
            case REQUEST_TYPE_TRADE_ACCOUNT:
                AccountInfo mAccountInfo = ((AccountInfo) response.getData());
                // The usable balance arrives as a string and is parsed to double. A non-numeric
                // value makes Double.parseDouble throw NumberFormatException.
                tv_keyongyue.setText("¥" + StringUtils.floattostring(Double.valueOf(Double.parseDouble(mAccountInfo.getData().getUseableBalance()))));
                // The coupon count view is shown only once an account response has arrived.
                bw_youhuiquan.setText(String.valueOf(mAccountInfo.getData().getTicketTotal()));
                bw_youhuiquan.setVisibility(View.VISIBLE);
                break;
            case REQUEST_TYPE_HOLDER:
                // The cast unboxes exData, so it must be a Double. A positive profit gets an
                // explicit plus: 12.5 becomes "+12.5", while -3.0 and 0.0 print as "-3.0" and
                // "0.0".
                double holdProfit = (double) response.getExData();
                tv_shouyi.setTextColor(UIHelper.getRistDropColor(holdProfit));
                tv_shouyi.setText(new StringBuilder().append(holdProfit > 0 ? "+" + holdProfit : "" + holdProfit).toString());
                break;
            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // true means a recharge is allowed right now.
                if (rechargeWithdrawInfo.getData()) {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E26);
                    // The access token is filled into RECHARGE_URL using the default locale.
                    String url = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(
                            getActivityContext(), getString(R.string.recharge), url);
                } else {
                    String message = getString(R.string.dialog_titlerecharge_time);

                    // Passing null makes showDisallowDialog attach a listener that does nothing,
                    // so the dialog just shows the time message.
                    showDisallowDialog(message, null);
                }
                break;
            case REQUEST_TYPE_ADVERTISEMENT_PAGE:
                CMSListInfo scrollTextInfo = (CMSListInfo) response.getData();
                // Only the first item's link is opened, and only when the list is not empty and
                // that item's URL is not empty.
                if (scrollTextInfo.getData().getList().size() != 0) {
                    if ((!StringUtils.isEmpty(scrollTextInfo.getData().getList().get(0).getGotoUrl()))) {
                        UISkipUtils.startWebVideoActivity(
                                getContext(), scrollTextInfo.getData().getList().get(0).getGotoUrl());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tab list handed to NewTradeViewPagerAdapter. init clears it, and then init or the
     * EXCHANGERATE response fills it.
     */
    private List<NewsTabInfo> dataTab = new ArrayList<>();

    /***
     * 操作不被允许时的提示框
     *
     * @param message
     * @param onEventClickListener
     */
    private void showDisallowDialog(String message, BaseEventPopup.onEventClickListener onEventClickListener) {
        // The cancel button is hidden, and a null listener is replaced by an empty one, so the
        // popup always has a listener.
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivity());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(message);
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
        // Only for a logged-in user: the holder polling is restarted by a stop followed by a
        // start, and the account is reloaded.
        if (Settings.getLoginFlag()) {
            if (null != mHolderRenovateUtil) {
                mHolderRenovateUtil.stopRefresh();
                mHolderRenovateUtil.startRefresh();
            }
            if (null != mTradeAccountRequest) {
                mTradeAccountRequest.execute();
            }
        }
    }

    @Override
    public void onPause() {
        // Polling stops on every pause, whatever the login state.
        super.onPause();
        if (null != mHolderRenovateUtil) {
            mHolderRenovateUtil.stopRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When logged in, becoming visible restarts polling and reloads the account, and becoming
        // hidden stops polling. When logged out, nothing changes. This can run before
        // onActivityCreated, while the poller is still null.
        if (Settings.getLoginFlag()) {
            if (isVisibleToUser) {
                if (null != mHolderRenovateUtil) {
                    mHolderRenovateUtil.stopRefresh();
                    mHolderRenovateUtil.startRefresh();
                }
                if (null != mTradeAccountRequest) {
                    mTradeAccountRequest.execute();
                }
            } else {
                if (null != mHolderRenovateUtil) {
                    mHolderRenovateUtil.stopRefresh();
                }
            }
        }
        // The super call comes after this fragment's own handling.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        if (response.getRequestType() == 0) {
        }
    }

    @Override
    public void onStart(BaseResponse response) {
    }


    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        if (receiverType == ReceiverUtils.REFRESH_QUOTE_UPDATE) {
            if (isAdded()) {
                if (QuoteSocketServices.quoteMap.get(code) != null) {
                }
            }
        } else if (receiverType == ReceiverUtils.RECEIVE_WORLD_FRAGMENT_REFRESH) {
            if (null != mTradeAccountRequest) {
                mTradeAccountRequest.execute();
            }
        } else if (receiverType == ReceiverUtils.RECEIVE_PUSH) {
            // The push extra is parsed as JSON and must hold mobile, content and picUrl. Malformed
            // JSON or a missing key throws JSONException, which is caught, so no animation is
            // shown.
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject jsonObject = new JSONObject(message);
                // mobile and content are shown on two lines, next to the picture from picUrl.
                giftAnimation.showGiftAnimation(jsonObject.getString("mobile") + "\n" + jsonObject.getString("content"), jsonObject.getString("picUrl"));
            } catch (JSONException e) {
            }
        } else if (receiverType == ReceiverUtils.RECEIVE_TRADE_HOLDER_REFRESH) {
            // A holder-refresh broadcast reloads the account info. Holder profit itself comes only
            // from the poller.
            mTradeAccountRequest.execute();
        }

    }


    /**
     * Stores exchangeRateId only when code equals the abbreviation of some entry in dataRate. With
     * no match, or with dataRate empty, the field keeps its old value. A null code throws
     * NullPointerException when dataRate is not empty.
     */
    public void gotoProduct(String code, String exchangeRateId) {
        for (int i = 0; i < dataRate.size(); i++) {
            if (code.equals(((ExchangeRateInfo.ExchangeRatData) dataRate.get(i)).getAbbreviate())) {
                this.exchangeRateId = exchangeRateId;
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every account-related entry sends a logged-out user to the login screen instead.
        switch (view.getId()) {
            case R.id.layout_recharge:
            case R.id.tv_recharge_trade:
                if (!Settings.getLoginFlag()) {
                    UISkipUtils.startLoginActivity(getActivityContext());
                } else {
                    checkRecharge();
                }

                break;
            case R.id.layout_youhuiquan:
                if (!Settings.getLoginFlag()) {
                    UISkipUtils.startLoginActivity(getActivityContext());
                } else {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E22);
                    UISkipUtils.startYingjiaquanActivity(getActivityContext());
                }
                break;
            case R.id.layout_myAssets:
                if (!Settings.getLoginFlag()) {
                    UISkipUtils.startLoginActivity(getActivityContext());
                } else {

                    // Polling stops before the trade list opens, and onResume restarts it when the
                    // user comes back.
                    if (null != mHolderRenovateUtil) {
                        mHolderRenovateUtil.stopRefresh();
                    }
                    UMAnalyticsManager.getInstance().trackEvent
                            (UMEventKey.UM_E24);
                    UISkipUtils.startMyTradeListActivity(getActivityContext(), 0);
                }
                break;

            case R.id.layout_out:
                // The action depends on the label that the layout_in branch set: "客服" opens chat,
                // and any other label broadcasts.
                if (tv_kefu_message.getText().equals("客服")) {
                    UISkipUtils.startChat(getActivityContext());
                } else {
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_HOME_SHOWCHAT, null);
                }
                break;
            case R.id.iv_close_kefu:
                // Collapses the side button. layout_in's click reverses this.
                layout_out.setVisibility(View.GONE);
                layout_in.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_in:
                // Expands the button and sets the label and icon that layout_out's click later
                // reads.
                layout_out.setVisibility(View.VISIBLE);
                layout_in.setVisibility(View.GONE);
                try {
                    // The cast throws ClassCastException if the host activity is not
                    // MainFragmentActivity. That exception, like any failure from the chat client,
                    // goes to the catch, which falls back to the "客服" label.
                    if (((MainFragmentActivity) getActivity()).isGroup) {
                        // The unread count comes from the Hyphenate chat manager. A nonzero count
                        // shows "新消息" with the message icon, and zero shows "客服" with the service
                        // icon.
                        int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                        if (count != 0) {
                            tv_kefu_message.setText("新消息");
                            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.transaction_icon_sidebar_message);
                            tv_kefu_message.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        } else {
                            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.transaction_icon_sidebar_kf);
                            tv_kefu_message.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            tv_kefu_message.setText("客服");
                        }
                    } else {
                        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.transaction_icon_sidebar_kf);
                        tv_kefu_message.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tv_kefu_message.setText("客服");
                    }
                } catch (Exception e) {
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.transaction_icon_sidebar_kf);
                    tv_kefu_message.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_kefu_message.setText("客服");
                }
                break;
            default:
                break;
        }
    }

    public interface OnWorldSortClickListener {

        void onWorldSortClick(View v, int isUpSort);
    }

    /**
     * The stored listener has HeaderWorldView's interface type, not the nested
     * OnWorldSortClickListener declared above.
     */
    public void setOnWorldSortClickListener(HeaderWorldView.OnWorldSortClickListener onWorldSortClickListener) {
        mOnWorldSortClickListener = onWorldSortClickListener;
    }

    /**
     * Filled only in init from QuoteSocketServices.rateMap. Entries are stored as Object, so
     * readers cast them to ExchangeRatData, and gotoProduct searches this list.
     */
    private List<Object> dataRate = new ArrayList<>();

    public String getCode() {
        return code;
    }

    /**
     * code is read by onMessage for the quote-map lookup and returned by getCode.
     */
    public void setCode(String code, String exchangeRateId) {
        this.code = code;
        this.exchangeRateId = exchangeRateId;
    }

}
