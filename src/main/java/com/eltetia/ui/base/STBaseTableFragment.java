/*
 * Base list fragment that keeps the page number for paged requests and hands list wiring and
 * result handling to a TableListBinder sharing its arrayList. onReload and loadMore turn
 * pull-to-refresh and scroll-end events into requestPage calls, and the response callbacks first
 * update the page state, then let the binder fill the list.
 */
package com.eltetia.ui.base;

import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.eltetia.api.BaseResponse;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.footer.RefreshFooterView;

import java.util.ArrayList;

/**
 * 列表Fragment基类：下拉刷新 -> onReload()，滑到底部（或点底部“加载更多”）-> loadMore()，
 * 请求类型0的TableList结果填进arrayList（TableListBinder）。
 */
public abstract class STBaseTableFragment extends STBaseFragment implements AdapterView.OnItemClickListener, TableListBinder.Host {

    protected ArrayList<Object> arrayList = new ArrayList<>();
    protected BaseAdapter tableAdapter;
    /**
     * Declared after arrayList, so field initialization hands the binder the same, non-null list
     * that subclasses read.
     */
    private final TableListBinder binder = new TableListBinder(this, arrayList);
    private int pageno = 1;
    /**
     * Set while a next-page request is pending, so a failure can undo its page increment.
     */
    private boolean loadingMore;

    public void bindRefreshAdapter(RefreshListView refreshListView, BaseAdapter adapter) {
        bindRefreshAdapter(refreshListView, adapter, true);
    }

    /**
     * @param loadMore 滑到底部时是否加载更多
     */
    public void bindRefreshAdapter(RefreshListView refreshListView, BaseAdapter adapter, boolean loadMore) {
        tableAdapter = adapter;
        binder.bindRefreshAdapter(refreshListView, adapter, loadMore);
    }

    /**
     * 普通ListView（无下拉刷新）
     *
     * @param addFooter 底部加“加载更多”
     * @param loadMore  滑到底部时是否加载更多
     */
    public void bindListFooterAdapter(ListView listView, BaseAdapter adapter, boolean addFooter, boolean loadMore) {
        tableAdapter = adapter;
        binder.bindListFooterAdapter(listView, adapter, addFooter, loadMore);
    }

    public RefreshListView getRefreshListView() {
        return binder.getRefreshListView();
    }

    public ListView getListView() {
        return binder.getListView();
    }

    public RefreshFooterView getRefreshFooterView() {
        return binder.getRefreshFooterView();
    }

    /**
     * 显示刷新头，刷新回调里调用一次onReload()
     */
    public void startRefreshState() {
        binder.startRefreshState();
    }

    public void stopRefreshState() {
        binder.stopRefreshState();
    }

    /**
     * 下拉刷新从第1页起；不自己翻页的列表覆盖它
     */
    public void onReload() {
        pageno = 1;
        loadingMore = false;
        requestPage(pageno, false);
    }

    /**
     * 下一页；不自己翻页的列表覆盖它
     */
    public void loadMore() {
        // Incremented before the request; e.g. from page 2 this asks for page 3, and a failure
        // brings it back to 2.
        pageno++;
        loadingMore = true;
        requestPage(pageno, true);
    }

    /**
     * 请求列表的第pageno页（onReload、loadMore按页码调用）
     */
    protected void requestPage(int pageno, boolean loadMore) {
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        // Any failure while a next page is pending rolls the page back, so the next loadMore asks
        // for the same page again.
        if (loadingMore) {
            loadingMore = false;
            pageno--;
        }
        binder.onFailure(response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Success keeps the incremented page.
        loadingMore = false;
        binder.onSuccess(response);
    }
}
