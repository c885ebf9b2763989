/*
 * Adapter of plain strings with one title row per entry; it reuses the convertView passed in and
 * inflates adapter_item_stockpopup only when there is none.
 */
package com.eltetia.ui.itemadapter.agent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;

import java.util.ArrayList;

/**
 * 收支明细的类型筛选（全部/返佣/转出）
 */
public class AgentPopupAdapter extends STBaseAdapter<String> {

    public AgentPopupAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_stockpopup);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(getItem(position));
        return convertView;
    }
}
