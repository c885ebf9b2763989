/*
 * Shows a pull-to-refresh, paged list of CMS entries that a GuideInfoRequest loads for the nav
 * code and title passed in the intent. The onReload method asks for page 1 and loadMore for later
 * pages, both as hooks of the inherited table activity, and the request answers through onSuccess
 * and onFailure here. The pageno field holds the page last requested and is stepped back when a
 * load-more fails. Tapping a row hands the whole entry to UISkipUtils.startCMS.
 */
package com.eltetia.ui.newhome;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.home.NewWelfareAdapter;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;

public class NewWelfareGuideListActivity extends STBaseTableActivity {

    /**
     * A single request is reused; its page, nav code and load-more flag are set again before every
     * execute.
     */
    private GuideInfoRequest mWelfareListRequest = new GuideInfoRequest();
    NewWelfareAdapter mWelfareZoneAdapter;
    private int pageno = 1;
    private NavigationView navigationView;
    EmptyModelView empty_modelview;
    /**
     * Used only when the intent has no extras; extras that lack a key give null from getString,
     * which overwrites the default.
     */
    String title="实用投资讲堂";
    String code="live_jiangtang";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_list);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        if(getIntent().getExtras()!=null) {
            title=getIntent().getExtras().getString("title");
            code=getIntent().getExtras().getString("code");
        }
        navigationView.setTitleBar(title);
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        empty_modelview = (EmptyModelView) findViewById(R.id.empty_modelview);
        empty_modelview.setNoData("暂无内容", R.drawable.me_notice_img_message_none);
        // The adapter wraps the inherited arrayList field rather than a list of its own.
        mWelfareZoneAdapter = new NewWelfareAdapter(this, arrayList);
        // Passes false as the last argument, where the guide list activity passes true.
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), mWelfareZoneAdapter, false);
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
        // Attached before startRefreshState so the first response comes back to this activity.
        mWelfareListRequest.setOnResponseListener(this);
        startRefreshState();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReload() {
        pageno = 1;
        mWelfareListRequest.setPage(pageno);
        mWelfareListRequest.setNavCode(code);

        mWelfareListRequest.setOnResponseListener(this);
        mWelfareListRequest.setLoadMore(false);
        mWelfareListRequest.execute(false);
    }

    @Override
    public void loadMore() {
        // Pre-increment: after page 4 loads, page 5 is asked for, and if it fails onFailure sets
        // pageno back to 4.
        pageno++;
        mWelfareListRequest.setLoadMore(true);
        mWelfareListRequest.setNavCode(code);
        mWelfareListRequest.setOnResponseListener(this);
        mWelfareListRequest.setPage(pageno);
        mWelfareListRequest.execute(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item one slot after the clicked position; nothing opens if that item is null.
        CMSListInfo.CMS.CMSInfo bannerInfo = (CMSListInfo.CMS.CMSInfo) parent.getItemAtPosition(position + 1);
        if (bannerInfo != null) {
            UISkipUtils.startCMS(this, bannerInfo);
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        // A failed reload leaves pageno at 1; only load-more failures roll the page back.
        if (response.isLoadMore()) {
            pageno--;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

    }
}
