/*
 * Subclass of ProductNewTradeAdapter that fixes the third constructor argument at 1 and inherits
 * everything else.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;

import java.util.List;

/**
 * 交易页的商品卡片，与ProductNewTradeAdapter相同，按买涨样式显示。
 */
public class ProductTradeAdapter extends ProductNewTradeAdapter {

    public ProductTradeAdapter(Context context, List<Object> arrayList) {
        super(context, arrayList, 1);
    }
}
