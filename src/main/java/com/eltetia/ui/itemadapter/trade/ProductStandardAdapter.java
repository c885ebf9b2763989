/*
 * Shows one row per product of a trade product list, with price, fluctuation and fee text plus a
 * buy-up and a buy-down button. The constructor takes the product list from the RootList. At bind
 * time the RootList's open flag decides whether both buttons read as suspended or become clickable
 * and pass the row's product to the OnItemClickListener. A second list of holder totals, with two
 * entries per product, then restyles the buttons by comparing the amount bought with the maximum.
 * refreshProductList and refreshTotalHolderInfo refill either list in place and redraw every row.
 */
package com.eltetia.ui.itemadapter.trade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.trade.ProductListInfo;
import com.eltetia.api.data.trade.TotalHolderInfo;
import com.eltetia.kim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格
 */
public class ProductStandardAdapter extends RecyclerView.Adapter<ProductStandardAdapter.ViewHolder> {


    /**
     * Holds the very list returned by rootList.getProductList(). refreshProductList clears and
     * refills this object rather than replacing the reference.
     */
    private List<ProductListInfo.Product> mArrayList;
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds two entries per product, at indexes position*2 and position*2+1. It may be null until
     * refreshTotalHolderInfo supplies a list.
     */
    private List<TotalHolderInfo.HolderTotal.HolderTotalInfo> mHolderTotalInfoList;


