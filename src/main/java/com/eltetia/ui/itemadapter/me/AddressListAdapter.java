/*
 * Binds AddressInfo records to list rows, one address per row, using getItem and getInflaterView
 * from STBaseAdapter. A row is inflated only when no recycled view is offered, and all three text
 * fields are then overwritten, so no text from an earlier address is left on a reused row.
 */
package com.eltetia.ui.itemadapter.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.api.data.setting.AddressInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;

import java.util.List;

/**
 * 收货地址：收货人、手机号、详细地址
 */
public class AddressListAdapter extends STBaseAdapter<AddressInfo> {

    public AddressListAdapter(Context context, List<AddressInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_address);
        }
        AddressInfo item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_userphone)).setText(item.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_useradress)).setText(item.getAddress());
        return convertView;
    }
}
