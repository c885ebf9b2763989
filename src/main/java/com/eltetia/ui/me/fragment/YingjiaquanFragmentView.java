/*
 * Lists the user's tickets from a paged YingjiaquanRequest, switching between three state filters
 * chosen by a radio group. Each filter change calls onReload, which picks the matching URL
 * template and starts again at page 1; loadMore reuses that template and asks for the next page.
 * An empty-state view is shown when a response leaves no rows or a request fails. A confirm button
 * broadcasts a trade-screen event and closes the host activity.
 */
package com.eltetia.ui.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.request.yingjiaquan.YingjiaquanRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.yingjiaquan.YingjiaquanAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;

public class YingjiaquanFragmentView extends STBaseTableFragment {
    private YingjiaquanRequest newsInfoRequest = new YingjiaquanRequest();
    private int page = 1;
    private EmptyModelView empty_modelview;
    private RadioGroup radioGroup;
    /**
     * These are three templates indexed by selectIndex, differing only in the state query value 1,
     * 2 or 3; the chosen string is passed to the request through setUrl with its %s placeholders
     * still in place.
     */
    String[] url = {"%s/api/winnerTicket?state=1&pageno=%s&pagesize=10&access_token=%s", "%s/api/winnerTicket?state=2&pageno=%s&pagesize=10&access_token=%s",
            "%s/api/winnerTicket?state=3&pageno=%s&pagesize=10&access_token=%s"};
    private int selectIndex = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yingjiaquan, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), new YingjiaquanAdapter(getActivity(), arrayList), true);
        // Limits the list to pull-down refresh from the top.
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
        empty_modelview = (EmptyModelView) getView().findViewById(R.id.empty_modelview);
        radioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves selectIndex as it was but still reloads, so the current
                // filter is fetched again from page 1.
                switch (checkedId) {
                case R.id.radio_weishiyong:
                    selectIndex = 0;
                    break;
                case R.id.radio_yishiyong:
                    selectIndex = 1;
                    break;
                case R.id.radio_yiguoqi:
                    selectIndex = 2;
                    break;
                default:
                    break;
                }
                onReload();
            }
        });
        btn_confirm = (Button) getView().findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent before the activity finishes, while getActivity() is still usable.
                ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW, new Bundle());
                getActivity().finish();
            }
        });
        empty_modelview.setNoData("暂无优惠券", R.drawable.me_yingjiaquan_none);
        // position keeps its int default of 0 unless assigned, and in that case the confirm button
        // is made visible here.
        if (position == 0) {
            btn_confirm.setVisibility(View.VISIBLE);
        }
        isPrepared = true;
        lazyLoad();
    }

    private boolean isPrepared;

    Button btn_confirm;

    @Override
    protected void lazyLoad() {
        // The first load fires only once both setup and visibility hold; clearing isPrepared stops
        // repeat loads.
        if (!isPrepared || !isVisible) {
            return;
        }
        onReload();
        isPrepared = false;
    }

    private int position;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onReload() {
        // Resets to page 1 and rebinds the URL for the current filter, so switching filters never
        // continues the old filter's page count.
        page = 1;
        newsInfoRequest.setUrl(url[selectIndex]);
        newsInfoRequest.setPage(String.valueOf(page));
        newsInfoRequest.setOnResponseListener(this);
        newsInfoRequest.setLoadMore(false);
        newsInfoRequest.execute(false);
    }

    @Override
    public void loadMore() {
        // Keeps the URL and listener set by the last onReload, so onReload must have run before
        // the first loadMore.
        page++;
        newsInfoRequest.setPage(String.valueOf(page));
        newsInfoRequest.setLoadMore(true);
        newsInfoRequest.execute(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        // Rolls back the increment from loadMore so the same page is asked for on the next
        // attempt, e.g. from 3 back to 2.
        if (response.isLoadMore()) {
            page--;
        }
        // Swaps in a different no-data image and shows the empty view on any failure, even if rows
        // from earlier pages are still listed.
        empty_modelview.setNoData("暂无优惠券", R.drawable.me_payments_img_voucher_none);
        empty_modelview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Checked after super.onSuccess has handled the response, so the size reflects the rows
        // the list now holds.
        if (arrayList.size() == 0) {
            empty_modelview.setVisibility(View.VISIBLE);
        } else {
            empty_modelview.setVisibility(View.GONE);
        }
    }
}
