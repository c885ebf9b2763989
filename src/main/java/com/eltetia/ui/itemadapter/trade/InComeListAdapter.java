/*
 * Shows account cash-flow rows: type text, time, signed amount, serial number and the balance
 * after the entry. Type codes 1, 4, 7, 10 and 11 are drawn as outgoing pay with a minus sign and
 * the falling colour; every other type is drawn as incoming income with a plus sign.
 */
package com.eltetia.ui.itemadapter.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.api.data.trade.CominListInfo.CominList.CominInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;

public class InComeListAdapter extends STBaseAdapter<Object> {

    public InComeListAdapter(Context context, ArrayList<Object> mList) {
        super(context, mList);
    }

    /**
     * Returns the raw element; getView casts it to CominInfo, so the list must hold only that
     * type.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getInflaterView(R.layout.adapter_item_income_list);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_yue = (TextView) convertView.findViewById(R.id.tv_yue);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CominInfo info = (CominInfo) getItem(position);
        holder.tv_type.setText(info.getTypeMsg());
        // createTime is a long timestamp that TimeUtils turns into display text.
        holder.tv_time.setText(TimeUtils.getTimeByLong(info.getCreateTime()));

        // For example, a type 4 entry with pay 50 shows "-" followed by 50 in the falling colour,
        // while a type 2 entry shows "+" and its income field; the other amount field is ignored.
        if (info.getType() == 1 || info.getType() == 4 || info.getType() ==7 || info.getType() ==11|| info.getType() ==10) {
            holder.tv_money.setText("-" + String.valueOf(info.getPay()));
            // -1 is passed only to get the colour for a negative change.
            holder.tv_money.setTextColor(UIHelper.getRistDropColor(-1));
        } else {
            holder.tv_money.setText("+" + String.valueOf(info.getIncome()));
            // Colour follows the sign of the income, so a zero income gets the colour
            // getRistDropColor gives zero.
            holder.tv_money.setTextColor(UIHelper.getRistDropColor(info.getIncome()));
        }
        holder.tv_order_no.setText("流水号："+info.getOrder_no());
        // Shows the balance after this entry, prefixed with the yuan sign.
        holder.tv_yue.setText("¥" + String.valueOf(info.getBalanceAfter()));

        return convertView;
    }

    class ViewHolder {
        private TextView tv_type;
        private TextView tv_yue;
        private TextView tv_money;
        private TextView tv_time;
        private TextView tv_order_no;
    }
}
