/*
 * Shows a paged announcement history list. onActivityCreated binds a HistoryNoticeAdapter to the
 * inherited arrayList, hides mLayout and calls lazyLoad, which fetches page one once the view is
 * ready and the fragment is visible. onReload and loadMore drive one shared
 * AnnouncementHistoryRequest with the page number held in pageno. A tap on an item opens its CMS
 * entry.
 */
package com.eltetia.ui.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.request.home.AnnouncementHistoryRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.home.HistoryNoticeAdapter;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.refresh.RefreshListView;

public class MessageHistoryFragment extends STBaseTableFragment
{
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    private boolean       isPrepared;

    /**
     * Last page requested, starting at 1; loadMore raises it before the request and onFailure
     * lowers it again.
     */
    private int pageno = 1;

    private AnnouncementHistoryRequest mNoticeRequest = new AnnouncementHistoryRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_guide_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), new HistoryNoticeAdapter(getActivity(), arrayList), true);

       mLayout.setVisibility(View.GONE);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad()
    {
        // Fetches only once both isPrepared and isVisible hold, then clears isPrepared so later
        // calls skip the fetch.
        if (!isPrepared || !isVisible)
        {
            return;
        }
        else
        {
            onReload();
            isPrepared = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        CMSListInfo.CMS.CMSInfo bannerInfo = (CMSListInfo.CMS.CMSInfo) parent.getItemAtPosition(position + 1);
        if (bannerInfo != null)
            UISkipUtils.startCMS(getContext(), bannerInfo);
    }

    @Override
    public void onReload()
    {
        pageno = 1;
        mNoticeRequest.setPage(pageno);
        mNoticeRequest.setLoadMore(false);
        mNoticeRequest.setOnResponseListener(this);
        mNoticeRequest.execute(false);
    }

    @Override
    public void loadMore()
    {
        pageno++;
        mNoticeRequest.setLoadMore(true);
        mNoticeRequest.setPage(pageno);
        // Sets the listener on each call, so paging does not depend on onReload having run first.
        mNoticeRequest.setOnResponseListener(this);
        mNoticeRequest.execute(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        super.onFailure(response);
        // Only a failed load-more rolls back: e.g. page 3 failing returns pageno to 2, so the next
        // loadMore asks for 3 again; a failed reload leaves it at 1.
        if (response.isLoadMore())
        {
            pageno--;
        }
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        super.onSuccess(response);
    }

}
