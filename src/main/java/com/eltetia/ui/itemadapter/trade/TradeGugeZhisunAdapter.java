/*
 * Lays out an array of strings as a row of equal-width cells showing each value with a percent
 * sign, highlighting the one at selectedIndex with the zhishun_bg drawable and white text. Each
 * bind compares the position with selectedIndex. A tap hands the item, its position and the array
 * length to the listener, if one is set.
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

public class TradeGugeZhisunAdapter extends RecyclerView.Adapter<TradeGugeZhisunAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    String[] mArrayList;
    Context mContext;
    public static final double VISIABLE_SIZE = 4f;//4个
    public static final double VISIABLE_SIZE_ONELINE = 4f;//1行能显示4

    /**
     * Starts at -1, which no position equals, so nothing is highlighted at first.
     */
    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Stores the index without refreshing anything; the new highlight appears once the affected
     * cells are rebound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_price)
         TextView tv_price;

        @Bind(R.id.layout_bg)
         RelativeLayout layout_bg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public TradeGugeZhisunAdapter(Context context, String[] arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public TradeGugeZhisunAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.adapter_item_guige,parent,false);

        AbsListView.LayoutParams itemLayoutParams = getItemLayoutParams(mArrayList.length);

        itemView.setLayoutParams(itemLayoutParams);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int arraySize) {
        // Every cell gets the same size: (screen px minus 100dp in px) / 5 wide and 25dp tall, for
        // example (720 - 200) / 5 = 104 px on a 720 px screen at density 2.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams((UIHelper.getScreenPixWidth(mContext) - (UIHelper.dipToPx(mContext, 100))) / 5,
                UIHelper.dipToPx( mContext , 25 )
        );

        return  layoutParams;
    }

    @Override
    public void onBindViewHolder(final TradeGugeZhisunAdapter.ViewHolder holder, final int position) {
        final String item = getItem( position );
        // A value of "3" is shown as "3%".
        holder.tv_price.setText( item +"%");

        // The unselected branch resets background and color explicitly, since a recycled holder
        // may still carry the selected look.
        if( position == selectedIndex ) {
            //点中状态
            holder.layout_bg.setBackgroundResource(R.drawable.zhishun_bg);
            holder.tv_price.setTextColor( getResourColor( R.color.white ));
        } else {
            holder.layout_bg.setBackgroundResource(R.color.transparent);
            holder.tv_price.setTextColor( getResourColor( R.color.zfeg_new_fontmiddle ));
        }

        // Tagging the item view lets the click handler report the position this holder was bound
        // to most recently.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnItemClickListener != null ) {
                    // With no listener set, the tap does nothing.
                    mOnItemClickListener.onItemClick(item, (Integer) holder.itemView.getTag(),mArrayList.length);
                }
            }
        });
    }

    public String getItem(int pos) {
        // Reads straight from the array; an index out of range throws.
        return mArrayList[pos];
    }

    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }

    @Override
    public int getItemCount() {
        return mArrayList.length;
    }
    //条目点击回调，参数为条目内容、位置与总数
    OnItemClickListener mOnItemClickListener;

    //接口回调
    public interface OnItemClickListener {
        void onItemClick( String item, int position, int count);
    }
    //自定义点击事件的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
