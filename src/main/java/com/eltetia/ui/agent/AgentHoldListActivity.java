/*
 * Shows the agent's client holdings in a pull-to-refresh list with no paging. onReload posts the
 * same request each time without setting a page or body, and loadMore does nothing. On success,
 * the empty view and the all-false expand flags are rebuilt from the inherited arrayList, and the
 * row count is shown in tv_total_incomeout. Tapping a row flips its flag.
 */
package com.eltetia.ui.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.request.agent.AgentHoldListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.agent.AgentHoldListAdapter;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.ArrayList;

/**
 * 客户持仓界面
 */
public class AgentHoldListActivity extends STBaseTableActivity {

    private NavigationView navigationView;
    private AgentHoldListAdapter bookHistoryListAdapter;
    /**
     * One request is reused for every reload; only its listener and load-more flag are set before
     * each post.
     */
    private AgentHoldListRequest mTradeDealListRequest = new AgentHoldListRequest();
    private static final int BOOKHISTORY_REQUEST = 0;



    @Bind(R.id.tv_total_incomeout)
    TextView mTvTotalIncomeout;
    @Bind(R.id.empty_modelview)
    EmptyModelView mEmptyModelview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_hold);
        ButterKnife.bind(this);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitleBar("客户持仓");
        // The back icon in the title bar closes this screen.
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentHoldListActivity.this.finish();
            }
        });
        // The adapter draws the inherited arrayList, which onSuccess also counts.
        bookHistoryListAdapter = new AgentHoldListAdapter(this, arrayList);
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), bookHistoryListAdapter, false);
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);

        mTradeDealListRequest.setRequestType(BOOKHISTORY_REQUEST);
        mEmptyModelview.setNoData("暂无客户持仓", R.drawable.me_details_img_order_none);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen starts a refresh again.
        startRefreshState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 初始化或者刷新
     */
    @Override
    public void onReload() {
        // No page is set here, unlike the history screen, and loadMore is empty, so there is no
        // page counter to advance or roll back.
        mTradeDealListRequest.setOnResponseListener(this);
        mTradeDealListRequest.setLoadMore(false);
        mTradeDealListRequest.executePost(false);
    }


    @Override
    public void loadMore() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Flips the tapped row's flag; the flags list has one entry per row because onSuccess
        // builds it from arrayList.
        if (bookHistoryListAdapter.getClickList().get(position)) {

            bookHistoryListAdapter.getClickList().set(position,false);
        } else {
            bookHistoryListAdapter.getClickList().set(position,true);
        }
        bookHistoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case BOOKHISTORY_REQUEST:
                if(arrayList.size()==0){
                    mEmptyModelview.setVisibility(View.VISIBLE);
                }else{
                    mEmptyModelview.setVisibility(View.GONE);
                }
                ArrayList<Boolean> list = new ArrayList<>();

                for(int i=0;i<arrayList.size();i++)
                    list.add(false);
                bookHistoryListAdapter.setClickList(list);
                // Shows how many rows the list holds, for example 3 for three holdings, rather
                // than a value read from the response.
                mTvTotalIncomeout.setText(""+arrayList.size());

                break;
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // With no page counter to restore, failure handling is left entirely to the base class.
        super.onFailure(response);
    }



}
