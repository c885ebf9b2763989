/*
 * Shows CMS entries as RecyclerView rows, each with an optional cover image, a title and a
 * description. The list is typed Object, but getItem casts every entry to CMSListInfo.CMS.CMSInfo,
 * so only such entries may be stored. onBindViewHolder fills a row and tags its item view with the
 * position. A click reads that tag back and passes the entry and the position to the listener from
 * setOnItemClickListener, if one is set.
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
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.List;

public class HeaderXuetangListAdapter extends RecyclerView.Adapter<HeaderXuetangListAdapter.ViewHolder> {
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * getItemLayoutParams divides the screen width by this, so with 1 the width is the whole
     * screen and the height is 60 dp.
     */
    public static final int VISIABLE_SIZE = 1;
    private List<Object> mArrayList;
    OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CMSListInfo.CMS.CMSInfo itemUrl, int position);
    }

    public HeaderXuetangListAdapter(Context context, List<Object> arrayList) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_xuetang, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        return new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE, UIHelper.dipToPx(mContext, 60));
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        final CMSListInfo.CMS.CMSInfo item = getItem(position);
        vh.tv_title.setText(item.getTitle());

        // A missing cover hides the image view with GONE, so the text takes its space; a present
        // cover has to set VISIBLE again, because the row may have been hidden on an earlier bind.
        if(StringUtils.isEmpty(item.getCoverImg())){
            vh.icon_pic.setVisibility(View.GONE);
        }else{
            vh.icon_pic.setVisibility(View.VISIBLE);
            vh.icon_pic.setImageURI(Uri.parse(item.getCoverImg() != null ? item.getCoverImg() : ""));
        }
        // With no description the title may use two lines; otherwise it keeps to one, leaving room
        // for the content text.
        if(StringUtils.isEmpty(item.getDesc())){
            vh.tv_title.setMaxLines(2);
        }else{
            vh.tv_title.setMaxLines(1);
        }

        vh.tv_content.setText(item.getDesc());
        // The tag is rewritten on every bind, so a recycled row reports its current position and
        // not the one from an earlier bind.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getItem((Integer) v.getTag()), (Integer) v.getTag());
                }
            }
        });

    }

    public CMSListInfo.CMS.CMSInfo getItem(int position) {
        return (CMSListInfo.CMS.CMSInfo) mArrayList.get(position);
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
        @Bind(R.id.tv_content)
        TextView tv_content;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
