/*
 * Lists ExchangeRateInfo.ExchangeRatData entries in a dropdown, one country per row. A row is
 * inflated only when no recycled view is offered.
 */
package com.eltetia.ui.itemadapter.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;

import java.util.List;

/**
 * 横屏行情切换品种的下拉列表，列表可以为null（空列表）
 */
public class StockPopupAdapter extends STBaseAdapter<Object> {

    public StockPopupAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_stockpopup);
        }
        // The list is typed Object, so it must hold only ExchangeRatData, or this cast throws.
        ExchangeRateInfo.ExchangeRatData item = (ExchangeRateInfo.ExchangeRatData) getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getCountry());
        return convertView;
    }
}
