/*
 * Shows a pull-to-refresh, paged list of CMS entries that a GuideInfoRequest loads for a nav code
 * taken from the launching intent, which also supplies the title. The onReload and loadMore
 * methods implement hooks of the inherited table activity, and the request answers through this
 * activity's onSuccess and onFailure. The pageno field holds the page last asked for and is
 * stepped back when a load-more fails. Tapping a row opens the video list for that entry's
 * keywords.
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
import com.eltetia.ui.itemadapter.home.LiveJiangtangAdapter;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;

public class NewGuideListActivity extends STBaseTableActivity {

    /**
     * One request object serves both reload and load-more, so page, nav code and load-more flag
     * are set again before each execute.
     */
    private GuideInfoRequest mWelfareListRequest = new GuideInfoRequest();
    LiveJiangtangAdapter mWelfareZoneAdapter;
    private int pageno = 1;
    private NavigationView navigationView;
    EmptyModelView empty_modelview;
    /**
     * These defaults apply only when the intent has no extras; if extras exist but lack a title or
     * code key, getString returns null and replaces the default.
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
        // The adapter wraps the inherited arrayList field, so its rows come from the list the base
        // class holds.
        mWelfareZoneAdapter = new LiveJiangtangAdapter(this, arrayList);
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), mWelfareZoneAdapter, true);
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
        // The listener is attached before startRefreshState so the first response reaches this
        // activity.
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
        // Increments before sending: with pages 1 and 2 shown, page 3 is requested, and a failure
        // brings pageno back to 2 so the next try asks for 3 again.
        pageno++;
        mWelfareListRequest.setLoadMore(true);
        mWelfareListRequest.setNavCode(code);
        mWelfareListRequest.setOnResponseListener(this);
        mWelfareListRequest.setPage(pageno);
        mWelfareListRequest.execute(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item one slot after the clicked position; a null item opens nothing.
        CMSListInfo.CMS.CMSInfo bannerInfo = (CMSListInfo.CMS.CMSInfo) parent.getItemAtPosition(position + 1);
        if (bannerInfo != null) {
            UISkipUtils.startVideoListActivity(this, bannerInfo.getKeywords());
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        // Only load-more failures undo the increment; a failed reload leaves pageno at 1.
        if (response.isLoadMore()) {
            pageno--;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

    }
}
