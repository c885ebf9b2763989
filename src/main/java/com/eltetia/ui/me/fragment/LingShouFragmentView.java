/*
 * Lists 零售 coupons for one state in a pull-to-refresh list, with a radio group choosing which of
 * three states to show. onActivityCreated binds the list adapter to the inherited arrayList, wires
 * the radio group and then calls lazyLoad, which fetches page one only once the view is ready and
 * the fragment is visible. onReload and loadMore drive one shared LingShouQuanRequest. Its
 * responses reach onSuccess and onFailure here, which toggle an empty-state view after the base
 * class has handled them.
 */
package com.eltetia.ui.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.request.yingjiaquan.LingShouQuanRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.yingjiaquan.LingShouAdapter;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;

public class LingShouFragmentView extends STBaseTableFragment
{
    /**
     * One request object is reused; loadMore relies on the URL and listener set by the last
     * onReload, so onReload must run before any paging.
     */
    private LingShouQuanRequest newsInfoRequest = new LingShouQuanRequest();
    /**
     * Page number of the last page requested, starting at 1.
     */
    private int                 page            = 1;

    private EmptyModelView             empty_modelview;
    private boolean isPrepared;
    private int position;
    private RadioGroup radioGroup;
    /**
     * Index into urlLingShou, 0, 1 or 2, set from the checked radio button.
     */
    private int selectIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_yingjiaquan, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), new LingShouAdapter(getActivity(), arrayList), true);
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);

        empty_modelview = (EmptyModelView) getView().findViewById(R.id.empty_modelview);
        empty_modelview.setNoData("暂无零售券",R.drawable.me_payments_img_voucher_none);

        radioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // An unmatched id keeps the previous selectIndex but still triggers the reload
                // below.
                switch (i){
                    case R.id.radio_weishiyong:
                        selectIndex = 0;
                        break;
                    case R.id.radio_yishiyong:
                        selectIndex = 1;
                        break;
                    case R.id.radio_yiguoqi:
                        selectIndex  =2;
                        break;
                }
                // Each state change restarts the list from page one with the URL for the new
                // state.
                onReload();
            }
        });
        // Set before lazyLoad so that the first call made while visible can load.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Loads at most once per onActivityCreated: isPrepared is cleared after the first reload,
        // so later calls return early.
        if (!isPrepared || !isVisible)
        {
            return;
        }else {
            onReload();
            isPrepared = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onReload()
    {
        page = 1;
        newsInfoRequest.setUrl(urlLingShou[selectIndex]);
        newsInfoRequest.setPage(String.valueOf(page));
        newsInfoRequest.setOnResponseListener(this);
        newsInfoRequest.setLoadMore(false);
        newsInfoRequest.execute(false);
    }

    @Override
    public void loadMore()
    {
        // Moves to the next page on the same URL; onFailure below undoes this step if the request
        // fails.
        page = page + 1;
        newsInfoRequest.setPage(String.valueOf(page));
        newsInfoRequest.setLoadMore(true);
        newsInfoRequest.execute(false);
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Posts the list's attach state from AttachUtil on the shared EventBus each time the
        // fragment resumes.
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
        // A failed load-more leaves the page counter where the last loaded page was.
        if (page > 1)
        {
            page = page - 1;
        }
        // Any failure, on the first page or a later one, shows the empty view.
        empty_modelview.setNoData("暂无零售券",R.drawable.me_payments_img_voucher_none);
        empty_modelview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

        // Runs after super.onSuccess, so the size check sees the list as the base class left it.
        if(arrayList.size()==0)
        {
            empty_modelview.setVisibility(View.VISIBLE);
        }
        else
        {
            empty_modelview.setVisibility(View.GONE);
        }

    }

    /**
     * Same three templates as the activity's 零售 list; entry k carries state=k+1, e.g. selectIndex
     * 2 requests state=3.
     */
    String[] urlLingShou = {"%s/api/winnerTicket/shopping/tickets/list/%s/10?state=1&access_token=%s",
            "%s/api/winnerTicket/shopping/tickets/list/%s/10?state=2&access_token=%s",
            "%s/api/winnerTicket/shopping/tickets/list/%s/10?state=3&access_token=%s"};

}