    /**
     * May stay null. Both button handlers check it before calling.
     */
    OnItemClickListener mOnItemClickListener;
    private ProductListInfo.RootList mRootList;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * rootList must not be null, because its product list is read here. holderTotalInfoList may be
     * null, and if it is not, it is kept by reference, so a later refreshTotalHolderInfo clears
     * and refills the caller's list.
     */
    public ProductStandardAdapter(Context context, ProductListInfo.RootList rootList, List<TotalHolderInfo.HolderTotal.HolderTotalInfo> holderTotalInfoList) {
        this.mArrayList = rootList.getProductList();
        mHolderTotalInfoList = holderTotalInfoList;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mRootList = rootList;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding the row to it. The RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.widget_traderorder,
                parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ProductListInfo.Product tradeStockInfo = mArrayList.get(position);

        holder.tvName.setText("规格："+tradeStockInfo.getSpecifications());
        // The cast to int truncates the price, so a unit price of 12.8 shows as "12元/批".
        holder.tvDanwei.setText((int)tradeStockInfo.getUnitPrice()+"元/批");
        holder.tvZd.setText("波动盈亏："+tradeStockInfo.getFloatProfit()+"元");

        // Both branches set the text and clickability of both buttons, so a recycled holder shows
        // this row's state and not that of the product it showed before.
        if (!mRootList.isOpen()){
            holder.btnBuy.setText(R.string.business_suspended);
            holder.btnBuy.setClickable(false);
            holder.btnSell.setText(R.string.business_suspended);
            holder.btnSell.setClickable(false);
        }else {
            holder.btnBuy.setText(R.string.trade_buy_up);
            holder.btnBuy.setClickable(true);
            holder.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Passes the product captured for this position when the row was bound.
                        mOnItemClickListener.onBtnBuyClick(tradeStockInfo);
                    }
                }
            });
            holder.btnSell.setText(R.string.trade_buy_down);
            holder.btnSell.setClickable(true);
            holder.btnSell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtnDownClick(tradeStockInfo);
                    }
                }
            });
        }
        holder.tvGuoye.setText("交割滞纳金："+tradeStockInfo.getOvernightFee()+"元");

        // Entries position*2 and position*2+1 belong to this row, so product 3 reads entries 6 and
        // 7. A row without both entries keeps the default look. Each entry's type picks the
        // button: 1 styles buy-up, anything else styles buy-down. This runs after the open/closed
        // branch, so the clickable state set by these helpers is the one that stays.
        if (mHolderTotalInfoList!=null && mHolderTotalInfoList.size() > position * 2 + 1){
            TotalHolderInfo.HolderTotal.HolderTotalInfo holderTotalInfoFirst = mHolderTotalInfoList.get(position * 2);
            TotalHolderInfo.HolderTotal.HolderTotalInfo holderTotalInfoSecond = mHolderTotalInfoList.get(position * 2 + 1);
            if (holderTotalInfoFirst.getType() == 1) {
                setBuyUpData(holderTotalInfoFirst,holder);
            }else {
                setBuyDownData(holderTotalInfoFirst,holder);
            }
            // The second entry is applied after the first. If both entries have type 1, the second
            // one's styling replaces the first on btnBuy, and btnSell keeps whatever background it
            // already had.
            if (holderTotalInfoSecond.getType() == 1) {
                setBuyUpData(holderTotalInfoSecond,holder);
            }else {
                setBuyDownData(holderTotalInfoSecond,holder);
            }
        }
    }

    /**
     * A null argument is ignored and the current totals stay. Otherwise the stored list is created
     * on first use, cleared and refilled, and every row is redrawn. The argument must not be the
     * stored list itself, because clear would empty it before addAll.
     */
    public void refreshTotalHolderInfo(List<TotalHolderInfo.HolderTotal.HolderTotalInfo> holderTotalInfoList){
        if (holderTotalInfoList!=null){
            if (mHolderTotalInfoList == null) {
                mHolderTotalInfoList = new ArrayList<TotalHolderInfo.HolderTotal.HolderTotalInfo>();
            }
            mHolderTotalInfoList.clear();
            mHolderTotalInfoList.addAll(holderTotalInfoList);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument is ignored. The held product list is cleared and refilled in place, and
     * every row is redrawn. Passing the very list already held would empty it before addAll and
     * leave no rows.
     */
    public void refreshProductList(List<ProductListInfo.Product> arrayList){
        if (arrayList!=null){
            mArrayList.clear();
            mArrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }


    /**
     * Styles only btnBuy. A buy amount of zero gives the plain up background. An amount that
     * differs from the maximum gives the up_have background. An amount equal to the maximum gives
     * the full background and makes the button unclickable. For example, with a maximum of 10,
     * buying 4 gives up_have and the button stays clickable, while buying 10 gives full and the
     * button cannot be clicked.
     */
    private void setBuyUpData(TotalHolderInfo.HolderTotal.HolderTotalInfo holderTotalInfo,ViewHolder holder){
        if (holderTotalInfo.getBuyAmount()!=0){//已经买超入
            if (holderTotalInfo.getMaxBuyAmout()!=holderTotalInfo.getBuyAmount()){//未满仓
                holder.btnBuy.setBackgroundResource(R.drawable.transaction_btn_up_have);
                holder.btnBuy.setClickable(true);
            }else{
                holder.btnBuy.setBackgroundResource(R.drawable.transaction_btn_full);
                holder.btnBuy.setClickable(false);
            }
        }else{
            holder.btnBuy.setBackgroundResource(R.drawable.transaction_btn_up);
            holder.btnBuy.setClickable(true);
        }
    }

    /**
     * Applies the same three cases as setBuyUpData to btnSell, using the down backgrounds and the
     * same full background.
     */
    private void setBuyDownData(TotalHolderInfo.HolderTotal.HolderTotalInfo holderTotalInfo,ViewHolder holder){
        if (holderTotalInfo.getBuyAmount()!=0){//已经买超入
            if (holderTotalInfo.getMaxBuyAmout()!=holderTotalInfo.getBuyAmount()){//未满仓
                holder.btnSell.setBackgroundResource(R.drawable.transaction_btn_down_have);
                holder.btnSell.setClickable(true);
            }else{
                holder.btnSell.setBackgroundResource(R.drawable.transaction_btn_full);
                holder.btnSell.setClickable(false);
            }
        }else{
            holder.btnSell.setBackgroundResource(R.drawable.transaction_btn_down);
            holder.btnSell.setClickable(true);
        }
    }



    @Override
    public int getItemCount() {
        // The row count depends only on the product list. Rows beyond half the size of the
        // holder-total list keep their default button backgrounds.
        return mArrayList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching ViewBinder,
     * which fails if any of the ids is missing from widget_traderorder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_danwei)
        TextView tvDanwei;
        @Bind(R.id.tv_zd)
        TextView tvZd;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_guoye)
        TextView tvGuoye;
        @Bind(R.id.btn_buy)
        Button btnBuy;
        @Bind(R.id.btn_sell)
        Button btnSell;
        @Bind(R.id.rl_buy_up)
        RelativeLayout rlBuyUp;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onBtnBuyClick is fired by btnBuy and onBtnDownClick by btnSell, each only while the RootList
     * is open.
     */
    public interface OnItemClickListener {
        void onBtnBuyClick(ProductListInfo.Product stock);

        void onBtnDownClick(ProductListInfo.Product stock);
    }
}
