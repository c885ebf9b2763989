/*
 * Shows first-recharge bonus rules as fixed-size cards in a RecyclerView, three to a screen width.
 * The constructor keeps the context and the rule list. onCreateViewHolder inflates each card and
 * sets its size. onBindViewHolder picks one of three backgrounds by position and fills the title,
 * bonus amount and bonus ratio from the rule at that position. The list is held by reference, so
 * getItemCount and getItem see later changes the caller makes to it, once the adapter is told of
 * them.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.trade.TemaiListInfo;
import com.eltetia.api.data.trade.TradeJiFenListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.List;

public class FirstRechargeAdapter extends RecyclerView.Adapter<FirstRechargeAdapter.ViewHolder> {

    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Number of cards that share the screen width; as a double it makes the width division in
     * getItemLayoutParams fractional before the result is cast to int.
     */
    public static final double VISIABLE_SIZE = 3;
    private List<TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules> mArrayList;
    OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TemaiListInfo.Data.HomeRecommandData item);
    }

    public FirstRechargeAdapter(Context context, List<TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules> arrayList) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_firstrecharge, parent, false);
        // The size is set once, when the card is created, so every recycled holder keeps it.
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        // Example: on a 1080 px wide screen where dipToPx(20) returns 60, the width is (1080 - 60)
        // / 3 = 340 px; the height is 150 dp converted to pixels.
        return new AbsListView.LayoutParams((int) ((UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 20)) / VISIABLE_SIZE), UIHelper.dipToPx(mContext, 150));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules item = getItem(position);

        // Backgrounds rotate in threes: positions 0, 3 and 6 get a, positions 1, 4 and 7 get b,
        // and positions 2, 5 and 8 get c.
        if (position % 3 == 0) {
            holder.layout_bg.setBackgroundResource(R.drawable.recharge_handse_img_bg_a);
        } else if (position % 3 == 1) {
            holder.layout_bg.setBackgroundResource(R.drawable.recharge_handse_img_bg_b);
        } else if (position % 3 == 2) {
            holder.layout_bg.setBackgroundResource(R.drawable.recharge_handse_img_bg_c);
        } else {
            holder.layout_bg.setBackgroundResource(R.drawable.recharge_handse_img_bg_a);
        }
        holder.tv_title.setText("首充" + StringUtils.floattostring(item.getRuleDetails().getFirstRecharge(), 0) + "元");
        // The bonus amount is sum times amount, shown with a trailing space.
        holder.tv_sendmoney.setText(item.getGiftDetails().getSum() * item.getGiftDetails().getAmount() + " ");
        // The ratio is the bonus divided by the first-recharge value, times 100, formatted by
        // floattostring with 0 as its second argument; for sum 2, amount 50 and first recharge 500
        // it is 100 / 500 * 100 = 20, shown before the percent sign. The cast makes the division
        // floating-point.
        holder.tv_sendpercent.setText("获赠比例" + StringUtils.floattostring(((double) (item.getGiftDetails().getSum() * item.getGiftDetails().getAmount())) / item.getRuleDetails().getFirstRecharge() * 100, 0) + "%");
    }

    public TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules getItem(int position) {
        return mArrayList.get(position);
    }

    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_sendpercent)
        TextView tv_sendpercent;
        @Bind(R.id.tv_sendmoney)
        TextView tv_sendmoney;
        @Bind(R.id.layout_bg)
        LinearLayout layout_bg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
