/*
 * Feeds a RecyclerView with product cards, each showing a name, a price and a poster image, from a
 * list whose entries must all be HomeRecommandInfo.HomeRecommandData. onCreateViewHolder inflates
 * a card sized from the screen width, and onBindViewHolder fills it through getItem, which casts
 * the entry at that position. The price color depends on the shared static quote state in
 * QuoteSocketServices. refresh replaces the list contents and redraws every row, and clicks go to
 * the listener given to setOnItemClickListener, if there is one.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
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
import com.eltetia.api.data.home.HomeRecommandInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.List;

/**
 * 限踪抢宝加载器
 */
public class ProductOneAdapter extends RecyclerView.Adapter<ProductOneAdapter.ViewHolder>  {
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is the same list object the caller passed in, and refresh edits it in place, so the
     * caller's list changes too.
     */
    private List<Object> mArrayList;
    public static final int VISIABLE_SIZE = 1;
    OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public ProductOneAdapter(Context context, List<Object> arrayList){
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_productone, parent, false);
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    private AbsListView.LayoutParams getItemLayoutParams(int count) {
        // Division runs before subtraction. With a 1080px screen and dipToPx(20) giving 60, the
        // width is 1080 / 1 - 60 = 1020, and the height is 190 dp whatever the list size.
        return new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE - UIHelper.dipToPx(mContext, 20), UIHelper.dipToPx(mContext, 190));
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeRecommandInfo.HomeRecommandData item = getItem(position);
        // 限踪抢宝
        holder.tv_title.setText(item.getName());
        // Only the first SKU's sell price is shown, and an empty SKU list makes get(0) throw
        // IndexOutOfBoundsException.
        holder.tv_price.setText("¥ " + StringUtils.getProductActPrice(item.getExchangeRateId(), item.getSkus().get(0).getSellPrice()));
        // The color is set only when quote data exists and the item's exchange rate id has an
        // entry; otherwise the view keeps its current color. optBoolean returns false for a
        // missing key, which picks the second-font color.
        if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(item.getExchangeRateId()) != null) {
            if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getAbbreviate())) {
                holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_second));
            } else {
                holder.tv_price.setTextColor(getResourColor(R.color.zfeg_price_text));
            }
        }
            // With an empty URL the image is cleared, so a recycled view does not keep its earlier
            // picture.
            if (!StringUtils.isEmpty(item.getPostImage())) {
                holder.icon_pic.setImageURI(Uri.parse(item.getPostImage() != null ? item.getPostImage() : ""));
            } else {
                holder.icon_pic.setImageURI((Uri) null);
            }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // item is captured at bind time and a new listener is set on each bind, so a
                    // recycled row reports the item it currently shows.
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public HomeRecommandInfo.HomeRecommandData getItem(int position) {
        // This cast has no check, so an entry of another type throws ClassCastException.
        return (HomeRecommandInfo.HomeRecommandData)mArrayList.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(HomeRecommandInfo.HomeRecommandData item);
    }
    public void refresh(List<Object> mListInfo) {
        // The list is cleared before copying, so passing the same list object that backs this
        // adapter leaves it empty.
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
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
