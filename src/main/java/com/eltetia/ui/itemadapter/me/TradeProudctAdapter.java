/*
 * Shows up to five hot products as fixed-height cells across a horizontal row. Each cell shows the
 * first SKU's security deposit as the price and the product's default image loaded by URL. One
 * position can be drawn as selected and one can show a ticket badge; both are plain indexes set by
 * the caller. Clicks pass the item, its position and the list size to an optional listener.
 */
package com.eltetia.ui.itemadapter.me;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.List;

public class TradeProudctAdapter extends RecyclerView.Adapter<TradeProudctAdapter.ViewHolder> {
    public static final double VISIABLE_SIZE = 3.5;
    public static final double VISIABLE_SIZE_ONELINE = 3.5;
    private LayoutInflater mInflater;
    private List<Object> mArrayList;
    Context mContext;
    /**
     * Both indexes are compared in onBindViewHolder and their setters only store the value, so a
     * rebind must follow; ticketIndex -1 means no cell shows the ticket.
     */
    private int selectedIndex = 0;
    private int ticketIndex = -1;
    OnItemClickListener mOnItemClickListener;

    public TradeProudctAdapter(Context context, List<Object> arrayList) {
        mInflater = LayoutInflater.from(context);
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTicketIndex(int ticketIndex) {
        this.ticketIndex = ticketIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_tradeproudct, parent, false);
        // Width uses the full list size, not the capped item count; with eight products each cell
        // is screen width / 3.5 although only five are shown.
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        // Up to three items share the screen width equally; more items get screen width / 3.5
        // each. Height is always 120 dp.
        if (size <= VISIABLE_SIZE) {
            return new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / size, UIHelper.dipToPx(mContext, 120f));
        } else {
            return new AbsListView.LayoutParams((int) (UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE), UIHelper.dipToPx(mContext, 120f));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HotProductsInfo.HotProduct.HotProductsData item = getItem(position);
        // Each product needs at least one SKU, since get(0) throws on an empty list; only the
        // first SKU's deposit is displayed.
        final HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = item.getSkus().get(0);

        if (position == selectedIndex) {
            holder.layout_bg.setBackgroundResource(R.drawable.yellow_lingbg);
        } else {
            holder.layout_bg.setBackgroundResource(R.drawable.product_bg);
        }
        // Both branches set visibility because recycled holders would otherwise keep the badge
        // from another position.
        if (ticketIndex == -1 || position != ticketIndex) {
            holder.iv_ticket.setVisibility(View.GONE);
        } else {
            holder.iv_ticket.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(item.getDefaultImage().getUrl())) {
            // 图片地址未变时不重复加载
            if (holder.icon_pic.getTag() == null || !holder.icon_pic.getTag().equals(item.getDefaultImage().getUrl())) {
                holder.icon_pic.setImageURI(Uri.parse(item.getDefaultImage().getUrl() != null ? item.getDefaultImage().getUrl() : ""));
            }
            holder.icon_pic.setTag(item.getDefaultImage().getUrl());
        } else {
            holder.icon_pic.setImageURI((Uri) null);
            holder.icon_pic.setTag(null);
        }
        // Price text is a yen sign, the deposit and a fixed suffix; a deposit of 500 gives "¥
        // 500/批".
        holder.tv_price.setText("\u00A5 " + skusData.getSecurityDeposit() + "/批");
        holder.tv_price.getPaint().setFakeBoldText(true);
        // The position is stored as the tag and read back at click time.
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

    @Override
    public int getItemCount() {
        // Caps the row at five cells; three items give 3, nine items give 5.
        return mArrayList.size() < 5 ? mArrayList.size() : 5;
    }


    public HotProductsInfo.HotProduct.HotProductsData getItem(final int index) {
        // Cast throws ClassCastException if the list holds anything other than HotProductsData.
        return (HotProductsInfo.HotProduct.HotProductsData) mArrayList.get(index);
    }

    public void refresh(List<Object> data) {
        // Clears and refills the list passed to the constructor, then redraws every cell.
        mArrayList.clear();
        mArrayList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills these fields in the constructor through the generated ViewBinder, before
     * any bind reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon_pic)
        SimpleDraweeView icon_pic;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.layout_bg)
        RelativeLayout layout_bg;
        @Bind(R.id.iv_ticket)
        ImageView iv_ticket;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HotProductsInfo.HotProduct.HotProductsData item, int pos, int size);
    }

    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }

}
