/*
 * Lists CMS notice entries in a pull-to-refresh list, pages through them with MustKnowRequest, and
 * opens a tapped entry's detail page in a web screen. The base table activity owns the list, the
 * adapter and the response handling. This class only keeps the page number in step: onReload
 * resets it to 1, loadMore advances it, and onFailure takes back a failed advance.
 */
package com.eltetia.ui.newhome;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.MustKnowRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.home.MustKnowAdapter;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.Locale;

/**
 * 用户须知
 */

public class MustKnowActivity extends STBaseTableActivity {

    private MustKnowRequest mMustKnowRequest = new MustKnowRequest();
    private NavigationView navigationView;
    /**
     * The page last requested; it starts at 1.
     */
    private int pageno = 1;
    EmptyModelView emptyModelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_list);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // Sets the title text and a back icon that closes the screen.
        navigationView.setTitleBar("\u7528\u6237\u987b\u77e5");
        navigationView.setIcon(com.eltetia.kim.R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyModelView = (EmptyModelView) findViewById(com.eltetia.kim.R.id.empty_modelview);
        bindRefreshAdapter((RefreshListView) findViewById(com.eltetia.kim.R.id.refresh_lv), new MustKnowAdapter(this, arrayList), false);
        // Only pull-down refresh is enabled on the list.
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
        mMustKnowRequest.setOnResponseListener(this);
        startRefreshState();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position goes straight to the adapter, and a null item is ignored. The entry's publish
        // id is formatted into the detail URL, and its title becomes the web screen's title.
        CMSListInfo.CMS.CMSInfo cmsInfo = (CMSListInfo.CMS.CMSInfo) tableAdapter.getItem(position);
        if (cmsInfo != null) {
            String url = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_MESSAGE, cmsInfo
                    .getPublishId());
            UISkipUtils.startWebUrlActivity(this, cmsInfo.getTitle(), url);
        }
    }

    @Override
    public void onReload() {
        // Resets to page 1 and marks the request as not loading more, so a failure here does not
        // roll the page number back.
        pageno = 1;
        mMustKnowRequest.setPage(pageno);
        mMustKnowRequest.setOnResponseListener(this);
        mMustKnowRequest.setLoadMore(false);
        mMustKnowRequest.execute(false);
    }

    @Override
    public void loadMore() {
        // Advances before sending, e.g. from page 2 this asks for page 3.
        pageno += 1;
        mMustKnowRequest.setLoadMore(true);
        mMustKnowRequest.setOnResponseListener(this);
        mMustKnowRequest.setPage(pageno);
        mMustKnowRequest.execute(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, posts the result of AttachUtil.isAdapterViewAttach for the list to the
        // event bus.
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        // Only a failed load-more rolls back, e.g. when page 3 fails the number returns to 2 and
        // the next loadMore asks for 3 again; a failed reload keeps page 1.
        if (response.isLoadMore()) {
            pageno--;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
    }
}
