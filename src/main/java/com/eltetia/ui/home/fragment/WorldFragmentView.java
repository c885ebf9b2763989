/*
 * Product page for one rate id. onActivityCreated reads "id" and "code" from the arguments, builds
 * a HeaderWorldView as the list header and starts its request, then sets up
 * GetProductByRateRequest and binds a HotProductListAdapter over the inherited arrayList before
 * the first onReload. The base class asks for pages through requestPage. Picking a sort in the
 * header stores it on the request and calls onReload.
 */
package com.eltetia.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.home.header.HeaderWorldView;
import com.eltetia.ui.itemadapter.home.HotProductListAdapter;
import com.eltetia.utils.UISkipUtils;

/**
 * 一个币种（国家）的页面：顶部走势图，下面是该币种的商品，可按价格/销量排序
 */
public class WorldFragmentView extends STBaseTableFragment {

    private GetProductByRateRequest mProductRequest = new GetProductByRateRequest();
    private HeaderWorldView mHeaderWorldView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The creator must supply arguments carrying both "id" and "code"; the id serves as the
        // header's id and as the request's rate id.
        String id = getArguments().getString("id");
        mHeaderWorldView = new HeaderWorldView(getActivity());
        mHeaderWorldView.setCode(getArguments().getString("code"), id);
        mHeaderWorldView.sendRequest();
        mHeaderWorldView.setOnWorldSortClickListener(new HeaderWorldView.OnWorldSortClickListener() {
            @Override
            public void onWorldSortClick(View view, int sortType) {
                // The sort stays on the shared request object, so later pages keep using it.
                mProductRequest.setSort(String.valueOf(sortType));
                onReload();
            }
        });
        ListView lv = (ListView) getView().findViewById(R.id.lv);
        // The header is added before the adapter is bound, because on older Android versions
        // addHeaderView must come before setAdapter.
        lv.addHeaderView(mHeaderWorldView);
        mProductRequest.setRateId(id);
        // Sort "2" is the default until the header reports a choice.
        mProductRequest.setSort("2");
        bindListFooterAdapter(lv, new HotProductListAdapter(getActivity(), arrayList), false, true);
        onReload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each entry in arrayList is expected to be a HotProductsData, and its id selects the
        // product to open.
        HotProductsInfo.HotProduct.HotProductsData item = (HotProductsInfo.HotProduct.HotProductsData) arrayList.get(position);
        UISkipUtils.startProuductDetailActivity(getActivity(), item.getId());
    }

    @Override
    protected void requestPage(int pageno, boolean loadMore) {
        // The same request object serves every page, so rate id and sort carry over; only the page
        // number and loadMore flag change, and the listener is attached again each time.
        mProductRequest.setPageno(pageno);
        mProductRequest.setLoadMore(loadMore);
        mProductRequest.setOnResponseListener(this);
        mProductRequest.execute(false);
    }
}
