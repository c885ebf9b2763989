/*
 * Renders a RecyclerView list of chat groups, each row showing name, avatar, entry conditions and
 * one join-state control. Rows read ChatGroupInfo objects from the list passed to the constructor,
 * which the adapter keeps by reference. Taps on the name or on any of the three state controls go
 * to one OnItemClickListener with the item and its position. Taps on the description or the
 * question icon open the group rules web page instead.
 */
package com.eltetia.groupchat.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;

import java.util.List;
import java.util.Locale;

public class HeaderGroupListAdapter extends RecyclerView.Adapter<HeaderGroupListAdapter.ViewHolder> {

    /**
     * Declared as List<Object>, but getItem casts each element to ChatGroupInfo, so any other
     * element type throws ClassCastException when its row is bound.
     */
    private List<Object> mArrayList;
    private LayoutInflater mInflater;
    /**
     * Optional. Every click handler checks it for null, so without a listener those taps do
     * nothing.
     */
    OnItemClickListener mOnItemClickListener;
    Context mContext;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public HeaderGroupListAdapter(Context context, List<Object> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.mArrayList = arrayList;
        mContext = context;
    }

    @Override
    public HeaderGroupListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_headergroup, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    public static final int VISIABLE_SIZE = 1;

    private AbsListView.LayoutParams getItemLayoutParams(int num) {
        // Width is the screen width divided by VISIABLE_SIZE, so with 1 a cell spans the full
        // screen. Height is a fixed 60dp converted to pixels.
        int size = UIHelper.getScreenPixWidth(mContext)/VISIABLE_SIZE;
        return new AbsListView.LayoutParams(size, UIHelper.dipToPx(mContext,60));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ChatGroupListInfo.ChatGroupInfo item = getItem(position);

        holder.tv_name.setText(item.getName());
        // A level threshold comes first, and a recharge amount is appended as an alternative. For
        // level "5" and amount "100" the text reads 入群条件：5级及以上或充值满100元. With no level but amount
        // "100" it reads 入群条件：充值满100元, and with neither it reads 入群条件：公开.
        if (StringUtils.isEmpty(item.getMinLevel())){
            holder.tv_desc.setText("入群条件：公开");
            if (!StringUtils.isEmpty(item.getMinRechargeAmount())) {
                holder.tv_desc.setText("入群条件：充值满" + item.getMinRechargeAmount() + "元");
            }
        }else {
            holder.tv_desc.setText("入群条件：" + item.getMinLevel() + "级及以上");
            if (!StringUtils.isEmpty(item.getMinRechargeAmount())) {
                holder.tv_desc.setText(holder.tv_desc.getText().toString() + "或充值满" + item.getMinRechargeAmount() + "元");
            }
        }
        if (!StringUtils.isEmpty(item.getUrl())){
            holder.icon_pic.setImageURI(Uri.parse(item.getUrl()));
        } else {
            // A null Uri clears the image, so a reused holder does not keep the previous group's
            // avatar.
            holder.icon_pic.setImageURI((Uri) null);
        }
        // All three state controls are hidden first because holders are reused. Each case then
        // shows its own control, and a join state outside 0 to 3 leaves all three hidden.
        holder.btn_submit.setVisibility(View.GONE);
        holder.btn_add_already.setVisibility(View.GONE);
        holder.iv_submit.setVisibility(View.GONE);
        switch (item.getUserJoinState()){
            case 0:
                // State 0 shows only the iv_submit icon, and btn_submit stays hidden.
                holder.iv_submit.setVisibility(View.VISIBLE);
                holder.btn_submit.setText("");
                holder.btn_submit.setBackgroundResource(R.drawable.btn_increase);
                break;
            case 1:
                holder.btn_add_already.setText("已加入");
                holder.btn_add_already.setVisibility(View.VISIBLE);
                //已加入
                break;
            case 2:
                holder.btn_submit.setVisibility(View.VISIBLE);
                holder.btn_submit.setText("已申请");
                holder.btn_submit.setBackgroundResource(R.drawable.btn_common_group_addalready);
                //已申请
                break;
            case 3:
                // States 1 and 3 share btn_add_already and differ only in its text.
                holder.btn_add_already.setVisibility(View.VISIBLE);
                holder.btn_add_already.setText("已满");
                //已满
                break;
        }

        // Positions are stored as tags and read back as Integer when clicked. The click also
        // passes the item captured during this bind.
        holder.tv_desc.setTag(position);
        holder.tv_name.setTag(position);
        holder.btn_submit.setTag(position);
        // btn_submit, iv_submit, btn_add_already and tv_name all fire the same callback. The
        // listener learns which row was tapped, not which control.
        holder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(item, (Integer)holder.btn_submit.getTag());
                }
            }
        });

        holder.iv_submit.setTag(position);
        holder.iv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(item, (Integer)holder.iv_submit.getTag());
                }
            }
        });
        holder.btn_add_already.setTag(position);
        holder.btn_add_already.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(item, (Integer)holder.btn_add_already.getTag());
                }
            }
        });
        holder.tv_name.setTag(position);
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(item, (Integer)holder.tv_name.getTag());
                }
            }
        });
        // The question icon and the description build the same rules URL by formatting
        // URL_CMS_DETAIL_CODE with the code Group_rule_hg. They open it in a web page titled
        // 入群规则介绍.
        holder.tv_quesiton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rechargeUrl = String.format(Locale.getDefault(),
                        HttpPathManager.URL_CMS_DETAIL_CODE, "Group_rule_hg");
                UISkipUtils.startWebUrlActivity(mContext, "入群规则介绍",
                        rechargeUrl);
            }
        });
        holder.tv_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rechargeUrl = String.format(Locale.getDefault(),
                        HttpPathManager.URL_CMS_DETAIL_CODE, "Group_rule_hg");
                UISkipUtils.startWebUrlActivity(mContext, "入群规则介绍",
                        rechargeUrl);
            }
        });
    }


    public static interface OnItemClickListener {
        public void onItemClick(ChatGroupListInfo.ChatGroupInfo item, int position);
    }

    /**
     * Position must lie between 0 and getItemCount() minus 1, or the list throws
     * IndexOutOfBoundsException.
     */
    public ChatGroupListInfo.ChatGroupInfo getItem(int position) {
        return (ChatGroupListInfo.ChatGroupInfo)mArrayList.get(position);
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
        @Bind(R.id.tv_desc)
        TextView tv_desc;
        @Bind(R.id.btn_add_already)
        TextView btn_add_already;
        @Bind(R.id.btn_submit)
        Button btn_submit;
        @Bind(R.id.iv_submit)
        ImageView iv_submit;
        @Bind(R.id.tv_quesiton)
        ImageView tv_quesiton;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
