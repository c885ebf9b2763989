/*
 * Subclass of ProductOneAdapter that takes raw List types; its refresh override only delegates to
 * the parent, so its behaviour is the same as ProductOneAdapter's.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;

import java.util.List;

/**
 * 推荐商品，与ProductOneAdapter相同；列表可以是TableList的原始或带类型的ArrayList。
 */
public class ProductTuijianAdapter extends ProductOneAdapter {

    public ProductTuijianAdapter(Context context, List arrayList) {
        super(context, arrayList);
    }

    @Override
    public void refresh(List mListInfo) {
        super.refresh(mListInfo);
    }
}
