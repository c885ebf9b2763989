/*
 * Shows a row of selectable price tiles in a RecyclerView, one per HotProductsData item. Each tile
 * is sized so that all items share the screen width minus a fixed margin. The tile at
 * selectedIndex is highlighted, and the others use the plain style. A click reports the item, its
 * bound position and the item count to the listener. setSelectedIndex and setIndex only store
 * values, so the caller has to notify the adapter for a change to show.
 */
package com.eltetia.ui.itemadapter.trade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.List;

public class GuigeAdapter extends RecyclerView.Adapter<GuigeAdapter.ViewHolder> {
    public static final double VISIABLE_SIZE = 3;
    public static final double VISIABLE_SIZE_ONELINE = 3;
    private List<Object> mArrayList;
    private LayoutInflater mInflater;
    OnItemClickListener mOnItemClickListener;
    private int selectedIndex = 0;
    Context mContext;
    /**
     * Tile style: 0 gives 50dp-tall tiles with the validity line on the selected one; any other
     * value gives 30dp tiles without it. It is read both when tiles are created and when they are
     * bound.
     */
    private int index = 0;

    public GuigeAdapter(Context context, List<Object> datas) {
        mInflater = LayoutInflater.from(context);
        mArrayList = datas;
        mContext = context;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.adapter_item_guige, viewGroup, false);
        // The width depends on the item count at creation time; onBindViewHolder does not resize
        // tiles.
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Takes the screen width minus 60dp and divides it by size with integer division. For example,
     * if that leaves 900 pixels and size is 3, each tile is 300 pixels wide. RecyclerView creates
     * holders only when getItemCount is above zero, so size is not zero here.
     */
    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        if (index == 0) {
            return new AbsListView.LayoutParams((UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 60)) / size, UIHelper.dipToPx(mContext, 50));
        } else {
            return new AbsListView.LayoutParams((UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 60)) / size, UIHelper.dipToPx(mContext, 30));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HotProductsInfo.HotProduct.HotProductsData item = getItem(position);
        // Only the first SKU is shown, so each item needs a non-empty SKU list.
        HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = item.getSkus().get(0);
        holder.tv_price.setText(skusData.getSecurityDeposit() + "元/批");
        if (position == selectedIndex) {
            holder.layout_bg.setBackgroundResource(R.drawable.guadan_guige);
            holder.tv_youxiaoqi.setVisibility(View.VISIBLE);
            holder.tv_price.setTextColor(getResourColor(R.color.white));
            // The validity line stays visible only in style 0, which overrides the VISIBLE set
            // just above.
            if (index == 0) {
                holder.tv_youxiaoqi.setVisibility(View.VISIBLE);
            } else {
                holder.tv_youxiaoqi.setVisibility(View.GONE);
            }
            holder.tv_youxiaoqi.setText(StringUtils.getOverNightType(skusData.getOvernightType()) + "有效");
        } else {
            holder.tv_youxiaoqi.setVisibility(View.GONE);
            holder.layout_bg.setBackgroundResource(R.drawable.product_bg);
            holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_main));
        }
        // The tag holds the position at bind time, and that value is what the click reports.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, (Integer) holder.itemView.getTag(), mArrayList.size());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(HotProductsInfo.HotProduct.HotProductsData item, int position, int size);
    }

    public HotProductsInfo.HotProduct.HotProductsData getItem(int position) {
        return (HotProductsInfo.HotProduct.HotProductsData) mArrayList.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_youxiaoqi)
        TextView tv_youxiaoqi;
        @Bind(R.id.layout_bg)
        RelativeLayout layout_bg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the contents of the list held since the constructor, which is the caller's own list
     * object, then redraws every tile.
     */
    public void refresh(List<Object> list) {
        mArrayList.clear();
        mArrayList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Resolves a colour resource through the context given to the constructor.
     */
    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }
}
