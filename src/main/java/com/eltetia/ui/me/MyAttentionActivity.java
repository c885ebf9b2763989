/*
 * Shows the user's favourited products in a refreshable list, with a FooterMyAttentionView added
 * below the rows. onReload and loadMore both reuse the single favouriteListRequest: each sets the
 * page number and a load-more flag before executing it, and the response returns to this activity
 * as listener. onSuccess replaces the shared favourites list on a fresh load and appends to it on
 * a load-more, then refreshes the adapter. onFailure steps the page counter back after a failed
 * load-more. The sort and listener are set in onCreate before the first onReload.
 */
package com.eltetia.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.product.FavouriteListInfo;
import com.eltetia.api.request.product.FavouriteListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.home.MyAttentionListAdapter;
import com.eltetia.ui.me.header.FooterMyAttentionView;
import com.eltetia.widget.refresh.RefreshListView;

import java.util.ArrayList;

/**
 * 我的关注：收藏的商品（FavouriteListRequest，每页10条），底部是推荐商品
 */
public class MyAttentionActivity extends STBaseTableActivity {

    private FavouriteListRequest favouriteListRequest = new FavouriteListRequest();
    private ArrayList<FavouriteListInfo.FavouriteList.FavouriteListData> favourites = new ArrayList<>();
    /**
     * Page number of the latest request: 1 after onReload, raised by loadMore, lowered again by
     * onFailure when a load-more fails.
     */
    private int pageno = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_list);
        showBackBtn();
        navigationView.setTitleBar("我的关注");
        // The adapter holds this same favourites list, so later changes to it show once
        // notifyDataSetChanged is called.
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), new MyAttentionListAdapter(this, favourites));
        getListView().addFooterView(new FooterMyAttentionView(this));
        favouriteListRequest.setSort("UpshelfTimeDESC");
        favouriteListRequest.setOnResponseListener(this);
        onReload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onReload() {
        pageno = 1;
        favouriteListRequest.setPage(String.valueOf(pageno));
        favouriteListRequest.setLoadMore(false);
        favouriteListRequest.execute(false);
    }

    @Override
    public void loadMore() {
        pageno++;
        favouriteListRequest.setPage(String.valueOf(pageno));
        favouriteListRequest.setLoadMore(true);
        favouriteListRequest.execute(false);
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        if (response.isLoadMore()) {
            // Example: with pages 1 and 2 loaded, loadMore asks for page 3; if that fails, pageno
            // falls back to 2, so the next loadMore asks for 3 again instead of skipping to 4.
            pageno--;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        FavouriteListInfo info = (FavouriteListInfo) response.getData();
        if (!response.isLoadMore()) {
            // Only a fresh load clears the list; a load-more keeps pages 1..n and appends page
            // n+1.
            favourites.clear();
        }
        favourites.addAll(info.getData().getList());
        tableAdapter.notifyDataSetChanged();
    }
}
