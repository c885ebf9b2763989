/*
 * Shows a refreshable product list fed by a paged TenInfoRequest, loading the first page once the
 * fragment is both prepared and visible. onReload starts again at page 1, loadMore asks for the
 * next page, and the page counter is rolled back if a load-more request fails. After the first
 * successful response, a footer that fetches its own recommended products is attached below the
 * list.
 */
package com.eltetia.ui.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.request.home.TenInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.home.HotProductListAdapter;
import com.eltetia.ui.itemadapter.home.ProductTuijianAdapter;
import com.eltetia.ui.me.header.FooterMyAttentionView;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.refresh.RefreshListView;

/**
 * 我的关注
 */
public class MyAttentionFragmentView extends STBaseTableFragment {
    private final int COUNTRY_REQUEST = 2;
    private TenInfoRequest tenInfoRequest = new TenInfoRequest();
    private String url = "";
    private String title = "";
    private int page = 1;
    private int pageno = 1;
    private ProductTuijianAdapter mIndexGridViewAdapterSameplace;
    private FooterMyAttentionView footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myattention_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is bound before the arguments are read, and the first load only starts when
        // arguments exist; without them, the list stays empty until onReload is called.
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), new HotProductListAdapter(getActivity(), arrayList), false);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            position = getArguments().getInt("position");
            isPrepared = true;
            lazyLoad();
        }
    }

    private boolean isPrepared;

    @Override
    protected void lazyLoad() {
        // Loads only when the view is set up and the base class's isVisible flag is true; clearing
        // isPrepared afterwards makes later calls do nothing.
        if (!isPrepared || !isVisible) {
            return;
        }
        onReload();
        isPrepared = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= parent.getCount()) return;
    }

    @Override
    public void onReload() {
        // The old rows are cleared before the request, so page 1 replaces the list rather than
        // extending it.
        arrayList.clear();
        pageno = 1;
        tenInfoRequest.setPageno(String.valueOf(pageno));
        tenInfoRequest.setOnResponseListener(this);
        tenInfoRequest.setLoadMore(false);
        tenInfoRequest.execute(false);
    }

    @Override
    public void loadMore() {
        // The counter is raised before the request is sent, so from page 1 this asks for page 2.
        pageno++;
        tenInfoRequest.setLoadMore(true);
        tenInfoRequest.setOnResponseListener(this);
        tenInfoRequest.setPageno(String.valueOf(pageno));
        tenInfoRequest.execute(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it posts AttachUtil's attach check for the list view on
        // the shared event bus.
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private int position;

    @Override
    public void onFailure(BaseResponse response) {
		super.onFailure(response);
		// Undoes loadMore's increment: if page 2 fails, the counter returns to 1, so the next
		// loadMore asks for page 2 again.
		if (response.isLoadMore()) {
			pageno--;
		}
    }

    @Override
    public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
        // the recommendation footer is added only once
        if (footerView == null) {
            footerView = new FooterMyAttentionView(getActivity());
            getListView().addFooterView(footerView);
        }
    }
}
