/*
 * Shows a paged list of important-info items in a plain ListView with a footer view. The base
 * STBaseTableFragment calls requestPage with a page number and load-more flag, and this class
 * sends the one shared ImportantInfoRequest for it. After the base class handles a success, the
 * footer is shown only when the list size is a whole number of pages.
 */
package com.eltetia.ui.newhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.request.home.ImportantInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.home.TenListAdapter;

/**
 * 投资资讯列表，滑到底部加载下一页
 */
public class GJZXFragment extends STBaseTableFragment {

    private ImportantInfoRequest mImportantInfoRequest = new ImportantInfoRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListFooterAdapter((ListView) getView().findViewById(R.id.lv), new TenListAdapter(getActivity(), arrayList), true, true);
        // The footer starts hidden; only a response decides whether more pages may exist.
        getRefreshFooterView().setVisibility(View.GONE);
        onReload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void requestPage(int pageno, boolean loadMore) {
        mImportantInfoRequest.setPage(String.valueOf(pageno));
        mImportantInfoRequest.setLoadMore(loadMore);
        // The listener is set again before every request, so every page's response reaches this
        // fragment.
        mImportantInfoRequest.setOnResponseListener(this);
        mImportantInfoRequest.execute(false);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // 每页10条，不满一页说明没有更多了
        getRefreshFooterView().setVisibility(arrayList.size() > 0 && arrayList.size() % 10 == 0 ? View.VISIBLE : View.GONE);
    }
}
