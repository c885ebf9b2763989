/*
 * Shows a paged list of CMS entries with a header view, loading pages through one shared
 * GuideInfoRequest whose responses come back to onSuccess and onFailure on this fragment. onReload
 * starts again at page 1 and loadMore asks for the next page; onFailure undoes a failed
 * load-more's page step. Scrolling switches which of two overlay layouts is visible and posts the
 * list's attach state on the shared EventBus, which onResume also posts. After each successful
 * load, the footer is shown only when another full page of 10 may exist.
 */
package com.eltetia.ui.newhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.home.header.HeaderXuetangView;
import com.eltetia.ui.itemadapter.home.WelfareZoneAdapter;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;

public class WelfareZoneFragment extends STBaseTableFragment {
    ListView mListView;
    LinearLayout layout_dinggouquan,layout_dinggoutime;
    /**
     * A single request object serves both reload and load-more calls, so the page number and
     * load-more flag must be set again before each execute.
     */
    private GuideInfoRequest mWelfareListRequest = new GuideInfoRequest();
    /**
     * Holds the 1-based page last requested; reset by onReload, raised by loadMore and lowered
     * again when a load-more fails.
     */
    private int pageno = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_xuetang_view, container, false);
        return convertView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView = (ListView) getView().findViewById(R.id.lv);
        layout_dinggouquan=(LinearLayout) getView().findViewById(R.id.layout_dinggouquan);
        layout_dinggoutime=(LinearLayout) getView().findViewById(R.id.layout_dinggoutime);
        // The header is added before the adapter is bound, because on older platform versions
        // ListView rejects headers added after setAdapter.
        mListView.addHeaderView(new HeaderXuetangView(getActivity()));


        // The adapter is built over the inherited arrayList, so data the base class adds to that
        // list is what the rows show.
        bindListFooterAdapter(mListView, new WelfareZoneAdapter(getActivity(), arrayList), true, true);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With position 0 as the first visible row, layout_dinggouquan shows; once the
                // list scrolls so firstVisibleItem is 1 or more, layout_dinggoutime shows instead;
                // a negative value hides both.
                if (firstVisibleItem >= 0 && firstVisibleItem < 1) {
                    layout_dinggouquan.setVisibility(View.VISIBLE);
                    layout_dinggoutime.setVisibility(View.GONE);
                } else if (firstVisibleItem >= 1) {
                    layout_dinggouquan.setVisibility(View.GONE);
                    layout_dinggoutime.setVisibility(View.VISIBLE);
                } else {
                    layout_dinggouquan.setVisibility(View.GONE);
                    layout_dinggoutime.setVisibility(View.GONE);
                }
                // Fires on every scroll callback, so EventBus subscribers get the attach state
                // from AttachUtil for this list as it moves.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
            }
        });
        onReload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CMSListInfo.CMS.CMSInfo bannerInfo = (CMSListInfo.CMS.CMSInfo) parent
                .getItemAtPosition(position + 1);
        if (bannerInfo != null) {
            UISkipUtils.startCMS(getContext(), bannerInfo);
        }
    }



    @Override
    public void onReload() {
        // A reload always restarts at page 1 with load-more off, so the response is treated as
        // fresh data rather than an appended page.
        pageno = 1;
        mWelfareListRequest.setNavCode("csxt_dgsj");
        mWelfareListRequest.setPage(pageno);
        mWelfareListRequest.setOnResponseListener(this);
        mWelfareListRequest.setLoadMore(false);
        mWelfareListRequest.execute(false);
    }


    @Override
    public void loadMore() {
        // Raises the page before the request; if it fails, onFailure lowers it again, e.g. a
        // failed page 3 returns pageno to 2 so the next loadMore asks for 3 again.
        pageno++;
        mWelfareListRequest.setNavCode("csxt_dgsj");
        mWelfareListRequest.setPage(pageno);
        mWelfareListRequest.setOnResponseListener(this);
        mWelfareListRequest.setLoadMore(true);
        mWelfareListRequest.execute(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the attach state again on resume, so subscribers are current after returning to
        // this screen.
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        if (response.isLoadMore()) {
            pageno--;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

        // The footer stays hidden when the list is empty or holds fewer than 10 items; otherwise
        // the size of the latest page decides, e.g. 20 items shown with a latest page of 7 hides
        // it, while a latest page of 10 shows it.
        if (arrayList.size() == 0) {
            getRefreshFooterView().setVisibility(View.GONE);

        } else {
            if (arrayList.size() < 10 && arrayList.size() > 0) {
                getRefreshFooterView().setVisibility(View.GONE);
            } else {
                TableList table = (TableList) response.getData();
                if (table.getArrayList().size() < 10) {
                    getRefreshFooterView().setVisibility(View.GONE);
                } else {
                    getRefreshFooterView().setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
