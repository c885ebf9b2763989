/*
 * Drives the account screen: it shows the user's profile, balances and a set of count badges, and
 * turns taps into navigation or server checks. Each time the fragment resumes or becomes visible,
 * getData sends a batch of requests, each with this fragment as listener and its own request-type
 * number. onSuccess receives every response and switches on that number to update the matching
 * views. Fields such as mAccountInfo, jmFollowData, b_qiandao and b_brokerstatus carry results
 * from one response to later handlers or clicks. The sign-in level request is only sent from the
 * sign-record handler, so the level case always finds the record list already stored.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.eltetia.api.data.me.SignInfo;
import com.eltetia.api.data.me.SignLevel;
import com.eltetia.api.data.me.SignRecordInfo;
import com.eltetia.api.data.me.StatisUserOrderInfo;
import com.eltetia.api.data.product.FavouriteListInfo;
import com.eltetia.api.data.setting.UserInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.NesMessageListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.guadan.GuadanListInfoRequest;
import com.eltetia.api.request.guadan.PendingRuleRequest;
import com.eltetia.api.request.home.MessageListInfoRequest;
import com.eltetia.api.request.me.GetActivityStatusRequest;
import com.eltetia.api.request.me.GetIntegralLevelRequest;
import com.eltetia.api.request.me.SignReocrdRequest;
import com.eltetia.api.request.me.SignRequest;
import com.eltetia.api.request.me.StatisUserOrderRequest;
import com.eltetia.api.request.me.WithdrawTimeRequest;
import com.eltetia.api.request.product.GetCategoriesRequest;
import com.eltetia.api.request.setting.UserInfoRequest;
import com.eltetia.api.request.shoppingcart.ShoppingCartListRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.api.request.trade.TradeHolderListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.badge.BadgeWidget;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the response listener for its own requests. setOnResponseListener(this) routes results
 * to onSuccess and onFailure below, and onSuccess calls the base class version before its own
 * switch.
 */
public class MyFragment extends STBaseFragment {

