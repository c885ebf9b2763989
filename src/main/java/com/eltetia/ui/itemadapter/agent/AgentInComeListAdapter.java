/*
 * Renders agent income and payment records, one AgentOrderInCome per position, in
 * adapter_item_agentincome rows. getView reuses a recycled row with its tagged ViewHolder or
 * inflates and binds a new one. It then shows the label from StringUtils.getaAgentInComeType and
 * picks, by type code, the amount's sign and color and whether a client ID appears. Amounts are
 * scaled by 0.01 before formatting, and the time comes from TimeUtils.getTimeByLong.
 */
package com.eltetia.ui.itemadapter.agent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.agent.AgentOrderInComeListInfo;
import com.eltetia.api.data.trade.OrderHistoryListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;

public class AgentInComeListAdapter extends STBaseAdapter<Object> implements OnResponseListener {
    OnOrderClickListener mOnOrderClickListener;
    private ArrayList<Boolean> clickList;

    public ArrayList<Boolean> getClickList() {
        return clickList;
    }

    public void setClickList(ArrayList<Boolean> clickList) {
        this.clickList = clickList;
    }

    OrderHistoryListInfo.OrderHistoryList.OrderHistory orderHistorySingle;

    public interface OnOrderClickListener {
        void onOrderClick(View v, OrderHistoryListInfo.OrderHistoryList.OrderHistory orderHistory);
    }

    public AgentInComeListAdapter(Context context, ArrayList<Object> items) {
        super(context, items);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and tagged; the getTag call below reads the holder in both
        // cases.
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_agentincome);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        // Every item must be an AgentOrderInCome; any other object makes this cast throw
        // ClassCastException.
        AgentOrderInComeListInfo.AgentOrderInComeList.AgentOrderInCome item = (AgentOrderInComeListInfo.AgentOrderInComeList.AgentOrderInCome) getItem(position);
        holder.tv_type.setText(StringUtils.getaAgentInComeType(item.getType()));
        // Types 1 and 3 show getIncome with a plus sign and the color for 1; types 2 and 5 show
        // getPayment with a minus sign and the color for -1. Only type 1 shows a client ID, and
        // the other three clear tv_id so a recycled row loses it. Any other type sets none of
        // these views.
        if (item.getType() == 1) {
            holder.tv_money.setTextColor(UIHelper.getRistDropColor(1));
            holder.tv_id.setText("客户ID:" + item.getClient_user_id());
            // An income of 1250, for example, becomes 12.5 before StringUtils.floattostring
            // formats it, then shows between "+" and 元.
            holder.tv_money.setText("+" + StringUtils.floattostring(item.getIncome() * 0.01) + "元");
        } else if (item.getType() == 2) {
            holder.tv_money.setTextColor(UIHelper.getRistDropColor(-1));
            holder.tv_money.setText("-" + StringUtils.floattostring(item.getPayment() * 0.01) + "元");
            holder.tv_id.setText("");
        } else if (item.getType() == 3) {
            holder.tv_money.setTextColor(UIHelper.getRistDropColor(1));
            holder.tv_money.setText("+" + StringUtils.floattostring(item.getIncome() * 0.01) + "元");
            holder.tv_id.setText("");
        } else if (item.getType() == 5) {
            holder.tv_money.setTextColor(UIHelper.getRistDropColor(-1));
            holder.tv_money.setText("-" + StringUtils.floattostring(item.getPayment() * 0.01) + "元");
            holder.tv_id.setText("");
        }
        holder.tv_time.setText(TimeUtils.getTimeByLong(item.getTime()));

        return convertView;
    }

    /**
     * OnResponseListener callbacks; all three bodies are empty, so a response passed here changes
     * nothing.
     */
    @Override
    public void onStart(BaseResponse responeInfo) {

    }


    @Override
    public void onFailure(BaseResponse responeInfo) {

    }

    @Override
    public void onSuccess(BaseResponse responeInfo) {

    }

    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        this.mOnOrderClickListener = onOrderClickListener;
    }


    static class ViewHolder {

        @Bind(R.id.tv_id)
        TextView tv_id;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_money)
        TextView tv_money;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
