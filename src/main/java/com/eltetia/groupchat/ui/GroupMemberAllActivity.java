/*
 * Shows every member of one chat group in a five-column grid and lets the current user open a
 * member or, as owner or admin, remove one. onCreate starts the member list request and, on a
 * separate thread, fetches the group from the chat server to work out isAdmin, group and
 * adminList. onSuccess builds the grid when the list arrives and sets the click rules from those
 * fields. A successful removal runs the same list request again, which rebuilds the grid.
 */
package com.eltetia.groupchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.GroupMemberListInfoV2;
import com.eltetia.api.request.chatgroup.DeleteUserRequest;
import com.eltetia.api.request.chatgroup.GroupMemberListV2Request;
import com.eltetia.groupchat.db.DemoDBManager;
import com.eltetia.groupchat.db.UserSingle;
import com.eltetia.groupchat.ui.adapter.UserAdapter;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.ToastHelper;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.List;

public class GroupMemberAllActivity extends STBaseActivity {

	@Bind(R.id.navigation_view)
	NavigationView navigationView;

	@Bind(R.id.gv_index)
	RecyclerView mGvIndex;

	/**
	 * Id of the group, taken from the "groupid" extra; it is used for both server calls.
	 */
	String toChatUsername;

	UserAdapter mUserAdapter;

	/**
	 * Request types tell the two responses apart in onSuccess.
	 */
	private final static int REQUEST_GROUPLIST = 1;
	private final static int REQUEST_GROUPLIST_DELETE = 2;

	int pageon = 1;

	/**
	 * Kept as a field so the same request can be run again to refresh the list after a removal.
	 */
	GroupMemberListV2Request mGroupMemberListRequest = new GroupMemberListV2Request();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_all);
		ButterKnife.bind(this);
		// The launching Intent must carry extras; without any, getExtras returns null and this
		// line throws.
		toChatUsername = getIntent().getExtras().getString("groupid");
		navigationView = (NavigationView) findViewById(R.id.navigation_view);
		navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mGroupMemberListRequest.setOnResponseListener(this);
		// Only page 1 of size 1000 is asked for, so at most the first 1000 members are shown.
		mGroupMemberListRequest.setPagesize(1000);
		mGroupMemberListRequest.setChatGroupId(toChatUsername);
		mGroupMemberListRequest.setPageno(1);
		mGroupMemberListRequest.setRequestType(REQUEST_GROUPLIST);
		mGroupMemberListRequest.execute(false);
		// The server lookup runs off the main thread. Until it ends, isAdmin stays false and group
		// and adminList stay null, so a click made before then is handled as coming from a regular
		// member.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);
					adminList = group.getAdminList();
					// The owner counts as an admin here even when absent from the admin list.
					if (group.getOwner().equals(Settings.getUserInfoData().getId())) {
						isAdmin = true;
					}
					for (int i = 0;i<adminList.size();i++){
						if (adminList.get(i).equals(Settings.getUserInfoData().getId())){
							isAdmin = true;
						}
					}
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
			}
		}).start();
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
		super.onDestroy();
	}

	EMGroup group;

	boolean isAdmin;

	boolean canClick;

	List<String> adminList;

	@Override
	public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
		switch (response.getRequestType()) {
			case REQUEST_GROUPLIST:
				// Unchecked cast: the data for REQUEST_GROUPLIST is taken to be a list of Members.
				TableList tableList = (TableList<GroupMemberListInfoV2.GroupMember.Members>) response.getData();
				GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
				// The member count shown in the title comes from the response's extra data, not
				// from the list size.
				navigationView.setTitleBar("更多群成员（" + response.getExData() + "）");
				mGvIndex.setLayoutManager(gridLayoutManager);
				mUserAdapter = new UserAdapter(this, tableList.getArrayList());
				mGvIndex.setAdapter(mUserAdapter);
				mUserAdapter.setOnItemLongClickListener(new UserAdapter.OnItemLongClickListener() {
					@Override
					public void onItemLongClick(final GroupMemberListInfoV2.GroupMember.Members item, int position, int total) {
						if (item != null) {
							// Removal is offered only to an owner or admin, and never for their
							// own entry.
							if (isAdmin && !item.getUserId().equals(Settings.getUserInfoData().getId())) {
								final PopupDialogWidget popupTradeOrderlWidget = new PopupDialogWidget(GroupMemberAllActivity.this);
								popupTradeOrderlWidget.setMessage("您确定将" + item.getUserName() + "移出群聊？");
								popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
									@Override
									public void onEventClick(PopupObject obj) {
										// Its response comes back through this activity's
										// onSuccess under REQUEST_GROUPLIST_DELETE.
										DeleteUserRequest deleteUserRequest = new DeleteUserRequest();
										deleteUserRequest.setChat_group_id(toChatUsername);
										deleteUserRequest.setOnResponseListener(GroupMemberAllActivity.this);
										deleteUserRequest.setRequestType(REQUEST_GROUPLIST_DELETE);
										deleteUserRequest.setUserid(item.getUserId());
										deleteUserRequest.execute();
									}
								});
								popupTradeOrderlWidget.showPopupWindow();
							}
						}
					}
				});
				mUserAdapter.setOnItemClickListener(new UserAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(GroupMemberListInfoV2.GroupMember.Members item, int position, int total) {
						if (item != null) {
							if (isAdmin) {
								// An admin clicking their own entry does nothing.
								if (item.getUserId().equals(Settings.getUserInfoData().getId())){
									return;
								}
								String username = String.valueOf(item.getUserId());
								UserSingle user = new UserSingle(username, item.getUserName(), item.getUserPhoto());
								DemoDBManager.getInstance().saveUserSingle(user);

								// The chosen member is passed on through Settings keys and
								// a broadcast, not through an Intent. This screen then closes.
								Settings.setVal("userId", username);
								Settings.setVal("chatType", 1);
								Settings.setVal("nickname", item.getUserName());
								Intent intent = new Intent(GroupMemberAllActivity.this, GroupMemberDetailActivity.class);
								ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_CHAT_DETAIL, new Bundle());
								finish();
							}else {
								// only the owner and admins of the group can be opened by regular members
								canClick = false;
								// Null checks cover clicks that come before the background lookup
								// has finished or after it has failed.
								if (group != null) {
									if (group.getOwner().equals(item.getUserId())) {
										canClick = true;
									}
								}
								if (adminList != null) {
									for (int i = 0; i < adminList.size(); i++) {
										// For example, clicking another member who is an admin
										// sets canClick; clicking an admin entry that is the
										// current user does not.
										if (adminList.get(i).equals(item.getUserId()) && !item.getUserId().equals(Settings.getUserInfoData().getId())) {
											canClick = true;
										}
									}
								}
								if (canClick) {
									String username = String.valueOf(item.getUserId());
									UserSingle user = new UserSingle(username, item.getUserName(), item.getUserPhoto());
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
				break;
			// Success needs both status 200 and a desc of "OK" in any case. The refresh then lands
			// in the REQUEST_GROUPLIST branch, which builds a new adapter and new listeners.
			case REQUEST_GROUPLIST_DELETE://移除群成员
				if (response.getStatus() == 200) {
					if (response.getDesc().equalsIgnoreCase("OK")) {
						ToastHelper.toastMessage(this, "移出群成功");
						mGroupMemberListRequest.execute(false);
					} else {
						ToastHelper.toastMessage(this, "移出群失败");
					}
				} else ToastHelper.toastMessage(this, "移出群失败");
				break;

		}
	}

	@Override
	public void onFailure(BaseResponse response) {
		super.onFailure(response);
	}
}
