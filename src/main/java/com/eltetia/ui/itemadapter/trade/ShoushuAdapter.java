/*
 * Shows a fixed array of integers as equal-width cells and marks one of them as selected. The
 * width of each cell is the screen width, less 50dp, divided by the array length, so all values
 * share one row. The position set through setSelectedIndex gets the checked background. Clicks
 * report the value, the position and the array length to the OnItemClickListener.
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

import com.eltetia.kim.R;
import com.eltetia.utils.UIHelper;

/**
 * 数字的规格adapter
 */
public class ShoushuAdapter extends RecyclerView.Adapter<ShoushuAdapter.ViewHolder> {

    public static final double VISIABLE_SIZE_ONELINE = 4.0;// 每行显示数量
    public static final double VISIABLE_SIZE = 4.0;
    /**
     * -1 matches no position, so no cell is selected at first.
     */
    private int selectedIndex = -1;
    private LayoutInflater mInflater;
    int[] mArrayList;
    Context mContext;

    public ShoushuAdapter(Context context, int[] arrayList) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
    }

    /**
     * Does not redraw. The new selection appears only when the rows are bound again.
     */
    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
    }

    OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        mOnItemClickListener = onItemClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_guige,
                parent, false);
        // For example, if the screen is 1080px wide and 50dp converts to 150px, four values give
        // (1080-150)/4 = 232px per cell. An empty array never reaches this line, because
        // getItemCount is then 0, so the division cannot be by zero.
        view.setLayoutParams(getItemLayoutParams(mArrayList.length));

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * The height is fixed at 25dp. Integer division drops any leftover pixels from the width.
     */
    private AbsListView.LayoutParams getItemLayoutParams(int length) {
        return new AbsListView.LayoutParams((UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 50)) / length, UIHelper.dipToPx(mContext, 25));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int item = getItem(position);
        holder.tv_price.setText(String.valueOf(item));

        if (position == selectedIndex) {
            holder.layout_bg.setBackgroundResource(R.drawable.shoushu_check_bg);

        } else {
            holder.layout_bg.setBackgroundResource(R.drawable.shoushu_uncheck_bg);

        }

        // The tag and the listener are reset on every bind, so a click reports the position this
        // view was last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, (Integer) holder.itemView.getTag(), mArrayList.length);
                }
            }
        });
    }


    /**
     * There is no bounds check, so an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getItem(int position) {
        return mArrayList[position];
    }

    protected int getResourColor(int id) {
        return mContext.getResources().getColor(id);
    }

    @Override
    public int getItemCount() {
        return mArrayList.length;
    }

    public interface OnItemClickListener {
        void onItemClick(int value,int position,int size);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_price)
        TextView tv_price;

        @Bind(R.id.layout_bg)
        RelativeLayout layout_bg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
