/*
 * Lists who received a red package, showing avatar, name, receive time and the amount won, and
 * marks the best receiver. Each row casts its element to Records. setBest supplies the best entry,
 * which getView compares by receiver id. The amount text depends on the record type and, for
 * coupons, on the params type.
 */
package com.eltetia.groupchat.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.chatgroup.RedpackageGetListInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

public class RedPackageListAdapter extends STBaseAdapter<Object> {

    OnOrderClickListener mOnOrderClickListener;
    /**
     * Null until setBest is called. While null, no row shows the best marker.
     */
    RedpackageGetListInfo.RedpackageGetList.Best best;

    public RedPackageListAdapter(Context context, ArrayList<Object> adapterList) {
        super(context, adapterList);
    }

    public void setBest(RedpackageGetListInfo.RedpackageGetList.Best b) {
        best = b;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new view and holder are made only when no recycled view is passed in. The holder is
        // then read back from the tag in both cases.
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_redpackage);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        vh = (ViewHolder) convertView.getTag();
        // The cast assumes every list element is a Records object.
        final RedpackageGetListInfo.RedpackageGetList.Records item = (RedpackageGetListInfo.RedpackageGetList.Records)getItem(position);

        if (!StringUtils.isEmpty(item.getReceiverPhoto())){
            vh.mIcon.setImageURI(Uri.parse(item.getReceiverPhoto()));
        } else {
            vh.mIcon.setImageURI((Uri) null);
        }
        vh.tv_name.setText(item.getReceiverName());
        vh.tv_time.setText(TimeUtils.getTimeMDHM(item.getReceiveTime()));

        // This first text covers any type: type 0 shows yuan, and anything else shows the weight
        // cut to int as points. The chain below overwrites it for types 0, 1 and 2, so only other
        // types keep it. For example, weight 12.7 with type 2 shows 12积分.
        if (item.getType() == 0) {
            vh.tv_money.setText(item.getWeight() + "元");
        } else {
            vh.tv_money.setText((int)item.getWeight() + "积分");
        }
        if (item.getType() == 0) {
            vh.tv_money.setText(item.getWeight() + "元");
        } else if (item.getType() == 2) {
            vh.tv_money.setText( (int)item.getWeight() + "积分");
        } else if (item.getType() == 1) {
            // Type 1 takes its text from params: type 0 gives the sum plus 元定购券, and type 2 gives
            // the sum plus 元通用提货券. Any other params type keeps the points text set above.
            switch (item.getParams().getType()) {
                case 0:
                    vh.tv_money.setText(item.getParams().getSum() + "元定购券");
                    break;
                case 1:
                    // The sum must parse as an integer, or parseInt throws NumberFormatException.
                    // Sum "50" with discount "8" gives 50元8折打折券, while sum "0" gives 8折通用打折券.
                    if (Integer.parseInt(item.getParams().getSum()) != 0) {
                        vh.tv_money.setText(item.getParams().getSum() + "元" + item.getParams().getDiscount() + "折打折券");
                    } else {
                        vh.tv_money.setText(item.getParams().getDiscount() + "折通用打折券");
                    }
                    break;
                case 2:
                    vh.tv_money.setText(item.getParams().getSum() + "元通用提货券");
                    break;
            }
        }

        // Visibility is set on every path because rows are reused and would otherwise keep a
        // marker from another record.
        if (best != null) {
            if (best.getReceiverId() == item.getReceiverId()) {
                vh.tv_zuijia.setVisibility(View.VISIBLE);
            } else {
                vh.tv_zuijia.setVisibility(View.GONE);
            }
        } else {
            vh.tv_zuijia.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setOnOrderClickListener(RedPackageListAdapter.OnOrderClickListener onOrderClickListener) {
        mOnOrderClickListener = onOrderClickListener;
    }

    public static interface OnOrderClickListener{
        public void onOrderClick(View view, BookListInfo.BookList.BookInfo info);
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Bind(R.id.tv_zuijia)
        TextView tv_zuijia;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
