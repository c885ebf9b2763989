/*
 * Feeds a RecyclerView with sale-item cards, three fitting across the screen width, from a list
 * whose entries must all be TemaiListInfo.Data.HomeRecommandData. Each bind shows the name, the
 * promotional price and the struck-through original price of the first promotional SKU, and it
 * loads the first image. The price is colored from the static quote state in QuoteSocketServices.
 * The image view's tag holds the URL last loaded, so rebinding with the same URL skips the reload.
 * refresh swaps the list contents in place, and clicks reach the listener given to
 * setOnItemClickListener.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.trade.TemaiListInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.List;

/**
 * 特卖专区加载器
 */
public class ProductTemaiAdapter extends RecyclerView.Adapter<ProductTemaiAdapter.ViewHolder> {

    Context mContext;
    private LayoutInflater mInflater;
    private List<Object> mArrayList;
    /**
     * This is a double, so the width division in getItemLayoutParams runs in floating point before
     * the result is truncated to int.
     */
    public static final double VISIABLE_SIZE = 3;
    OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public ProductTemaiAdapter(Context context, List<Object> arrayList) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_producttemai, parent, false);
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int count) {
        // Subtraction happens before division. With a 1080px screen and dipToPx(20) giving 60, the
        // width is (int)((1080 - 60) / 3.0) = 340, and the height is fixed at 100 dp.
        return new AbsListView.LayoutParams((int)((UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 20)) / VISIABLE_SIZE), UIHelper.dipToPx(mContext, 100));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TemaiListInfo.Data.HomeRecommandData item = getItem(position);
        // 特卖专区
        holder.tv_title.setText(item.getName());
        // Both prices come from the first promotional SKU, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        holder.tv_price.setText("¥ " + item.getPromotionalSkuProperties().get(0).getPromotionalPrice());
        holder.tv_temai_price.setText("¥ " + item.getPromotionalSkuProperties().get(0).getPromotionalOriginalPrice());
        // setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
        // remain on the original price.
        holder.tv_temai_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // When the quote data or the rate entry is missing, the price color is left as it was, and
        // optBoolean returns false for a missing key.
        if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(item.getExchangeRateId()) != null) {
            if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getAbbreviate())) {
                holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_second));
            } else {
                holder.tv_price.setTextColor(getResourColor(R.color.zfeg_price_text));
            }
        }
        // get(0) requires the item to have at least one image entry.
        if (!StringUtils.isEmpty(item.getImages().get(0).getUrl()))
        {
            // Reload only when the image URL differs from the one already shown
            if (holder.icon_pic.getTag() == null || !holder.icon_pic.getTag().equals(item.getImages().get(0).getUrl())) {
                holder.icon_pic.setImageURI(Uri.parse(item.getImages().get(0).getUrl() != null ? item.getImages().get(0).getUrl() : ""));
            }
            // Recording the URL lets the next bind of this recycled holder compare against it.
            holder.icon_pic.setTag(item.getImages().get(0).getUrl());
        }
        else
        {
            holder.icon_pic.setImageURI(Uri.parse(""));
            // Clearing the tag makes any later non-empty URL load, even if it matches one shown
            // earlier.
            holder.icon_pic.setTag(null);
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // This reports the item captured when the row was last bound, since each bind
                    // sets a fresh listener.
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }
    public TemaiListInfo.Data.HomeRecommandData getItem(int position) {
        // Entries of any other type throw ClassCastException here.
        return (TemaiListInfo.Data.HomeRecommandData)mArrayList.get(position);
    }
    public interface OnItemClickListener {
        void onItemClick(TemaiListInfo.Data.HomeRecommandData item);
    }
    public void refresh(List<Object> mListInfo) {
        // The contents are replaced in place, so passing the list object this adapter already
        // holds would empty it before the copy.
        mArrayList.clear();
        mArrayList.addAll(mListInfo);
        notifyDataSetChanged();
    }
    protected int getResourColor (int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }
    @Override
    public int getItemCount() {
        return mArrayList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon_pic)
        SimpleDraweeView icon_pic;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_temai_price)
        TextView tv_temai_price;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
