/*
 * Connects a list view to a Host page: pull-to-refresh calls host.onReload, while reaching the end
 * of the list or clicking the footer calls host.loadMore, guarded so one next-page request is
 * pending at a time. The host forwards its responses to onSuccess and onFailure, which, for
 * request type 0, write TableList rows into the host's arrayList and notify the adapter.
 */
package com.eltetia.ui.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.kim.R;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.refresh.footer.RefreshFooterView;

import java.util.ArrayList;

/**
 * 列表页面基类（STBaseTableFragment、STBaseTableActivity）共用的列表绑定：下拉刷新 -> onReload()，
 * 滑到底部（或点底部“加载更多”）-> loadMore()，请求类型0的TableList结果填进列表。
 */
public class TableListBinder {

    /** 列表所在的页面 */
    public interface Host extends AdapterView.OnItemClickListener {
        void onReload();

        void loadMore();
    }

    private final Host host;
    private final ArrayList<Object> arrayList;
    private BaseAdapter tableAdapter;
    private RefreshListView refreshListView;
    private ListView listView;
    private RefreshFooterView refreshFooterView;
    private boolean canLoadMore;
    /**
     * Starts true and turns false after an empty next page; only a reload sets it back.
     */
    private boolean hasMore = true;
    /**
     * Guards against a second loadMore while one is pending; cleared by type-0 responses.
     */
    private boolean isLoadingMore;

    public TableListBinder(Host host, ArrayList<Object> arrayList) {
        this.host = host;
        this.arrayList = arrayList;
    }

    /**
     * @param loadMore 滑到底部时是否加载更多
     */
    public void bindRefreshAdapter(RefreshListView refreshListView, BaseAdapter adapter, boolean loadMore) {
        this.refreshListView = refreshListView;
        refreshListView.setOnRefreshListener(new RefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(RefreshBase<ListView> refreshView) {
                host.onReload();
            }
        });
        // The header goes in before bindList sets the adapter, as older ListView versions reject
        // headers added after setAdapter.
        addRefreshHeader(refreshListView.getRefreshableView());
        bindList(refreshListView.getRefreshableView(), adapter, loadMore);
        // 列表旁的“暂无内容”只在列表空时显示
        View empty = ((View) refreshListView.getParent()).findViewById(R.id.empty_modelview);
        if (empty != null) {
            listView.setEmptyView(empty);
        }
    }

    /**
     * 普通ListView（无下拉刷新）
     *
     * @param addFooter 底部加“加载更多”
     * @param loadMore  滑到底部时是否加载更多
     */
    public void bindListFooterAdapter(ListView listView, BaseAdapter adapter, boolean addFooter, boolean loadMore) {
        if (addFooter) {
            refreshFooterView = new RefreshFooterView(listView.getContext());
            // Added before bindList sets the adapter, like the refresh header.
            listView.addFooterView(refreshFooterView);
        }
        bindList(listView, adapter, loadMore);
    }

    private void bindList(ListView lv, BaseAdapter adapter, boolean loadMore) {
        listView = lv;
        tableAdapter = adapter;
        canLoadMore = loadMore;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A footer click triggers loading instead of reaching the page.
                if (view == refreshFooterView) {
                    checkLoadMore();
                    return;
                }
                // 去掉列表头，传给页面的是adapter里的位置
                int index = position - listView.getHeaderViewsCount();
                // E.g. with one header, position 1 maps to index 0; the footer's position falls
                // past getCount and is dropped.
                if (index >= 0 && index < tableAdapter.getCount()) {
                    host.onItemClick(parent, view, index, id);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes headers and footers, so this fires when the very last row,
                // footer included, is visible as scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void checkLoadMore() {
        // An empty adapter means no first page yet, so nothing is appended to it.
        if (canLoadMore && hasMore && !isLoadingMore && tableAdapter.getCount() > 0) {
            isLoadingMore = true;
            host.loadMore();
        }
    }

    /**
     * 下拉刷新头在列表里占第0行（页面用getItemAtPosition(position + 1)跳过它），
     * 刷新头画在列表外时补一个不可点的空行占位
     */
    private void addRefreshHeader(ListView lv) {
        // Skipped when the list already has a header, so the placeholder is never added twice.
        if (lv.getHeaderViewsCount() == 0) {
            lv.addHeaderView(new View(lv.getContext()), null, false);
        }
    }

    public RefreshListView getRefreshListView() {
        return refreshListView;
    }

    public ListView getListView() {
        return listView;
    }

    public RefreshFooterView getRefreshFooterView() {
        return refreshFooterView;
    }

    /**
     * 显示刷新头，刷新回调里调用一次onReload()
     */
    public void startRefreshState() {
        if (refreshListView != null) {
            refreshListView.setRefreshing(true);
        } else {
            // Without a pull-to-refresh view there is no header to show, so reload runs directly.
            host.onReload();
        }
    }

    public void stopRefreshState() {
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
    }

    public void onFailure(BaseResponse response) {
        // Only type-0 responses clear the loading guard; the refresh header stops for every
        // response.
        if (response.getRequestType() == 0) {
            isLoadingMore = false;
        }
        stopRefreshState();
    }

    public void onSuccess(BaseResponse response) {
        if (response.getRequestType() == 0) {
            isLoadingMore = false;
            if (response.getData() instanceof TableList) {
                ArrayList list = ((TableList) response.getData()).getArrayList();
                // A next page is appended and an empty one ends paging; a first page replaces the
                // list and allows paging again. E.g. 20 rows then an empty page 2 leave 20 rows
                // and stop further loadMore calls until a reload.
                if (response.isLoadMore()) {
                    hasMore = !list.isEmpty();
                } else {
                    arrayList.clear();
                    hasMore = true;
                }
                arrayList.addAll(list);
                if (tableAdapter != null) {
                    tableAdapter.notifyDataSetChanged();
                }
            }
        }
        stopRefreshState();
    }
}
