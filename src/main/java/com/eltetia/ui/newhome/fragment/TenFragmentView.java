/*
 * Shows a paged list whose paging state is a page counter plus the base class's arrayList.
 * Reloading clears the list and restarts at page one, and loading more advances the counter. On
 * resume it tells an outer drag container through EventBus whether the list sits at its top. After
 * each successful response it decides whether the load-more footer stays visible.
 */
package com.eltetia.ui.newhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;

public class TenFragmentView extends STBaseTableFragment {

    /**
     * Current page number, starting at 1; reset by onReload and incremented by loadMore.
     */
    private int pageno = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoppingcart_view, container, false);
        return  view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the list and the page counter before the list is first shown.
        onReload();
    }

    /**
     * Item taps are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onReload() {
        arrayList.clear();
        pageno = 1;
    }

    @Override
    public void loadMore() {
        pageno++;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 通知外层拖拽容器当前列表是否位于顶部
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // The footer shows only when the list holds at least 10 items and the last page also held
        // 10 or more. A list of 0 or 7 hides it, 20 items with a last page of 10 shows it, and 15
        // items with a last page of 5 hides it.
        if(arrayList.size() == 0){
            //空view
            getRefreshFooterView().setVisibility(View.GONE);
        }else if(arrayList.size() < 10 && arrayList.size() >0){
            getRefreshFooterView().setVisibility(View.GONE);
        }else{
            // The response data is cast to TableList only in this branch, so empty or short lists
            // never read it.
            TableList tableList = (TableList) response.getData();
            if(tableList.getArrayList().size() < 10){
                getRefreshFooterView().setVisibility(View.GONE);
            }else{
                getRefreshFooterView().setVisibility(View.VISIBLE);
            }
        }
    }
}
