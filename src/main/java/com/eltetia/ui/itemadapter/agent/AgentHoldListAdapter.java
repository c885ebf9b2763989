/*
 * Renders an agent's open positions, one AgentHold per position, each with a detail section that a
 * Boolean per position expands or collapses. getView reuses a recycled row and its tagged
 * ViewHolder, or inflates adapter_item_agenthold and binds a new one. It then fills name, mobile
 * value, lot count, per-lot deposit, exchange country, current profit with its color and open
 * time, and loads the user photo or a default avatar. The same flag from clickList also switches
 * the arrow drawn at the right of the profit text.
 */
package com.eltetia.ui.itemadapter.agent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.agent.AgentHoldListInfo;
import com.eltetia.api.data.trade.OrderHistoryListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.SpannableUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;

public class AgentHoldListAdapter extends STBaseAdapter<Object> implements OnResponseListener {
    /**
     * Parallel to the items by position; it must be set through setClickList, with an entry for
     * every item, before rendering.
     */
    private ArrayList<Boolean> clickList;

    public ArrayList<Boolean> getClickList() {
        return clickList;
    }
    public void setClickList(ArrayList<Boolean> clickList) {
        this.clickList = clickList ;
    }

    public AgentHoldListAdapter(Context context, ArrayList<Object> items) {
        super(context, items);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and tagged; the getTag call below reads the holder for both
        // new and recycled rows.
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_agenthold);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        // Every item must be an AgentHold; anything else makes this cast throw ClassCastException.
        AgentHoldListInfo.AgentHoldList.AgentHold item = (AgentHoldListInfo.AgentHoldList.AgentHold) getItem(position);
        holder.mTvAmount.setText("定购批数 " +item.getAmount());
        // This call replaces the text set just above with the label and lot count built by
        // SpannableUtils.getSpannableLatterStr, passing the middle font color from resources.
        holder.mTvAmount.setText(SpannableUtils.getSpannableLatterStr("定购批数 ",item.getAmount()+"", getResourColor(R.color.zfeg_new_fontmiddle),0));
        holder.mTvId.setText(item.getMobile());
        holder.mTvName.setText(item.getUserName());
        // The spec is the unit trade deposit followed by 元/批, so a deposit of 500 reads "500元/批"
        // after the label.
        holder.mTvGuige.setText(SpannableUtils.getSpannableLatterStr("定购规格 ",item.getUnitTradeDeposit()+"元/批", getResourColor(R.color.zfeg_new_fontmiddle),0));
        // The country is read from the item's own exchange rate object, so getExchangeRate must
        // not return null here.
        holder.mTvCountry.setText(SpannableUtils.getSpannableLatterStr("定购元区 ",item.getExchangeRate().getCountry()+"", getResourColor(R.color.zfeg_new_fontmiddle),0));
        holder.mTvYingkui.setText( item.getCurrentProfit()+"元");
        // The color comes from UIHelper.getRistDropColor given the current profit; the income
        // adapter passes 1 and -1 to the same helper for credits and debits.
        holder.mTvYingkui.setTextColor(UIHelper.getRistDropColor(item.getCurrentProfit()));
        holder.mTvJiancangshijian.setText(SpannableUtils.getSpannableLatterStr("建仓时间 ",TimeUtils.getTimeByLong(item.getBuildPositionTime())+"", getResourColor(R.color.zfeg_new_fontmiddle),0));
        // An empty photo string selects the bundled default avatar; otherwise SimpleDraweeView
        // loads the parsed URI. Any exception raised on this path is caught and dropped, so the
        // rest of the row still shows.
        try {
            if (StringUtils.isEmpty(item.getUser_photo())) {
                holder.icon.setImageResource(R.drawable.me_home_img_touxiang);
            } else {
                holder.icon.setImageURI(Uri.parse(item.getUser_photo()));
            }
        } catch(Exception e){
        }

        // Expanded rows show mLayout with icon_more_down beside the profit; collapsed rows hide it
        // and show icon_shangla. Both branches set both, so a recycled row takes its new
        // position's state.
        if (clickList.get(position)){
            holder.mLayout .setVisibility(View.VISIBLE);
           Drawable drawable= getContext().getResources().getDrawable(R.drawable.icon_more_down);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size here; without bounds the arrow would have no area and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvYingkui.setCompoundDrawables(null, null, drawable, null);
        }

        else{
            holder.mLayout .setVisibility(View.GONE);
            Drawable drawable=getContext().getResources().getDrawable(R.drawable.icon_shangla);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvYingkui.setCompoundDrawables(null, null, drawable, null);
        }

        return convertView;
    }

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

        @Bind(R.id.icon)
        SimpleDraweeView icon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_yingkui)
        TextView mTvYingkui;
        @Bind(R.id.tv_id)
        TextView mTvId;
        @Bind(R.id.tv_jiancangshijian)
        TextView mTvJiancangshijian;
        @Bind(R.id.tv_country)
        TextView mTvCountry;
        @Bind(R.id.tv_guige)
        TextView mTvGuige;
        @Bind(R.id.tv_amount)
        TextView mTvAmount;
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

}
