/*
 * Shows one red packet's details: a paged list built from RedpackageGetListInfo data, with a
 * header showing the current user's own record for that packet. onCreate reads the packet info
 * passed in the intent and attaches a RedPackageListAdapter to the refresh list inherited from
 * STBaseTableActivity. When that info is present, it sends two requests for the same packet
 * number: the paged list request and the personal-record request tagged REQUEST_MYREDPACKAGE.
 * onSuccess tells the responses apart by request type and sends list data to the adapter and
 * personal data to the header. onReload and loadMore share pageon to track which page the list
 * request asks for.
 */
package com.eltetia.groupchat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chatgroup.GetChatGroupRedPackageInfo;
import com.eltetia.api.data.chatgroup.MyRedpackageGetListInfo;
import com.eltetia.api.data.chatgroup.RedpackageGetListInfo;
import com.eltetia.api.request.chatgroup.MyRedPackageGetRequest;
import com.eltetia.api.request.chatgroup.RedPackageListRequest;
import com.eltetia.groupchat.ui.adapter.RedPackageListAdapter;
import com.eltetia.groupchat.ui.header.HeaderRedPackageView;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.titlebar.NavigationView;

/**
 * 红包详情
 */
public class RedPackageDetailActivity extends STBaseTableActivity {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_groupredpacketlist)
    TextView mTvGroupredpacketlist;
    @Bind(R.id.layout_detail)
    RelativeLayout mLayoutDetail;
    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;
    /**
     * Wraps the inherited arrayList, and onSuccess also gives it the best entry from the list
     * response.
     */
    RedPackageListAdapter bookOrderListAdapter;
    /**
     * Tags the personal-record request so that onSuccess can tell its response apart from the list
     * request's, which is handled under type 0 because its type is never set.
     */
    private static final int REQUEST_MYREDPACKAGE = 1;

    RedPackageListRequest mRedPackageListRequest = new RedPackageListRequest();
    MyRedPackageGetRequest mMyRedPackageGetRequest = new MyRedPackageGetRequest();

    private HeaderRedPackageView mHeaderRedPackageView;

    GetChatGroupRedPackageInfo mGetChatGroupRedPackageInfo;

    /**
     * Page number of the list request, starting at 1: onReload resets it to 1 and each loadMore
     * raises it first, so a reload followed by two loadMore calls asks for page 3.
     */
    int pageon = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpackage_detail);
        ButterKnife.bind(this);

        // The caller must put a serializable under the key "GetChatGroupRedPackageInfo". If that
        // value is null, no request is sent and the list stays empty.
        mGetChatGroupRedPackageInfo= (GetChatGroupRedPackageInfo) getIntent().getExtras().getSerializable("GetChatGroupRedPackageInfo");

        // The layout is shared with the statistics screen. This screen shows its own detail bar
        // with the back icon and hides the NavigationView, which the statistics screen uses
        // instead.
        mLayoutDetail.setVisibility(View.VISIBLE);
        mNavigationView.setVisibility(View.GONE);

        bookOrderListAdapter = new RedPackageListAdapter(this, arrayList);
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), bookOrderListAdapter, true);
        mHeaderRedPackageView = new HeaderRedPackageView(this);
        getListView().addHeaderView(mHeaderRedPackageView);

        if(mGetChatGroupRedPackageInfo!=null){
            // The listener is set before onReload sends the first page, so that page's response
            // reaches onSuccess.
            mRedPackageListRequest.setOnResponseListener(this);
            mRedPackageListRequest.setRedpacketNo(mGetChatGroupRedPackageInfo.getData().getRedpacketNo());
            onReload();

            //红包收入数据
            mMyRedPackageGetRequest.setRedpacketNo(mGetChatGroupRedPackageInfo.getData().getRedpacketNo());
            mMyRedPackageGetRequest.setOnResponseListener(this);
            // Without this type, the response would fall into case 0 of onSuccess and be handled
            // as list data.
            mMyRedPackageGetRequest.setRequestType(REQUEST_MYREDPACKAGE);
            mMyRedPackageGetRequest.execute(false);
        }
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

    @Override
    public void onReload() {
        // A reload always starts again from page 1 and clears the load-more flag, whatever page
        // was loaded before.
        pageon = 1;
        mRedPackageListRequest.setPageno(pageon);
        mRedPackageListRequest.setLoadMore(false);

        mRedPackageListRequest.execute(false);
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request is sent, so each loadMore asks for the page
        // after the last one requested.
        pageon++;
        mRedPackageListRequest.setPageno(pageon);
        mRedPackageListRequest.setLoadMore(true);

        mRedPackageListRequest.execute(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Chooses the handler by the type set on each request; responses of other types fall
        // through and get only the base class handling.
        switch (response.getRequestType()) {
            case 0:
                // The list response carries the best entry in getExData rather than getData. The
                // adapter is told to redraw because this value is not held in arrayList.
                bookOrderListAdapter.setBest((RedpackageGetListInfo.RedpackageGetList.Best) response.getExData());
                bookOrderListAdapter.notifyDataSetChanged();
                break;
            case REQUEST_MYREDPACKAGE:
                // The personal record comes from getData and goes only to the header view, not to
                // the list.
                mHeaderRedPackageView.setMyRedpackageGetListInfo((MyRedpackageGetListInfo) response.getData());
                break;
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
    }

    /**
     * The view binder also attaches these two ids to this method through debounced listeners.
     */
    @OnClick({R.id.iv_back, R.id.tv_groupredpacketlist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_groupredpacketlist:
                // Opens the statistics screen, RedPackageTongjiActivity, without passing any data.
                UISkipUtils.startRedPacketTongjiActivity(this);
                break;
        }
    }
}
