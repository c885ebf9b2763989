/*
 * Shows trade products as fixed-size cards, three to a screen width, each with price,
 * specification, fluctuation and fee text. Each product carries its own select and clickable
 * flags. The select flag chooses between highlighted and normal colors and backgrounds. The
 * clickable flag decides whether the card responds to taps, and when it is false it also replaces
 * the background. The constructor and refresh set every product's clickable flag back to true, and
 * taps pass the position and product to the OnItemClickListener.
 */
package com.eltetia.ui.itemadapter.trade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.trade.TradeNewStockListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.UIHelper;

import java.util.List;

/**
 * 交易中规格adapter
 */
public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.ViewHolder> {

    /**
     * Held by reference. refresh clears and refills this same list object, so the list the caller
     * passed to the constructor changes with it.
     */
    private List<TradeNewStockListInfo.TradeNewStockInfo.TradeNewStock> mArrayList;

    Context mContext;

    private LayoutInflater mInflater;

    OnItemClickListener mOnItemClickListener;




    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        mOnItemClickListener = onItemClickListener;

    }

    /**
     * arrayList must not be null, since it is iterated here. Every product is marked clickable
     * before any card is bound.
     */
    public SpecificationAdapter(Context context, List<TradeNewStockListInfo.TradeNewStockInfo.TradeNewStock> arrayList) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
        for (TradeNewStockListInfo.TradeNewStockInfo.TradeNewStock tradeNewStock :
                arrayList) {
            tradeNewStock.setClickable(true);
        }
    }


    /**
     * After construction mArrayList is the constructor's non-null list. arrayList must not be null
     * and must not be that same list, because clear would empty it before addAll. Every incoming
     * product is made clickable again before the redraw.
     */
    public void refresh(List<TradeNewStockListInfo.TradeNewStockInfo.TradeNewStock> arrayList) {
        if (mArrayList != null) {
            mArrayList.clear();
            mArrayList.addAll(arrayList);
            for (TradeNewStockListInfo.TradeNewStockInfo.TradeNewStock tradeNewStock :
                    arrayList) {
                tradeNewStock.setClickable(true);
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_specification,
                parent, false);
        // The layout params are not null here, because inflating with a parent gives the root view
        // params from that parent. For example, if the screen is 1080px wide and 50dp converts to
        // 150px, the width becomes (1080-150)/3 = 310px, and the height is fixed at 140dp.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = UIHelper.dipToPx(mContext, 140);
        layoutParams.width = (UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 50)) / 3;
        view.setLayoutParams(layoutParams);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final TradeNewStockListInfo.TradeNewStockInfo.TradeNewStock tradeNewStock = mArrayList.get(position);

        // The cast truncates, so a unit price of 99.9 shows as "99元".
        holder.tvGuigePrice.setText((int) tradeNewStock.getUnitPrice() + "元");
        holder.tvGuigeDanwei.setText(tradeNewStock.getSpecifications());
        holder.tvGuigeYinkui.setText("波动盈亏：" + tradeNewStock.getFloatProfit() + "元");
        // A fee of zero clears the line instead of showing 0. Setting empty text, rather than
        // leaving the view alone, keeps a recycled card from showing the previous product's fee.
        if (tradeNewStock.getOvernightFee() != 0)
            holder.tvGuigeCangxi.setText("交割滞纳金：" + tradeNewStock.getOvernightFee() + "元");
        else
            holder.tvGuigeCangxi.setText("");


        // Both branches set the background and all four text colors, so a recycled card does not
        // keep the look of the product it showed before.
        if (tradeNewStock.isSelect()) {
            holder.layoutProduct.setBackgroundResource(R.drawable.trade_product_bg);
            holder.tvGuigePrice.setTextColor(getResourcesColor(R.color.btn_verification_code_normal));
            holder.tvGuigeDanwei.setTextColor(getResourcesColor(R.color.btn_verification_code_normal));
            holder.tvGuigeYinkui.setTextColor(getResourcesColor(R.color.btn_verification_code_normal));
            holder.tvGuigeCangxi.setTextColor(getResourcesColor(R.color.btn_verification_code_normal));
        } else {
            holder.layoutProduct.setBackgroundResource(R.drawable.trade_product_bg_normal);
            holder.tvGuigePrice.setTextColor(getResourcesColor(R.color.font_secondary));
            holder.tvGuigeDanwei.setTextColor(getResourcesColor(R.color.font_secondary));
            holder.tvGuigeYinkui.setTextColor(getResourcesColor(R.color.font_secondary));
            holder.tvGuigeCangxi.setTextColor(getResourcesColor(R.color.font_secondary));
        }

        holder.layoutProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, tradeNewStock);
                }
            }
        });

        // This runs after the select styling. So a selected product that is not clickable gets the
        // home_btn_product_nor background but keeps the highlighted text colors.
        holder.layoutProduct.setClickable(tradeNewStock.isClickable());
        if (!tradeNewStock.isClickable()){
            holder.layoutProduct.setBackgroundResource(R.drawable.home_btn_product_nor);
        }

    }



    protected int getResourcesColor(int id) {
        return mContext.getResources().getColor(id);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_guige_price1)
        TextView tvGuigePrice;
        @Bind(R.id.tv_guige_danwei1)
        TextView tvGuigeDanwei;
        @Bind(R.id.tv_guige_yinkui1)
        TextView tvGuigeYinkui;
        @Bind(R.id.tv_guige_cangxi1)
        TextView tvGuigeCangxi;
        @Bind(R.id.layout_product1)
        LinearLayout layoutProduct;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * setClickable runs after the listener is attached, so this fires only for cards whose product
     * was clickable when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TradeNewStockListInfo.TradeNewStockInfo.TradeNewStock tradeNewStock);
    }

}
