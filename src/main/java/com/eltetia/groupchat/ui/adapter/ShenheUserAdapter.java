/*
 * Lists users applying to join a group, each with the controls to approve or reject the
 * application. getView recycles rows through a tag holder and fills avatar, user name, the shared
 * group name, amounts and a level badge. It shows the date only when it differs from the row
 * above. The ok and cancel buttons pass the row's application to the listeners set through
 * setOnItemClickListener and setOnItemCancelClickListener.
 */
package com.eltetia.groupchat.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.chatgroup.GroupMemberShenheList;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 圈子审核用户适配器
 */

public class ShenheUserAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Object> arrayList;
    private Context mContext;
    /**
     * The same name appears on every row. Until setGroupName is called, rows receive null for it.
     */
    private String groupName;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear once
     * notifyDataSetChanged is called.
     */
    public ShenheUserAdapter(Context context, ArrayList<Object> list) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.arrayList = list;
    }

    OnItemClickListener mOnItemClickListener;
    OnItemCancelClickListener mOnItemCancelClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemCancelClickListener(OnItemCancelClickListener onItemCancelClickListener) {
        mOnItemCancelClickListener = onItemCancelClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GroupMemberShenheList.GroupMember.ApplyList applyList);
    }

    public interface OnItemCancelClickListener {
        void onItemCancelClick(GroupMemberShenheList.GroupMember.ApplyList applyList);
    }

    public ArrayList<Object> getArrayList() {
        return arrayList;
    }

    /**
     * Replaces the backing list. The list view redraws only after notifyDataSetChanged.
     */
    public void setArrayList(ArrayList<Object> list) {
        this.arrayList = list;
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return this.arrayList.get(position);
    }

    /**
     * The position doubles as the id, so an id follows the slot rather than the application when
     * the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's views so a recycled row skips findViewById. It is filled only in getView.
     */
    class ViewHolder {

        SimpleDraweeView icon_pic;
        private TextView tv_username;
        private TextView tv_groupname;
        private TextView tv_time;
        private TextView tv_baozhengjin;
        private TextView tv_chongzhi;
        private ImageView iv_type;
        private Button btn_ok;
        private Button btn_cancel;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout attributes on the layout's root are not
            // turned into layout params here.
            convertView = this.inflater.inflate(R.layout.adapter_item_shenheuser, null);
            holder.icon_pic = ((SimpleDraweeView) convertView.findViewById(R.id.icon_pic));
            holder.tv_username = ((TextView) convertView.findViewById(R.id.tv_username));
            holder.tv_groupname = ((TextView) convertView.findViewById(R.id.tv_groupname));
            holder.tv_time = ((TextView) convertView.findViewById(R.id.tv_time));
            holder.tv_baozhengjin = ((TextView) convertView.findViewById(R.id.tv_baozhengjin));
            holder.tv_chongzhi = ((TextView) convertView.findViewById(R.id.tv_chongzhi));
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.btn_ok = (Button) convertView.findViewById(R.id.btn_ok);
            holder.btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GroupMemberShenheList.GroupMember.ApplyList item = (GroupMemberShenheList.GroupMember.ApplyList) getItem(position);

        // An empty photo clears the image, so a recycled row does not keep the previous user's
        // avatar.
        if (!StringUtils.isEmpty(item.getUserPhoto())) {
            holder.icon_pic.setImageURI(Uri.parse(item.getUserPhoto()));
        } else {
            holder.icon_pic.setImageURI((Uri) null);
        }
        holder.tv_groupname.setText(groupName);
        holder.tv_time.setText(TimeUtils.getTimeYMDByLong(item.getCreateTime()));

        // The date acts as a header. The first row always shows it, and later rows show it only
        // when their formatted date differs from the row above. For example, three applications on
        // one day show the date once, on the first of them.
        if (position == 0) {
            holder.tv_time.setVisibility(View.VISIBLE);
        } else {
            String currentdata = TimeUtils.getTimeYMDByLong(item.getCreateTime());
            int lastposition = position - 1;
                // Any exception while reading the previous item is swallowed, leaving this
                // recycled row's earlier visibility in place.
                try {
                    String lastdata = TimeUtils.getTimeYMDByLong(((GroupMemberShenheList.GroupMember.ApplyList) getItem(lastposition)).getCreateTime());

                    if (currentdata.equals(lastdata)) {
                        holder.tv_time.setVisibility(View.GONE);
                    } else {
                        holder.tv_time.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
        }

        holder.tv_username.setText(item.getUserName());

        holder.tv_baozhengjin.setText(item.getTradeAmount());
        holder.tv_chongzhi.setText(item.getRechargeAmount());
        holder.btn_ok.setTag(position);
        // Each bind installs new listeners that capture this row's item, so a recycled button
        // reports the application it now shows.
        holder.btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
        holder.btn_cancel.setTag(position);
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reject click with no cancel listener set is ignored.
                if (mOnItemCancelClickListener != null) {
                    mOnItemCancelClickListener.onItemCancelClick(item);
                }
            }
        });
        ///////等级icon
        holder.iv_type.setVisibility(View.VISIBLE);
        // Levels V1 to V5 each pick their own badge, and any other level hides it. The view is
        // first made visible because the default case may have hidden it on a recycled row.
        switch (item.getLevel()) {
            case "V1":
                holder.iv_type.setImageResource(R.drawable.group_icon_tab_v1);
                break;
            case "V2":
                holder.iv_type.setImageResource(R.drawable.group_icon_tab_v2);
                break;
            case "V3":
                holder.iv_type.setImageResource(R.drawable.group_icon_tab_v3);
                break;
            case "V4":
                holder.iv_type.setImageResource(R.drawable.group_icon_tab_v4);
                break;
            case "V5":
                holder.iv_type.setImageResource(R.drawable.group_icon_tab_v5);
                break;
            default:
                holder.iv_type.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
}
