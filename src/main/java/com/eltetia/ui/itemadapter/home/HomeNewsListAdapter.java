/*
 * Shows an array of image URLs as fixed-size thumbnails in a RecyclerView, three to a screen
 * width. Each thumbnail loads its URL into a SimpleDraweeView. Tapping a thumbnail reports its
 * URL, its position and the adapter's selectedIndex to the listener, if one is set. selectedIndex
 * is set in the constructor or through setSelectedIndex; it changes only what later clicks report.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;
import com.eltetia.utils.UIHelper;

public class HomeNewsListAdapter extends RecyclerView.Adapter<HomeNewsListAdapter.ViewHolder> {
    Context mContext;
    private LayoutInflater mInflater;
    public static final double VISIABLE_SIZE = 3;
    public static final double VISIABLE_SIZE_ONELINE = 3;
    String[] coverImgs = new String[0];
    OnItemClickListener mOnItemClickListener;
    private int selectedIndex = 0;

    public HomeNewsListAdapter(Context context, String[] arrayList, int pos) {
        mInflater = LayoutInflater.from(context);
        selectedIndex = pos;
        coverImgs = arrayList;
        mContext = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String itemUrl, int position, int selectedIndex);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_homenewlist, parent, false);
        view.setLayoutParams(getItemLayoutParams(coverImgs.length));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        // Example: on a 1080 px screen where dipToPx(40) returns 120, each thumbnail is (1080 -
        // 120) / 3 = 320 px wide and 100 dp high.
        return new AbsListView.LayoutParams((int) ((UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 40)) / VISIABLE_SIZE), UIHelper.dipToPx(mContext, 100));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String itemUrl = getItem(position);
        // A null URL is passed to Uri.parse as an empty string.
        holder.icon_pic.setImageURI(Uri.parse(itemUrl != null ? itemUrl : ""));
        holder.icon_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // selectedIndex is read when the click happens, so a later setSelectedIndex
                    // changes it, while position is the value captured at bind time.
                    mOnItemClickListener.onItemClick(itemUrl, position, selectedIndex);
                }
            }
        });
    }

    public String getItem(int position) {
        return coverImgs[position];
    }

    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero items.
        return coverImgs != null ? coverImgs.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon_pic)
        SimpleDraweeView icon_pic;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
