/*
 * Shows one order tab as a pull-to-refresh list fed by a single reused MyOrderRequest. The URL
 * template, title and position arrive in the fragment arguments. onActivityCreated binds the list,
 * registers for broadcasts and marks the view prepared, and the first load waits until the tab is
 * visible. onReload restarts at page 1, loadMore asks for the next page and steps back on failure,
 * and onSuccess toggles the empty view.
 */
package com.eltetia.ui.me.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.shoppingcart.MyOrderInfo;
import com.eltetia.api.request.shoppingcart.MyOrderRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.me.order.MyOrderListAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.refresh.RefreshListView;

/**
 * 我的订单
 */
public class OrderFragmentView extends STBaseTableFragment implements ReceiverUtils.MessageReceiver {

    private MyOrderRequest mMyOrderRequest = new MyOrderRequest();
    /**
     * Set once the arguments are read and cleared after the first lazy load, so that load runs
     * only once.
     */
    private boolean isPrepared;

    private String url = "";
    private String title = "";
    private int position;
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_news, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv),
                new MyOrderListAdapter(getActivity(), arrayList), true);


        if (getArguments() != null) {
            // Registered only when arguments exist, while onDestroy removes it in every case.
            ReceiverUtils.addReceiver(this);

            url = getArguments().getString("url");
            title = getArguments().getString("title");
            position = getArguments().getInt("position");

            isPrepared = true;
            lazyLoad();
        }
    }

    /**
     * 懒加载，仅当用户可见切view初始化结束后才会执行
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        onReload();
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReceiverUtils.removeReceiver(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Checks the index against the list's item count before reading the backing list.
        if (parent.getCount() > position) {
            MyOrderInfo.MyOrderData.MyOrder myorder = (MyOrderInfo.MyOrderData.MyOrder) arrayList.get(position);
            UISkipUtils.startShoppingOrderDetailActivity(getActivity(), myorder);
        }
    }

    @Override
    public void onReload() {
        // The URL and listener are set only here, so loadMore relies on onReload having run first
        // to configure the shared request.
        page = 1;
        mMyOrderRequest.setUrl(url);
        mMyOrderRequest.setPage(page);
        mMyOrderRequest.setOnResponseListener(this);
        mMyOrderRequest.setLoadMore(false);
        mMyOrderRequest.execute(false);
    }

    @Override
    public void loadMore() {
        // Pre-increment: after a reload at page 1, the first call requests page 2.
        mMyOrderRequest.setPage(++page);
        mMyOrderRequest.setLoadMore(true);
        mMyOrderRequest.execute(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));

        // Each time a visible tab resumes it reloads from page 1, in addition to the one-time lazy
        // load.
        if (isVisible) {
            onReload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        // Undoes loadMore's increment so a retry asks for the same page; for example, a failed
        // page 2 leaves page at 1, and the next loadMore asks for 2 again.
        if (response.isLoadMore()) {
            page--;
        }

    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Runs after super.onSuccess has handled the response, so the list already reflects it; a
        // null or empty list shows the empty view.
        if (arrayList == null || arrayList.size() == 0) {
            getView().findViewById(R.id.empty_modelview).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.empty_modelview).setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Only the order-pay refresh broadcast is handled, and it triggers the base class refresh
        // state.
        if (ReceiverUtils.RECEIVE_ORDER_PAY_REFRESH == receiverType) {
            startRefreshState();
        }
    }
}
