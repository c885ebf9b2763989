/*
 * Shows one tab of news items in a refreshable list. newInstance stores a URL string in the
 * arguments; onActivityCreated hands it to the single NewsInfoShishiRequest and starts the first
 * load, and the base STBaseTableFragment calls requestPage for each page. onSuccess rewrites each
 * raw item of a TableList response into a CMSInfo before the base class handles it, so every row
 * can be treated as CMSInfo. A tap opens NewsWebActivity with the item's publish id and title.
 */
package com.eltetia.ui.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.request.news.NewsInfoShishiRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.home.WelfareZoneAdapter;
import com.eltetia.ui.news.NewsWebActivity;
import com.eltetia.widget.refresh.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 财经资讯的一个Tab：参数"url"是NewsActivity里的地址模板（HOST、页码），
 * 下拉刷新、滑到底部加载下一页，点一条打开资讯详情
 */
public class NewsListFragment extends STBaseTableFragment {

    private NewsInfoShishiRequest mNewsRequest = new NewsInfoShishiRequest();

    /**
     * The URL goes in the arguments Bundle, which Android keeps when it recreates the fragment, so
     * it is still there after a restore.
     */
    public static NewsListFragment newInstance(String url) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_news, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), new WelfareZoneAdapter(getActivity(), arrayList));
        // getArguments is read without a check, so the fragment must be created through
        // newInstance.
        mNewsRequest.setUrl(getArguments().getString("url"));
        mNewsRequest.setOnResponseListener(this);
        onReload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast to CMSInfo relies on onSuccess converting every entry before the list is shown.
        CMSListInfo.CMS.CMSInfo info = (CMSListInfo.CMS.CMSInfo) arrayList.get(position);
        // The numeric publishId is sent as a string under "id", alongside the title.
        startActivity(new Intent(getActivity(), NewsWebActivity.class)
                .putExtra("id", String.valueOf(info.getPublishId())).putExtra("title", info.getTitle()));
    }

    @Override
    protected void requestPage(int pageno, boolean loadMore) {
        mNewsRequest.setPage(String.valueOf(pageno));
        mNewsRequest.setLoadMore(loadMore);
        // URL and listener were set once in onActivityCreated; each page changes only the page
        // number and load-more flag.
        mNewsRequest.execute(false);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // 资讯条目和CMS条目字段相同（publishId、title、desc、publishDate）
        if (response.getData() instanceof TableList) {
            ArrayList<Object> list = ((TableList) response.getData()).getArrayList();
            Gson gson = new Gson();
            for (int i = 0; i < list.size(); i++) {
                // Each element is written to JSON and read back as CMSInfo, so an item with
                // publishId, title, desc and publishDate becomes a CMSInfo with those fields; Gson
                // drops fields CMSInfo lacks. list.set keeps the same list object.
                list.set(i, gson.fromJson(gson.toJson(list.get(i)), CMSListInfo.CMS.CMSInfo.class));
            }
        }
        // The base class runs after the conversion, so it only ever sees CMSInfo items.
        super.onSuccess(response);
    }
}
