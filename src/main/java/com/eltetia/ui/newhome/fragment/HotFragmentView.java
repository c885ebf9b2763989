/*
 * Shows a list of recommended items and opens a product's detail screen when a row is tapped. Once
 * the activity exists, the fragment registers itself for app messages, wraps the base class's
 * inherited arrayList in a HotListAdapter, binds it to the list and calls onReload. onReload sends
 * a recommendation request with this fragment as its listener, so the result arrives in onSuccess
 * or onFailure, which pass it to the base class. A quote-update message only redraws the existing
 * rows, and the message registration made here is removed in onDestroyView.
 */
package com.eltetia.ui.newhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.HomeRecommandInfo;
import com.eltetia.api.request.home.HomeRecommandRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.home.HotListAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;

public class HotFragmentView extends STBaseTableFragment implements ReceiverUtils.MessageReceiver {
    private HomeRecommandRequest mHomeGoodsOneRequest = new HomeRecommandRequest();
    private int pageno = 1;
    HotListAdapter mHotProductListAdapter;

    public HotFragmentView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_view, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ReceiverUtils.addReceiver(this);
        // The adapter shares the base class's arrayList rather than a copy, so rows shown are
        // whatever that list holds when the adapter is notified.
        mHotProductListAdapter = new HotListAdapter(getActivity(),arrayList);
        // getView() is non-null here because onCreateView returned the inflated fragment_hot_view
        // layout, which must contain a ListView with id lv.
        ListView lv = (ListView) getView().findViewById(R.id.lv);
        bindListFooterAdapter(lv,mHotProductListAdapter, true, false);
        onReload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The null check skips positions that map to no data item, so a tap there does nothing
        // instead of opening a detail screen with no id.
        HomeRecommandInfo.HomeRecommandData homeRecommandData = (HomeRecommandInfo.HomeRecommandData) parent.getItemAtPosition(position);
        if(homeRecommandData != null){
            UISkipUtils.startProuductDetailActivity(getContext(),homeRecommandData.getId());
        }
    }


    @Override
    public void onReload() {
        // Resets paging so a reload always starts again from the first page.
        pageno = 1;
        mHomeGoodsOneRequest.setCode("index_goods");
        mHomeGoodsOneRequest.setType("20");
        // Registering this fragment routes the response to the onSuccess and onFailure overrides
        // below.
        mHomeGoodsOneRequest.setOnResponseListener(this);
        mHomeGoodsOneRequest.execute(false);
    }

    @Override
    public void loadMore() {
        pageno++;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it posts the result of AttachUtil.isAdapterViewAttach
        // for this list on the shared EventBus, so subscribers get the list's current state.
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so later quote messages cannot reach this
        // fragment.
        ReceiverUtils.removeReceiver(this);
        super.onDestroyView();
    }

    /**
     * 请求失败回调
     *
     * @param response 请求的响应
     */
    @Override
    public void onFailure(final BaseResponse response) {
        super.onFailure(response);
    }

    /**
     * 请求成功回调
     *
     * @param response 请求的响应
     */
    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
    }

    /**
     * 通知消息接收者
     *
     * @param receiverType 消息类型
     * @param bundle       消息内容
     */
    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Only quote updates are handled; the adapter redraws from its current data without
        // sending a new request.
        if(ReceiverUtils.REFRESH_QUOTE_UPDATE == receiverType){
            mHotProductListAdapter.notifyDataSetChanged();
        }
    }
}
