package com.eltetia.ui.mainview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.home.CheckEnable;
import com.eltetia.api.data.setting.UserInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.trade.NesMessageListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.AdvertisingPopupsRequest;
import com.eltetia.api.request.home.CheckGroupEnableRequest;
import com.eltetia.api.request.me.MessageListRequest;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.api.request.setting.UserInfoRequest;
import com.eltetia.api.request.trade.CheckOnLiveRequest;
import com.eltetia.api.request.trade.FirstTradeJiHuiRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.TradeHolderAndPriceListRequest;
import com.eltetia.api.socket.FutureContacts;
import com.eltetia.easeui.EaseUI;
import com.eltetia.easeui.model.EaseAtMessageHelper;
import com.eltetia.easeui.model.EasePreferenceManager;
import com.eltetia.easeui.utils.EaseCommonUtils;
import com.eltetia.event.DesktopWindowEvent;
import com.eltetia.event.NotificationBarOfferEvent;
import com.eltetia.groupchat.DemoHelper;
import com.eltetia.groupchat.db.DemoDBManager;
import com.eltetia.groupchat.ui.ChatFragment;
import com.eltetia.groupchat.ui.ConversationListFragment;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.home.Home2Fragment;
import com.eltetia.ui.home.HomeBannerView;
import com.eltetia.ui.me.MyNewFragment;
import com.eltetia.ui.newhome.fragment.NewTradeFragment;
import com.eltetia.ui.newhome.fragment.NewTradeViewPagerFragment;
import com.eltetia.ui.newhome.fragment.ShiShiNewsFragment;
import com.eltetia.utils.AdvertisementUtil;
import com.eltetia.utils.NotificationsUtils;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.SystemUpdateUtil;
import com.eltetia.utils.TimeRenovateUtil;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dialog.AdvertisementDialog;
import com.eltetia.widget.dialog.PushPermissionDialog;
import com.eltetia.widget.dialog.PushTicketDialog;
import com.eltetia.widget.dialog.STDialog;
import com.eltetia.widget.dialog.SinglePushDialog;
import com.eltetia.widget.dialog.YujingArriveDialog;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogImageWidget;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupGroupAtMEWidget;
import com.eltetia.widget.popupdialog.dialog.PopupRechargeNoticeWidget;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.welcome.MallFragmentTable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragmentActivity extends STFragmentActivity implements
        MallFragmentTable.OnItemClickListener, OnResponseListener, ReceiverUtils.MessageReceiver {
    private HashMap<Integer, Fragment> fragmentMap;

    private MallFragmentTable mFragmentTable;
    private FragmentManager mFragmentManager;
    private NavigationView main_navigationview;
    private RelativeLayout rl;
    private UserInfo user;
    private ViewPager mViewPager;
    private TextView tv_message_count;
    private HomeBannerView mHomeNotLoginView;
    public static final String KEY_ARTICLE = "article";
    private long mkeyTime = 0;
    public static final int REQUEST_TYPE_REFRESH_TOKEN = 1;
    private static final int REQUEST_TYPE_ADVERTISEMENT_PAGE = 4;
    public final int REQUEST_TYPE_USER_INFO = 32;
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    public final int REQUEST_TYPE_CHECKENABLE = 64;
    public static final int REQUEST_TYPE_RECHARGE = 1024;
    public static final int REQUEST_TYPE_HOLDER = 2048;
    public final int REQUEST_TYPE_MESSAGE_LIST = 256;
    public static final int REQUEST_TYPE_CHECK_ON_LIVE = 8192;
    private static final String TAG = "MainLoginActivity";
    /**
     * 群聊是否开启
     */
    public boolean isGroup = true;

    int ConnectionTime = 0;
    Intent intent;
    Fragment chatfragment;
    public String code = "";
    public String exchangeRateId = "";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_main_fragment);
        ButterKnife.bind(this);
        ConnectionTime = 0;
        tv_message_count = (TextView) findViewById(R.id.tv_message_count);
        main_navigationview = (NavigationView) findViewById(R.id.main_navigationview);
        main_navigationview.setBackground(R.color.white);
        main_navigationview.setTitleBarColor(R.color.white);
        if (HttpPathManager.test) {
            main_navigationview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int httphost = Settings.getInt("httphost", HttpPathManager.testDefault);
                    switch (httphost) {
                        case 0:
                            Settings.setVal("httphost", 1);
                            ToastHelper.toastMessage(MainFragmentActivity.this, "已经切换uat环境，退出登陆生效");
                            break;
                        case 1:
                            Settings.setVal("httphost", 2);
                            ToastHelper.toastMessage(MainFragmentActivity.this, "已经切换正式环境，退出登陆生效");
                            break;
                        case 2:
                            Settings.setVal("httphost", 0);
                            ToastHelper.toastMessage(MainFragmentActivity.this, "已经切换sat环境，退出登陆生效");
                            break;
                    }
                    return false;
                }
            });
        }
        if (getIntent().getExtras() != null) {
            code = getIntent().getExtras().getString("code", "");
            exchangeRateId = getIntent().getExtras().getString("exchangeRateId", "");
        }
        ReceiverUtils.addReceiver(this);
        HttpPathManager.mDeviceId = JPushInterface.getRegistrationID(this);
        initMainFragment();
        if (getIntent().getIntExtra("article", 0) != 0) {
            if (!StringUtils.isEmpty(Settings.getLoginName())) {
                // 调用登录接口
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.setLoginName(Settings.getLoginName());
                loginRequest.setPassword(Settings.getPassword());
                loginRequest.setOnResponseListener(this);
                loginRequest.setRequestType(REQUEST_TYPE_LOGIN);
                loginRequest.executePost(false);
            }
            int articleId = getIntent().getIntExtra("article", 0);
            if (articleId != 0) {
                UISkipUtils.startWebActivity(getActivityContext(), articleId, getResourcesStr(R.string.app_name));
            }
        }
        //在线更新
        SystemUpdateUtil.getInstance().checkUpdate(this);
        showAdvertisementPopup();
        EventBus.getDefault().register(this);
        if (!StringUtils.isEmpty((code))) {
            mFragmentTable.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }
        if (Settings.getLoginFlag()) {
            userInfoRequest.setOnResponseListener(this);
            userInfoRequest.setRequestType(REQUEST_TYPE_USER_INFO);
            userInfoRequest.execute();
        }
        try {
            //注册消息监听
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {
        }
        //设置连接监听
        connectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
                ConnectionTime = 0;
            }

            @Override
            public void onDisconnected(final int error) {
                if (Settings.getLoginFlag() && EaseCommonUtils.isNetWorkConnected(MainFragmentActivity.this) && error == 2 && ConnectionTime < 5) {
                    loginChat();
                    ConnectionTime++;
                }
            }
        };
        EMClient.getInstance().addConnectionListener(connectionListener);
        CheckGroupEnableRequest checkGroupEnableRequest = new CheckGroupEnableRequest();
        checkGroupEnableRequest.setOnResponseListener(this);
        checkGroupEnableRequest.setRequestType(REQUEST_TYPE_CHECKENABLE);
        checkGroupEnableRequest.execute(false);
        // 体验金领取提示
        Settings.setVal("first_live", false);
        if (Settings.getLoginFlag()) {
            mFirstTradeJiHuiRequest.setOnResponseListener(this);
            mFirstTradeJiHuiRequest.setRequestType(REQUEST_JIHUI);
            mFirstTradeJiHuiRequest.execute();
        } else {
            final PopupDialogImageWidget popupDialogImageWidget = new PopupDialogImageWidget(MainFragmentActivity.this, getResources().getDrawable(R.drawable.home_voucher_img_get));
            popupDialogImageWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {
                    popupDialogImageWidget.dismiss();
                    UISkipUtils.startLoginActivity(getActivityContext());
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E13);
                }
            });
            popupDialogImageWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                @Override
                public void onDoubleEventClick(PopupObject obj) {
                    popupDialogImageWidget.dismiss();
                }
            });
            mFragmentTable.postDelayed(new Runnable() {

                @Override
                public void run() {

                    popupDialogImageWidget.showPopupWindow();
                }
            }, 1000);

        }
        mTradeHolderListRequest.setOnResponseListener(MainFragmentActivity.this);
        mTradeHolderListRequest.setRequestType(REQUEST_TYPE_HOLDER);
        mHolderRenovateUtil = new TimeRenovateUtil(this, mTradeHolderListRequest);
        mHolderRenovateUtil.setRefreshTime(1000);
        mHolderRenovateUtil.startRefresh();
        tv_someoneatme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getoChat();
            }
        });
    }


    private EMConnectionListener connectionListener;

    FirstTradeJiHuiRequest mFirstTradeJiHuiRequest = new FirstTradeJiHuiRequest();
    public static final int REQUEST_JIHUI = 4096;

    int getCurrentTabIndex = 0;

    public int getGetCurrentTabIndex() {
        return getCurrentTabIndex;
    }

    public void initTitleBar(int position) {
        switch (position) {
            case 0:
                main_navigationview.getRadio_group().setVisibility(View.GONE);
                main_navigationview.setVisibility(View.VISIBLE);
                main_navigationview.setTitleBarLeft("海龟易购");
                main_navigationview.showHomeOption(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UISkipUtils.startChat(MainFragmentActivity.this);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String rechargeUrl = String.format(Locale.getDefault(),
                                HttpPathManager.URL_CMS_DETAIL_CODE, "aboutus-hg");
                        UISkipUtils.startWebUrlActivity(getActivityContext(), "关于我们", rechargeUrl);
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Settings.getLoginFlag()) {
                            UISkipUtils.startMessageListActivity(MainFragmentActivity.this);
                            main_navigationview.setNewMessageVisibility(false);
                        } else {
                            UISkipUtils.startLoginActivity(MainFragmentActivity.this);
                        }

                    }
                });

                break;
            case 1:
                main_navigationview.getRadio_group().setVisibility(View.GONE);
                main_navigationview.setVisibility(View.VISIBLE);
                main_navigationview.setTitleBarLeft("零售专区");
                main_navigationview.showHomeOption(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UISkipUtils.startChat(MainFragmentActivity.this);
                    }
                }, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Settings.getLoginFlag()) {
                            UISkipUtils.startMessageListActivity(MainFragmentActivity.this);
                            main_navigationview.setNewMessageVisibility(false);
                        } else {
                            UISkipUtils.startLoginActivity(MainFragmentActivity.this);
                        }
                    }
                });
                break;
            case 2:
                main_navigationview.getRadio_group().setVisibility(View.GONE);
                main_navigationview.setVisibility(View.GONE);
                main_navigationview.setTitleBar("批量定购");
                main_navigationview.showHomeOption(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UISkipUtils.startChat(MainFragmentActivity.this);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdvertisingPopupsRequest advertisingPopupsRequest = new AdvertisingPopupsRequest();
                        advertisingPopupsRequest.setNavCode("guidance_kline");
                        advertisingPopupsRequest.setRequestType(REQUEST_TYPE_ADVERTISEMENT_PAGE);
                        advertisingPopupsRequest.setOnResponseListener(MainFragmentActivity.this);
                        advertisingPopupsRequest.execute();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Settings.getLoginFlag()) {
                            UISkipUtils.startMessageListActivity(MainFragmentActivity.this);
                            main_navigationview.setNewMessageVisibility(false);
                        } else {
                            UISkipUtils.startLoginActivity(MainFragmentActivity.this);
                        }

                    }
                });
                TextView recharge_textView = (TextView) main_navigationview.getLLHomeOption().findViewById(R.id.tv_recharge);
                recharge_textView.setVisibility(View.GONE);
                break;
            case 3:
                // 没有聊天对象时显示群聊标题栏
                if (StringUtils.isEmpty(Settings.getVal("userId"))) {
                    main_navigationview.setVisibility(View.VISIBLE);
                    main_navigationview.setClickLeft("群聊",null);
                    main_navigationview.getLLHomeOption().setVisibility(View.GONE);
                    updateUnreadLabel();
                } else {
                    main_navigationview.setVisibility(View.GONE);
                }
                break;
            case 4:
                main_navigationview.setVisibility(View.GONE);
                break;
            case 5:
                main_navigationview.setVisibility(View.VISIBLE);
                if (isGroup) {

                    updateUnreadLabel();
                    main_navigationview.setRadioGroupText("活动", "群聊");
                    main_navigationview.getLLHomeOption().setVisibility(View.GONE);
                    main_navigationview.setRadioGroupListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup arg0, int arg1) {
                            if (arg1 == main_navigationview.getRadio_left().getId()) {
                                setCurrentFragment(3, true);
                            } else {
                                if (!Settings.getLoginFlag()) {
                                    UISkipUtils.startLoginActivity(MainFragmentActivity.this);
                                } else {
                                    if (fragmentMap.get(5) != null)
                                        ((ConversationListFragment) fragmentMap.get(5)).initRequest();
                                    setCurrentFragment(5, true);
                                }
                            }
                        }
                    });
                }

                break;
            case 6:
                main_navigationview.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;
        try {
            unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        } catch (Exception e) {
        }

        return unreadMsgCountTotal;
    }

    public void updateUnreadLabel() {
        int count = getUnreadMsgCountTotal();
        // 刷新我和消息的角标
        mFragmentTable.setBw_dgd(count);
        // 刷新标题栏信息
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("imserver-jm", EaseCommonUtils.getConversationType(1), true);
        if (conversation != null) {
            main_navigationview.setNewChatNumber(conversation.getUnreadMsgCount());
            if (fragmentMap.get(4) != null) {
                ((MyNewFragment) fragmentMap.get(4)).setNewChatNumber(conversation.getUnreadMsgCount());
            }
            if (fragmentMap.get(2) != null) {
                ((NewTradeViewPagerFragment) fragmentMap.get(2)).setNewChatNumber(conversation.getUnreadMsgCount());
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    private void initMainFragment() {
        mFragmentManager = getSupportFragmentManager();
        fragmentMap = new HashMap<Integer, Fragment>();
        mFragmentTable = (MallFragmentTable) findViewById(R.id.main_tab_mixed);
        mFragmentTable.setOnItemClickListener(this);
        setCurrentFragment(getCurrentTabIndex, true);
        initTitleBar(getCurrentTabIndex);
    }

    /**
     * 显示广告活动弹窗
     */
    private void showAdvertisementPopup() {
        getAdvertisementPage();
        Bitmap bitmap = AdvertisementUtil.getImage("advertisement_popup_jinming.jpg");
        CMSListInfo.CMS.CMSInfo info = Settings.getScrollInfo();
        if (bitmap == null || info == null) {
            return;
        }
        String[] ignoreIds = Settings.getAdvertisementIgnoreIds().split(",");
        for (int i = 0; i < ignoreIds.length; i++) {
            if (ignoreIds[i].equals(String.valueOf(Settings.getLastAdvertisementId()))) {
                return;
            }
        }
        AdvertisementDialog dialog = new AdvertisementDialog(getActivityContext(), bitmap);
        dialog.setScrollInfo(info);
        dialog.show();
    }

    /**
     * 获取当前活跃的活动
     */
    private void getAdvertisementPage() {
        AdvertisingPopupsRequest request = new AdvertisingPopupsRequest();
        request.setRequestType(REQUEST_TYPE_ADVERTISEMENT_PAGE);
        request.setOnResponseListener(this);
        request.execute();
    }

    public void setMallBadge(int newCount) {
    }

    @Override
    public void onItemClick(View v, int position) {
        hideKeyboard(v);
        if (getCurrentTabIndex == 3 && position == 3) {
            // 如果在群聊界面 再次点击切换为消息列表
            if (!StringUtils.isEmpty(Settings.getVal("userId"))) {
                Settings.setVal("userId", "");
                initTitleBar(position);
                mFragmentManager.beginTransaction().remove(
                        fragmentMap.get(3));
                mFragmentManager.beginTransaction().commit();
                fragmentMap.remove(3);
                FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
                if (chatfragment != null) {
                    mTransaction.hide(chatfragment);
                }
                fragmentMap.put(3,
                        new ConversationListFragment());
                mTransaction.add(R.id.fragment_manager_layout, fragmentMap
                        .get(3));
                for (Map.Entry<Integer, Fragment> entry : fragmentMap.entrySet()) {
                    mTransaction.hide(entry.getValue());
                }
                mTransaction.show(fragmentMap.get(3));
                mTransaction.commit();
            }
        } else if (getCurrentTabIndex == 2 && position == 2) {
            // 如果为交易且在交易模块 再次点击回到第一页
            if (Settings.getLoginFlag()) {
                mFirstTradeJiHuiRequest.setOnResponseListener(this);
                mFirstTradeJiHuiRequest.setRequestType(REQUEST_JIHUI);
                mFirstTradeJiHuiRequest.execute();
            }
            try {
                ((NewTradeViewPagerFragment) fragmentMap.get(2)).getViewPager().setCurrentItem(0);
            } catch (Exception e) {
            }
        } else {
            getCurrentTabIndex = position;
            initTitleBar(position);
            setCurrentFragment(position, false);
        }
    }

    public void setCheckFragment(final int value) {
        mFragmentTable.setCurrent(2);
        setCurrentFragment(2, false);
        mFragmentTable.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (fragmentMap.get(2) instanceof NewTradeFragment) {
                    ((NewTradeFragment) fragmentMap.get(2)).setHomeCountryClick(value);
                }
            }
        }, 100);
    }

    private int currentTabIndex;
    private TimeRenovateUtil mHolderRenovateUtil;

    /**
     * 设置当前fragment
     */
    private void setCurrentFragment(int value, boolean b_init) {
        initTitleBar(value);
        currentTabIndex = value;
        // 底栏的五个页签是 0-4，再次点击按它判断；5、6 是群聊页签里的页面
        if (value < 5) getCurrentTabIndex = value;
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        getFragmentManager(value, mTransaction);
        switch (value) {
            case 0:
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E3);
                break;
            case 1:
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E4);
                break;
            case 2:
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E5);
                break;
            case 3:
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E6);
                break;
            case 4:
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E7);
                break;

            default:
                break;
        }
        for (Map.Entry<Integer, Fragment> entry : fragmentMap.entrySet()) {
            mTransaction.hide(entry.getValue());
        }

        mTransaction.show(fragmentMap.get(value));
        for (int i = 0; i < fragmentMap.size(); i++) {
            if (fragmentMap != null && fragmentMap.get(i) != null) {
                fragmentMap.get(i).setUserVisibleHint(i == value);
            }
        }
        mTransaction.commitAllowingStateLoss();
    }

    private void getFragmentManager(int value, FragmentTransaction mTransaction) {
        if (fragmentMap.containsKey(value) && value == 6) {
            mTransaction.remove(fragmentMap
                    .get(6));
            fragmentMap.remove(6);
        }
        if (fragmentMap.containsKey(value) && value != 3) {
            return;
        } else if (fragmentMap.containsKey(value) && value == 3 && StringUtils.isEmpty(Settings.getVal("userId"))) {
            return;
        }
        switch (value) {
            case 0:
                fragmentMap.put(value,
                        new Home2Fragment());
                break;
            case 1:
                fragmentMap.put(value, new ShiShiNewsFragment());
                break;
            case 2:
                fragmentMap.put(value, new NewTradeViewPagerFragment());
                break;
            case 3:
                if (!StringUtils.isEmpty(Settings.getVal("userId"))) {
                    if (chatfragment != null) {
                        if (fragmentMap.containsKey(6)) {
                            mTransaction
                                    .remove(fragmentMap.get(3));
                            fragmentMap.remove(3);
                            fragmentMap.put(value, fragmentMap.get(6));
                            fragmentMap.remove(6);
                        } else {
                            try {
                                ((ChatFragment) chatfragment).clearMessage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        return;
                    }

                    chatfragment = new ChatFragment();
                    EaseUI.getInstance().getNotifier().reset();
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", Settings.getInt("chatType"));
                    bundle.putString("userId", Settings.getVal("userId"));
                    bundle.putString("nickname", Settings.getVal("nickname"));
                    chatfragment.setArguments(bundle);
                    fragmentMap.put(value, chatfragment);
                } else {
                    fragmentMap.put(value, new ConversationListFragment());
                }
                updateUnreadLabel();
                break;
            case 4:
                fragmentMap.put(value, new MyNewFragment());
                break;
            case 5:
                if (!StringUtils.isEmpty(Settings.getVal("userId"))) {
                    chatfragment = new ChatFragment();
                    EaseUI.getInstance().getNotifier().reset();
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", Settings.getInt("chatType"));
                    bundle.putString("userId", Settings.getVal("userId"));
                    bundle.putString("nickname", Settings.getVal("nickname"));
                    chatfragment.setArguments(bundle);
                    fragmentMap.put(value, chatfragment);
                } else {
                    fragmentMap.put(value,
                            new ConversationListFragment());
                }
                updateUnreadLabel();
                break;
            case 6:
                chatfragment = new ChatFragment();
                EaseUI.getInstance().getNotifier().reset();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("chatType", Settings.getInt("chatType"));
                bundle1.putString("userId", Settings.getVal("userId"));
                bundle1.putString("nickname", Settings.getVal("nickname"));
                chatfragment.setArguments(bundle1);
                fragmentMap.put(value, chatfragment);
                updateUnreadLabel();
                break;
            default:
                return;
        }
        mTransaction.add(R.id.fragment_manager_layout, fragmentMap
                .get(value));
    }

    /**
     * android 6.0 以上版本 需要动态申请相机权限 判断是否获得权限
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<String>();

            if (ActivityCompat.checkSelfPermission(getActivityContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(getActivityContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getActivityContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissionsList.size() != 0) {
                ActivityCompat.requestPermissions(getActivityContext(), permissionsList.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    // 设置读写权限
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    private boolean bPermission = false;

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadLabel();
        getMessageList();
    }

    public void getMessageList() {
        updateChat();
        //获取消息总条数
        String message_history_new = Settings.getVal("message_history_id_new");
        if ("".equals(message_history_new)) {
            message_history_new = "0";
        }
        mMessageListRequest.setId(message_history_new);
        mMessageListRequest.setLoadMore(false);
        mMessageListRequest.setRequestType(REQUEST_TYPE_MESSAGE_LIST);
        mMessageListRequest.setOnResponseListener(this);
        mMessageListRequest.execute(false);
    }

    /**
     * 更新未读消息数
     */
    public void updateChat() {

        if (!Settings.getBoolean("first_kefu")) {
            if (main_navigationview != null) {
                main_navigationview.setNewChatVisibility(true);
                main_navigationview.setNewChatNumber(1);
            }
        } else {

            try {
                Conversation conversation = ChatClient.getInstance().chatManager().getConversation("imserver-jm");
                if (conversation.unreadMessagesCount() > 0) {
                    main_navigationview.setNewChatNumber(conversation.unreadMessagesCount());
                } else {
                    main_navigationview.setNewChatVisibility(false);
                }
            } catch (Exception e) {
                if (main_navigationview != null) {
                    main_navigationview.setNewChatVisibility(false);
                }
            }
        }
    }

    private void checkRecharge() {
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    private MessageListRequest mMessageListRequest = new MessageListRequest();

    /**
     * 设置消息提示
     */
    public void setMessageCount(int count) {
        if (main_navigationview != null) {
            if (count > 0) {
                main_navigationview.setNewMessageVisibility(true);
            } else {
                main_navigationview.setNewMessageVisibility(false);
            }
        }
    }

    private void showDialog() {
        STDialog dialog = new STDialog(MainFragmentActivity.this);
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    TimeRenovateUtil mTimeRenovateUtil;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 反注册消息接收者
        ReceiverUtils.removeReceiver(this);
        if (mHolderRenovateUtil != null)
            mHolderRenovateUtil.stopRefresh();
        try {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            if (connectionListener != null)
                EMClient.getInstance().removeConnectionListener(connectionListener);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b_key = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mkeyTime > 2000) {
                mkeyTime = System.currentTimeMillis();
                ToastHelper.toastMessage(this, "再按一次将退出");
            } else {
                FutureContacts.stopFuturesService(this);
                finish();
            }
        } else {
            b_key = super.onKeyDown(keyCode, event);
        }
        return b_key;
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        int requestType = response.getRequestType();
        switch (requestType) {
            case REQUEST_TYPE_REFRESH_TOKEN:
                Settings.clearUserInfo();
                if (response.getError_code() == 401 && !StringUtils.isEmpty(Settings.getLoginName())) {
                    // 调用登录接口
                    LoginRequest loginRequest = new LoginRequest();
                    loginRequest.setLoginName(Settings.getLoginName());
                    loginRequest.setPassword(Settings.getPassword());
                    loginRequest.setOnResponseListener(this);
                    loginRequest.setRequestType(REQUEST_TYPE_LOGIN);
                    loginRequest.executePost(false);
                }
                break;
            case REQUEST_TYPE_LOGIN:
                Settings.clearUserInfo();
                break;
        }
    }

    public double profit;

    public double getProfit() {
        return profit;
    }

    /**
     * 登录接口
     */
    public static final int REQUEST_TYPE_LOGIN = 2;

    @Override
    public void onSuccess(BaseResponse response) {
        String responseJson = response.getResponseJson();
        int requestType = response.getRequestType();
        switch (requestType) {
            case REQUEST_TYPE_USER_INFO:
                UserInfo user = (UserInfo) response.getData();
                Settings.saveUserInfoData(user.getData());
                //登陆环信
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (ChatClient.getInstance().isLoggedInBefore()) {// 已经登录过
                            EMClient.getInstance().chatManager().loadAllConversations();
                            EMClient.getInstance().groupManager().loadAllGroups();
                        } else {
                            loginChat();
                        }

                    }
                }).start();

            case REQUEST_TYPE_REFRESH_TOKEN:
                try {
                    JSONObject reJSONObject = new JSONObject(responseJson);
                    String accessToken = reJSONObject.optString("access_token");
                    String refreshToken = reJSONObject.optString("refresh_token");
                    String expires = reJSONObject.optString("expires_in");
                    if (!StringUtils.isEmpty(accessToken)) {
                        Settings.setAccesstoken(accessToken);
                        Settings.setRefreshAccesstoken(refreshToken);
                        Settings.setExpires(expires);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                break;
            case REQUEST_TYPE_LOGIN:
                try {
                    JSONObject loginJSONObject = new JSONObject(responseJson);
                    String accessToken = loginJSONObject.optString("access_token");
                    String refreshToken = loginJSONObject.optString("refresh_token");
                    String expires = loginJSONObject.optString("expires_in");
                    if (StringUtils.isEmpty(accessToken)) {
                        Settings.clearUserInfo();
                        break;
                    }
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E2);
                    Settings.setAccesstoken(accessToken);
                    Settings.setExpires(expires);
                    Settings.setRefreshAccesstoken(refreshToken);
                    Settings.setLoginFlag(true);
                } catch (JSONException e) {
                    Settings.clearUserInfo();
                    break;
                }
                break;
            case REQUEST_TYPE_ADVERTISEMENT_PAGE:

                CMSListInfo scrollTextInfo = (CMSListInfo) response.getData();
                if (scrollTextInfo.getData().getList().size() > 0) {
                    Settings.saveLastAdvertisement(scrollTextInfo.getData().getList().get(0).getPublishId());
                    Settings.saveScrollInfoData(scrollTextInfo.getData().getList().get(0));
                    // 先下载图片
                    AdvertisementUtil.downloadBitmap(
                            getApplicationContext(),
                            scrollTextInfo.getData().getList().get(0).getCoverImg(),
                            "advertisement_popup_jinming.jpg");
                }
                break;
            case REQUEST_TYPE_CHECKENABLE:
                CheckEnable checkEnable = (CheckEnable) response.getData();
                isGroup = checkEnable.getData().isGroup();
                if (!isGroup) {
                    mFragmentTable.getBw_dgd().setVisibility(View.INVISIBLE);
                }
                updateUnreadLabel();
                break;
            case REQUEST_TYPE_MESSAGE_LIST:
                // 获取历史消息列表成功 设置消息数量
                try {
                    NesMessageListInfo messageList = (NesMessageListInfo) response
                            .getData();
                    int messageLeft = messageList.getData().size();
                    setMessageCount(messageLeft);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo rechargeData = (RechargeWithdrawInfo) response
                        .getData();
                if (rechargeData.getData()) {
                    String rechargeUrl = String.format(Locale.getDefault(),
                            HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), rechargeUrl);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            case REQUEST_TYPE_HOLDER:
                profit = (Double) response.getExData();
                break;
            case REQUEST_TYPE_CHECK_ON_LIVE:
                Settings.setVal("rongyuntoken", responseJson);
                break;

            case REQUEST_JIHUI:
                boolean newData = false;
                try {
                    JSONObject loginJSONObject = new JSONObject(responseJson);
                    newData = loginJSONObject.getBoolean("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (newData) {
                    final PopupDialogImageWidget popupDialogImageWidget = new PopupDialogImageWidget(MainFragmentActivity.this, getResources().getDrawable(R.drawable.home_voucher_img_use));
                    popupDialogImageWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            UISkipUtils.startFirstProuductTradeActivity(MainFragmentActivity.this);
                            Settings.setVal("fisrtregiest", false);
                            popupDialogImageWidget.dismiss();
                        }
                    });
                    popupDialogImageWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                        @Override
                        public void onDoubleEventClick(PopupObject obj) {
                            popupDialogImageWidget.dismiss();
                            long permissiondialog = Settings.getLong("permissiondialog");
                            if (permissiondialog == 0 || TimeUtils.equation(permissiondialog, System.currentTimeMillis()) >= 2) {
                                if (!NotificationsUtils.isNotificationEnabled(MainFragmentActivity.this)) {
                                    PushPermissionDialog pushTicketDialog = new PushPermissionDialog(getActivityContext());
                                    pushTicketDialog.show();
                                    Settings.setVal("permissiondialog", System.currentTimeMillis());
                                }
                            }
                        }
                    });
                    mFragmentTable.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            popupDialogImageWidget.showPopupWindow();
                        }
                    }, 1000);
                } else {
                    long permissiondialog = Settings.getLong("permissiondialog");
                    if (permissiondialog == 0 || TimeUtils.equation(permissiondialog, System.currentTimeMillis()) >= 2) {
                        if (!NotificationsUtils.isNotificationEnabled(MainFragmentActivity.this)) {
                            new PushPermissionDialog(getActivityContext()).show();
                            Settings.setVal("permissiondialog", System.currentTimeMillis());
                        }
                    }
                }

                break;

            default:
                break;
        }
    }


    private void showDisallowDialog(String title, BaseEventPopup.onEventClickListener eventClickListener) {
        PopupDialogWidget TipWidget = new PopupDialogWidget(this);
        TipWidget.setHiddenCancel(true);
        TipWidget.setTitleCancel(true);
        TipWidget.setMessage(title);
        if (eventClickListener == null) {
            TipWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {

                }
            });
        } else {
            TipWidget.setOnEventClickListener(eventClickListener);
        }

        TipWidget.showPopupWindow();
    }

    public void loginChat() {
        try {
            if (!EaseCommonUtils.isNetWorkConnected(MainFragmentActivity.this)) {
                Toast.makeText(MainFragmentActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                return;
            }
            DemoDBManager.getInstance().closeDB();

            DemoHelper.getInstance().setCurrentUserName(Settings.getUserInfoData().getUsername());
            // 直播间的登录信息（H5Interface.goToLive 读取）
            CheckOnLiveRequest checkOnLiveRequest = new CheckOnLiveRequest();
            checkOnLiveRequest.setOnResponseListener(this);
            checkOnLiveRequest.setRequestType(REQUEST_TYPE_CHECK_ON_LIVE);
            checkOnLiveRequest.execute(false);
            final long start = System.currentTimeMillis();
            // 调用sdk登陆方法登陆聊天服务器
            ChatClient.getInstance().login(Settings.getUserInfoData().getId(), Settings.getUserInfoData().getId(), new Callback() {
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                }

                @Override
                public void onError(final int error, String errorMsg) {
                    // 账号不存在时先注册再登录
                    if (error == 204) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EMClient.getInstance().createAccount(Settings.getUserInfoData().getId(), Settings.getUserInfoData().getId());
                                    EMClient.getInstance().login(Settings.getUserInfoData().getId(), Settings.getUserInfoData().getId(), new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            EMClient.getInstance().groupManager().loadAllGroups();
                                            EMClient.getInstance().chatManager().loadAllConversations();
                                            Log.d("main", "登录聊天服务器成功！");
                                        }

                                        @Override
                                        public void onProgress(int progress, String status) {

                                        }

                                        @Override
                                        public void onError(int code, String message) {

                                            Log.d("main", "登录聊天服务器失败！");
                                        }
                                    });

                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        } catch (Exception e) {
            Log.d("main", "printStackTrace！");
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragmentMap.get(currentTabIndex).onActivityResult(requestCode, resultCode, data);
    }

    NotificationManager mNotificationManager;
    public static final int OFFER_NOTIFY_ID = 1;
    List<HomeIndexInfo> mLastHomeIndexInfoList
            = new ArrayList<HomeIndexInfo>();
    ArrayList<HomeIndexInfo> mArrayListSort = new ArrayList<HomeIndexInfo>();


    @SuppressWarnings("deprecation")
    private void initOfferNotificationBar() {
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "hello I am gougou";
        notification.when = System.currentTimeMillis();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_offer);
        notification.contentView = contentView;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private boolean isDifferFromLocal(int i) {
        if (mLastHomeIndexInfoList.size() == 0)
            return false;
        if (mArrayListSort.get(i).getLatestPrice() != mLastHomeIndexInfoList.get(i).getLatestPrice())
            return true;
        else
            return false;
    }

    public void onEventMainThread(NotificationBarOfferEvent notificationBarOfferEvent) {

        if (notificationBarOfferEvent.isCheck()) {
            initOfferNotificationBar();
        } else {
            mTimeRenovateUtil.stopRefresh();
            mNotificationManager.cancel(OFFER_NOTIFY_ID);
        }
    }

    public void onEventMainThread(DesktopWindowEvent desktopWindowEvent) {

        if (desktopWindowEvent.isCheck()) {

        }
    }


    private TradeHolderAndPriceListRequest mTradeHolderListRequest = new TradeHolderAndPriceListRequest();

    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("MainFragment Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showChatFromHome() {

        if (isGroup) {
            mFragmentTable.setCurrent(3);
            main_navigationview.setVisibility(View.VISIBLE);
            main_navigationview.getRadio_group().getChildAt(1).performClick();
            if (!Settings.getLoginFlag()) {
                UISkipUtils.startLoginActivity(MainFragmentActivity.this);
            } else {
                if (fragmentMap.get(5) != null)
                    ((ConversationListFragment) fragmentMap.get(5)).initRequest();
                setCurrentFragment(5, true);
            }
        } else {
            ToastHelper.toastMessage(MainFragmentActivity.this, "群聊暂未开启");
        }
    }

    @Override
    public void onMessage(int what, Bundle bundle) {

        if (what == ReceiverUtils.RECEIVE_BOOKLIST_NUMBER) {
            bundle.getInt("number");
        } else if (what == ReceiverUtils.RECEIVE_RECHARGE_NOTICE) {
            if (HttpPathManager.b_recharging) {
                PopupRechargeNoticeWidget rechargeNoticeWidget = new PopupRechargeNoticeWidget(MainFragmentActivity.this);
                rechargeNoticeWidget.showPopupWindow();
            }

        } else if (what == ReceiverUtils.RECEIVE_CHAT_REMOVEGROUP) {
            Settings.setVal("userId", "");
            initTitleBar(3);
            mFragmentManager.beginTransaction().remove(
                    fragmentMap.get(3));
            mFragmentManager.beginTransaction().commit();
            fragmentMap.remove(3);
            FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
            if (chatfragment != null) {
                mTransaction.hide(chatfragment);
            }
            fragmentMap.put(3,
                    new ConversationListFragment());
            mTransaction.add(R.id.fragment_manager_layout, fragmentMap
                    .get(3));
            for (Map.Entry<Integer, Fragment> entry : fragmentMap.entrySet()) {
                mTransaction.hide(entry.getValue());
            }
            mTransaction.show(fragmentMap.get(3));
            mTransaction.commit();
        } else if (what == ReceiverUtils.RECEIVE_CHAT_UPDATE_READMESSAGE) {
            refreshUIWithMessage();
        } else if (what == ReceiverUtils.RECEIVE_HOME_SHOWCHAT) {
            showChatFromHome();
        } else if (what == ReceiverUtils.RECEIVE_TEMAI_SHOW) {
            mFragmentTable.setCurrent(1);
            setCurrentFragment(1, false);
            mFragmentTable.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ((ShiShiNewsFragment) fragmentMap.get(1)).loadOther(HttpPathManager.URL_TEMAI);
                }
            }, 1000);
        } else if (what == ReceiverUtils.RECEIVE_TEMAI_DETAIL_SHOW) {
            mFragmentTable.setCurrent(1);

            setCurrentFragment(1, false);
            mFragmentTable.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ((ShiShiNewsFragment) fragmentMap.get(1)).loadOther(String.format(Locale.getDefault(),
                            HttpPathManager.URL_TEMAI_DETAIL, bundle.getString("id")));
                }
            }, 1000);
        } else if (what == ReceiverUtils.RECEIVE_LINGSHOU_SHOW) {
            mFragmentTable.setCurrent(1);

            setCurrentFragment(1, false);
        } else if (what == ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW) {// 交易
            mFragmentTable.setCurrent(2);

            setCurrentFragment(2, false);
        } else if (what == ReceiverUtils.RECEIVE_PUSH_SINGLE) {
            String title;
            SinglePushDialog singlePushDialog = new SinglePushDialog(this);
            String extrasString = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject extrasJson = new JSONObject(extrasString);
                title = "您有一笔定购单已退定";
                singlePushDialog.setItem(title, "盈亏金额：" + extrasJson.getString("amount") + "元", "结算类型：" + extrasJson.getString("liquidateType"), extrasJson.getString("amount"));
            } catch (JSONException e) {
            }
            singlePushDialog.show();
        } else if (what == ReceiverUtils.RECEIVE_PUSH_TICKET) {
            try {
                String extrasString = bundle.getString(JPushInterface.EXTRA_EXTRA);
                JSONObject extrasJson = new JSONObject(extrasString);
                PushTicketDialog pushTicketDialog = new PushTicketDialog(getActivityContext());
                pushTicketDialog.setExtras(extrasJson);
                pushTicketDialog.show();
            } catch (Exception e) {

            }
        }//代金券到账
        else if (what == ReceiverUtils.RECEIVE_PUSH_TICKET_SYSTEM) {// 系统消息
            try {
                String extrasString = bundle.getString(JPushInterface.EXTRA_EXTRA);
                JSONObject extrasJson = new JSONObject(extrasString);
                PushTicketDialog pushTicketDialog = new PushTicketDialog(getActivityContext());
                pushTicketDialog.setExtrasSystem(extrasJson);
                pushTicketDialog.show();
            } catch (Exception e) {

            }
        } else if (what == ReceiverUtils.RECEIVE_YUJING_ARRIVE) {//交易提醒
            try {
                String extrasString = bundle.getString(JPushInterface.EXTRA_EXTRA);
                JSONObject extrasJson = new JSONObject(extrasString);
                YujingArriveDialog yujingArriveDialog = new YujingArriveDialog(this);
                yujingArriveDialog.setData(extrasJson);
                yujingArriveDialog.show();
            } catch (Exception e) {
            }
        } else if (what == ReceiverUtils.RECEIVE_CHAT_DETAIL) {
            try {
                setCurrentFragment(6, false);
            } catch (Exception e) {

            }
        }
    }

    public void showMeDot(boolean show) {
        if (show)
            mFragmentTable.getIv_me_quan().setVisibility(View.VISIBLE);
        else
            mFragmentTable.getIv_me_quan().setVisibility(View.GONE);
    }

    public void refreshUIWithMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                updateUnreadLabel();
            }
        });

        String responseJson = Settings.getVal("KEY_GetChatGroupList");
        if (!StringUtils.isEmpty(responseJson)) {
            ChatGroupListInfo jmFollowData;
            boolean b_isAt = false;
            try {
                Type type = new TypeToken<ChatGroupListInfo>() {
                }.getType();
                jmFollowData = new Gson().fromJson(responseJson,
                        type);
                for (int i = 0; i < jmFollowData.getData().size(); i++) {
                    final ChatGroupListInfo.ChatGroupInfo chatGroupInfo = jmFollowData.getData().get(i);
                    if (EaseAtMessageHelper.get().hasAtMeMsg(chatGroupInfo.getChatGroupId())) {
                        b_isAt = true;
                        break;
                    }
                    if (EaseAtMessageHelper.get().hasAtMeAllMsg(chatGroupInfo.getChatGroupId())) {
                        b_isAt = true;
                        break;
                    }
                }
            } catch (Exception e) {

            }
            if (Settings.getGroupPopupFlag()) {
                try {
                    Type type = new TypeToken<ChatGroupListInfo>() {
                    }.getType();
                    jmFollowData = new Gson().fromJson(responseJson,
                            type);
                    for (int i = 0; i < jmFollowData.getData().size(); i++) {
                        final ChatGroupListInfo.ChatGroupInfo chatGroupInfo = jmFollowData.getData().get(i);
                        if (EaseAtMessageHelper.get().hasAtMeAllMsg(chatGroupInfo.getChatGroupId())) {
                            break;
                        }
                    }
                } catch (Exception E) {

                }
                if (b_isAt) {
                    if (popupGroupAtMEWidget != null && popupGroupAtMEWidget.isShowPopup()) {
                        // 设置文本信息
                        popupGroupAtMEWidget.setMessage(EasePreferenceManager.getInstance().getAtMeAllGroupsMesage().replace("@所有成员", ""));
                        popupGroupAtMEWidget.setAll(EasePreferenceManager.getInstance().getAtMeAllGroupsMesage().contains("@所有成员"));
                    } else {
                        popupGroupAtMEWidget = new PopupGroupAtMEWidget(MainFragmentActivity.this);
                        popupGroupAtMEWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                            @Override
                            public void onEventClick(PopupObject obj) {
                                getoChat();
                            }
                        });
                        // 设置文本信息
                        popupGroupAtMEWidget.setMessage(EasePreferenceManager.getInstance().getAtMeAllGroupsMesage().replace("@所有成员", ""));
                        popupGroupAtMEWidget.setAll(EasePreferenceManager.getInstance().getAtMeAllGroupsMesage().contains("@所有成员"));
                        popupGroupAtMEWidget.showPopupWindow();
                    }
                    // 同一条@消息只提醒一次
                    if (lastAtMessageId.equals(EasePreferenceManager.getInstance().getAtMeMesageId())) {
                        return;
                    }
                    //发通知
                    try {
                        if (Settings.getVibratorFlag()) {
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            long[] pattern = {0, 180, 80, 120};   // 停止 开启 停止 开启
                            vibrator.vibrate(pattern, -1);
                            // 程序在后台 通知
                            if (!EaseUI.getInstance().hasForegroundActivies()) {
                                NotificationManager notifyManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
                                Intent intent = new Intent(this, MainFragmentActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                notifyManager.notify(1,
                                        new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
                                                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                                                .setContentTitle(getResourcesStr(R.string.app_name) + "群聊").setAutoCancel(true)
                                                .setContentText("有人@了你快去看看吧").build());
                            }
                        }
                    } catch (Exception e) {
                    }
                    lastAtMessageId = EasePreferenceManager.getInstance().getAtMeMesageId();
                }
            }
            if (b_isAt) {
                tv_someoneatme.setVisibility(View.VISIBLE);
            } else {
                tv_someoneatme.setVisibility(View.GONE);
            }
        }

    }

    PopupGroupAtMEWidget popupGroupAtMEWidget;
    @Bind(R.id.tv_someoneatme)
    TextView tv_someoneatme;
    String lastAtMessageId = "";


    private void getoChat() {
        EaseAtMessageHelper.get().cleanAtUserList();
        tv_someoneatme.setVisibility(View.GONE);
        getCurrentTabIndex = 3;
        mFragmentTable.setCurrent(3);
        initTitleBar(3);
        setCurrentFragment(3, false);

    }

    /**
     * 消息监听
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (EMMessage message : messages) {
                boolean atMeMsg_but = true;
                if (message.getBooleanAttribute("zfuser_magicspeak", false)) {
                    if (!Settings.getBoolean("is_groupchat_admin")) {
                        atMeMsg_but = false;
                    }
                } else {
                    atMeMsg_but = true;
                }
                if (atMeMsg_but) {
                    DemoHelper.getInstance().getNotifier().onNewMsg(message);
                }
                //在这里发送通知
                if (message.getFrom().equals("imserver-jm")) {
                    try {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        long[] pattern = {0, 180, 80, 120};   // 停止 开启 停止 开启
                        vibrator.vibrate(pattern, -1);
                        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
                        ringtone.play();
                        if (!EasyUtils.isAppRunningForeground(getApplicationContext())) {
                            EMLog.d(TAG, "app is running in backgroud");
                            DemoHelper.getInstance().getNotifier().sendNotificationKF(message, false);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            mFragmentTable.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshUIWithMessage();
                }
            }, 200);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            refreshUIWithMessage();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
            refreshUIWithMessage();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    /**
     * 隐藏输入法键盘
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private String decodeType = "software";
    private String mediaType = "livestream";
}
