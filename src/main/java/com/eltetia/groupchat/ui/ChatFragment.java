/*
 * Drives a group chat screen built on EaseChatFragment: it extends the input menu, sends and
 * receives red packet, recall and jinyan command messages, and picks custom row presenters for
 * flagged text messages. Its server requests (group list, user level, marquee CMS items, magic
 * speak checks, group status and blacklist) mostly report to the shared onSuccess, which switches
 * on the request type each one was given, so those type values must stay distinct. Several
 * decisions rest on the global Settings flag is_groupchat_admin, written by registerExtendMenuItem
 * and read by the long-click, recall and @-picker paths. setUpView starts the requests and adds
 * the connection listener; onDestroy removes that listener and the receiver registered in
 * onCreateView.
 */
package com.eltetia.groupchat.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.util.PathUtil;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.api.data.chatgroup.GetChatGroupRedPackageInfo;
import com.eltetia.api.data.chatgroup.GroupUserLevelInfo;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.request.chatgroup.AddGroupBlackRequest;
import com.eltetia.api.request.chatgroup.GetChatGroupListRequest;
import com.eltetia.api.request.chatgroup.GetUserLevelRequest;
import com.eltetia.api.request.chatgroup.SetChatGroupStatusRequest;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.api.request.newchatgroup.AddDeleteMagicSpeakRequest;
import com.eltetia.api.request.newchatgroup.CheckMagicSpeakOtherRequest;
import com.eltetia.api.request.newchatgroup.CheckMagicSpeakSelfRequest;
import com.eltetia.easeui.domain.EaseUser;
import com.eltetia.easeui.ui.EaseChatFragment;
import com.eltetia.easeui.utils.EaseCommonUtils;
import com.eltetia.easeui.widget.EaseTitleBar;
import com.eltetia.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.eltetia.easeui.widget.presenter.EaseChatRowPresenter;
import com.eltetia.groupchat.DemoHelper;
import com.eltetia.groupchat.db.DemoDBManager;
import com.eltetia.groupchat.db.UserSingle;
import com.eltetia.groupchat.domain.EmojiconExampleGroupDataFeicai;
import com.eltetia.groupchat.domain.EmojiconExampleGroupDataMaoxiaoxiao;
import com.eltetia.groupchat.domain.EmojiconExampleGroupDataMeme;
import com.eltetia.groupchat.domain.EmojiconExampleGroupDataQiji;
import com.eltetia.groupchat.domain.EmojiconExampleGroupDataTuanzi;
import com.eltetia.groupchat.domain.EmojiconExampleGroupDataTuxiaoji;
import com.eltetia.groupchat.domain.EmojiconExampleGroupDataXiaolong;
import com.eltetia.groupchat.domain.RobotUser;
import com.eltetia.groupchat.ui.redpacket.SendRedPacketActivity;
import com.eltetia.groupchat.utils.RedPacketInfo;
import com.eltetia.groupchat.utils.RedPacketUtil;
import com.eltetia.groupchat.widget.ChatRowJinyanAckPresenter;
import com.eltetia.groupchat.widget.ChatRowNewAddAckPresenter;
import com.eltetia.groupchat.widget.ChatRowRandomPacketPresenter;
import com.eltetia.groupchat.widget.ChatRowRedPacketAckPresenter;
import com.eltetia.groupchat.widget.ChatRowRedPacketPresenter;
import com.eltetia.groupchat.widget.ChatRowRedTicketPacketPresenter;
import com.eltetia.groupchat.widget.EaseChatRecallPresenter;
import com.eltetia.groupchat.widget.EaseChatVoiceCallPresenter;
import com.eltetia.groupchat.widget.RedPackageComingDialog;
import com.eltetia.kim.R;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupNetworkDialogWidget;
import com.eltetia.widget.quickaction.ActionItem;
import com.eltetia.widget.quickaction.QuickAction;
import com.eltetia.widget.textview.MarqueeTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own EaseChatFragmentHelper (installed in setUpView), as a ReceiverUtils receiver
 * registered in onCreateView, and as the OnResponseListener for most of its server requests.
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, ReceiverUtils.MessageReceiver,
    OnResponseListener {
    /**
     * Broadcasts delivered through ReceiverUtils reach this method and are ignored, whatever their
     * receiverType.
     */
    @Override
    public void onMessage(int receiverType, Bundle bundle) {

    }

    /**
     * A result code, not a request code: onActivityResult treats resultCode 20 as a ticket red
     * packet result, whatever request started the activity.
     */
    public static final int REQUSLT_CODE_TICKET = 20;
    /**
     * These request types are large multiples of 1024 that cannot collide with 2, 3, 16 and 32,
     * which share the same onSuccess switch: 1024*512 = 524288, 1024*1024 = 1048576, times 2 =
     * 2097152, times 4 = 4194304.
     */
    public static final int REQUEST_TYPE_PAOMADENG = 1024 * 512;//取cms
    public static final int REQUEST_TYPE_MAGICSPEAK_ADD = 1024 * 1024;//神游
    public static final int REQUEST_TYPE_MAGICSPEAK_CANCEL = 1024 * 1024 * 2;//取消神游
    public static final int REQUEST_TYPE_MAGICSPEAK_CHECKSELF = 1024 * 1024 * 4;//校验自己
    /**
     * Extend menu item ids handed to inputMenu.registerExtendMenuItem and matched again in
     * onExtendMenuItemClick; some share numbers with request codes below, but the two sets are
     * only compared in different methods.
     */
    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_RED_PACKET = 16;
    private static final int ITEM_QUN_JINYAN = 18;
    private static final int ITEM_QUN_JIECHU = 19;

    /**
     * Row type ids returned by CustomChatRowProvider.getCustomChatRowType; they run from 1 to 16,
     * and 0 there means no custom row.
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    private static final int MESSAGE_TYPE_RECV_RED_PACKET = 5;
    private static final int MESSAGE_TYPE_SEND_RED_PACKET = 6;
    private static final int MESSAGE_TYPE_SEND_RED_PACKET_ACK = 7;
    private static final int MESSAGE_TYPE_RECV_RED_PACKET_ACK = 8;
    private static final int MESSAGE_TYPE_RECALL = 9;
    private static final int MESSAGE_TYPE_QUN_NEWADD = 10;
    private static final int MESSAGE_TYPE_RECV_RANDOM = 11;
    private static final int MESSAGE_TYPE_SEND_RANDOM = 12;
    private static final int MESSAGE_TYPE_RECV_REDTICKET_PACKET = 13;
    private static final int MESSAGE_TYPE_SEND_REDTICKET_PACKET = 14;
    private static final int MESSAGE_TYPE_RECV_JINYAN_ACK = 15;
    private static final int MESSAGE_TYPE_SEND_JINYAN_ACK = 16;
    /**
     * SEND_RED_PACKET is a request code used with the red packet activity, even though it sits
     * among the row type ids.
     */
    private static final int SEND_RED_PACKET = 17;
    /**
     * Request codes for startActivityForResult, read back in onActivityResult's switch on
     * requestCode.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    /**
     * Request types tagged onto GetChatGroupListRequest and GetUserLevelRequest, so the shared
     * onSuccess can tell their responses apart.
     */
    private static final int REQUEST_GROUPLIST_ALL = 2;
    private static final int REQUEST_GET_USER_LEVEL = 3;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;

    private final int EXCHANGERATE = 8;
    /**
     * Request types for the two group status calls in onExtendMenuItemClick; onSuccess matches
     * them to show the result and broadcast the change.
     */
    private final int REQUEST_JINYAN = 16;
    private final int REQUEST_JINYAN_JIEJIN = 32;
    private List<Object> dataRate = new ArrayList<>();

    /**
     * These request objects are reused: the group list request runs from setUpView and again from
     * every onResume, keeping the listener and type set during the first setup.
     */
    GetChatGroupListRequest mGetChatGroupListRequest = new GetChatGroupListRequest();
    GetUserLevelRequest mGetUserLevelRequest = new GetUserLevelRequest();
    GuideInfoRequest paomadengRequest = new GuideInfoRequest();
    //弹出网络未链接状态
    protected EMConnectionListener connectionListener = new EMConnectionListener() {


        // Called by the SDK with an error code. Codes 207, 206, 305, 216 and 217 are ignored; any
        // other code posts message 0 to handlerNet, so the dialog work runs on handlerNet's thread
        // rather than the caller's.
        @Override
        public void onDisconnected(final int error) {
            Log.e("环信网络状态", "error" + error);
            if (error != 207
                && error != 206 && error != 305
                && error != 216 && error != 217) {//连接不到聊天服务器
                handlerNet.sendEmptyMessage(0);
            }
        }

        // Posts message 1 so that onConnectionConnected runs on handlerNet's thread.
        @Override
        public void onConnected() {
            handlerNet.sendEmptyMessage(1);
        }
    };
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * fragment. Message 0 leads to the disconnected handler, 1 to the connected one, and other
     * values are dropped.
     */
    protected Handler handlerNet = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;

                default:
                    break;
            }

        }
    };
    /**
     * Shared blacklist request; the blacklist action in showAction replaces its listener and user
     * id before each POST.
     */
    AddGroupBlackRequest mAddGroupBlackRequest = new AddGroupBlackRequest();
    /**
     * Holds the marquee CMS page from the PAOMADENG response; the marquee click callback reads it
     * again later.
     */
    TableList tableListcms;
    /**
     * Filled by registerExtendMenuItem from the server copy of the group.
     */
    List<String> adminList;
    /**
     * titleArray and readArray are filled in parallel, index for index, from at most the first
     * three CMS items. readIndex is their array form; it is shared with tv_paomadeng and flipped
     * to true in the click callback.
     */
    ArrayList<String> titleArray = new ArrayList<>();
    ArrayList<Boolean> readArray = new ArrayList<>();
    Boolean[] readIndex;

    /**
     * code and exchangeRateId gate the tv_jiancang click, which does nothing while either one is
     * empty.
     */
    private String exchangeRateId;
    private String code;
    /**
     * Set in setUpView when the chat partner is in the robot map; when true,
     * onSetMessageAttributes tags each outgoing message with it.
     */
    private boolean isRobot;

    /**
     * Registers with ReceiverUtils (undone in onDestroy). The flag passed to super is true only
     * when the model's isMsgRoaming() holds and chatType is not 3.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReceiverUtils.addReceiver(this);
        return super.onCreateView(inflater, container, savedInstanceState, DemoHelper.getInstance().getModel().isMsgRoaming() && (chatType != 3));
    }

    /**
     * Re-runs the group list request on every resume, so the input bar's visibility is recomputed
     * from the server's current group state each time the fragment comes back. On first display
     * this run follows the one started in setUpView.
     */
    @Override
    public void onResume() {
        super.onResume();
        mGetChatGroupListRequest.execute(false);
    }

    public EaseTitleBar getTitleBar() {
        return titleBar;
    }

    boolean b_jinyan = false;//默认为发言状态

    /**
     * Installs this fragment as helper and decides isRobot, then runs the base setup. After that
     * it wires the title bar, emoji groups, @ detection and trade links, starts the group list,
     * user level, marquee and magic speak self-check requests, refreshes the unread badge, and
     * finally adds the connection listener.
     */
    @Override
    protected void setUpView() {
        setChatFragmentHelper(this);

        // Only chatType 1 consults the robot map, and isRobot is settled before super.setUpView()
        // runs.
        if (chatType == 1) {
            Map<String, RobotUser> robotMap = DemoHelper.getInstance().getRobotList();
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                isRobot = true;
            }
        }
        super.setUpView();
        // The left title area hides the soft keyboard before it opens the left drawer.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭软键盘
                hideKeyboard();
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconExampleGroupDataXiaolong.getData());
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconExampleGroupDataFeicai.getData());
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconExampleGroupDataMaoxiaoxiao.getData());
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconExampleGroupDataTuanzi.getData());
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconExampleGroupDataTuxiaoji.getData());
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconExampleGroupDataQiji.getData());
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconExampleGroupDataMeme.getData());
        // Only group chats (chatType 2) watch the text field for an @ character.
        if (chatType == 2) {
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires only when exactly one character was inserted and that character is
                    // '@'. Typing '@' gives count 1 and charAt(start) '@', so the picker opens;
                    // pasting "hi @x" gives count 5 and is ignored. The picker's answer comes back
                    // as REQUEST_CODE_SELECT_AT_USER.
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        startActivityForResult(
                            new Intent(getActivity(), PickAtUserActivity.class).
                                putExtra("groupId", toChatUsername).putExtra
                                ("isAdmin", Settings.getBoolean("is_groupchat_admin")),
                            REQUEST_CODE_SELECT_AT_USER);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        tv_pingcang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startMyTradeListActivity(getActivity(), 0);
            }
        });

        tv_jiancang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(exchangeRateId)) {
                    UISkipUtils.startLiveTradeActivity(getActivity(), code, exchangeRateId);
                }
            }
        });
        // The group list response decides whether the input bar is shown; see the
        // REQUEST_GROUPLIST_ALL case in onSuccess.
        mGetChatGroupListRequest.setOnResponseListener(this);
        mGetChatGroupListRequest.setRequestType(REQUEST_GROUPLIST_ALL);
        mGetChatGroupListRequest.execute(false);

        // The user level response stores zfuserlevel and zfuserrole_name in Settings, and
        // sendMessage then attaches both to every outgoing message.
        mGetUserLevelRequest.setOnResponseListener(this);
        mGetUserLevelRequest.setRequestType(REQUEST_GET_USER_LEVEL);
        mGetUserLevelRequest.setGroupid(toChatUsername);
        mGetUserLevelRequest.execute(false);

        // Asks for the group_paomadeng CMS list with a page size of three; onSuccess turns at most
        // the first three entries into tv_paomadeng titles.
        paomadengRequest.setRequestType(REQUEST_TYPE_PAOMADENG);
        paomadengRequest.setNavCode("group_paomadeng");
        paomadengRequest.setOnResponseListener(this);
        paomadengRequest.setPageSize(3);
        paomadengRequest.execute();
        // Unread badge: 0 hides it (INVISIBLE keeps its space), 1 to 99 shows the number, and
        // anything larger shows "99+". For example, 150 unread shows "99+" and 7 shows "7". Any
        // exception is only printed.
        try {
            int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
            if (count == 0) {
                titleBar.getLeft_badgemessage().setVisibility(View.INVISIBLE);
            } else {
                if (count > 99) {
                    titleBar.getLeft_badgemessage().setText("99+");
                } else {
                    titleBar.getLeft_badgemessage().setText(count + "");
                }
                titleBar.getLeft_badgemessage().setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The self-check stores its boolean through Settings.setMagicSpeakFlag, and sendMessage
        // adds zfuser_magicspeak only while that flag is true.
        CheckMagicSpeakSelfRequest checkMagicSpeakSelfRequest = new CheckMagicSpeakSelfRequest();
        checkMagicSpeakSelfRequest.setOnResponseListener(this);
        checkMagicSpeakSelfRequest.setRequestType(REQUEST_TYPE_MAGICSPEAK_CHECKSELF);
        checkMagicSpeakSelfRequest.execute();
        // Paired with removeConnectionListener in onDestroy; from here on, disconnect events can
        // open the network dialog.
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Created by onConnectionDisconnected; a new widget replaces the old one whenever the old one
     * is not showing.
     */
    PopupNetworkDialogWidget mPopupNetworkDialogWidget;

    /**
     * Dismisses the network dialog only when one exists and is showing; otherwise it does nothing.
     */
    protected void onConnectionConnected() {
        if (mPopupNetworkDialogWidget != null && mPopupNetworkDialogWidget.isShowPopup()) {
            mPopupNetworkDialogWidget.dismiss();
        }
    }

    /**
     * Reconnect path used by the network dialog. With no network it only shows a toast; otherwise
     * it closes the local DB, resets the helper's current user name and logs in, passing the
     * stored user id as both credentials. Any exception raised in this block is swallowed.
     */
    public void loginChat() {
        try {
            if (!EaseCommonUtils.isNetWorkConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            } else {
                // close the db
                DemoDBManager.getInstance().closeDB();

                // reset current user name before login
                DemoHelper.getInstance().setCurrentUserName(Settings.getUserInfoData().getUsername());

                final long start = System.currentTimeMillis();
                // call login method
                ChatClient.getInstance().login(Settings.getUserInfoData().getId(), Settings.getUserInfoData().getId(), new Callback() {
                    // After a successful login, groups and conversations are loaded into the SDK's
                    // memory.
                    @Override
                    public void onSuccess() {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    // Only error code 204 is handled. A new thread creates the account with the
                    // same id pair, then logs in through EMClient and reloads the same caches on
                    // success. Other codes, and a failure of the second login, are dropped.
                    @Override
                    public void onError(int code, String message) {
                        if (code == 204) {
                            // createAccount is a synchronous call that throws HyphenateException,
                            // so it runs off the caller's thread here; the exception is only
                            // printed.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        // 调用sdk注册方法
                                        EMClient.getInstance().createAccount(Settings.getUserInfoData().getId(), Settings.getUserInfoData().getId());
                                        EMClient.getInstance().login(Settings.getUserInfoData().getId(), Settings.getUserInfoData().getId(), new EMCallBack() {

                                            @Override
                                            public void onSuccess() {
                                                EMClient.getInstance().groupManager().loadAllGroups();
                                                EMClient.getInstance().chatManager().loadAllConversations();


                                            }

                                            @Override
                                            public void onProgress(int progress, String status) {

                                            }

                                            @Override
                                            public void onError(int code, String message) {

                                            }
                                        });
                                    } catch (final HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the reconnect dialog while Settings reports a login, and dismisses it otherwise. When
     * a dialog already exists and is showing, nothing happens, so repeated disconnect events do
     * not stack dialogs. When it exists but is hidden, or has never been built, a new one is
     * created whose event click calls loginChat.
     */
    protected void onConnectionDisconnected() {
        if (Settings.getLoginFlag()) {
            if (mPopupNetworkDialogWidget != null) {
                if (!mPopupNetworkDialogWidget.isShowPopup()) {
                    mPopupNetworkDialogWidget = new PopupNetworkDialogWidget(getActivity());
                    mPopupNetworkDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            loginChat();
                        }
                    });
                    mPopupNetworkDialogWidget.showPopupWindow();
                }
            } else {
                mPopupNetworkDialogWidget = new PopupNetworkDialogWidget(getActivity());
                mPopupNetworkDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                    @Override
                    public void onEventClick(PopupObject obj) {
                        loginChat();
                    }
                });
                mPopupNetworkDialogWidget.showPopupWindow();
            }
        } else {
            if (mPopupNetworkDialogWidget != null && mPopupNetworkDialogWidget.isShowPopup()) {
                mPopupNetworkDialogWidget.dismiss();
            }
        }
    }

    /**
     * When chatType is not 1, a background thread fetches the group from the server and resets the
     * global is_groupchat_admin flag to false. It sets the flag true again, and registers the red
     * packet, jinyan and jiechu items, if the current user id is in the admin list (outside chat
     * rooms) or is the owner. For chatType 1 the flag is left as it was.
     */
    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        if (chatType != 1) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // getGroupFromServer is a network call that throws HyphenateException. If
                        // it fails, the flag keeps its previous value and no items are added.
                        EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);

                        if (group != null) {
                            adminList = group.getAdminList();
                            //默认隐藏按钮
                            Settings.setVal("is_groupchat_admin", false);
                            for (int i = 0; i < adminList.size(); i++) {
                                if (adminList.get(i).equals(Settings.getUserInfoData().getId())) {
                                    // Chat rooms (chatType 3) never gain the flag or items through
                                    // the admin list.
                                    if (chatType != 3) {
                                        Settings.setVal("is_groupchat_admin", true);
                                        inputMenu.registerExtendMenuItem(R.string.attach_red_packet, R.drawable.em_chat_red_packet_selector, ITEM_RED_PACKET, extendMenuItemClickListener);
                                        inputMenu.registerExtendMenuItem(R.string.attach_jinyan, R.drawable.group_icon_gag_all, ITEM_QUN_JINYAN, extendMenuItemClickListener);
                                        inputMenu.registerExtendMenuItem(R.string.attach_jiechujinyan, R.drawable.group_icon_relieve_all, ITEM_QUN_JIECHU, extendMenuItemClickListener);
                                    }
                                }
                            }

                            // The owner check has no chatType guard, so an owner gets the flag and
                            // the items in a chat room too.
                            if (group.getOwner().equals(Settings.getUserInfoData().getId())) {
                                Settings.setVal("is_groupchat_admin", true);
                                inputMenu.registerExtendMenuItem(R.string.attach_red_packet, R.drawable.em_chat_red_packet_selector, ITEM_RED_PACKET, extendMenuItemClickListener);
                                inputMenu.registerExtendMenuItem(R.string.attach_jinyan, R.drawable.group_icon_gag_all, ITEM_QUN_JINYAN, extendMenuItemClickListener);
                                inputMenu.registerExtendMenuItem(R.string.attach_jiechujinyan, R.drawable.group_icon_relieve_all, ITEM_QUN_JIECHU, extendMenuItemClickListener);
                            }
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


    /**
     * Handles two independent cases. The context menu request is decided by resultCode 1, 2 or 4
     * alone. Then any request that returns RESULT_OK (-1) goes through the request code switch,
     * while resultCode 20 sends a ticket red packet whatever the request code was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                // Copy assumes the inherited contextMenuMessage has a text body; any other body
                // type makes the cast throw.
                case 1: // 复制消息
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                        ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                    break;
                case 2: // 删除消息
                    // Deletes from the local conversation only; no command is sent to other
                    // members.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;
                case 4:
                    // Recall sends a zf_recall command to the group, carrying the original message
                    // id as zf_recall_ID; receivers use that id in onCmdMessageReceived to remove
                    // their copy. The local message is rewritten only after the send succeeds.
                    EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
                    EMCmdMessageBody cmdBody = new EMCmdMessageBody("zf_recall");
                    cmdMsg.addBody(cmdBody);
                    cmdMsg.setTo(toChatUsername);
                    cmdMsg.setAttribute("zf_recall", true);
                    cmdMsg.setAttribute("money_from_group_id", toChatUsername);
                    cmdMsg.setAttribute("zf_recall_ID", contextMenuMessage.getMsgId());
                    cmdMsg.setAttribute("zfusername", contextMenuMessage.getStringAttribute("zfusername", ""));

                    cmdMsg.setMessageStatusCallback(new EMCallBack() {

                        // Turns the original into a recall row: it adds a text body from
                        // R.string.sans_serif and sets message_recall, which makes
                        // CustomChatRowProvider pick EaseChatRecallPresenter. The status is forced
                        // to SUCCESS before updateMessage persists it.
                        @Override
                        public void onSuccess() {
                            EMTextMessageBody txtBody = new EMTextMessageBody(getResources().getString(R.string.sans_serif));
                            contextMenuMessage.addBody(txtBody);
                            contextMenuMessage.setAttribute("zfusername", contextMenuMessage.getStringAttribute("zfusername", ""));
                            contextMenuMessage.setMsgId(contextMenuMessage.getMsgId());
                            contextMenuMessage.setMsgTime(contextMenuMessage.getMsgTime());
                            contextMenuMessage.setLocalTime(contextMenuMessage.getMsgTime());
                            contextMenuMessage.setAttribute("message_recall", true);
                            contextMenuMessage.setStatus(EMMessage.Status.SUCCESS);
                            EMClient.getInstance().chatManager().updateMessage(contextMenuMessage);
                            messageList.refresh();
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("onError", s);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });

                    // Sent straight through the SDK rather than this class's sendMessage, so none
                    // of the profile attributes are added.
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                    break;
                default:
                    break;
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
                {
                    // Video pick: a JPEG thumbnail at quality 100 is written to the SDK image path
                    // under a time-stamped "thvideo" name. The video is then sent with that
                    // thumbnail and the "dur" extra, which is 0 when absent. Any exception,
                    // including a null thumbnail, skips the send and is only printed.
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                {
                    if (data != null) {
                        // A result without a data URI sends nothing.
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }
                }
                break;
                // The picker returns username and userid, and EaseUser receives them in that
                // order. onAvatarLongClick instead passes nickname and username.
                case REQUEST_CODE_SELECT_AT_USER:
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        String userid = data.getStringExtra("userid");
                        EaseUser easeUser = new EaseUser(username, userid);
                        inputAtUsername(easeUser, false);
                    }
                    break;
                // Send red packet result: one thread refreshes the group and fetches its members,
                // using the member count as page size, but nothing waits for it. The message is
                // built from the locally cached group, and nothing is sent if that cache has no
                // entry for this group.
                case SEND_RED_PACKET:
                    Bundle bundle = data.getExtras();
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                //获取此群使用户详情
                                EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);

                                if (group != null) {
                                    EMClient.getInstance().groupManager().fetchGroupMembers(toChatUsername, "", group.getMemberCount());
                                }
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // itemType is 1 for chatType 1 and 3 for every other chat type.
                    int itemType = chatType == 1 ? 1 : 3;

                    RedPacketInfo redPacketInfo = new RedPacketInfo();
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
                    if (group != null) {
                        redPacketInfo.toGroupId = group.getGroupId();
                        redPacketInfo.totalMoney = bundle.getString("totalMoney");
                        redPacketInfo.totalCount = bundle.getInt("totalCount");
                        redPacketInfo.groupMemberCount = group.getMemberCount();
                        redPacketInfo.itemType = itemType;
                        // redPackageType 0 picks the first type name and any other value picks the
                        // second; the packet type is the fixed literal "rand". The message goes
                        // through this class's sendMessage, so the profile attributes are added
                        // too.
                        redPacketInfo.typeName = bundle.getInt("redPackageType") == 0 ? "现金红包" : "积分红包";
                        redPacketInfo.redPacketType = "rand";
                        redPacketInfo.redPacketId = bundle.getString("redpackageId");
                        redPacketInfo.redPacketGreeting = bundle.getString("redPacketGreeting");
                        sendMessage(RedPacketUtil.createRPMessage(getActivity(), redPacketInfo, toChatUsername));
                    }
                // The red packet case has no break and falls into default, which only breaks.
                default:
                    break;
            }
        } else if (resultCode == REQUSLT_CODE_TICKET) {
            // Ticket packets arrive by result code 20. They follow the same steps as the red
            // packet case, with a fixed ticket type name and
            // RedPacketUtil.createTicketPacketMessage.
            Bundle bundle = data.getExtras();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        //获取此群使用户详情
                        EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);

                        if (group != null) {
                            EMClient.getInstance().groupManager().fetchGroupMembers(toChatUsername, "", group.getMemberCount());
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            int itemType = chatType == 1 ? 1 : 3;

            RedPacketInfo redPacketInfo = new RedPacketInfo();
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null) {
                redPacketInfo.toGroupId = group.getGroupId();
                redPacketInfo.totalMoney = bundle.getString("totalMoney");
                redPacketInfo.totalCount = bundle.getInt("totalCount");
                redPacketInfo.groupMemberCount = group.getMemberCount();
                redPacketInfo.itemType = itemType;
                redPacketInfo.typeName = "券红包";
                redPacketInfo.redPacketType = "rand";
                redPacketInfo.redPacketId = bundle.getString("redpackageId");
                redPacketInfo.redPacketGreeting = bundle.getString("redPacketGreeting");
                sendMessage(RedPacketUtil.createTicketPacketMessage(getActivity(), redPacketInfo, toChatUsername));
            }
        }
    }

    /**
     * Called from sendMessage through chatFragmentHelper. It adds em_robot_message only for robot
     * chats, so ordinary messages carry no such attribute.
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if (isRobot) {
            //设置自定义属性
            message.setAttribute("em_robot_message", isRobot);
        }
    }

    /**
     * Returns a new provider on each call; the provider holds no state, so instances are
     * interchangeable.
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    /**
     * Group chats need the group in the local cache; without it a toast is shown and nothing
     * opens. Chat rooms (chatType 3) and other types do nothing.
     */
    @Override
    public void onEnterToChatDetails() {
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            UISkipUtils.startGroupMemberDetailActivity(getActivity(), toChatUsername);
        } else if (chatType == 3) {
        }

    }

    /**
     * Avatar clicks are consumed with no action.
     */
    @Override
    public void onAvatarClick(String username) {

    }

    /**
     * A long press on an avatar inserts an @ mention for that member; an empty nickname is
     * ignored.
     */
    @Override
    public void onAvatarLongClick(String username, String nickname) {
        if (!StringUtils.isEmpty(nickname)) {
            EaseUser easeUser = new EaseUser(nickname, username);
            inputAtUsername(easeUser, true);
        }
    }

    /**
     * Handles the two packet kinds itself and returns true only for them. is_money_msg is checked
     * before is_ticketmoney_msg, so a message carrying both flags is treated as a cash packet. A
     * packet whose ID is already in the stored list opens its detail page; otherwise
     * RedPackageComingDialog is shown.
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        boolean isOpenMessageflag = false;
        if (message.getBooleanAttribute("is_money_msg", false)) {
            isOpenMessageflag = true;
            try {
                // getStringAttribute("ID") throws when the attribute is missing. The outer catch
                // swallows that, and the method still returns true.
                if (containItemId(message.getStringAttribute("ID"))) {
                    GetChatGroupRedPackageInfo getChatGroupRedPackageInfo = new GetChatGroupRedPackageInfo();
                    // Only the packet number is filled in; the detail screen receives a wrapper
                    // with nothing else set.
                    GetChatGroupRedPackageInfo.GetRedPackageInfo redPackageInfo = new GetChatGroupRedPackageInfo().new GetRedPackageInfo();
                    getChatGroupRedPackageInfo.setData(redPackageInfo);
                    try {
                        redPackageInfo.setRedpacketNo(message.getStringAttribute("ID"));
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    UISkipUtils.startRedPackageDetailActivity(getActivity(), getChatGroupRedPackageInfo);
                } else {
                    RedPackageComingDialog advertisementDialog = new RedPackageComingDialog(getActivity(), null);
                    // Closing the cash packet dialog refreshes the list; the ticket branch below
                    // sets no close listener.
                    advertisementDialog.setRedpackageComingCloseListener(new RedPackageComingDialog.RedpackageComingCloseListener() {
                        @Override
                        public void onclose() {
                            messageList.refresh();
                        }
                    });
                    advertisementDialog.setMessage(message);
                    advertisementDialog.show();

                }
            } catch (Exception e) {

            }
        } else if (message.getBooleanAttribute("is_ticketmoney_msg", false)) {
            isOpenMessageflag = true;
            try {
                if (containItemId(message.getStringAttribute("ID"))) {
                    GetChatGroupRedPackageInfo getChatGroupRedPackageInfo = new GetChatGroupRedPackageInfo();
                    GetChatGroupRedPackageInfo.GetRedPackageInfo redPackageInfo = new GetChatGroupRedPackageInfo().new GetRedPackageInfo();
                    getChatGroupRedPackageInfo.setData(redPackageInfo);
                    try {
                        redPackageInfo.setRedpacketNo(message.getStringAttribute("ID"));
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    UISkipUtils.startRedPackageDetailActivity(getActivity(), getChatGroupRedPackageInfo);
                } else {
                    RedPackageComingDialog advertisementDialog = new RedPackageComingDialog(getActivity(), null);
                    advertisementDialog.setMessage(message);
                    advertisementDialog.show();
                }
            } catch (Exception e) {

            }
        }
        return isOpenMessageflag;
    }

    //判断红包列表展示是否已读
    public static boolean containItemId(String redID) {
        // Compares redID with the comma-separated ids in Settings.getRedPacage() by whole-token
        // equality and returns on the first hit. For example, with "a1,b2,c3" stored, "b2" is
        // found and "b" is not.
        boolean ret = false;
        String msgid = Settings.getRedPacage();
        String[] messageids = msgid.split(",");
        for (int i = 0; i < messageids.length; i++) {
            if (redID.equals(messageids[i])) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    //判断跑马灯已读未读
    public static boolean containItemId(int paomaID) {
        // Applies the same whole-token test to Settings.getReadedPaomadengIds(). With "12,40"
        // stored, 40 becomes "40" and matches, while 4 becomes "4" and does not. Marquee clicks
        // add ids through Settings.addPaomadengReaded.
        boolean ret = false;
        String readedMsgIds = Settings.getReadedPaomadengIds();
        String[] readedMsgIdsArray = readedMsgIds.split(",");
        String SpaomaID = String.valueOf(paomaID);
        for (int i = 0; i < readedMsgIdsArray.length; i++) {
            if (SpaomaID.equals(readedMsgIdsArray[i])) {
                ret = true;
                break;
            }

        }
        return ret;
    }

    /**
     * Walks each incoming command, acting on its action string, and then hands the whole list to
     * super. Each body is cast to EMCmdMessageBody, so every message passed in must be a command.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            String action = cmdMsgBody.action();
            // Packet-opened and new member acks are stored by RedPacketUtil and the list is
            // redrawn, whichever conversation the command targets.
            if (action.equals("refresh_group_money_action")) {
                RedPacketUtil.receiveRedPacketAckMessage(message);
                messageList.refresh();
            }
            if (action.equals("zfusernewadd")) {
                RedPacketUtil.receiveNewAddAckMessage(message);
                messageList.refresh();
            }
            // On zf_jinyan for this group, a background thread re-reads the group from the server
            // and keeps the input bar only for admins and the owner. Everyone else loses it, and
            // so does everyone when the fetch fails. getActivity() is checked because the fragment
            // may be detached by the time the thread finishes.
            if (action.equals("zf_jinyan")) {
                RedPacketUtil.receiveJinyanAckMessage(message);
                messageList.refresh();
                //根据是否管理员设置输入框是否可见
                if (chatType == 2) {
                    if (message.getTo().equals(toChatUsername)) {
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);
                                    if (group != null) {
                                        boolean canClick = false;
                                        List<String> admins = group.getAdminList();
                                        for (int i = 0; i < admins.size(); i++) {
                                            if (admins.get(i).equals(Settings.getUserInfoData().getId())) {
                                                canClick = true;
                                            }
                                        }
                                        if (group.getOwner().equals(Settings.getUserInfoData().getId())) {
                                            canClick = true;
                                        }
                                        final Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        if (!canClick) {
                                            activity.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    inputMenu.setVisibility(View.GONE);

                                                }
                                            });
                                        } else {
                                            activity.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    inputMenu.setVisibility(View.VISIBLE);

                                                }
                                            });
                                        }
                                    }
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    final Activity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            inputMenu.setVisibility(View.GONE);

                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }
            }
            // zf_jinyan_jiejin reuses receiveJinyanAckMessage and shows the input bar again for
            // this group, with no role check.
            if (action.equals("zf_jinyan_jiejin")) {
                RedPacketUtil.receiveJinyanAckMessage(message);
                messageList.refresh();
                if (chatType == 2) {
                    if (message.getTo().equals(toChatUsername)) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                inputMenu.setVisibility(View.VISIBLE);

                            }
                        });
                    }
                }

            }
            // zf_recall: clients whose is_groupchat_admin flag is true first save a recall note
            // that reuses the command's message id and is flagged message_recall. Every client
            // then removes the message named by zf_recall_ID from this conversation.
            if (action.equals("zf_recall")) {
                if (Settings.getBoolean("is_groupchat_admin")) {
                    EMMessage historymessage = EMMessage.createTxtSendMessage("管理员撤回了成员" + message.getStringAttribute("zfOriginusername", "") + "的消息", toChatUsername);
                    EMTextMessageBody txtBody = new EMTextMessageBody("管理员撤回了成员" + message.getStringAttribute("zfOriginusername", "") + "的消息");
                    historymessage.addBody(txtBody);
                    historymessage.setAttribute("zfusername", message.getStringAttribute("zfusername", ""));
                    historymessage.setAttribute("zfOriginusername", message.getStringAttribute("zfOriginusername", ""));
                    historymessage.setMsgId(message.getMsgId());
                    historymessage.setMsgTime(historymessage.getMsgTime());
                    historymessage.setLocalTime(historymessage.getMsgTime());
                    historymessage.setAttribute("message_recall", true);
                    historymessage.setStatus(EMMessage.Status.SUCCESS);
                    EMClient.getInstance().chatManager().saveMessage(historymessage);
                }
                conversation.removeMessage(message.getStringAttribute("zf_recall_ID", ""));
                messageList.refresh();
            }

        }
        super.onCmdMessageReceived(messages);
    }

    /**
     * For received non-packet messages, admins first ask the server whether the sender has magic
     * speak, then open showAction with that answer; for sent messages, admins get
     * ContextMenuActivity. Non-admins get nothing in either case. The sender id comes from the
     * inherited contextMenuMessage field, not from the message parameter.
     */
    @Override
    public void onMessageBubbleLongClick(final EMMessage message, final View v) {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (Settings.getBoolean("is_groupchat_admin")) {
                if (!message.getBooleanAttribute("is_money_msg", false)) {
                    CheckMagicSpeakOtherRequest checkMagicSpeakOtherRequest = new CheckMagicSpeakOtherRequest();
                    checkMagicSpeakOtherRequest.setUserId(contextMenuMessage.getFrom());
                    checkMagicSpeakOtherRequest.setOnResponseListener(new OnResponseListener() {
                        @Override
                        public void onStart(BaseResponse response) {

                        }

                        @Override
                        public void onFailure(BaseResponse response) {

                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            // Only status 200 opens the menu. The "data" boolean picks the cancel
                            // item (true) or the add item (false); JSON errors and failed requests
                            // show no menu.
                            if (response.getStatus() == 200) {
                                try {
                                    JSONObject Jo = new JSONObject(response.getResponseJson());
                                    if (Jo.getBoolean("data") == true) {
                                        showAction(v, true);
                                    } else {
                                        showAction(v, false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    checkMagicSpeakOtherRequest.execute();
                }
            }
        } else {
            if (Settings.getBoolean("is_groupchat_admin")) {
                startActivityForResult((new Intent(getActivity(), ContextMenuActivity.class)).putExtra("message", message)
                    .putExtra("ischatroom", chatType == 3), REQUEST_CODE_CONTEXT_MENU);
            }
        }


    }

    /**
     * Builds a copy-only QuickAction on a new thread and shows it anchored to v on the UI thread.
     * Copying reads contextMenuMessage, which must hold a text body.
     */
    private void showActionNormalUser(final View v) {
        new Thread(new Runnable() {
            public void run() {
                final QuickAction mQuickAction = new QuickAction(getActivity());
                Drawable acceptDr = getResources().getDrawable(R.drawable.group_icon_copy);
                ActionItem copyItem = new ActionItem(1, "复制", acceptDr);
                mQuickAction.addActionItem(copyItem);
                mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                    @Override
                    public void onItemClick(QuickAction source, int pos, int actionId) {
                        ActionItem actionItem = source.getActionItem(pos);
                        switch (actionId) {
                            case 1:
                                clipboard.setPrimaryClip(ClipData.newPlainText(null,
                                    ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                                break;
                            default:
                                break;
                        }
                    }
                });
                mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        mQuickAction.show(v, contextMenuMessage.direct());
                    }
                });
            }
        }).start();
    }


    /**
     * Runs on a new thread because getGroupFromServer is a network call; when the fetch fails the
     * group stays null and no menu appears. b_shenyou chooses between the cancel and add magic
     * speak items.
     */
    private void showAction(final View v, final boolean b_shenyou) {

        new Thread(new Runnable() {
            public void run() {
                EMGroup group = null;
                try {
                    group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                if (group != null) {
                    // canClick becomes true when the sender is an admin or the owner, and in that
                    // case the blacklist item is left out. For an ordinary sender, with b_shenyou
                    // false and the local admin flag set, the menu holds ids 1, 2, 3, 4 and 5.
                    boolean canClick = false;
                    List<String> admins = group.getAdminList();
                    for (int i = 0; i < admins.size(); i++) {
                        if (admins.get(i).equals(contextMenuMessage.getFrom())) {
                            canClick = true;
                        }
                    }
                    if (group.getOwner().equals(contextMenuMessage.getFrom())) {
                        canClick = true;
                    }
                    final QuickAction mQuickAction = new QuickAction(getActivity());
                    Drawable acceptDr = getResources().getDrawable(R.drawable.group_icon_chat);
                    Drawable recallDr = getResources().getDrawable(R.drawable.group_icon_recall);
                    Drawable lashenDr = getResources().getDrawable(R.drawable.group_icon_blacklist);
                    Drawable copyDr = getResources().getDrawable(R.drawable.group_icon_copy);
                    ActionItem addItem = new ActionItem(1, "私聊", acceptDr);
                    ActionItem acceptItem = new ActionItem(2, "撤回", recallDr);

                    mQuickAction.addActionItem(addItem);
                    mQuickAction.addActionItem(acceptItem);
                    if (!canClick) {
                        ActionItem uploadItem = new ActionItem(3, "拉黑", lashenDr);
                        mQuickAction.addActionItem(uploadItem);
                    }
                    ActionItem clearItem = new ActionItem(4, "复制", copyDr);
                    mQuickAction.addActionItem(clearItem);
                    if (Settings.getBoolean("is_groupchat_admin")) {
                        if (b_shenyou) {
                            Drawable shenyouDr = getResources().getDrawable(R.drawable.shenyou_cancel);
                            ActionItem shenyouItem = new ActionItem(6, "取消神游", shenyouDr);
                            mQuickAction.addActionItem(shenyouItem);
                        } else {
                            Drawable shenyouDr = getResources().getDrawable(R.drawable.shenyou_add);
                            ActionItem shenyouItem = new ActionItem(5, "神游", shenyouDr);
                            mQuickAction.addActionItem(shenyouItem);
                        }
                    }
                    mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                        @Override
                        public void onItemClick(QuickAction source, int pos, int actionId) {
                            ActionItem actionItem = source.getActionItem(pos);
                            switch (actionId) {
                                // Id 1 stores the sender's id, name and photo attributes in the
                                // local DB before opening a one-to-one ChatActivity with the
                                // sender's id and nickname.
                                case 1:
                                    //将用户的信息加进数据库
                                    UserSingle user = new UserSingle(contextMenuMessage.getFrom(), contextMenuMessage.getStringAttribute("zfusername", ""), contextMenuMessage.getStringAttribute("zfuserphoto", ""));
                                    DemoDBManager.getInstance().saveUserSingle(user);
                                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", contextMenuMessage.getFrom()).putExtra("nickname", contextMenuMessage.getStringAttribute("zfusername", "")));
                                    break;
                                // Id 2 recalls like the context menu path but also sets
                                // zfOriginusername, which receiving admins put into their note. On
                                // success, a separate note message with the original timestamps is
                                // saved and the original is removed from the conversation.
                                case 2:
                                    EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                                    cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
                                    EMCmdMessageBody cmdBody = new EMCmdMessageBody("zf_recall");
                                    cmdMsg.addBody(cmdBody);
                                    cmdMsg.setTo(toChatUsername);
                                    cmdMsg.setAttribute("zf_recall", true);
                                    cmdMsg.setAttribute("money_from_group_id", toChatUsername);
                                    cmdMsg.setAttribute("zf_recall_ID", contextMenuMessage.getMsgId());
                                    cmdMsg.setAttribute("zfusername", contextMenuMessage.getStringAttribute("zfusername", ""));
                                    cmdMsg.setAttribute("zfOriginusername", contextMenuMessage.getStringAttribute("zfusername", ""));
                                    cmdMsg.setMessageStatusCallback(new EMCallBack() {

                                        @Override
                                        public void onSuccess() {
                                            EMMessage message;
                                            message = EMMessage.createTxtSendMessage("管理员撤回了成员" + contextMenuMessage.getStringAttribute("zfusername", "") + "的消息", toChatUsername);
                                            EMTextMessageBody txtBody = new EMTextMessageBody("管理员撤回了成员" + contextMenuMessage.getStringAttribute("zfusername", "") + "的消息");
                                            contextMenuMessage.addBody(txtBody);
                                            message.setAttribute("zfusername", contextMenuMessage.getStringAttribute("zfusername", ""));
                                            message.setAttribute("zfOriginusername", contextMenuMessage.getStringAttribute("zfusername", ""));
                                            message.setMsgTime(contextMenuMessage.getMsgTime());
                                            message.setLocalTime(contextMenuMessage.getMsgTime());
                                            message.setAttribute("message_recall", true);
                                            message.setStatus(EMMessage.Status.SUCCESS);
                                            EMClient.getInstance().chatManager().saveMessage(message);
                                            conversation.removeMessage(contextMenuMessage.getMsgId());
                                            messageList.refresh();
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            Log.e("onError", s);
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });

                                    // Like the context menu recall, this command bypasses
                                    // sendMessage and carries none of the profile attributes.
                                    EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                                    break;
                                // Id 3 asks for confirmation first. Only the confirm event posts
                                // the blacklist request for the sender, and its result is shown as
                                // a toast.
                                case 3:
                                    PopupDialogWidget popupTradeOrderlWidget = new PopupDialogWidget(getActivity());
                                    //设置popupwindo内容
                                    popupTradeOrderlWidget.setMessage("确定要拉黑此用户?");
                                    popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                                        @Override
                                        public void onEventClick(PopupObject obj) {
                                            mAddGroupBlackRequest.setOnResponseListener(new OnResponseListener() {
                                                @Override
                                                public void onStart(BaseResponse response) {

                                                }

                                                @Override
                                                public void onFailure(BaseResponse response) {

                                                }

                                                @Override
                                                public void onSuccess(BaseResponse response) {
                                                    if (response.getStatus() == 200) {
                                                        ToastHelper.toastMessage(getActivity(), "加入黑名单成功");
                                                    } else {
                                                        ToastHelper.toastMessage(getActivity(), "加入黑名单失败");

                                                    }
                                                }
                                            });
                                            // The shared request object is reconfigured here, so
                                            // its listener and user id are always those of the
                                            // latest confirmation.
                                            mAddGroupBlackRequest.setUserid(contextMenuMessage.getFrom());
                                            mAddGroupBlackRequest.executePost(false);

                                        }
                                    });
                                    popupTradeOrderlWidget.showPopupWindow();
                                    break;
                                case 4:
                                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                                        ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                                    break;
                                // Ids 5 and 6 send state "1" or "0" for the sender, and the
                                // response lands in this fragment's onSuccess under the ADD or
                                // CANCEL request type. Case 6 falls into default, which only
                                // breaks.
                                case 5://神游
                                    AddDeleteMagicSpeakRequest addDeleteMagicSpeakRequest = new AddDeleteMagicSpeakRequest();
                                    addDeleteMagicSpeakRequest.setOnResponseListener(ChatFragment.this);
                                    addDeleteMagicSpeakRequest.setRequestType(REQUEST_TYPE_MAGICSPEAK_ADD);
                                    addDeleteMagicSpeakRequest.setUserId(contextMenuMessage.getFrom());
                                    addDeleteMagicSpeakRequest.setState("1");//1神游0常人
                                    addDeleteMagicSpeakRequest.execute();
                                    break;
                                case 6://取消神游
                                    AddDeleteMagicSpeakRequest deleteMagicSpeakRequest = new AddDeleteMagicSpeakRequest();
                                    deleteMagicSpeakRequest.setOnResponseListener(ChatFragment.this);
                                    deleteMagicSpeakRequest.setRequestType(REQUEST_TYPE_MAGICSPEAK_CANCEL);
                                    deleteMagicSpeakRequest.setUserId(contextMenuMessage.getFrom());
                                    deleteMagicSpeakRequest.setState("0");
                                    deleteMagicSpeakRequest.execute();
                                default:
                                    break;
                            }
                        }
                    });
                    mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                    // The menu is shown on the UI thread, anchored to v, with the message
                    // direction passed along.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            mQuickAction.show(v, contextMenuMessage.direct());
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * Video opens ImageGridActivity and files go through selectFileFromLocal; ids not listed here
     * fall to default.
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_VIDEO:
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
                break;
            case ITEM_FILE: //文件
                selectFileFromLocal();
                break;
            case ITEM_RED_PACKET: //发红包
                // Started through the activity rather than the fragment, so under standard Android
                // dispatch the SEND_RED_PACKET result reaches this fragment's onActivityResult
                // only if the host activity passes it on.
                getActivity().startActivityForResult((new Intent(getActivity(), SendRedPacketActivity.class)
                        .putExtra("chatGroupId", toChatUsername)),
                    SEND_RED_PACKET);
                break;
            // Jinyan and its release both post a group status change. Only a 200 response in
            // onSuccess broadcasts the matching command through sendJinYanMessage.
            case ITEM_QUN_JINYAN: //禁言
                SetChatGroupStatusRequest setChatGroupStatusRequest = new SetChatGroupStatusRequest();

                setChatGroupStatusRequest.setForbid(true);
                setChatGroupStatusRequest.setOnResponseListener(this);
                setChatGroupStatusRequest.setRequestType(REQUEST_JINYAN);
                setChatGroupStatusRequest.setGroupId(toChatUsername);
                setChatGroupStatusRequest.executePost();
                break;
            case ITEM_QUN_JIECHU: //解除禁言
                SetChatGroupStatusRequest setChatGroupStatusRequest2 = new SetChatGroupStatusRequest();
                setChatGroupStatusRequest2.setForbid(false);
                setChatGroupStatusRequest2.setGroupId(toChatUsername);
                setChatGroupStatusRequest2.setOnResponseListener(this);
                setChatGroupStatusRequest2.setRequestType(REQUEST_JINYAN_JIEJIN);
                setChatGroupStatusRequest2.executePost();
            default:
                break;
        }
        //keep exist extend menu
        return false;
    }

    /**
     * select file
     */
    protected void selectFileFromLocal() {
        Intent intent = null;
        // Below API 19 any openable file type can be chosen; from 19 on, the picker lists external
        // images only. Either result returns as REQUEST_CODE_SELECT_FILE.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }


    /**
     * Outgoing chat messages built here pass through this method, while the recall and jinyan
     * commands go straight to the SDK. A null message is ignored. Otherwise the photo, the helper
     * attributes, the chat type, and the level, role, nickname and photo from Settings are
     * attached before the SDK send.
     */
    @Override
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        message.setAttribute("group_user_url", Settings.getUserInfoData().getUserPhoto());
        if (chatFragmentHelper != null) {
            //设置扩展属性
            chatFragmentHelper.onSetMessageAttributes(message);
        }

        // chatType 2 maps to GroupChat and 3 to ChatRoom; other values keep the message's own chat
        // type.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }

        // Level defaults to 0 and role name to an empty string until the user level response
        // stores them.
        message.setAttribute("zfuserlevel", Settings.getInt("zfuserlevel", 0));
        message.setAttribute("zfuserrole_name", Settings.getVal("zfuserrole_name", ""));
        message.setAttribute("zfusername", Settings.getUserInfoData().getNickname());
        message.setAttribute("zfuserphoto", Settings.getUserInfoData().getUserPhoto());
        // When the flag is false the attribute is left out, not set to false.
        if (Settings.getMagicSpeakFlag()) {
            message.setAttribute("zfuser_magicspeak", Settings.getMagicSpeakFlag());
        }
        //发送消息到环信服务器
        EMClient.getInstance().chatManager().sendMessage(message);
        //刷新消息列表
        if (isMessageListInited) {
            // Scrolls to the new message only once the message list has been set up.
            messageList.refreshSelectLast();
        }
    }

    /**
     * Start and failure callbacks for every request that uses this listener are ignored, so a
     * failed request shows nothing.
     */
    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    /**
     * Routes each response by the request type set before execute was called.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case REQUEST_TYPE_MAGICSPEAK_CHECKSELF: //检查自己是否是神游
                try {
                    // Only status 200 updates the flag; other statuses keep the stored value.
                    if (response.getStatus() == 200) {
                        JSONObject Jo = new JSONObject(response.getResponseJson());
                        if (Jo.getBoolean("data") == true) {
                            Settings.setMagicSpeakFlag(true);
                        } else {
                            Settings.setMagicSpeakFlag(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Finds this group in the list (chatType 2 only) and reads its state. State 0 runs a
            // background role check: non-admins lose the input bar, admins and the owner keep it,
            // and both see a toast; a failed fetch also hides the bar. Any other state shows the
            // bar at once.
            case REQUEST_GROUPLIST_ALL:
                TableList tableList = (TableList) response.getData();
                for (int i = 0; i < tableList.getArrayList().size(); i++) {
                    ChatGroupListInfo.ChatGroupInfo chatGroupInfo = (ChatGroupListInfo.ChatGroupInfo) tableList.getArrayList().get(i);
                    if (chatType == 2 && chatGroupInfo.getChatGroupId().equals(toChatUsername)) {
                        //0禁言1开启
                        if (chatGroupInfo.getState() == 0) {
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        EMGroup group2 = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);
                                        if (group2 != null) {
                                            boolean canClick = false;
                                            List<String> admins = group2.getAdminList();
                                            for (int i = 0; i < admins.size(); i++) {
                                                if (admins.get(i).equals(Settings.getUserInfoData().getId())) {
                                                    canClick = true;
                                                }
                                            }
                                            if (group2.getOwner().equals(Settings.getUserInfoData().getId())) {
                                                canClick = true;
                                            }

                                            final Activity activity = getActivity();
                                            if (activity == null) {
                                                return;
                                            }
                                            if (!canClick) {
                                                activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        inputMenu.setVisibility(View.GONE);
                                                        ToastHelper.toastMessage(getActivity(), "您好，目前非群交流时间，本群开放时间为9:00-22:00");
                                                    }
                                                });
                                            } else {
                                                activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        inputMenu.setVisibility(View.VISIBLE);
                                                        ToastHelper.toastMessage(getActivity(), "您好，目前非群交流时间，本群开放时间为9:00-22:00，管理员能操作");
                                                    }
                                                });
                                            }
                                        }
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                        final Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                inputMenu.setVisibility(View.GONE);
                                                ToastHelper.toastMessage(getActivity(), "您好，目前非群交流时间，本群开放时间为9:00-22:00");
                                            }
                                        });
                                    }
                                }
                            }).start();
                        } else {
                            inputMenu.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Type 0 stores level 100 and keeps any earlier role name. Type 1 stores the role name
            // and level 99. Type 2 clears the role and parses the level after removing "V", so
            // "V5" becomes 5. Other types change nothing, and a level that is not a number after
            // stripping throws NumberFormatException.
            case REQUEST_GET_USER_LEVEL:
                GroupUserLevelInfo groupUserLevelInfo = (GroupUserLevelInfo) response.getData();
                switch (groupUserLevelInfo.getData().getType()) {
                    case 0:
                        //系统等级为100;
                        Settings.setVal("zfuserlevel", 100);
                        break;
                    case 1:
                        //群角色
                        Settings.setVal("zfuserrole_name", groupUserLevelInfo.getData().getRole_name());
                        Settings.setVal("zfuserlevel", 99);
                        break;
                    case 2:
                        Settings.setVal("zfuserrole_name", "");
                        Settings.setVal("zfuserlevel", Integer.parseInt(groupUserLevelInfo.getData().getLevel().replace("V", "")));
                        break;
                }
                break;
            // On success the change is broadcast to the group; on failure only a toast appears.
            case REQUEST_JINYAN:
                if (response.getStatus() == 200) {
                    ToastHelper.toastMessage(getActivity(), "禁言成功");
                    sendJinYanMessage(true);
                } else {
                    ToastHelper.toastMessage(getActivity(), "禁言失败");
                }
                break;
            case REQUEST_JINYAN_JIEJIN:
                if (response.getStatus() == 200) {
                    ToastHelper.toastMessage(getActivity(), "解禁成功");
                    sendJinYanMessage(false);
                } else {
                    ToastHelper.toastMessage(getActivity(), "解禁失败");
                }
                break;
            case REQUEST_TYPE_MAGICSPEAK_ADD:
                if (response.getStatus() == 200) {
                    ToastHelper.toastMessage(getActivity(), "神游成功");
                } else {
                    ToastHelper.toastMessage(getActivity(), "神游失败");
                }
                break;
            case REQUEST_TYPE_MAGICSPEAK_CANCEL:
                if (response.getStatus() == 200) {
                    ToastHelper.toastMessage(getActivity(), "取消神游成功");
                } else {
                    ToastHelper.toastMessage(getActivity(), "取消神游失败");
                }
                break;
            // Builds marquee titles from at most the first three CMS items, each padded with eight
            // trailing spaces. Each item is marked read if its publish id is already in the stored
            // read list.
            case REQUEST_TYPE_PAOMADENG:
                tableListcms = (TableList) response.getData();
                if (tableListcms != null) {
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

                        // A click within range records the item as read (persisting the id only
                        // once) and updates the shared readIndex so the view redraws it as read.
                        // It then opens the CMS item.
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
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a zf_jinyan or zf_jinyan_jiejin command to the group with is_jinyan_ack, the boolean
     * and the group id; receivers act on it in onCmdMessageReceived. Once the send succeeds, a
     * receive-direction message with the same flags and a text body describing the change is saved
     * locally, and the list is refreshed.
     */
    private void sendJinYanMessage(final boolean b_jinyan) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(b_jinyan ? "zf_jinyan" : "zf_jinyan_jiejin");
        cmdMsg.addBody(cmdBody);
        cmdMsg.setTo(toChatUsername);
        cmdMsg.setAttribute("is_jinyan_ack", true);
        cmdMsg.setAttribute("zf_jinyan", b_jinyan);
        cmdMsg.setAttribute("group_id", toChatUsername);
        cmdMsg.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                EMMessage sendMessage = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
                EMTextMessageBody cmdBody = new EMTextMessageBody(b_jinyan ? "管理员已经禁止所有成员发言"
                    : "管理员已经解除所有成员禁言");
                sendMessage.addBody(cmdBody);
                sendMessage.setChatType(EMMessage.ChatType.GroupChat);
                sendMessage.setTo(toChatUsername);
                sendMessage.setAttribute("is_jinyan_ack", true);
                sendMessage.setAttribute("zf_jinyan", b_jinyan);
                EMClient.getInstance().chatManager().saveMessage(sendMessage);
                messageList.refresh();
            }

            @Override
            public void onError(int i, String s) {
                Log.e("onError", s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * Maps flagged text messages to row types and presenters. Both methods test the flags in the
     * same order: call rows, recall, random packet, cash packet, ticket packet, opened-packet ack,
     * jinyan ack, then new member ack. That keeps the chosen type and presenter in step, so any
     * change must be made in both places.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        /**
         * The row types returned below run from 1 to 16, matching this count.
         */
        @Override
        public int getCustomChatRowTypeCount() {
            //number of different custom chat row types
            return 16;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Non-text messages, and text messages with no known flag, get 0. Most flags yield a
            // receive or send type by message direction; recall has one type for both directions.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return MESSAGE_TYPE_RECALL;
                } else if (RedPacketUtil.isRandomRedPacket(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_RANDOM : MESSAGE_TYPE_SEND_RANDOM;
                } else if (message.getBooleanAttribute("is_money_msg", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_RED_PACKET : MESSAGE_TYPE_SEND_RED_PACKET;
                } else if (message.getBooleanAttribute("is_ticketmoney_msg", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_REDTICKET_PACKET : MESSAGE_TYPE_SEND_REDTICKET_PACKET;
                } else if (message.getBooleanAttribute("is_open_money_msg", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_RED_PACKET_ACK : MESSAGE_TYPE_SEND_RED_PACKET_ACK;
                } else if (message.getBooleanAttribute("is_jinyan_ack", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_JINYAN_ACK : MESSAGE_TYPE_SEND_JINYAN_ACK;
                } else if (message.getBooleanAttribute("is_newadd_ack", false)) {
                    // New member acks map to the same type in either direction.
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_QUN_NEWADD : MESSAGE_TYPE_QUN_NEWADD;
                } else {
                    return 0;
                }
            }
            return 0;
        }

        /**
         * Returns null for anything the type method maps to 0. Presenters do not depend on
         * direction, so a receive type and its send type share one presenter.
         */
        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false) ||
                    message.getBooleanAttribute("is_video_call", false)) {
                    return new EaseChatVoiceCallPresenter();
                }
                if (message.getBooleanAttribute("message_recall", false)) {
                    return new EaseChatRecallPresenter();
                }
                if (RedPacketUtil.isRandomRedPacket(message)) {
                    return new ChatRowRandomPacketPresenter();
                }
                if (message.getBooleanAttribute("is_money_msg", false)) {
                    return new ChatRowRedPacketPresenter();
                }
                if (message.getBooleanAttribute("is_ticketmoney_msg", false)) {
                    return new ChatRowRedTicketPacketPresenter();
                }
                if (message.getBooleanAttribute("is_open_money_msg", false)) {
                    return new ChatRowRedPacketAckPresenter();
                }
                if (message.getBooleanAttribute("is_jinyan_ack", false)) {
                    return new ChatRowJinyanAckPresenter();
                }
                if (message.getBooleanAttribute("is_newadd_ack", false)) {
                    return new ChatRowNewAddAckPresenter();
                }
            }
            return null;
        }
    }

    /**
     * Undoes the receiver registration made in onCreateView and the connection listener added in
     * setUpView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ReceiverUtils.removeReceiver(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

}
