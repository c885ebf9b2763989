/*
 * Ranking list adapter. Each row shows the rank, the user name (or the mobile number when the name
 * is empty), the formatted amount, and a bar whose layout weight grows with the amount. The bar
 * scale comes from maxMoney, which stays 0 until setMaxMoney is called. setMaxMoney does not
 * refresh the list, so bars change only when rows are next bound.
 */
package com.eltetia.ui.itemadapter.agent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetia.api.data.agent.AgentTongjiListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;

import java.util.ArrayList;

/**
 * 经纪人统计：客户交易额排行，条的长度按最大交易额的比例
 */
public class AgentTongjiListAdapter extends STBaseAdapter<Object> {

    /**
     * Reference amount for bar length; while it is 0, every bar gets weight 0.
     */
    private double maxMoney;

    public AgentTongjiListAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    public void setMaxMoney(double maxMoney) {
        this.maxMoney = maxMoney;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = getInflaterView(R.layout.adapter_item_agenttongji);
            vh.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            vh.view_selected = convertView.findViewById(R.id.view_selected);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        AgentTongjiListInfo.AgentTongjiList.AgentTongji item = (AgentTongjiListInfo.AgentTongjiList.AgentTongji) getItem(position);
        // Rank and amount are set on every bind, so a recycled row never shows stale values.
        vh.tv_rank.setText(String.valueOf(item.getStatisticsRentalsort()));
        vh.tv_name.setText(StringUtils.isEmpty(item.getUserName()) ? item.getMobile() : item.getUserName());
        vh.tv_money.setText(StringUtils.floattostring(item.getStatisticsRental()));
        // 条的长度 = 交易额 / 最大交易额，最长占八成（右边留给金额）
        float ratio = maxMoney > 0 ? (float) (item.getStatisticsRental() / maxMoney) : 0;
        ((LinearLayout.LayoutParams) vh.view_selected.getLayoutParams()).weight = 0.8f * Math.min(ratio, 1);
        // Changing weight on the existing params does not trigger a new measure by itself, so a
        // recycled row needs requestLayout to resize its bar.
        vh.view_selected.requestLayout();
        return convertView;
    }

    /**
     * Kept in the row's tag so the findViewById lookups run only when a row is first inflated.
     */
    private class ViewHolder {
        private TextView tv_rank;
        private TextView tv_name;
        private TextView tv_money;
        private View view_selected;
    }
}
