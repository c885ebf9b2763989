/*
 * Shows CMS entries as image tiles sized so that three fit across the screen, loading each cover
 * image by URI into a SimpleDraweeView. The list is held by reference, and every element must be a
 * CMSInfo. A tap on any tile calls the registered listener with no arguments, so the receiver
 * cannot tell which tile was tapped.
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
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.UIHelper;

import java.util.List;

public class FirstNewRechargeAdapter extends RecyclerView.Adapter<FirstNewRechargeAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<Object> mArrayList;
    Context mContext;

    public static final double VISIABLE_SIZE = 3.0;

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public FirstNewRechargeAdapter(Context context, List<Object> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.mArrayList = arrayList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.adapter_item_newfirstrecharge, parent, false);
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int size) {
         // Three tiles share the screen width minus 20 dp, each 133 dp high. On a 1080 px screen
         // where 20 dp is 60 px, each tile gets (1080 - 60) / 3 = 340 px.
         AbsListView.LayoutParams layoutPrams = new AbsListView.LayoutParams((int) ((UIHelper.getScreenPixWidth(mContext)-
                 UIHelper.dipToPx(mContext,20))/VISIABLE_SIZE), UIHelper.dipToPx(mContext, 133));
        return layoutPrams;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItem runs outside the try, so a wrong element type still throws here.
        final CMSListInfo.CMS.CMSInfo item = getItem(position);
        // Any exception is swallowed, such as Uri.parse throwing on a null cover URL. The click
        // listener is set inside the same try, so such a tile gets no click handler.
        try {
            holder.icon_pic.setImageURI(Uri.parse(item.getCoverImg()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick();
                    }
                }
            });
        }catch (Exception e){

        }
    }


    public CMSListInfo.CMS.CMSInfo getItem(int position) {
        return (CMSListInfo.CMS.CMSInfo) mArrayList.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon_pic)
        SimpleDraweeView icon_pic;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        /**
         * item被点击的回调方法
         */
        public void onItemClick();
    }

    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }

    @Override
    public int getItemCount() {
        // Every element is shown; unlike CountryAdapter, there is no cap on the count.
        return mArrayList.size();
    }

}
