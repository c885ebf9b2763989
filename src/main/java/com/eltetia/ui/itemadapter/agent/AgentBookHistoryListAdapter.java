/*
 * Renders an agent's order history, one AgentOrderHistory per position, and shows or hides each
 * row's detail section from a parallel list of Boolean flags. getView reuses a recycled row with
 * its tagged ViewHolder, or inflates adapter_item_agentbookhistory and binds a new one. It then
 * writes the item's mobile value, per-lot amount and lot count, direction, exchange country,
 * profit or loss, fee and the open and close times. Callers fill the flags through setClickList
 * before the list is drawn.
 */
package com.eltetia.ui.itemadapter.agent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.agent.AgentOrderHistoryListInfo;
import com.eltetia.api.data.trade.OrderHistoryListInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

public class AgentBookHistoryListAdapter extends STBaseAdapter<Object> implements OnResponseListener {
    /**
     * One flag per item position: true shows the row's mLayout section and false hides it. It must
     * be set, with an entry for every item, before getView runs.
     */
    private ArrayList<Boolean> clickList;

    /**
     * Returns the same list instance getView reads, so changing an entry and redrawing the list
     * changes that row's visibility.
     */
    public ArrayList<Boolean> getClickList() {
        return clickList;
    }
    public void setClickList(ArrayList<Boolean> clickList) {
        this.clickList = clickList ;
    }


    public AgentBookHistoryListAdapter(Context context, ArrayList<Object> items) {
        super(context, items);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a brand-new row is inflated and tagged; a recycled convertView already carries its
        // ViewHolder, which the getTag call below reads in both cases.
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_agentbookhistory);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        // Every item must be an AgentOrderHistory; any other object in the list makes this cast
        // throw ClassCastException.
        AgentOrderHistoryListInfo.AgentOrderHistoryList.AgentOrderHistory item = (AgentOrderHistoryListInfo.AgentOrderHistoryList.AgentOrderHistory) getItem(position);
        // Shows the total trade deposit divided by the lot count, then the count, as "<per
        // lot>元*<count>批"; with integer values, a deposit of 600 over 3 lots reads 200元*3批.
        holder.tv_amount.setText( item.getTotalTradeDeposit()/item.getAmount()+ "元*"+String.valueOf(item.getAmount())+"批");
        holder.tv_id.setText(item.getMobile());
        holder.tv_fangxiang.setText("方向："+ StringUtils.getTradeType(item.getTradeType()));
        // The country comes from the shared QuoteSocketServices.rateMap, keyed by the exchange id
        // as a string; with no entry the country text is not set.
        if(QuoteSocketServices.rateMap.get(String.valueOf(item.getExchangeId()))!=null)

            holder.tv_country.setText("元区："+QuoteSocketServices.rateMap.get(String.valueOf(item.getExchangeId())).getCountry());
        holder.tv_yingkui.setText("盈亏：" + item.getProfitOrLoss());
        holder.tv_shouxufei.setText("手续费：" + item.getTotalTradeFee()+"元");
        holder.tv_jiancangshijian.setText("建仓时间：" + TimeUtils.getTimeByLong(item.getBuildTime()));
        holder.tv_pingcangshijian.setText("平仓时间："+ TimeUtils.getTimeByLong(item.getLiquidateTime()));

        // Both branches set visibility, so a recycled row takes the state of its new position.
        if (clickList.get(position))
           holder.mLayout .setVisibility(View.VISIBLE);
        else
          holder.mLayout .setVisibility(View.GONE);

        return convertView;
    }

    /**
     * OnResponseListener callbacks; all three bodies are empty, so a response passed to this
     * adapter changes nothing.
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

    /**
     * Holds the row's views so getView reads them without searching the layout on every call.
     */
    static class ViewHolder {
        @Bind(R.id.tv_id)
        TextView tv_id;
        @Bind(R.id.tv_amount)
        TextView tv_amount;
        @Bind(R.id.tv_shouxufei)
        TextView tv_shouxufei;
        @Bind(R.id.tv_country)
        TextView tv_country;
        @Bind(R.id.tv_fangxiang)
        TextView tv_fangxiang;
        @Bind(R.id.tv_yingkui)
        TextView tv_yingkui;
        @Bind(R.id.tv_jiancangshijian)
        TextView tv_jiancangshijian;
        @Bind(R.id.tv_pingcangshijian)
        TextView tv_pingcangshijian;
        @Bind(R.id.layout)
        LinearLayout mLayout;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    OnOrderClickListener mOnOrderClickListener;
    public interface OnOrderClickListener {
        void onOrderClick(View v, OrderHistoryListInfo.OrderHistoryList.OrderHistory orderHistory);
    }
    OrderHistoryListInfo.OrderHistoryList.OrderHistory orderHistorySingle;
}