    // Views
    @Bind(R.id.bw_shoppingcart)
    BadgeWidget mBwShoppingcart;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phonenum)
    TextView mTvPhonenum;
    @Bind(R.id.iv_agent)
    ImageView iv_agent;
    @Bind(R.id.layout_account)
    LinearLayout mLayoutAccount;
    @Bind(R.id.tv_account)
    TextView mTvAccount;
    @Bind(R.id.iv_qiandao)
    TextView mIvQiandao;
    @Bind(R.id.customer_service)
    TextView mCustomerService;
    @Bind(R.id.tv_message)
    TextView mTvMessage;
    @Bind(R.id.iv_message)
    ImageView mIvMessage;
    @Bind(R.id.iv_notice)
    ImageView iv_notice;
    @Bind(R.id.iv_service)
    ImageView iv_service;
    @Bind(R.id.ll_home_option)
    LinearLayout mLlHomeOption;
    @Bind(R.id.tv_keyongyue)
    TextView mTvKeyongyue;
    @Bind(R.id.tv_dongjie_question)
    TextView mTvDongjieQuestion;
    @Bind(R.id.tv_dongjie)
    TextView mTvDongjie;
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;
    @Bind(R.id.layout_myAssets)
    RelativeLayout mLayoutMyAssets;
    @Bind(R.id.layout_pingcang)
    RelativeLayout mLayoutPingcang;
    @Bind(R.id.tv_chicangdan)
    TextView mTvChicangdan;
    @Bind(R.id.bw_chicangdan)
    BadgeWidget mBwChicangdan;
    @Bind(R.id.layout_chicangdan)
    RelativeLayout mLayoutChicangdan;
    @Bind(R.id.tv_youhuiquan)
    TextView mTvYouhuiquan;
    @Bind(R.id.bw_youhuiquan)
    BadgeWidget mBwYouhuiquan;
    @Bind(R.id.layout_youhuiquan)
    RelativeLayout mLayoutYouhuiquan;
    @Bind(R.id.tv_attention)
    TextView mTvAttention;
    @Bind(R.id.layout_jifen)
    RelativeLayout mLayoutJifen;
    @Bind(R.id.layout_choujiang)
    RelativeLayout mLayoutChoujiang;
    @Bind(R.id.layout_agent)
    RelativeLayout mLayoutAgent;

    @Bind(R.id.bw_unpay)
    BadgeWidget mBwUnpay;
    @Bind(R.id.layout_unpay)
    RelativeLayout mLayoutUnpay;
    @Bind(R.id.bw_unsend)
    BadgeWidget mBwUnsend;
    @Bind(R.id.layout_unsend)
    RelativeLayout mLayoutUnsend;
    @Bind(R.id.bw_unreceive)
    BadgeWidget mBwUnreceive;
    @Bind(R.id.layout_unreceive)
    RelativeLayout mLayoutUnreceive;
    @Bind(R.id.layout_myorder)
    RelativeLayout mLayoutMyorder;
    @Bind(R.id.layout_rule)
    RelativeLayout mLayoutRule;
    @Bind(R.id.layout_aboutus)
    RelativeLayout mLayoutAboutus;
    @Bind(R.id.AppWidget)
    RelativeLayout mAppWidget;
    @Bind(R.id.tv_agent)
    TextView tv_agent;
    @Bind(R.id.tv_choujiang)
    TextView tv_choujiang;
    @Bind(R.id.bw_guadan)
    BadgeWidget mBwGuadan;

    PopupWindow mQuestionMarkPopupWindow;

    // Data
    SignRecordInfo jmFollowData;
    /**
     * Set from the trade-account response. processCheckRechargeTimeResult opens the withdraw page
     * only once this is non-null, so a withdraw check that returns before the first account
     * response does nothing.
     */
    private AccountInfo mAccountInfo;
    private UserInfo mUserInfo;
    /**
     * These request objects are created once per fragment and reused by every getData call, which
     * sets the listener and request type again before each execute.
     */
    private TradeAccountRequest mTradeAccountRequest = new TradeAccountRequest();
    private StatisUserOrderRequest mStatisUserOrderRequest = new StatisUserOrderRequest();
    private ShoppingCartListRequest mShoppingCartListRequest = new ShoppingCartListRequest();
    private SignReocrdRequest mSignReocrdRequest = new SignReocrdRequest();
    private GetIntegralLevelRequest mGetIntegralLevelRequest = new GetIntegralLevelRequest();
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    /**
     * These are instance fields, but being final with constant initializers they can still serve
     * as case labels in onSuccess.
     */
    public final int REQUEST_TYPE_USER_INFO = 4;
    public final int REQUEST_TYPE_TRADE_ACCOUNT = 8;

    //挂单
    GuadanListInfoRequest mGuadanListInfoRequest = new GuadanListInfoRequest();
    int recordcount = 0;

    /**
     * Request-type numbers tell responses apart in onSuccess. Each must differ from all the
     * others; a duplicate would not compile, because every value is a case label there. They are
     * only compared for equality, so 17 sharing bits with 16 and 1 has no effect.
     */
    private static final int REQUEST_TYPE_MESSAGE = 16;
    public static final int REQUEST_TYPE_RECHARGE = 32;
    public static final int REQUEST_TYPE_STATIS_ORDER = 128;
    public static final int REQUEST_TYPE_CHECK_RECHARGE_TIME = 64;
    public static final int REQUEST_TYPE_BOOK_LIST = 256;
    public static final int REQUEST_TYPE_SHOPPINGCART_LIST = 512;
    public static final int REQUEST_TYPE_SING = 1024;
    public static final int REQUEST_TYPE_SINGRECORD = 2048;
    public static final int REQUEST_TYPE_SINGLEVEL = 4096;
    public static final int REQUEST_TYPE_HOLDER = 8192;
    public static final int REQUEST_TYPE_GUADAN = 32768;

    /**
     * True once today's sign-in is known. The sign response sets it, and each sign-record response
     * resets it to false before scanning the records for today's date.
     */
    boolean b_qiandao = false;
    public static final int REQUEST_TYPE_ACTIVITYSTATUS = 16384;
    public static final int REQUEST_TYPE_PENDINGRULE = 17;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Badges start INVISIBLE rather than GONE, so they keep their layout space. Each response
     * handler shows its badge only for a positive count.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBwUnpay.setVisibility(View.INVISIBLE);
        mBwUnreceive.setVisibility(View.INVISIBLE);
        mBwUnsend.setVisibility(View.INVISIBLE);
        mBwYouhuiquan.setVisibility(View.INVISIBLE);
        mBwShoppingcart.setVisibility(View.INVISIBLE);
        mBwChicangdan.setVisibility(View.INVISIBLE);
        // This plain listener sits outside onClick, so this path skips both the login check and
        // the broker-status check that layout_agent goes through.
        iv_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startAgentWelcomeActivity(getActivity());
            }
        });
        // Two seconds after setup, a categories request is fired with no listener and no request
        // type, so its result is not handled in this fragment.
        iv_agent.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetCategoriesRequest getCategoriesRequest = new GetCategoriesRequest();
                getCategoriesRequest.execute();
            }
        }, 2000);

    }

    /**
     * The service dot is shown whenever the first_kefu flag is not set. Once the flag is set, the
     * dot follows the unread count of the imserver-jm conversation. Any exception while reading
     * that conversation hides the dot instead of failing.
     */
    public void updateChat() {
        if (!Settings.getBoolean("first_kefu")) {
            iv_service.setVisibility(View.VISIBLE);
        } else {
            try {
                Conversation conversation = ChatClient.getInstance().chatManager().getConversation("imserver-jm");
                if (conversation.unreadMessagesCount() > 0) {
                    iv_service.setVisibility(View.VISIBLE);
                } else {
                    iv_service.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                iv_service.setVisibility(View.GONE);
            }
        }
    }

    private void getMessageSize() {
        updateChat();
        // An empty stored id is replaced with "0", so with nothing saved the request is sent with
        // id 0. The count shown later is the size of the returned list.
        String id = Settings.getVal("message_history_id_new");
        if ("".equals(id)) {
            id = "0";
        }
        MessageListInfoRequest mMessageListRequest = new MessageListInfoRequest();
        mMessageListRequest.setId(id);
        mMessageListRequest.setLoadMore(false);
        mMessageListRequest.setRequestType(REQUEST_TYPE_MESSAGE);
        mMessageListRequest.setOnResponseListener(this);
        mMessageListRequest.execute(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the full refresh on every resume. setUserVisibleHint also calls getData, so a
        // resume and a visibility change can each send the whole batch.
        getData();
    }

    /**
     * Picks one entry of the customer_service_qq array uniformly at random and formats it into the
     * TEN_QQ template. For example, with three entries nextInt(3) returns 0, 1 or 2. An empty
     * array makes nextInt throw IllegalArgumentException.
     */
    public String getCustomerServiceQQ() {
        // 随机选取一个QQ客服
        String[] customerServiceQQArray = getResources().getStringArray(R.array.customer_service_qq);
        Random random = new Random();
        int customerServiceQQIndex = random.nextInt(customerServiceQQArray.length);
        String customerServiceQQ = String.format(HttpPathManager.TEN_QQ, customerServiceQQArray[customerServiceQQIndex]);
        return customerServiceQQ;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getData runs before the base call, and only when the fragment becomes visible; hiding it
        // sends nothing.
        if (isVisibleToUser) getData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * With a non-empty access token, sends eight requests: trade account, user info, order
     * statistics, sign records, holder list, shopping cart, pending-order list and pending rule.
     * Without a token it only adjusts two views. Nothing here waits for a response. Any exception
     * in the block skips every later step and is swallowed by the empty catch.
     */
    private void getData() {
        try {
            if (!StringUtils.isEmpty(Settings.getAccesstoken())) {
                mTradeAccountRequest.setOnResponseListener(this);
                mTradeAccountRequest.setRequestType(REQUEST_TYPE_TRADE_ACCOUNT);
                mTradeAccountRequest.execute();

                userInfoRequest.setOnResponseListener(this);
                userInfoRequest.setRequestType(REQUEST_TYPE_USER_INFO);
                userInfoRequest.execute();

                mStatisUserOrderRequest.setRequestType(REQUEST_TYPE_STATIS_ORDER);
                mStatisUserOrderRequest.setOnResponseListener(this);
                mStatisUserOrderRequest.execute(false);

                mSignReocrdRequest.setRequestType(REQUEST_TYPE_SINGRECORD);
                mSignReocrdRequest.setOnResponseListener(this);
                mSignReocrdRequest.executePost(false);

                // The level request is only configured here. It is executed from the sign-record
                // case of onSuccess when today has no sign-in yet, because its handler indexes by
                // the record list stored there.
                mGetIntegralLevelRequest.setRequestType(REQUEST_TYPE_SINGLEVEL);
                mGetIntegralLevelRequest.setOnResponseListener(this);
                mIvQiandao.setVisibility(View.VISIBLE);


                // mTradeHolderListRequest is declared near the end of the class, but field
                // initializers all run at construction, so it is non-null here.
                mTradeHolderListRequest.setOnResponseListener(this);
                mTradeHolderListRequest.setRequestType(REQUEST_TYPE_HOLDER);
                mTradeHolderListRequest.execute();

                iv_notice.setVisibility(View.GONE);

                mShoppingCartListRequest.setRequestType(REQUEST_TYPE_SHOPPINGCART_LIST);
                mShoppingCartListRequest.setOnResponseListener(this);
                mShoppingCartListRequest.setPage("1");
                mShoppingCartListRequest.execute();

                // The pending-order list is fetched with a PUT whose JSON body is {"isHistory":0}.
                // If jsonObject.put throws JSONException, the outer catch absorbs it.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isHistory", 0);

                mGuadanListInfoRequest.setOnResponseListener(this);
                mGuadanListInfoRequest.setRequestType(REQUEST_TYPE_GUADAN);
                mGuadanListInfoRequest.setBody(jsonObject.toString());
                mGuadanListInfoRequest.executePut(false, true);

                // A new request is built on each call, with rate id "3". Its response decides
                // whether layout_guadan is shown.
                PendingRuleRequest pendingRuleRequest = new PendingRuleRequest();
                pendingRuleRequest.setOnResponseListener(this);
                pendingRuleRequest.setRateId("3");
                pendingRuleRequest.setRequestType(REQUEST_TYPE_PENDINGRULE);
                pendingRuleRequest.execute();
            } else {
                mIvQiandao.setVisibility(View.GONE);
                iv_notice.setVisibility(View.VISIBLE);
            }
            // Runs for logged-in and logged-out users alike, since these results drive the service
            // dot, the message dot and the agent icon.
            getMessageSize();
            mGetActivityStatusRequest.setRequestType(REQUEST_TYPE_ACTIVITYSTATUS);
            mGetActivityStatusRequest.setOnResponseListener(MyFragment.this);
            mGetActivityStatusRequest.execute();
        } catch (Exception e) {
        }


    }

    /**
     * The title icon opens the login screen when no access token is stored, and the message list
     * otherwise.
     */
    protected void formatTitleBar(NavigationView navigationView, int titleId) {
        navigationView.setTitleBar(titleId);
        navigationView.setIcon(R.drawable.icon_message, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (StringUtils.isEmpty(Settings.getAccesstoken())) {
                    UISkipUtils.startLoginActivity(getActivity());
                } else {
                    UISkipUtils.startMessageListActivity(getActivity());
                }
            }
        });
    }

    /**
     * Asks the package manager whether this app holds the CAMERA permission. The fragment must be
     * attached, since getActivity() is dereferenced.
     */
    public boolean check() {
        // 判断是否获取到相机权限
        PackageManager pm = getActivity().getPackageManager();
        return pm.checkPermission("android.permission.CAMERA", getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds an intent for this app's system details page. API 9 and later use the
     * APPLICATION_DETAILS_SETTINGS action with a package URI; earlier versions name the settings
     * component directly and pass the package as an extra. FLAG_ACTIVITY_NEW_TASK allows starting
     * it outside an activity task.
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
     * Every response sent with this fragment as listener lands here, and the request type chosen
     * at send time selects the case. The cast in each case assumes getData() holds the type that
     * request produces. Request types with no case are ignored.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            // Stores the profile in Settings, then fills the avatar, nickname and phone. A bad
            // photo URL is ignored so the rest still updates.
            case REQUEST_TYPE_USER_INFO:
                mUserInfo = (UserInfo) response.getData();
                UserInfo.UserDataInfo userDataInfo = mUserInfo.getData();
                Settings.saveUserInfoData(userDataInfo);
                //用户头像
                try {
                    mIcon.setImageURI(Uri.parse(userDataInfo.getUserPhoto()));
                } catch (Exception e) {
                }

                mTvName.setText(userDataInfo.getNickname());

                String mobile = userDataInfo.getMobile();

                // Numbers of seven or more characters have positions 3 to 6 replaced with stars,
                // so "12345678901" becomes "123****8901". Shorter or empty values leave the
                // previous text in place.
                if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mobile.length(); i++) {

                        char c = mobile.charAt(i);
                        if (i >= 3 && i <= 6) { //手机号中间四位为*号
                            sb.append('*');
                        } else {
                            sb.append(c);
                        }
                    }
                    mTvPhonenum.setText(sb.toString());
                }
                break;
            case REQUEST_TYPE_TRADE_ACCOUNT:
                mAccountInfo = (AccountInfo) response.getData();
                // Balances arrive as strings and go through parseDouble, which throws on null or
                // non-numeric text. floattostring then formats each value before the "元" suffix is
                // appended.
                mTvKeyongyue.setText(StringUtils.floattostring(Double.parseDouble(mAccountInfo.getData().getUseableBalance())) + "元");
                mTvDongjie.setText(StringUtils.floattostring(Double.parseDouble(mAccountInfo.getData().getFrozenBalance())) + "元");

                // A positive ticket total shows the badge and asks the host to show its dot. That
                // cast requires the host activity to be a MainFragmentActivity.
                if (mAccountInfo.getData().getTicketTotal() > 0) {
                    mBwYouhuiquan.setText(String.valueOf(mAccountInfo.getData().getTicketTotal()));
                    mBwYouhuiquan.setVisibility(View.VISIBLE);
                    ((MainFragmentActivity) getActivity()).showMeDot(true);
                } else {
                    mBwYouhuiquan.setVisibility(View.INVISIBLE);
                }
                mTvJifen.setText(String.valueOf(mAccountInfo.getData().getAccountIntegral()));
                break;
            case REQUEST_TYPE_MESSAGE:
                try {
                    NesMessageListInfo nesMessageListInfo = (NesMessageListInfo) response.getData();
                    // The unread count is the size of the returned list. A positive count also
                    // lights the host activity's dot, and any exception here is only printed.
                    int unReadMsgCount = nesMessageListInfo.getData().size();
                    setMessageCount(unReadMsgCount);
                    if (unReadMsgCount > 0) {
                        ((MainFragmentActivity) getActivity()).showMeDot(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_PENDINGRULE:
                // Status 200 shows layout_guadan. Only the desc pending_order_state_closed hides
                // it; any other failure leaves its visibility as it was. getView() must be
                // non-null here.
                if (response.getStatus() == 200) {
                    getView().findViewById(R.id.layout_guadan).setVisibility(View.VISIBLE);
                } else {
                    if (response.getDesc().equals("pending_order_state_closed")) {
                        getView().findViewById(R.id.layout_guadan).setVisibility(View.GONE);
                    }
                }
                break;

            case REQUEST_TYPE_STATIS_ORDER:
                // Non-200 statuses leave the three order badges unchanged.
                if (response.getStatus() != 200) {

                    break;
                }
                // This local shadows the SignRecordInfo field of the same name. The sign cases
                // below read the field through this.jmFollowData.
                StatisUserOrderInfo jmFollowData = (StatisUserOrderInfo) response.getData();
                if (jmFollowData.getData().getWaitPay() > 0) {
                    mBwUnpay.setText(String.valueOf(jmFollowData.getData().getWaitPay()));
                    mBwUnpay.setVisibility(View.VISIBLE);
                } else {
                    mBwUnpay.setVisibility(View.INVISIBLE);
                }

                // getSend feeds the unreceive badge, and getWaitSend feeds the unsend badge.
                if (jmFollowData.getData().getSend() > 0) {
                    mBwUnreceive.setText(String.valueOf(jmFollowData.getData().getSend()));
                    mBwUnreceive.setVisibility(View.VISIBLE);
                } else {
                    mBwUnreceive.setVisibility(View.INVISIBLE);
                }

                if (jmFollowData.getData().getWaitSend() > 0) {
                    mBwUnsend.setText(String.valueOf(jmFollowData.getData().getWaitSend()));
                    mBwUnsend.setVisibility(View.VISIBLE);
                } else {
                    mBwUnsend.setVisibility(View.INVISIBLE);
                }
                break;
            case REQUEST_TYPE_GUADAN:
                // This list reports success with status 1, not the 200 other handlers check. The
                // badge shows the number of returned entries.
                if (response.getStatus() != 1) {
                    break;
                }
                TableList tableList2 = (TableList) response.getData();

                if (tableList2.getArrayList().size() > 0) {
                    mBwGuadan.setText(String.valueOf(tableList2.getArrayList().size()));
                    mBwGuadan.setVisibility(View.VISIBLE);
                } else {

                    mBwGuadan.setVisibility(View.INVISIBLE);
                }

                break;

            case REQUEST_TYPE_SHOPPINGCART_LIST:
                // The page info comes from getExData, not getData. The count text is set even when
                // the badge is hidden for zero.
                FavouriteListInfo.FavouriteList.FavouritePage favouritePageInfo = (FavouriteListInfo.FavouriteList.FavouritePage) response.getExData();
                if (favouritePageInfo.getRecordcount() == 0) {
                    mBwShoppingcart.setVisibility(View.INVISIBLE);
                } else {
                    mBwShoppingcart.setVisibility(View.VISIBLE);
                }
                mBwShoppingcart.setText(String.valueOf(favouritePageInfo.getRecordcount()));
                break;
            case REQUEST_TYPE_SING:   //进行签到请求
                // On success, shows a one-button dialog with getCount and getIntegral from the
                // response. The entry's text then shows the count when it exceeds one.
                if (response.getStatus() == 200) {
                    final PopupDialogWidget popupTradeOrderlWidget = new PopupDialogWidget(getActivity());
                    popupTradeOrderlWidget.showTitle();
                    popupTradeOrderlWidget.setTitle("签到成功");
                    popupTradeOrderlWidget.setHiddenCancel(true);
                    popupTradeOrderlWidget.setMessage("恭喜你已经连续签到" + ((SignInfo) response.getData()).getData().getCount() + "天，获取+" + ((SignInfo) response.getData()).getData().getIntegral() + "个积分");
                    popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject popupObject) {
                        }
                    });

                    popupTradeOrderlWidget.showPopupWindow();
                    if (((SignInfo) response.getData()).getData().getCount() > 1) {
                        mIvQiandao.setText("已连续签到" + ((SignInfo) response.getData()).getData().getCount() + "天");
                    } else {
                        mIvQiandao.setText("已签到");
                    }
                    b_qiandao = true;

                } else {
                    // Three known desc codes map to fixed toasts, and any other desc is shown as
                    // raw text. getDesc() must be non-null for the first comparison.
                    if (response.getDesc().equals("limit_Integral")) {
                        ToastHelper.toastMessage(getActivity(), "积分商城尚未开启");
                    } else if ("sign_repeate".equals(response.getDesc())) {
                        ToastHelper.toastMessage(getActivity(), "重复签到");
                    } else if ("Server_Exception".equals(response.getDesc())) {
                        ToastHelper.toastMessage(getActivity(), "系统出错");
                    } else
                        ToastHelper.toastMessage(getActivity(), response.getDesc());
                }
                break;
            case REQUEST_TYPE_SINGRECORD: ////查询签到记录
                if (response.getStatus() != 200) {
                    break;
                }
                // Stores the record list for the level case, then looks for an entry created
                // today. TimeUtils.getYMD() and getCreateDate() must share one date format for the
                // match to work.
                this.jmFollowData = (SignRecordInfo) response.getData();
                String today = TimeUtils.getYMD();
                b_qiandao = false;
                // Clickability is reset to true first, so a new day re-enables the entry after a
                // previous match disabled it.
                mIvQiandao.setClickable(true);
                for (int i = 0; i < this.jmFollowData.getList().size(); i++) {
                    if (this.jmFollowData.getList().get(i).getCreateDate().equals(today)) {
                        mIvQiandao.setText("已签到");
                        mIvQiandao.setClickable(false);
                        b_qiandao = true;
                        break;
                    }
                }
                // The level is fetched only when today is unsigned. Otherwise a list longer than
                // one entry is shown as a count of that many days.
                if (!b_qiandao) {
                    mGetIntegralLevelRequest.executePost(false);
                } else {
                    if (this.jmFollowData.getList().size() > 1)
                        mIvQiandao.setText("已连续签到" + this.jmFollowData.getList().size() + "天");
                }
                break;
            case REQUEST_TYPE_SINGLEVEL: //查询签到等级
                SignLevel signLevel = (SignLevel) response.getData();
                // Indexes the level array by the record count. For example, 3 records show
                // data[3], while exactly 7 show data[6] instead of data[7]. Any other count
                // outside the array's range throws ArrayIndexOutOfBoundsException.
                if (this.jmFollowData.getList().size() == 7)
                    mIvQiandao.setText("签到+" + signLevel.getData()[this.jmFollowData.getList().size() - 1]);
                else {
                    mIvQiandao.setText("签到+" + signLevel.getData()[this.jmFollowData.getList().size()]);
                }


                break;

            case REQUEST_TYPE_CHECK_RECHARGE_TIME:
                processCheckRechargeTimeResult(response);
                break;
            case REQUEST_TYPE_RECHARGE:
                // A data value of true logs the analytics event and opens the recharge page, with
                // the access token formatted into RECHARGE_URL. A value of false shows the
                // time-window dialog.
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                if (rechargeWithdrawInfo.getData()) {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E14);

                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), rechargeUrl);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            case REQUEST_TYPE_HOLDER:  //持仓单
                // The badge shows the number of held entries and is hidden when there are none.
                TableList tableList = (TableList) response.getData();

                if (tableList.getArrayList().size() > 0) {
                    mBwChicangdan.setText(String.valueOf(tableList.getArrayList().size()));
                    mBwChicangdan.setVisibility(View.VISIBLE);
                } else {

                    mBwChicangdan.setVisibility(View.INVISIBLE);
                }
                break;
            case REQUEST_TYPE_ACTIVITYSTATUS: //进入初始化活动状态接口
                ActiviteyStatusInfo activiteyStatusInfo = (ActiviteyStatusInfo) response.getData();
                List<ActiviteyStatusInfo.ActivityInfoData> mActivityInfoDatas = activiteyStatusInfo.getData();
                // The last entry named "broker" sets b_brokerstatus. With no such entry the flag
                // keeps its previous value, which starts as false.
                for (int i = 0; i < mActivityInfoDatas.size(); i++) {
                    if (mActivityInfoDatas.get(i).getName().equals("broker")) {//找到对代理对的Status
                        b_brokerstatus = mActivityInfoDatas.get(i).isStatus();
                    }
                }
                if (b_brokerstatus) {
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // set to its minimum size first. Without this the icon has empty bounds and
                    // does not show.
                    Drawable dra = getResources().getDrawable(R.drawable.me_icon_agent);
                    dra.setBounds(0, 0, dra.getMinimumWidth(),
                            dra.getMinimumHeight());
                    //画上去
                    tv_agent.setCompoundDrawables(null, dra, null, null);
                } else {
                    Drawable dra = getResources().getDrawable(R.drawable.me_icon_agent_disable);
                    dra.setBounds(0, 0, dra.getMinimumWidth(),
                            dra.getMinimumHeight());
                    //画上去
                    tv_agent.setCompoundDrawables(null, dra, null, null);
                }


                break;


        }

    }


    @Override
    public void onFailure(BaseResponse response) {
    }

    /**
     * Shows the message dot for a positive count and removes it from layout with GONE otherwise.
     */
    public void setMessageCount(int messageCount) {
        if (messageCount > 0) {
            mIvMessage.setVisibility(View.VISIBLE);
        } else {
            mIvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 处理检测是否可以提现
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
                } else {  // 是可以提现时间
                    if (mAccountInfo != null) {
                        String withdrawUrl = String.format(Locale.getDefault(), HttpPathManager.WITHDRAW_URL, Settings.getAccesstoken());
                        UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.withdraw), withdrawUrl);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提现充值时间提示窗
     */
    private void showDisallowDialog(String text, BaseEventPopup.onEventClickListener onEventClickListener) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivity());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(text);
        if (onEventClickListener == null) {
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject popupObject) {
                }
            });
        } else {
            popupDialogWidget.setOnEventClickListener(onEventClickListener);
        }
        popupDialogWidget.showPopupWindow();
    }

    /**
     * ButterKnife.unbind runs the binder's unbind, setting every bound field to null. View fields
     * must not be used after this point until onCreateView binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all 23 listed ids. The binder attaches a debounced listener to each, and
     * view.getId() picks the action.
     */
    @OnClick({R.id.tv_setting, R.id.layout_account,
            R.id.iv_qiandao, R.id.layout_gouwuche, R.id.tv_message,
            R.id.layout_myAssets, R.id.layout_pingcang,
            R.id.layout_chicangdan, R.id.layout_youhuiquan,
            R.id.layout_jifen, R.id.layout_choujiang,
            R.id.layout_agent, R.id.layout_unpay, R.id.layout_unsend,
            R.id.layout_unreceive, R.id.customer_service, R.id.iv_message,
            R.id.layout_myorder, R.id.layout_rule,
            R.id.layout_aboutus, R.id.tv_dongjie_question,
            R.id.layout_guadan,R.id.layout_guanzhu})
    public void onClick(View view) {
        // Without the login flag, every id except customer_service, layout_rule, layout_aboutus
        // and layout_agent opens login and logs an analytics event instead. This checks
        // Settings.getLoginFlag(), while getData checks for an access token.
        if (!Settings.getLoginFlag() && view.getId() != R.id.customer_service && view.getId() != R.id.layout_rule && view.getId() != R.id.layout_aboutus && view.getId() != R.id.layout_agent) {
            UISkipUtils.startLoginActivity(getActivity());
            UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E15);
            return;
        }
        switch (view.getId()) {
            case R.id.layout_account:
                UISkipUtils.startPersonalDataActivity(getActivity());
                break;
            case R.id.tv_dongjie_question:
                showQuestionMarkDialog();
                break;
            case R.id.layout_jifen:
                // layout_jifen runs the recharge-time check; the REQUEST_TYPE_RECHARGE response
                // decides whether the recharge page opens.
                checkRecharge();
                break;
            case R.id.layout_youhuiquan:
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E23);
                UISkipUtils.startYingjiaquanActivity(getActivity());
                break;

            case R.id.layout_guadan:
                UISkipUtils.startGuadanActivity(getActivity());
                break;
            case R.id.tv_message: //消息
                UISkipUtils.startMessageListActivity(getActivity());
                // The dot is hidden on tap, without waiting for the next message count.
                mIvMessage.setVisibility(View.GONE);
                break;
            case R.id.layout_shoppingcart: //购物车
                UISkipUtils.startWebUrlActivity(getActivityContext(), "购物车", HttpPathManager.URL_SHOPPINGCART);
                break;
            // Order list codes passed on: layout_myorder 0, layout_unpay 1, layout_unsend 2,
            // layout_unreceive 3.
            case R.id.layout_unpay: //待付款
                UISkipUtils.startMyOrderActivity(getActivity(), 1);
                break;
            case R.id.layout_unreceive://待收货
                UISkipUtils.startMyOrderActivity(getActivity(), 3);
                break;
            case R.id.layout_gouwuche://购物车
                UISkipUtils.startWebUrlActivity(getActivityContext(), "购物车", HttpPathManager.URL_SHOPPINGCART);
                break;
            case R.id.layout_myAssets:
                UISkipUtils.startInComeListActivity(getActivity());
                break;
            case R.id.iv_qiandao:
                //签到
                SignRequest signRequest = new SignRequest();
                // A fresh request is built on each tap, and the REQUEST_TYPE_SING case shows the
                // result. Once the record case finds today's entry, it makes this view
                // unclickable.
                signRequest.setOnResponseListener(this);
                signRequest.setRequestType(REQUEST_TYPE_SING);
                signRequest.executePost();
                break;
            case R.id.customer_service:
                UISkipUtils.startChat(getContext());
                break;
            case R.id.tv_setting://设置
                UISkipUtils.startSettingActivity(getActivity());
                break;
            case R.id.layout_pingcang: //平仓单
                // Trade list mode passed on: 1 for layout_pingcang and 0 for layout_chicangdan.
                UISkipUtils.startMyTradeListActivity(getActivity(), 1);
                break;
            case R.id.layout_chicangdan: //持仓单
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E25);
                UISkipUtils.startMyTradeListActivity(getActivity(), 0);
                break;
            case R.id.layout_choujiang: //抽奖
                // layout_choujiang runs the withdraw-time check, whose response goes to
                // processCheckRechargeTimeResult.
                checkWithdrawTime();
                break;
            case R.id.layout_agent: //代理
                // Requires the broker flag from the activity-status response. Then a stored
                // KEY_AGENT value of "true" opens the agent space, and anything else opens the
                // welcome screen.
                if (b_brokerstatus) {
                    if (Settings.getVal("KEY_AGENT").equals("true")) {
                        UISkipUtils.startAgentSpaceActivity(getActivity());
                    } else {
                        UISkipUtils.startAgentWelcomeActivity(getActivity());
                    }
                } else {
                    ToastHelper.toastMessage(getActivity(), "该功能未开启");
                }

                break;
            case R.id.layout_unsend: //待发货
                UISkipUtils.startMyOrderActivity(getActivity(), 2);
                break;
            case R.id.layout_myorder: //全部订单
                UISkipUtils.startMyOrderActivity(getActivity(), 0);
                break;
            case R.id.layout_guanzhu://我关注的
                UISkipUtils.startMyAttentionActivity(getActivity());
                break;
            case R.id.layout_rule://我必知道的
                UISkipUtils.startMustKnowActivity(getActivityContext());
                break;
            case R.id.layout_aboutus://关于我们
                // The about page is a CMS URL with the code "aboutus-hg" formatted into
                // URL_CMS_DETAIL_CODE.
                String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "aboutus-hg");
                UISkipUtils.startWebUrlActivity(getActivityContext(), "关于我们", rechargeUrl);
                break;
            default:
                break;
        }
    }

    private void showQuestionMarkDialog() {
    }

    /**
     * Turns on the decor view's drawing cache and returns its cached bitmap. The cache is left
     * enabled after the call.
     */
    public static Bitmap captureScreen(Activity activity) {
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bmp = activity.getWindow().getDecorView().getDrawingCache();
        return bmp;
    }

    /**
     * 检测是否可以充值
     */
    private void checkRecharge() {
        // Passes true to execute, unlike the bare execute used for most other requests. The answer
        // arrives under REQUEST_TYPE_RECHARGE.
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    /**
     * 检测是否是提现时间
     */
    private void checkWithdrawTime() {
        WithdrawTimeRequest withdrawTimeRequest = new WithdrawTimeRequest();
        // Uses the REQUEST_TYPE_CHECK_RECHARGE_TIME number, so its response goes to
        // processCheckRechargeTimeResult.
        withdrawTimeRequest.setRequestType(REQUEST_TYPE_CHECK_RECHARGE_TIME);
        withdrawTimeRequest.setOnResponseListener(this);
        withdrawTimeRequest.execute();
    }

    //持仓单
    private TradeHolderListRequest mTradeHolderListRequest = new TradeHolderListRequest();

    //判断是否代理过程中用到的
    boolean b_brokerstatus = false;
    /**
     * Reused across getData calls. Its response is the only source of b_brokerstatus, which the
     * agent icon and layout_agent depend on.
     */
    GetActivityStatusRequest mGetActivityStatusRequest = new GetActivityStatusRequest();
}
