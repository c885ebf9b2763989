/*
 * Shows group members in a RecyclerView, one fixed-width cell each, with an avatar, a name and a
 * role badge. The caller hands in a list of plain Objects. getItem casts each one to a member, and
 * onBindViewHolder uses that member for the photo, the name, the click handlers and the badge.
 * Click and long-click listeners are optional and set through the two setters; each receives the
 * member, its position and the list size.
 */
package com.eltetia.groupchat.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.chatgroup.GroupMemberListInfoV2;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Divisor for the cell width: on a 1080-pixel-wide screen each cell is 1080 / 5 = 216 pixels,
     * so five cells span the screen.
     */
    public final static double VISIABLE_SIZE        = 5;
    public final static double VISIABLE_SIZE_ONELINE = 5;
    List<GroupMemberListInfoV2.GroupMember.Members> mLastHomeIndexInfoList = new ArrayList<GroupMemberListInfoV2.GroupMember.Members>();
    /**
     * Kept by reference, not copied, so the caller's later changes show up in getItemCount and
     * getItem. Every element must be a member, or getItem throws ClassCastException.
     */
    private List<Object> mArrayList;
    OnItemClickListener mOnItemClickListener;
    OnItemLongClickListener mOnItemLongClickListener;
    Context mContext;
    public UserAdapter(Context context, List<Object> arrayList) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener onItemClickListener) {
        mOnItemLongClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_user, parent, false);
        // Every new cell gets the same screen-relative width and an 80dp height from
        // getItemLayoutParams.
        view.setLayoutParams(this.getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // Item width is a fixed fraction of the screen width
    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        return new AbsListView.LayoutParams(
                (int)(UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE),
                UIHelper.dipToPx(mContext, 80f));
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GroupMemberListInfoV2.GroupMember.Members item = this.getItem(position);
        // An empty photo URL falls back to the local placeholder image; otherwise the drawee loads
        // the parsed URI.
        if (!StringUtils.isEmpty(item.getUserPhoto())) {
            holder.icon.setImageURI(Uri.parse(item.getUserPhoto()));
        } else {
            holder.icon.setImageResource(R.drawable.img);
        }
        holder.tv_title.setText(item.getUserName());
        // The position is stored in the tag and read back on click. The listeners are replaced on
        // each bind, so a recycled view reports the member and position of its latest bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, (Integer) holder.itemView.getTag(),mArrayList.size());
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(item, (Integer) holder.itemView.getTag(),mArrayList.size());
                }

                // Returning false leaves the long press unconsumed, so the plain click listener
                // can also fire when the press is released.
                return false;
            }
        });
        if (item.getType() == 2){
            holder.iv_type.setVisibility(View.VISIBLE);
            // The text label is hidden first because a recycled holder may still show it from an
            // earlier manager row.
            holder.tv_gly.setVisibility(View.GONE);
            // getLevel() must not be null here, since a switch on a null String throws
            // NullPointerException.
            String level = item.getLevel();
            int leveFlag = -1;
            /**获取VIP 等级*/
            switch (level){
                case "V1":
                    leveFlag = 0;
                    break;
                case "V2":
                    leveFlag = 1;
                    break;
                case "V3":
                    leveFlag = 2;
                    break;
                case "V4":
                    leveFlag = 3;
                    break;
                case "V5":
                    leveFlag = 4;
                    break;
            }
            // Any level outside V1 to V5, for example V6, leaves leveFlag at -1, and the default
            // case hides the badge.
            switch (leveFlag){
                case 0:
                    holder.iv_type.setImageResource(R.drawable.group_icon_tab_v1);
                    break;
                case 1:
                    holder.iv_type.setImageResource(R.drawable.group_icon_tab_v2);
                    break;
                case 2:
                    holder.iv_type.setImageResource(R.drawable.group_icon_tab_v3);
                    break;
                case 3:
                    holder.iv_type.setImageResource(R.drawable.group_icon_tab_v4);
                    break;
                case 4:
                    holder.iv_type.setImageResource(R.drawable.group_icon_tab_v5);
                    break;
                default:
                    holder.iv_type.setVisibility(View.GONE);
                    break;
            }
        }else {
            // The badge is made visible again because a recycled holder may have been hidden by
            // the VIP default case.
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_gly.setVisibility(View.GONE);//0：群主，1：管理人，2：VIP, 3：普通用户
            // Only type 0 gets the owner badge; every other type that reaches here, whether 1, 3
            // or any other value, takes the manager path below.
            if (item.getType() == 0){
                holder.iv_type.setImageResource(R.drawable.group_icon_tab_qz);
            }else {
                // With no role name, only the manager icon shows; with a role name, the name is
                // drawn in the text label over a background badge.
                if (StringUtils.isEmpty(item.getRoleName())){
                    holder.iv_type.setImageResource(R.drawable.group_icon_tab_gly);
                }else {
                    holder.tv_gly.setVisibility(View.VISIBLE);
                    holder.tv_gly.setText(item.getRoleName());
                    holder.iv_type.setImageResource(R.drawable.group_bg_tab_gly);
                }
            }
        }
    }

    public  GroupMemberListInfoV2.GroupMember.Members getItem(int position) {
        return (GroupMemberListInfoV2.GroupMember.Members) mArrayList.get(position);
    }



    @Override
    public int getItemCount() {
        return mArrayList.size();
    }


    /**
     * The fields stay package-private so the generated binder in this package can assign them.
     * ButterKnife.bind fills all four from the item view, and fails if any one is absent.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon_pic)
        SimpleDraweeView icon;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_gly)
        TextView tv_gly;
        @Bind(R.id.iv_type)
        ImageView iv_type;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * position comes from the item view's tag, and size is the total member count at click time.
     */
    public interface OnItemClickListener{
        void onItemClick(GroupMemberListInfoV2.GroupMember.Members item, int position, int size);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(GroupMemberListInfoV2.GroupMember.Members item, int position, int size);
    }
}
