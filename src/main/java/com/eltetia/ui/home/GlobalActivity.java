/*
 * Shows a pull-to-refresh list of recommended items fetched by one reusable request. onCreate sets
 * up the title bar, binds a list adapter to the refresh list view, gives the request its code,
 * type and response listener, and then enters the refresh state. Each reload sends the same
 * configured request again. Tapping a row opens the product detail screen for that item's id.
 */
package com.eltetia.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.HomeRecommandInfo;
import com.eltetia.api.request.home.HomeRecommandRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.home.GlobalListAdapter;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.titlebar.NavigationView;

public class GlobalActivity extends STBaseTableActivity implements View.OnClickListener{
    private NavigationView navigationView;
    /**
     * Configured once in onCreate and reused by onReload, so every reload sends the same code,
     * type and listener.
     */
    private HomeRecommandRequest mHomeRecommandRequest=new HomeRecommandRequest();
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeRecommandInfo.HomeRecommandData homeRecommandData=(HomeRecommandInfo.HomeRecommandData)parent.getItemAtPosition(position+1);
        // A null item ends the tap without opening anything.
        if(homeRecommandData!=null){
            UISkipUtils.startProuductDetailActivity(this, homeRecommandData.getId());

        }
    }

    @Override
    public void onReload() {
        mHomeRecommandRequest.execute(false);
    }

    @Override
    public void loadMore() {

    }
    GlobalListAdapter mGlobalListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_list);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitleBar("环球精选");
        navigationView.setIcon(R.drawable.me_login_icon_back_black,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        GlobalActivity.this.finish();
                    }
                });
        // The adapter wraps the inherited arrayList, so rows change whenever the base class fills
        // that list.
        mGlobalListAdapter=new GlobalListAdapter(this,arrayList);
        bindRefreshAdapter((RefreshListView)findViewById(R.id.refresh_lv),mGlobalListAdapter,false);
        mHomeRecommandRequest.setCode("index_global");
        mHomeRecommandRequest.setType("100");
        // Responses come back to onSuccess here, which passes them straight to the base class
        // handling.
        mHomeRecommandRequest.setOnResponseListener(this);
        // Called last so that any reload it leads to sends a request that already has its code,
        // type and listener.
        startRefreshState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

    }
}
