/*
 * Lists the user's delivery addresses and shows an empty view when there are none. When
 * INTENT_KEY_SELECT is true, a tap returns the chosen AddressInfo with RESULT_OK and closes the
 * screen; otherwise a tap opens AddressAddEditActivity to edit that address, and the new-address
 * button opens it blank. The list request runs in each onResume, so it fetches on first show and
 * again on return from the editor. onSuccess replaces mList, which the adapter holds.
 */
package com.eltetia.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.setting.AddressInfo;
import com.eltetia.api.data.setting.AddressListInfo;
import com.eltetia.api.request.setting.AddressListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.itemadapter.me.AddressListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表：点一行修改它；选地址时（select）点一行把它带回调用的页面
 */
public class AddressListActivity extends STBaseActivity {

    public static final String INTENT_KEY_SELECT = "select";
    public static final String INTENT_KEY_ADDRESS = "address";
    public static final int REQUEST_CODE_SELECT = 7;

    private AddressListRequest mAddressListRequest = new AddressListRequest();
    private List<AddressInfo> mList = new ArrayList<>();
    private AddressListAdapter mAdapter;
    /**
     * Read once in onCreate from the starting Intent; it defaults to false, which means edit mode.
     */
    private boolean mSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        showBackBtn();
        navigationView.setTitleBar("收货地址");
        mSelect = getIntent().getBooleanExtra(INTENT_KEY_SELECT, false);
        mAdapter = new AddressListAdapter(this, mList);
        ListView listView = (ListView) findViewById(R.id.listview);
        // The ListView shows this view whenever the adapter has no rows, including before the
        // first response arrives.
        listView.setEmptyView(findViewById(R.id.emptyview));
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelect) {
                    // The position is used directly as an index into mList, which holds because
                    // the list has no header rows.
                    setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_ADDRESS, mList.get(position)));
                    finish();
                } else {
                    startActivity(new Intent(AddressListActivity.this, AddressAddEditActivity.class)
                            .putExtra(INTENT_KEY_ADDRESS, mList.get(position)));
                }
            }
        });
        findViewById(R.id.btn_newaddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddressListActivity.this, AddressAddEditActivity.class));
            }
        });
        // The listener is set once here; the request itself is sent from onResume.
        mAddressListRequest.setOnResponseListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 新增、修改后回到这里重新取
        mAddressListRequest.execute(false);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        AddressListInfo info = (AddressListInfo) response.getData();
        // On a response without data the old rows stay on screen instead of being cleared.
        if (info == null || info.getData() == null || info.getData().getList() == null) {
            return;
        }
        // The whole list is replaced, so an address deleted on the server disappears after the
        // next resume.
        mList.clear();
        mList.addAll(info.getData().getList());
        mAdapter.notifyDataSetChanged();
    }
}
