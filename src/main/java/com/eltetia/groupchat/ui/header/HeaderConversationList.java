/*
 * Header view above a conversation list that shows chat groups and lets the user join one by
 * tapping it. initRequest loads the group list, and onSuccess passes the result to setData, which
 * builds the RecyclerView's adapter. A tap from a signed-in user records the group in
 * mhomeIndexInfo. It then sends a join request through the shared mAddGroupRequest, first through
 * a rules popup when the user's join state is 0. onSuccess handles the join answer, either opening
 * the chat or showing a toast, and always ends by calling initRequest so the list is loaded again.
 */
package com.eltetia.groupchat.ui.header;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.api.request.chatgroup.AddGroupRequest;
import com.eltetia.api.request.chatgroup.GetChatGroupListRequest;
import com.eltetia.api.request.newchatgroup.GetChatGroupListByMidRequest;
import com.eltetia.groupchat.ui.adapter.HeaderGroupListAdapter;
import com.eltetia.kim.R;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupGroupRuleWidget;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderConversationList extends RelativeLayout implements OnResponseListener{
    /**
     * Kept from the constructor for the layout manager, the adapter, toasts and the login screen.
     * The rules popup casts it to Activity, so the view must be built with an Activity context.
     */
    private Context context;
    @Bind(R.id.gv_index)
    RecyclerView mGvIndex;

    /**
     * Holds the group most recently tapped by a signed-in user, and onSuccess reads its id when a
     * join succeeds. Each tap overwrites it, so an answer that arrives after a second tap uses the
     * newer group.
     */
    ChatGroupListInfo.ChatGroupInfo mhomeIndexInfo;

    /**
     * One request object is reused for every join, and each tap sets its listener, group id and
     * type again before posting.
     */
    AddGroupRequest mAddGroupRequest=new AddGroupRequest();

    /**
     * Request-type tags that each response returns through getRequestType(), letting onSuccess
     * tell list loads (2) apart from join attempts (3).
     */
    private static final int REQUEST_GROUPLIST_ALL=2;
    private static final int REQUEST_ADDGROUP=3;

    @Bind(R.id.tv_title_chat)
    TextView tv_title_chat;

    public HeaderConversationList(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public HeaderConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public HeaderConversationList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    private void init() {
        // Inflating with this as the root adds the layout's children directly into this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.include_conversation_header_view, this);
        // Must run after inflate, because binding looks up mGvIndex and tv_title_chat by id in the
        // tree just added.
        ButterKnife.bind(this);
    }

    /**
     * Lets the host set the header title text.
     */
    public TextView getTv_title_chat() {
        return tv_title_chat;
    }

    /**
     * Start and failure callbacks do nothing. A failed list load keeps the current adapter, and a
     * failed join shows no message and does not trigger a reload.
     */
    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
    }

    /**
     * Each call builds a new layout manager and adapter from data.getArrayList(), replacing the
     * previous ones.
     */
    public void setData(TableList data)
    {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        mGvIndex.setLayoutManager(linearLayoutManager);

        HeaderGroupListAdapter mUserAdapter=new HeaderGroupListAdapter(context,data.getArrayList());

        mUserAdapter.setOnItemClickListener(new HeaderGroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ChatGroupListInfo.ChatGroupInfo homeIndexInfo, int position) {
                // Users who are not signed in go to the login screen instead. Nothing is stored
                // and no request is sent.
                if(Settings.getLoginFlag())
                {
                    mhomeIndexInfo=homeIndexInfo;

                    // A join state of 0 shows the group rules first. Any other value sends the
                    // join request directly, and onSuccess treats the server's already-a-member
                    // codes like a successful join.
                    if(homeIndexInfo.getUserJoinState()==0)
                    {
                        //申请加群，弹群规则
                        final PopupGroupRuleWidget popupGroupRuleWidget=new PopupGroupRuleWidget((Activity) context);

                        // This popup event only dismisses the popup, so no join request is sent.
                        popupGroupRuleWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                            @Override
                            public void onDoubleEventClick(PopupObject obj) {
                                popupGroupRuleWidget.dismiss();
                            }
                        });

                        // Confirming the rules sends the join request for the tapped group.
                        popupGroupRuleWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                            @Override
                            public void onEventClick(PopupObject obj) {
                                mAddGroupRequest.setOnResponseListener(HeaderConversationList.this);
                                mAddGroupRequest.setChatGroupId(homeIndexInfo.getChatGroupId());
                                mAddGroupRequest.setRequestType(REQUEST_ADDGROUP);
                                mAddGroupRequest.executePost(false);
                            }
                        });
                        popupGroupRuleWidget.showPopupWindow();
                    }
                    else
                    {
                        mAddGroupRequest.setOnResponseListener(HeaderConversationList.this);
                        mAddGroupRequest.setChatGroupId(homeIndexInfo.getChatGroupId());
                        mAddGroupRequest.setRequestType(REQUEST_ADDGROUP);
                        mAddGroupRequest.executePost(false);
                    }
                }
                else {
                    UISkipUtils.startLoginActivity(context);
                }

            }
        });

        mGvIndex.setAdapter(mUserAdapter);

    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Only the two known tags are handled, and other request types are ignored.
        switch (response.getRequestType()) {
            case REQUEST_GROUPLIST_ALL:
                // A list response is expected to carry a TableList as its data, and it is rendered
                // at once.
                TableList tableList = ((TableList) response.getData());
                setData(tableList);
                break;
            case REQUEST_ADDGROUP:
                // On status 200 the body's boolean "data" decides: true means the application
                // waits for an admin. False, or a missing key (optBoolean gives false), means
                // joined, so the group id is stored and the chat message is sent.
                if (response.getStatus() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResponseJson());
                        boolean mList = jsonObject.optBoolean("data");
                        if (mList) {
                            ToastHelper.toastMessage(context, "加群已申请，等待管理员通过");
                        } else {
                            // The group id is stored under "userId" with chatType 2 before the
                            // broadcast. The broadcast itself carries only an empty Bundle.
                            Settings.setVal("userId", mhomeIndexInfo.getChatGroupId());
                            Settings.setVal("chatType", 2);
                            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_CHAT_DETAIL, new Bundle());
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged, and the list reload below
                        // still runs.
                        e.printStackTrace();
                    }
                } else {
                    // Each known error code in getDesc() maps to its own toast. Three codes that
                    // mean the user is already in the group open the chat the same way a success
                    // does.
                    if (response.getDesc().equals("Server_Exception")) {
                        ToastHelper.toastMessage(context, "系统出错");
                    } else if (response.getDesc().equals("user_join_add_full")) {
                        ToastHelper.toastMessage(context, "该群人数已满,请申请其他群");
                    } else if (response.getDesc().equals("user_join_apply")) {
                        ToastHelper.toastMessage(context, "您已提交入群申请,请勿重复提交");
                    } else if (response.getDesc().equals("is_not_exist")) {
                        ToastHelper.toastMessage(context, "群不存在");
                    } else if (response.getDesc().equals("user_is_black")) {
                        ToastHelper.toastMessage(context, "用户已拉黑");
                    } else if (response.getDesc().equals("group_count_already_max")) {
                        ToastHelper.toastMessage(context, "当前群人数已满，请联系客服");
                    } else if (response.getDesc().equals("no_join_group_conditional")) {
                        ToastHelper.toastMessage(context, "不满足加群条件");
                    } else if (response.getDesc().equals("is_not_exist")) {
                        ToastHelper.toastMessage(context, "群不存在");
                    } else if (response.getDesc().equals("user_already_group") || response.getDesc().equals("user_join_added") || response.getDesc().equals("group_user_exists")) {
                        Settings.setVal("userId", mhomeIndexInfo.getChatGroupId());
                        Settings.setVal("chatType", 2);
                        ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_CHAT_DETAIL, new Bundle());
                    } else if (response.getDesc().equals("user_is_black")) {
                        ToastHelper.toastMessage(context, "您已被禁止加入该群，请联系客服");
                    } else {
                        // Unrecognised codes are shown to the user as the raw description text.
                        ToastHelper.toastMessage(context, response.getDesc());
                    }
                }
                // Runs after every join answer, success or error, so each group's join state in
                // the list is refreshed.
                initRequest();
                break;

        }

    }

    /**
     * Signed-in users get GetChatGroupListRequest and others GetChatGroupListByMidRequest. Both
     * are tagged REQUEST_GROUPLIST_ALL, so either result reaches setData through onSuccess. A new
     * request object is created on each call.
     */
    public void initRequest()
    {
        if(Settings.getLoginFlag())
        {
            GetChatGroupListRequest mGetChatGroupListRequest = new GetChatGroupListRequest();

            mGetChatGroupListRequest.setOnResponseListener(HeaderConversationList.this);
            mGetChatGroupListRequest.setRequestType(REQUEST_GROUPLIST_ALL);
            mGetChatGroupListRequest.execute(false);

        }
        else
        {
            GetChatGroupListByMidRequest mGetChatGroupListRequest = new GetChatGroupListByMidRequest();

            mGetChatGroupListRequest.setOnResponseListener(HeaderConversationList.this);
            mGetChatGroupListRequest.setRequestType(REQUEST_GROUPLIST_ALL);
            mGetChatGroupListRequest.execute(false);
        }
    }
}
