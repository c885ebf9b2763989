/*
 * Shows a refreshable list of CMS guide entries. The base STBaseTableFragment owns arrayList, the
 * paging and the response handling, and it calls requestPage for each page, which sends the one
 * shared ShoppingGuideListRequest. Tapping a row opens that entry through UISkipUtils.startCMS.
 */
package com.eltetia.ui.newhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.request.home.ShoppingGuideListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.home.ShoppingGuideAdapter;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;

/**
 * 购物指南
 */
public class ShoppingGuideFragment extends STBaseTableFragment {

    private ShoppingGuideListRequest mGuideListRequest = new ShoppingGuideListRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view with id layout in fragment_guide_view is hidden, so only the list shows.
        getView().findViewById(R.id.layout).setVisibility(View.GONE);
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv),
                new ShoppingGuideAdapter(getActivity(), arrayList));
        // Only pulling from the top is enabled, so the user can refresh but gets no pull-up
        // gesture at the bottom.
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
        // The first load goes through the base class's refresh state rather than a direct call to
        // requestPage.
        startRefreshState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is cast to CMSInfo, so the adapter must hold only CMS entries.
        UISkipUtils.startCMS(getActivity(), (CMSListInfo.CMS.CMSInfo) tableAdapter.getItem(position));
    }

    @Override
    protected void requestPage(int pageno, boolean loadMore) {
        mGuideListRequest.setPage(String.valueOf(pageno));
        mGuideListRequest.setLoadMore(loadMore);
        mGuideListRequest.setOnResponseListener(this);
        mGuideListRequest.execute(false);
    }
}
