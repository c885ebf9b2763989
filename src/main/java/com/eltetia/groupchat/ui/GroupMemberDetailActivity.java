/*
 * Shows one group chat's details: a member grid, name, notice and pending review count, plus
 * actions to leave the group or open related screens. In onCreate, two background threads fetch
 * the group from the Hyphenate server to decide owner and admin status, and they reveal the review
 * row when it applies. Each onResume sends two server requests, and onSuccess tells their answers
 * apart by request type. Tapping an allowed member stores that member as the chat target in
 * Settings, broadcasts RECEIVE_CHAT_DETAIL and finishes. The activity is registered with
 * ReceiverUtils from onCreate until onDestroy.
 */
package com.eltetia.groupchat.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.api.data.chatgroup.GroupMemberListInfoV2;
import com.eltetia.api.request.chatgroup.ExitGroupRequest;
import com.eltetia.api.request.chatgroup.GetChatGroupListRequest;
import com.eltetia.api.request.chatgroup.GroupMemberListV2Request;
import com.eltetia.api.request.newchatgroup.SignOutGroupRequest;
import com.eltetia.groupchat.db.DemoDBManager;
import com.eltetia.groupchat.db.UserSingle;
import com.eltetia.groupchat.ui.adapter.UserAdapter;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.SpannableUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberDetailActivity extends STBaseActivity implements ReceiverUtils.MessageReceiver {

    @Bind(R.id.navigation_view)
    NavigationView navigationView;
    @Bind(R.id.tv_groupnumber)
    TextView mTvGroupnumber;
    @Bind(R.id.gv_index)
    RecyclerView mGvIndex;
    @Bind(R.id.tv_groupname)
    TextView mTvGroupname;
    @Bind(R.id.tv_groupnotice)
    TextView mTvGroupnotice;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.tv_groupshenhe)
    TextView tv_groupshenhe;
    @Bind(R.id.layout_shenhe)
    RelativeLayout layout_shenhe;
    @Bind(R.id.layout_record)
    RelativeLayout mLayoutRecord;

    UserAdapter mUserAdapter;

    /**
     * The group id read from the intent; it serves both as the Hyphenate group id and as the chat
     * group id for the server requests.
     */
    String toChatUsername;

    /**
     * Request type tags set on the two requests and matched in the onSuccess switch.
     */
    private static final int REQUEST_GROUPLIST = 1;
    private static final int REQUEST_GROUPLIST_ALL = 2;


    int pageon = 1;
    /**
     * Both request objects are created once and sent again on every onResume.
     */
    GroupMemberListV2Request mGroupMemberListRequest = new GroupMemberListV2Request();
    GetChatGroupListRequest mGetChatGroupListRequest = new GetChatGroupListRequest();
    private List<Object> mAllList = new ArrayList<>();
    /**
     * Set to true only in the non-admin member tap path, when the tapped user is the owner or an
     * admin other than the current user.
     */
    boolean canClick;
    /**
     * Written by the second background thread in onCreate; it stays null until that fetch
     * completes, so code running on the UI thread checks it before use.
     */
    EMGroup group;

    /**
     * Also filled by that thread and null until then, which is why the member tap loop tests it
     * for null.
     */
    List<String> adminList;
    /**
     * True when the current user owns the group or is in its admin list; it is written off the UI
     * thread and read in the tap and exit handlers.
     */
    boolean isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        // The launching intent must carry extras with a "groupid" entry; getExtras() returns null
        // when there are none, and this line then throws.
        toChatUsername = getIntent().getExtras().getString("groupid");


        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitleBar("群聊信息");

        // The back icon only finishes this screen and sets no result.
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getGroupFromServer is a blocking network call, so it runs on a worker thread. If the
        // current user owns the group, the leave button is hidden and the review row is shown, and
        // both view changes go through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);

                    if (group.getOwner().equals(Settings.getUserInfoData().getId())) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                mBtnSubmit.setVisibility(View.GONE);
                                layout_shenhe.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // The second fetch fills group, adminList and isAdmin. An admin who is not the owner gets
        // the review row but keeps the leave button.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);
                    adminList = group.getAdminList();
                    if (group.getOwner().equals(Settings.getUserInfoData().getId())) {
                        isAdmin = true;
                    }

                    // Compares each admin id with the current user's id; a match shows the review
                    // row and marks the user as admin.
                    for (int i = 0; i < adminList.size(); i++) {
                        if (adminList.get(i).equals(Settings.getUserInfoData().getId())) {
                            runOnUiThread(new Runnable() {

                                @Override public void run() {
                                    layout_shenhe.setVisibility(View.VISIBLE);
                                }
                            });
                            isAdmin = true;
                        }
                    }


                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        // Registering here lets onMessage receive broadcasts from ReceiverUtils until onDestroy
        // removes this receiver.
        ReceiverUtils.addReceiver(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent again whenever the screen returns to the foreground, so the
        // member grid, count and group name refresh after other screens close. Only page 1 of the
        // members is asked for; layout_more opens the full list.
        mGroupMemberListRequest.setOnResponseListener(this);
        mGroupMemberListRequest.setChatGroupId(toChatUsername);
        mGroupMemberListRequest.setPageno(1);
        mGroupMemberListRequest.setRequestType(REQUEST_GROUPLIST);
        mGroupMemberListRequest.execute(false);


        mGetChatGroupListRequest.setOnResponseListener(this);
        mGetChatGroupListRequest.setRequestType(REQUEST_GROUPLIST_ALL);
        mGetChatGroupListRequest.execute(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ReceiverUtils.removeReceiver(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case REQUEST_GROUPLIST:
                TableList tableList = (TableList) response.getData();
                // Lays the member grid out in five columns.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);

                // The response's exData is added to the title in parentheses.
                navigationView.setTitleBar("群聊信息(" + response.getExData() + ")");

                mGvIndex.setLayoutManager(gridLayoutManager);

                // The span runs from the label's length to the full text's length, so only the
                // number is colored. For example, with exData2 = 3 the label has 5 characters and
                // the full text 6, so only index 5, the "3", takes the price color.
                tv_groupshenhe
                    .setText(SpannableUtils.formatSpannable("待审核人数" + response.getExData2(), "待审核人数".length(),
                        ("待审核人数" + response.getExData2()).length(), getResourcesColor(R.color.zfeg_home_price),
                        0.0F));

                // A new adapter replaces the previous one on each response, so the tap rules below
                // always read the current isAdmin, group and adminList.
                mUserAdapter = new UserAdapter(GroupMemberDetailActivity.this, tableList.getArrayList());
                mUserAdapter.setOnItemClickListener(new UserAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(GroupMemberListInfoV2.GroupMember.Members item, int position, int total) {

                        if (item != null) {
                            // An admin or owner may open a chat with any member except themselves;
                            // tapping their own entry does nothing.
                            if (isAdmin) {
                                if (!item.getUserId().equals(Settings.getUserInfoData().getId())) {
                                    String username = String.valueOf(item.getUserId());
                                    UserSingle user =
                                        new UserSingle(username, item.getUserName(), item.getUserPhoto());
                                    DemoDBManager.getInstance().saveUserSingle(user);
                                    // The chosen chat target is stored in Settings, with chatType
                                    // 1, before the broadcast is sent, so receivers can read it.
                                    Settings.setVal("userId", username);
                                    Settings.setVal("chatType", 1);
                                    Settings.setVal("nickname", item.getUserName());

                                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_CHAT_DETAIL, new Bundle());

                                    // onMessage would also finish on it; this call does not
                                    // depend on the receiver.
                                    finish();
                                }
                            } else {
                                // A user who is not an admin may only open a chat with the owner
                                // or with an admin who is not themselves. Until the background
                                // fetch sets group and adminList, no tap qualifies.
                                if (group != null && group.getOwner().equals(item.getUserId())) {
                                    canClick = true;
                                }
                                for (int i = 0; adminList != null && i < adminList.size(); i++) {
                                    if (adminList.get(i).equals(item.getUserId())) {
                                        if (!item.getUserId().equals(Settings.getUserInfoData().getId())) {
                                            canClick = true;
                                        }
                                    }
                                }
                                if (canClick) {
                                    String username = String.valueOf(item.getUserId());
                                    UserSingle user =
                                        new UserSingle(username, item.getUserName(), item.getUserPhoto());
                                    DemoDBManager.getInstance().saveUserSingle(user);
                                    Settings.setVal("userId", username);
                                    Settings.setVal("chatType", 1);
                                    Settings.setVal("nickname", item.getUserName());

                                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_CHAT_DETAIL, new Bundle());

                                    finish();

                                }
                            }
                        }

                    }
                });
                // Handles the server's group list; it scans every group for the one whose id
                // matches this screen and fills in its name and notice. If none matches, the two
                // views keep their previous text.
                mGvIndex.setAdapter(mUserAdapter);

                break;
            case REQUEST_GROUPLIST_ALL:

                TableList tableListGroup = (TableList) response.getData();
                // 根据id获取群信息
                for (int i = 0; i < tableListGroup.getArrayList().size(); i++) {
                    ChatGroupListInfo.ChatGroupInfo chatGroupInfo =
                        (ChatGroupListInfo.ChatGroupInfo) tableListGroup.getArrayList().get(i);
                    if (toChatUsername.equals(chatGroupInfo.getChatGroupId())) {
                        mTvGroupname.setText(chatGroupInfo.getName());
                        mTvGroupnotice.setText(chatGroupInfo.getDescription());
                    }
                }


                break;
            default:
                break;
        }


    }

    @Override
    public void onFailure(BaseResponse response) {
        // Failures are left to the base activity's handling; nothing on this screen changes.
        super.onFailure(response);
    }

    /**
     * Handles the leave button, the review row and the "more members" row, choosing by view id.
     */
    @OnClick({
        R.id.btn_submit, R.id.layout_shenhe, R.id.layout_more
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The exit dialog's listener runs only when the user confirms in the popup.
                PopupDialogWidget popupTradeOrderlWidget = new PopupDialogWidget(this);
                popupTradeOrderlWidget.setMessage("您确定要退出该群?");
                popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                    @Override
                    public void onEventClick(PopupObject obj) {

                        // Admins and owners call ExitGroupRequest and leave the Hyphenate group
                        // only after it succeeds, and a failure does nothing. Other users send
                        // SignOutGroupRequest without a listener and leave at once without waiting
                        // for its reply.
                        if (isAdmin) {
                            ExitGroupRequest mExitGroupRequest = new ExitGroupRequest();
                            mExitGroupRequest.setOnResponseListener(new OnResponseListener() {

                                @Override
                                public void onSuccess(BaseResponse response) {
                                    exitGrop();
                                }

                                @Override
                                public void onStart(BaseResponse response) {

                                }

                                @Override
                                public void onFailure(BaseResponse response) {

                                }
                            });
                            mExitGroupRequest.setUserid(Settings.getUserInfoData().getId());
                            mExitGroupRequest.setChat_group_id(toChatUsername);
                            mExitGroupRequest.execute(true);
                        } else {
                            SignOutGroupRequest signOutGroupRequest = new SignOutGroupRequest();
                            signOutGroupRequest.setChartId(toChatUsername);
                            signOutGroupRequest.execute();
                            exitGrop();
                        }
                    }
                });
                popupTradeOrderlWidget.showPopupWindow();


                break;
            case R.id.layout_shenhe:
                // Passes the group name as it stands in the text view, which still holds its
                // earlier text if the group list response has not arrived yet.
                UISkipUtils.startShenheActivity(this, toChatUsername, mTvGroupname.getText().toString());
                break;
            case R.id.layout_more:
                UISkipUtils.startGroupMemberAllActivity(this, toChatUsername);
                break;
            default:
                break;
        }

    }

    /**
     * layout_record is handled by this no-argument overload, which opens the red packet statistics
     * screen.
     */
    @OnClick(R.id.layout_record)
    public void onClick() {
        UISkipUtils.startRedPacketTongjiActivity(this);
    }

    /**
     * The failure text is read before the thread starts and captured for the error toast.
     * leaveGroup blocks, so it runs on a worker thread, and each UI change returns through
     * runOnUiThread.
     */
    private void exitGrop() {
        final String st1 = getResources().getString(R.string.Exit_the_group_chat_failure);
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().leaveGroup(toChatUsername);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // On success, this screen returns RESULT_OK and closes, along with any
                            // open ChatActivity, and RECEIVE_CHAT_REMOVEGROUP is broadcast.
                            setResult(RESULT_OK);
                            finish();

                            if (ChatActivity.activityInstance != null) {
                                ChatActivity.activityInstance.finish();
                            }
                            // 首页的群聊页回到群列表
                            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_CHAT_REMOVEGROUP, new Bundle());
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from leaveGroup keeps the user on this screen and shows a
                    // toast with the failure text and the exception message.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), st1 + " " + e.getMessage(), Toast.LENGTH_LONG)
                                .show();
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Only RECEIVE_CHAT_DETAIL is acted on; every other receiver type is ignored.
     */
    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Sent by the member click handlers here and by any other sender of it.
        if (receiverType == ReceiverUtils.RECEIVE_CHAT_DETAIL) {
            finish();
        }
    }
}
