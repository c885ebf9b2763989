/*
 * Shows the pending requests to join one chat group and lets the reviewer approve or reject each
 * one. The group id and name come from the launching intent. The id scopes every list request, and
 * the name is passed to the adapter. A list request fills the inherited arrayList page by page.
 * One shared review request is reused for both approve and reject, tagged with a request type so
 * onSuccess can tell which toast to show. A successful review calls onReload, so the list is
 * fetched again from page 1.
 */
package com.eltetia.groupchat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chatgroup.GroupMemberShenheList;
import com.eltetia.api.request.chatgroup.GroupMemberShenheListRequest;
import com.eltetia.api.request.chatgroup.ShenheAddGroupRequest;
import com.eltetia.groupchat.ui.adapter.ShenheUserAdapter;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;

public class ShenheActivity extends STBaseTableActivity implements ReceiverUtils.MessageReceiver {

    /**
     * Request-type tags that come back on the response. onSuccess switches on them, so they must
     * differ from each other and from the type 0 it treats as a list response.
     */
    private static final int SHENHE_YES_REQUEST = 2;
    private static final int SHENHE_NO_REQUEST = 3;
    String chatGroupId;
    String group_name;

    private NavigationView navigationView;

    private  ShenheUserAdapter holderListAdapter;

    private BaseEventPopup.onEventClickListener listener;
    private GroupMemberShenheListRequest mGroupMemberShenheListRequest = new GroupMemberShenheListRequest();
    /**
     * Last page requested. onReload sets it back to 1 and loadMore increments it before sending,
     * so the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * One request object serves both decisions. Each click overwrites its apply id, request type
     * and state before posting, so its fields only reflect the latest click.
     */
    ShenheAddGroupRequest mShenheAddGroupRequest = new ShenheAddGroupRequest();
    private EmptyModelView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_hloder);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitleBar("加群审核");
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registration is undone in onDestroy, so each addReceiver here is matched by one
        // removeReceiver.
        ReceiverUtils.addReceiver(this);
        chatGroupId = getIntent().getStringExtra("chatGroupId");
        group_name = getIntent().getStringExtra("group_name");
        holderListAdapter = new ShenheUserAdapter(this, arrayList);
        // Review responses come back to this activity's onSuccess and onFailure, the same
        // callbacks the list request uses.
        mShenheAddGroupRequest.setOnResponseListener(this);

        holderListAdapter.setGroupName(group_name);
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), holderListAdapter);
        holderListAdapter.setOnItemCancelClickListener(new ShenheUserAdapter.OnItemCancelClickListener() {
            @Override
            public void onItemCancelClick(GroupMemberShenheList.GroupMember.ApplyList item) {
                // Reject sends state 0 with request type 3, the pair onSuccess uses to show the
                // rejected toast.
                mShenheAddGroupRequest.setApplyId(item.getId());
                mShenheAddGroupRequest.setRequestType(SHENHE_NO_REQUEST);
                mShenheAddGroupRequest.setState(0);
                mShenheAddGroupRequest.executePost(false);
            }
        });
        holderListAdapter.setOnItemClickListener(new ShenheUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupMemberShenheList.GroupMember.ApplyList item) {
                // Approve sends state 1 with request type 2.
                mShenheAddGroupRequest.setApplyId(item.getId());
                mShenheAddGroupRequest.setRequestType(SHENHE_YES_REQUEST);
                mShenheAddGroupRequest.setState(1);
                mShenheAddGroupRequest.executePost(false);
            }
        });
        getRefreshListView().setMode(RefreshBase.Mode.MANUAL_REFRESH_ONLY);

        mGroupMemberShenheListRequest.setOnResponseListener(this);
        emptyView = (EmptyModelView) findViewById(R.id.empty_modelview);
        emptyView.setNoData(R.string.no_shenhe_data, R.drawable.icon_positions_none);
        startRefreshState();

    }

    @Override
    protected void onResume() {
        super.onResume();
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
    public void onReload() {//刷新，下拉刷新
        // Rebuilds the list from the first page. setLoadMore(false) marks this request as not
        // being a continuation.
        page = 1;
        mGroupMemberShenheListRequest.setPageno(page);
        mGroupMemberShenheListRequest.setChatGroupId(chatGroupId);
        mGroupMemberShenheListRequest.setLoadMore(false);
        mGroupMemberShenheListRequest.execute(false);
    }

    @Override
    public void loadMore() {// 分页默认从1开始
        //分页加载
        page++;
        // The group id is set again on every call because onReload and loadMore share the same
        // request object.
        mGroupMemberShenheListRequest.setPageno(page);
        mGroupMemberShenheListRequest.setChatGroupId(chatGroupId);
        mGroupMemberShenheListRequest.setLoadMore(true);
        mGroupMemberShenheListRequest.execute(false);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Type 0 is handled as the list response. The empty view is shown only when arrayList is
        // still empty, and this check runs after super.onSuccess.
        switch (response.getRequestType()) {
            case 0:

                if (arrayList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);

                } else {
                    emptyView.setVisibility(View.GONE);
                }
                break;
            case SHENHE_YES_REQUEST:
                // Only status 200 counts as success. Any other status shows no toast and does not
                // reload.
                if (response.getStatus() == 200) {
                    ToastHelper.toastMessage(this ,"审核成功，已通过");
                    onReload();
                }
                break;
            case SHENHE_NO_REQUEST:
                if (response.getStatus() == 200) {
                    ToastHelper.toastMessage(this ,"审核成功，已拒绝");
                    onReload();
                }
                break;
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        if (response.getRequestType() == 0) {
        }
        // Whatever the request type, the empty view switches to the no-network message and icon
        // and becomes visible, replacing the no-data message set in onCreate.
        emptyView.setNoData(R.string.no_network, R.drawable.icon_netword_none);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage(int receiverType, Bundle extras) {

    }


}
