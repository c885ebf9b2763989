/*
 * Shows the account page: profile, balances, order and holding counts, plus unread-message and
 * chat badges, and sends taps on to other screens. onResume and a true visible hint both call
 * getData, which sends several requests with this fragment as listener. onSuccess switches on each
 * response's request-type tag to decide which view to fill. Views are bound in onCreateView and
 * nulled again in onDestroyView, so the handlers check a view for null before writing to it. A
 * recharge or withdraw tap first asks the server whether the action is allowed now, then opens a
 * web page or shows a one-button dialog.
 */
package com.eltetia.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.me.ActiviteyStatusInfo;
import com.eltetia.api.data.me.StatisUserOrderInfo;
import com.eltetia.api.data.setting.UserInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.NesMessageListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.MessageListInfoRequest;
import com.eltetia.api.request.me.GetActivityStatusRequest;
import com.eltetia.api.request.me.StatisUserOrderRequest;
import com.eltetia.api.request.me.WithdrawTimeRequest;
import com.eltetia.api.request.setting.UserInfoRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.api.request.trade.TradeHolderListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.titlebar.NavigationView;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed as the response listener to every request it sends, so all server answers come back
 * through onSuccess and onFailure below.
 */
public class MyNewFragment extends STBaseFragment {

    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_tuikuanzhong)
    TextView tv_tuikuanzhong;
    @Bind(R.id.tv_youhuiquan)
    TextView tv_youhuiquan;
    @Bind(R.id.tv_gouwuche)
    TextView tv_gouwuche;
    @Bind(R.id.tv_keyongyue)
    TextView tv_keyongyue;
    @Bind(R.id.tv_phonenum)
    TextView mTvPhonenum;
    @Bind(R.id.layout_account)
    LinearLayout mLayoutAccount;
    @Bind(R.id.customer_service)
    TextView mCustomerService;
    @Bind(R.id.tv_message)
    TextView mTvMessage;
    /**
     * Chat badge, driven by updateChat and setNewChatNumber.
     */
    @Bind(R.id.iv_service)
    TextView iv_service;
    /**
     * Shown only while no access token is stored, and hidden whenever getData finds one.
     */
    @Bind(R.id.iv_notice)
    TextView iv_notice;
    @Bind(R.id.ll_home_option)
    LinearLayout mLlHomeOption;
    @Bind(R.id.layout_myAssets)
    RelativeLayout mLayoutMyAssets;
    @Bind(R.id.tv_dinggoushuliang)
    TextView tv_dinggoushuliang;
    @Bind(R.id.layout_agent)
    RelativeLayout mLayoutAgent;
    @Bind(R.id.layout_rule)
    RelativeLayout mLayoutRule;
    @Bind(R.id.layout_aboutus)
    RelativeLayout mLayoutAboutus;
    @Bind(R.id.AppWidget)
    RelativeLayout mAppWidget;
    /**
     * Holds the latest user-info response and is replaced on every REQUEST_TYPE_USER_INFO success.
     */
    private UserInfo mUserInfo;
    PopupWindow mQuestionMarkPopupWindow;

    /**
     * The tags used in onSuccess are 4, 8, 16, 32, 64, 512, 8192 and 16384, all distinct, so one
     * switch can route every response. Two equal tags would send one answer into the other's case
     * and its cast.
     */
    private static final int REQUEST_TYPE_MESSAGE = 16;//获取消息数量的接口
    public static final String ALIPAY_PERSON = "HTTPS://QR.ALIPAY.COM/FKX00000PLACEHOLDER1";
    public static final String ALIPAY_SHOP = "https://qr.alipay.com/stx00000placeholder3";
    public static final String ALIPAY_PERSON_2_PAY = "HTTPS://QR.ALIPAY.COM/FKX00000PLACEHOLDER2";
    public final int REQUEST_TYPE_USER_INFO = 4;
    public final int REQUEST_TYPE_TRADE_ACCOUNT = 8;

    public static final int REQUEST_TYPE_HOLDER = 8*1024;


    public static final int REQUEST_TYPE_SHOPPINGCART_LIST = 512;

    public static final int REQUEST_TYPE_ACTIVITYSTATUS = 16*1024;

    /**
     * Tags the WithdrawTimeRequest sent by checkWithdrawTime. Its answer goes to
     * processCheckRechargeTimeResult.
     */
    public static final int REQUEST_TYPE_CHECK_RECHARGE_TIME = 64;
    /**
     * Tags the IsRechargeTimeRequest sent by checkRecharge. Its answer is handled directly in
     * onSuccess.
     */
    public static final int REQUEST_TYPE_RECHARGE = 32;
    /**
     * These request objects live in fields and are executed again on every getData call. The
     * message, recharge and withdraw requests are instead created fresh each time.
     */
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    private TradeAccountRequest mTradeAccountRequest = new TradeAccountRequest();
    /**
     * Latest trade-account response; its balances fill tv_keyongyue, tv_tuikuanzhong and
     * tv_youhuiquan.
     */
    private AccountInfo mAccountInfo;
    private StatisUserOrderRequest mStatisUserOrderRequest = new StatisUserOrderRequest();
    int recordcount = 0;
    private TradeHolderListRequest mTradeHolderListRequest = new TradeHolderListRequest();
    GetActivityStatusRequest mGetActivityStatusRequest = new GetActivityStatusRequest();
    /**
     * Set from the activity-status response. It takes the status of the last entry named "broker",
     * and keeps its earlier value when no such entry arrives.
     */
    boolean b_brokerstatus = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the view to the container.
        // Binding right after means every @Bind field is set before any response handler can run.
        View view = inflater.inflate(R.layout.fragment_mynew_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Until the "first_kefu" flag becomes true, the badge shows a fixed 1. After that it shows the
     * unread count of the "imserver-jm" conversation and hides at 0 or when the lookup throws, for
     * example on a null conversation. The outer catch absorbs failures such as a null iv_service
     * after unbinding.
     */
    public void updateChat() {
        try {
            if (!Settings.getBoolean("first_kefu")) {
                iv_service.setVisibility(View.VISIBLE);
                iv_service.setText(1 + "");
            } else {
                try {
                    Conversation conversation = ChatClient.getInstance().chatManager().getConversation("imserver-jm");
                    if (conversation.unreadMessagesCount() > 0) {
                        iv_service.setVisibility(View.VISIBLE);
                        iv_service.setText(conversation.unreadMessagesCount() + "");
                    } else {
                        iv_service.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    iv_service.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * Refreshes the chat badge, then sends the id stored under message_history_id_new. An empty
     * stored value is replaced by "0". The answer returns to onSuccess under REQUEST_TYPE_MESSAGE.
     */
    private void getMessageSize() {
        updateChat();
        String id = Settings.getVal("message_history_id_new");
        if ("".equals(id)) {
            id = "0";
        }
        MessageListInfoRequest mMessageListRequest = new MessageListInfoRequest();
        mMessageListRequest.setId(id);
        mMessageListRequest.setLoadMore(false);
        mMessageListRequest.setRequestType(REQUEST_TYPE_MESSAGE);
        mMessageListRequest.setOnResponseListener(MyNewFragment.this);
        mMessageListRequest.execute(false);
    }
    @Override
    public void onResume() {
        // Reloads everything on every resume. Together with setUserVisibleHint, the same requests
        // can be sent twice in a row.
        super.onResume();
        getData();
    }
    /**
     * Picks one entry of the customer_service_qq array at random and formats it into the TEN_QQ
     * template. With three entries, nextInt(3) yields index 0, 1 or 2. An empty array makes
     * nextInt(0) throw IllegalArgumentException.
     */
    public String getCustomerServiceQQ() {
        String [] customerServiceQQArray = getResources().getStringArray(R.array.customer_service_qq);
        Random random = new Random();
        int customerServiceQQIndex = random.nextInt(customerServiceQQArray.length);
        String customerServiceQQ = customerServiceQQArray[customerServiceQQIndex];
        customerServiceQQ = String.format(HttpPathManager.TEN_QQ, customerServiceQQ);
        return customerServiceQQ;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getData runs before super and can run before onCreateView. In that case the catch inside
        // getData absorbs the resulting null-view failure.
        if(isVisibleToUser){
            getData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * With a stored access token, it sends the user-info, trade-account, holder-list and
     * order-statistics requests and hides iv_notice. Without a token it only shows iv_notice. In
     * both cases it then requests the activity status and the message count. Any exception ends
     * the sequence silently, so a null iv_notice also stops every request after it.
     */
    private void getData() {
        try{
            if (!StringUtils.isEmpty(Settings.getAccesstoken())) {
                userInfoRequest.setOnResponseListener(this);
                userInfoRequest.setRequestType(REQUEST_TYPE_USER_INFO);
                userInfoRequest.execute();
                mTradeAccountRequest.setOnResponseListener(this);
                mTradeAccountRequest.setRequestType(REQUEST_TYPE_TRADE_ACCOUNT);
                mTradeAccountRequest.execute();
                mTradeHolderListRequest.setOnResponseListener(this);
                mTradeHolderListRequest.setRequestType(REQUEST_TYPE_HOLDER);
                mTradeHolderListRequest.execute();
                iv_notice.setVisibility(View.GONE);
                JSONObject jsino = new JSONObject();
                jsino.put("isHistory",0);
                mStatisUserOrderRequest.setRequestType(REQUEST_TYPE_SHOPPINGCART_LIST);
                mStatisUserOrderRequest.setOnResponseListener(this);
                mStatisUserOrderRequest.execute();
            }else{
                iv_notice.setVisibility(View.VISIBLE);
            }
            mGetActivityStatusRequest.setRequestType(REQUEST_TYPE_ACTIVITYSTATUS);
            mGetActivityStatusRequest.setOnResponseListener(this);
            mGetActivityStatusRequest.execute();
            getMessageSize();
        }catch (Exception mE){

        }
    }
    /**
     * Sets the title and a message icon. Tapping the icon opens login when no access token is
     * stored, and the message list otherwise.
     */
    protected void formatTitleBar(NavigationView navigationView, int titleId) {
        navigationView.setTitleBar(titleId);
        navigationView.setIcon(R.drawable.icon_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(Settings.getAccesstoken())) {
                    UISkipUtils.startLoginActivity(getActivity());
                } else {
                    UISkipUtils.startMessageListActivity(getActivity());
                }
            }
        });
    }
    /**
     * True only when PackageManager reports the CAMERA permission as granted to this app's own
     * package.
     */
    public boolean check(){
        PackageManager pm = getActivity().getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.CAMERA",getActivity() .getPackageName()));
        return permission;
    }

    /**
     * Builds an intent for this app's system settings page. API 9 and later use the
     * application-details action with a package: URI. Older versions name the settings component
     * directly and pass the package name as an extra. FLAG_ACTIVITY_NEW_TASK lets it start from
     * any context.
     */
    private Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        return localIntent;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Base handling runs first. Each case then casts getData() to the type its request returns,
     * which is why every tag has to belong to exactly one request class.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case REQUEST_TYPE_USER_INFO:
                mUserInfo = (UserInfo) response.getData();
                UserInfo.UserDataInfo userDataInfo = mUserInfo.getData();
                // The profile is saved to Settings before the null check, so it is stored even
                // when the view is already gone.
                Settings.saveUserInfoData(userDataInfo);
                if (mTvName == null) {
                    break;
                }
                try {
                    mIcon.setImageURI(Uri.parse(userDataInfo.getUserPhoto()));
                }catch(Exception mE){

                }
                mTvName.setText(userDataInfo.getNickname());
                String mobile = userDataInfo.getMobile();
                // Numbers longer than 6 characters have indices 3 to 6 replaced by '*'. For
                // example, "13812345678" becomes "138****5678". Shorter or empty numbers leave the
                // previous text in place.
                if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
                    StringBuilder sb=new StringBuilder();
                    for(int i=0;i<mobile.length();i++){
                        char c=mobile.charAt(i);
                        if (i>=3&&i<=6){
                            sb.append('*');
                        }else {
                            sb.append(c);
                        }
                    }
                    mTvPhonenum.setText(sb.toString());
                }
                break;
            case REQUEST_TYPE_TRADE_ACCOUNT:
                mAccountInfo = (AccountInfo) response.getData();
                if (tv_keyongyue == null) {
                    break;
                }
                // Balances arrive as strings and are reformatted through
                // StringUtils.floattostring. A non-numeric value makes parseDouble throw
                // NumberFormatException, which this method does not catch.
                tv_keyongyue.setText(StringUtils.floattostring(Double.valueOf(Double.parseDouble(mAccountInfo.getData().getUseableBalance()))));
                tv_tuikuanzhong.setText(StringUtils.floattostring(Double.valueOf(Double.parseDouble(mAccountInfo.getData().getFrozenBalance()))));
                tv_youhuiquan.setText(String.valueOf(mAccountInfo.getData().getTicketTotal()));
                break;
            case REQUEST_TYPE_MESSAGE:
                try {
                    // The unread count is the size of the returned list. setMessageCount switches
                    // the icon, and a positive count also lights the main activity's dot. A host
                    // activity of another type causes a ClassCastException that the catch only
                    // prints.
                    int unReadMsgCount = ((NesMessageListInfo) response.getData()).getData().size();
                    setMessageCount(unReadMsgCount);
                    if (unReadMsgCount > 0) {
                        ((MainFragmentActivity) getActivity()).showMeDot(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // true means recharge is allowed now: the event is tracked and the recharge page
                // opens with the access token formatted into RECHARGE_URL. false shows the
                // recharge-time dialog instead.
                if (rechargeWithdrawInfo.getData()) {
                    //跳转H5 充值
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E14);
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(),getString(R.string.recharge), rechargeUrl);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            case REQUEST_TYPE_CHECK_RECHARGE_TIME:
                processCheckRechargeTimeResult(response);
                break;
            case REQUEST_TYPE_SHOPPINGCART_LIST:
                // Only a status of 200 updates the badge. It shows the sum of three counts; for
                // example, waitPay 2 + send 1 + waitSend 3 shows 6.
                if (response.getStatus() == 200 && tv_gouwuche != null) {
                    StatisUserOrderInfo jmFollowData = (StatisUserOrderInfo) response.getData();
                    tv_gouwuche.setText(String.valueOf(jmFollowData.getData().getWaitPay()+jmFollowData
                            .getData().getSend()+jmFollowData.getData().getWaitSend()));
                }
                break;
            case REQUEST_TYPE_HOLDER:
                TableList tableList = (TableList) response.getData();
                if (tv_dinggoushuliang == null) {
                    break;
                }
                // Shows how many rows the holder list returned.
                tv_dinggoushuliang.setText(String.valueOf(tableList.getArrayList().size()));
                break;
            case REQUEST_TYPE_ACTIVITYSTATUS:
                ActiviteyStatusInfo activiteyStatusInfo = (ActiviteyStatusInfo)response.getData();
                List<ActiviteyStatusInfo.ActivityInfoData> mActivityInfoDatas = activiteyStatusInfo.getData();
                // Every entry is checked with no early exit, so when several entries are named
                // "broker", the last one decides the flag.
                for(int i=0;i<mActivityInfoDatas.size();i++){
                    if(mActivityInfoDatas.get(i).getName().equals("broker")){
                        b_brokerstatus = mActivityInfoDatas.get(i).isStatus();
                    }
                }
                if(b_brokerstatus){

                }
                break;
            default:
                break;
        }
    }
    /**
     * setCompoundDrawables draws a drawable at its existing bounds, so each icon is first sized to
     * its minimum width and height. Without setBounds the icon would not appear.
     */
    public void setMessageCount(int messageCount) {
        if (messageCount > 0) {
            Drawable dra = getResources().getDrawable(R.drawable.home_tool_xx);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            mTvMessage.setCompoundDrawables(null, null, dra, null);
        } else {
            Drawable dra = getResources().getDrawable(R.drawable.home_tool_moren);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            mTvMessage.setCompoundDrawables(null, null, dra, null);
        }
    }
    /**
     * Reads the raw response JSON directly. If the result-description field does not equal the ok
     * string (a missing field reads as ""), the network-failure dialog appears. Otherwise the
     * boolean data field, false when missing, chooses between the withdraw-time dialog and the
     * withdraw page with the access token formatted into WITHDRAW_URL. Malformed JSON is only
     * printed, so the tap then has no visible result.
     */
    private void processCheckRechargeTimeResult(BaseResponse response) {
        String responseJson = response.getResponseJson();
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            if (!jsonObject.optString(getString(R.string.net_result_desc)).equals(getString(R.string.net_result_ok))) {
                showDisallowDialog(getString(R.string.hint_network_fail), null);
            } else {
                boolean allow = jsonObject.optBoolean(getString(R.string.net_result_data));
                if (!allow) {
                    showDisallowDialog(getString(R.string.dialog_titlewithdraw_time), null);
                } else {
                    //前往提现
                    String withdrawUrl = String.format(Locale.getDefault(), HttpPathManager.WITHDRAW_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(),getString(R.string.withdraw) , withdrawUrl);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a message-only popup with the cancel button hidden. A null listener is replaced by one
     * that does nothing, so the popup always has a listener set.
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
    /**
     * A failed request changes nothing, so the views keep whatever values they showed before.
     */
    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * When not logged in, only customer service, rules, about us, agent and invite get past the
     * guard. Every other tap opens login, tracks UM_E15 and returns without reaching the switch.
     */
    @OnClick({R.id.icon, R.id.layout_account, R.id.tv_message, R.id.customer_service, R.id.layout_myAssets,
            R.id.layout_chicangdan, R.id.layout_agent, R.id.layout_rule, R.id
            .layout_aboutus, R.id.btn_tixian,R.id.layout_invite,R.id.layout_setting,R.id.layout_youhuiquan,R.id.btn_recharge,R.id.layout_qiandao,})
    public void onClick(View view) {
        if (!Settings.getLoginFlag()) {
            if (view.getId() == R.id.customer_service || view.getId() == R.id.layout_rule || view.getId() == R.id
                    .layout_aboutus || view.getId() == R.id.layout_agent||view.getId()==R.id.layout_invite) {

            } else {
                UISkipUtils.startLoginActivity(getActivity());
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E15);
                return;
            }
        }
        switch (view.getId()) {
            // The avatar and the account row both open the personal-data screen.
            case R.id.icon:
            case R.id.layout_account:
                UISkipUtils.startPersonalDataActivity(getActivity());
                break;
            case R.id.layout_youhuiquan:
                UISkipUtils.startYingjiaquanActivity(getActivity());
                break;
            case R.id.btn_recharge:
                //跳转充值
                checkRecharge();
                break;
            case R.id.layout_guadan:
                UISkipUtils.startGuadanActivity(getActivity());
                break;
            case R.id.tv_message:
                UISkipUtils.startMessageListActivity(getActivity());
                // Opening the list resets the message icon to the default drawable, sized in the
                // same way as in setMessageCount.
                Drawable dra = getResources().getDrawable(R.drawable.home_tool_moren);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                mTvMessage.setCompoundDrawables(null, null, dra, null);
                break;
            case R.id.layout_shoppingcart:
                UISkipUtils.startWebUrlActivity(getActivityContext(), "购物车", HttpPathManager.URL_SHOPPINGCART);
                break;
            case R.id.layout_qiandao:
                // The access token is formatted into URL_SHOPPING_URL before the web page opens.
                String jifenURL = String.format(Locale.getDefault(), HttpPathManager.URL_SHOPPING_URL, Settings.getAccesstoken());
                UISkipUtils.startWebUrlActivity(getContext(), "积分商城", jifenURL);
                break;
            case R.id.layout_gouwuche:
                UISkipUtils.startMyOrderActivity(getActivity(), 0);
                break;
            case R.id.layout_myAssets:
                UISkipUtils.startInComeListActivity(getActivity());
                break;
            case R.id.customer_service:
                UISkipUtils.startChat(getContext());
                break;
            case R.id.layout_chicangdan:
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E25);
                UISkipUtils.startMyTradeListActivity(getActivity(), 0);
                break;
            case R.id.layout_agent:
                UISkipUtils.startMyOrderActivity(getActivityContext(), 0);
                break;
            case R.id.layout_guanzhu:
                UISkipUtils.startMyAttentionActivity(getActivity());
                break;
            case R.id.layout_rule:
                UISkipUtils.startMustKnowActivity(getActivityContext());
                break;
            case R.id.layout_aboutus:
                // Opens the CMS detail page for the "aboutus-hg" code. It needs no login.
                String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "aboutus-hg");
                UISkipUtils.startWebUrlActivity(getActivityContext(),"关于我们" ,rechargeUrl);
                break;
            case R.id.btn_tixian:
                checkWithdrawTime();
                break;
            case R.id.layout_invite:
                // Also reached while logged out, because invite passes the guard. Logged-in users
                // go to the agent space, everyone else to the agent welcome screen.
                if(Settings.getLoginFlag()) {
                    UISkipUtils.startAgentSpaceActivity(getActivity());
                }else{
                    UISkipUtils.startAgentWelcomeActivity(getActivity());
                }
                break;
            case R.id.layout_setting:
                UISkipUtils.startSettingActivity(getActivity());
                break;
        }

    }

    /**
     * Shows one toast or the other depending on whether openAlipayPayPage managed to start the
     * payment app's page.
     */
    private void openAliPay2Pay(String qrCode) {
        if (openAlipayPayPage(getActivityContext(), qrCode)) {
            Toast.makeText(getActivityContext(), "跳转成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivityContext(), "跳转失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * URL-encodes the QR content, leaving it unchanged if encoding throws. It then appends the
     * content to a fixed payment-app URI together with an encoded suffix and the current time in
     * milliseconds, and opens the result. The method returns false only when starting the activity
     * throws, for example ActivityNotFoundException when no installed app handles the scheme.
     */
    public static boolean openAlipayPayPage(Context context, String qrcode) {
        try {
            qrcode = URLEncoder.encode(qrcode, "utf-8");
        } catch (Exception e) {
        }
        try {
            final String alipayqr = "alipayqr://platformapi/startapp?saId=10000007&" +
                    "clientVersion=3.7.0.0718&qrcode=";
            openUri(context, alipayqr + qrcode + "%3F_s" + "%3Dweb-other&_t=" + System.currentTimeMillis());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the URI. Its exceptions propagate to openAlipayPayPage,
     * which turns them into false.
     */
    private static void openUri(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        context.startActivity(intent);
    }

    /***
     * 获取当前屏幕的截图
     */
    public static Bitmap captureScreen(Activity activity) {
        // Turns on the decor view's drawing cache and returns that cached bitmap, which belongs to
        // the view. It can be null if the view has not been drawn yet.
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bmp = activity.getWindow().getDecorView().getDrawingCache();
        return bmp;
    }
    /**
     * Asks the server whether recharge is allowed right now. The answer is handled under
     * REQUEST_TYPE_RECHARGE in onSuccess.
     */
    private void checkRecharge() {
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    /**
     * Asks the server whether withdrawal is allowed right now. processCheckRechargeTimeResult
     * handles the answer.
     */
    private void checkWithdrawTime() {
        WithdrawTimeRequest withdrawTimeRequest = new WithdrawTimeRequest();
        withdrawTimeRequest.setRequestType(REQUEST_TYPE_CHECK_RECHARGE_TIME);
        withdrawTimeRequest.setOnResponseListener(this);
        withdrawTimeRequest.execute();
    }
    /**
     * Hides the chat badge for a count of 0 or less but still writes the number into it.
     * Exceptions, such as a null iv_service after unbinding, are swallowed.
     */
    public void setNewChatNumber(int number){
        try {
            if (number > 0) {
                iv_service.setVisibility(View.VISIBLE);
            } else {
                iv_service.setVisibility(View.GONE);
            }
            iv_service.setText(""+ number);
        }catch(Exception mE){

        }
    }
}
