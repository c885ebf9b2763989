/*
 * Shows chat groups in a RecyclerView, each row with an icon, a name and a state label. Every row
 * is created with a fixed size derived from the screen width and a 60 dp height. Clicking a row
 * passes its group and position to the listener registered through setOnItemClickListener. List
 * elements are cast to ChatGroupInfo when read.
 */
package com.eltetia.groupchat.ui.adapter;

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
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.List;

public class SelectGroupListAdapter extends RecyclerView.Adapter<SelectGroupListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<Object> mArrayList;

    Context mContext;

    /**
     * 高度可确定
     */
    public static final int VISIABLE_SIZE = 1;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SelectGroupListAdapter(Context context, List<Object> arrayList) {
        mInflater = LayoutInflater.from(context);
        this.mArrayList = arrayList;

        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View view;
        view = mInflater.inflate(R.layout.adapter_item_selectgroup, parent, false);
        // Every newly created row gets the fixed layout params before its holder is built.
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 每项宽度为屏幕宽度，高度为60dp
     */
    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        // Width is the screen width in pixels divided by VISIABLE_SIZE, so with 1 a 1080 px screen
        // gives 1080 px rows. Height is 60 dp converted to pixels by UIHelper.dipToPx.
        return new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE, UIHelper.dipToPx(mContext, 60));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChatGroupListInfo.ChatGroupInfo item = getItem(position);
        holder.tv_name.setText(item.getName());
        // An empty url clears the image with a null Uri, so a recycled row does not keep the
        // previous group's icon.
        if (!StringUtils.isEmpty(item.getUrl())) {
            holder.icon_pic.setImageURI(Uri.parse(item.getUrl()));
        } else {
            holder.icon_pic.setImageURI((Uri) null);
        }
        // State 1 shows 聊天中; every other state value shows 禁言中.
        if(item.getState()==1){
            holder.btn_add_already.setText("聊天中");
        }else
        {
            holder.btn_add_already.setText("禁言中");
        }

        // The position is stored as the row's tag and read back at click time, so the listener
        // receives the position from the latest bind of this row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener has been set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, (Integer) holder.itemView.getTag());
                }
            }
        });
    }

    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ChatGroupListInfo.ChatGroupInfo info, int position);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView icon_pic;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.btn_add_already)
        TextView btn_add_already;

        ViewHolder(View view) {
            super(view);
            /** 注入ButterKnife黄油刀* */
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Every element must be a ChatGroupInfo, or this cast throws ClassCastException.
     */
    public ChatGroupListInfo.ChatGroupInfo getItem(int position) {
        return (ChatGroupListInfo.ChatGroupInfo) mArrayList.get(position);
    }


}
