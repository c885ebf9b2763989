/*
 * Lets a group-chat user pick a member to mention. The pick comes back as a display name
 * ("username") and id ("userid") taken from two lists filled in step. Admins see an all-members
 * entry first; the member list then loads asynchronously as one page of up to 1000, and the
 * current user is left out.
 */
package com.eltetia.groupchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.GroupMemberListInfoV2;
import com.eltetia.api.request.chatgroup.GroupMemberListV2Request;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊里输入"@"后选择要提醒的成员; 管理员还可以选"所有成员"
 */
public class PickAtUserActivity extends Activity implements OnResponseListener {
    /**
     * Parallel to mIds: index i in both lists describes the same row, so they must always be added
     * to together.
     */
    private final List<String> mNames = new ArrayList<>();
    private final List<String> mIds = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_at_user);
        // The all-members entry goes in before any member, so it stays at position 0 and its
        // userid is the empty string.
        if (getIntent().getBooleanExtra("isAdmin", false)) {
            mNames.add("所有成员");
            mIds.add("");
        }
        // The adapter wraps mNames itself, so names added later show once notifyDataSetChanged
        // runs.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("username", mNames.get(position))
                        .putExtra("userid", mIds.get(position)));
                finish();
            }
        });
        // A single page of at most 1000 members is requested; members beyond that are not fetched.
        GroupMemberListV2Request request = new GroupMemberListV2Request();
        request.setOnResponseListener(this);
        request.setChatGroupId(getIntent().getStringExtra("groupId"));
        request.setPageno(1);
        request.setPagesize(1000);
        request.execute(false);
    }

    /**
     * Start and failure callbacks do nothing, so on failure the list keeps only what it had, at
     * most the all-members entry.
     */
    @Override
    public void onStart(BaseResponse response) {
    }

    @Override
    public void onFailure(BaseResponse response) {
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Any other data type is ignored and the list stays unchanged.
        if (response.getData() instanceof TableList) {
            for (Object item : ((TableList) response.getData()).getArrayList()) {
                // Each row is expected to be a group member of this type; any other element would
                // throw on the cast.
                GroupMemberListInfoV2.GroupMember.Members member = (GroupMemberListInfoV2.GroupMember.Members) item;
                // 不能@自己
                if (!member.getUserId().equals(Settings.getUserInfoData().getId())) {
                    mNames.add(member.getUserName());
                    mIds.add(member.getUserId());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
