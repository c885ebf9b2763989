/*
 * Shows order rows with picture, product name, status text, price line and creation time. Status
 * text comes from getStateName, which looks up the numeric order state in STATES and returns the
 * label at the same index in R.array.me_myorder.
 */
package com.eltetia.ui.itemadapter.me.order;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.shoppingcart.MyOrderInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 我的订单列表
 */
public class MyOrderListAdapter extends STBaseAdapter<Object> {

    // 与R.array.me_myorder的Tab顺序相同（第一个是全部）
    private static final int[] STATES = {-1, 0, 1, 3, 7, 2};
    /**
     * Tab labels are read once in the constructor; index i is the label for state STATES[i].
     */
    private String[] stateNames;

    public MyOrderListAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
        stateNames = context.getResources().getStringArray(R.array.me_myorder);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = getInflaterView(R.layout.adapter_item_myorders);
            vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The list is typed Object, so it must hold only MyOrder instances, or this cast throws.
        MyOrderInfo.MyOrderData.MyOrder item = (MyOrderInfo.MyOrderData.MyOrder) getItem(position);
        vh.tv_title.setText(item.getProductName());
        vh.tv_status.setText(getStateName(stateNames, item.getState()));
        // The price line is the formatted sell price followed by the amount. For example, an
        // amount of 2 gives "¥<price> x2".
        vh.tv_price.setText("¥" + StringUtils.floattostring(item.getSellPrice()) + " x" + item.getAmount());
        vh.tv_time.setText(TimeUtils.getTimeByLong(item.getCreateTime()));
        if (!StringUtils.isEmpty(item.getUrl())) {
            vh.icon_pic.setImageURI(Uri.parse(item.getUrl()));
        } else {
            // A null Uri clears the picture, so a recycled row does not keep the previous order's
            // image.
            vh.icon_pic.setImageURI((Uri) null);
        }
        return convertView;
    }

    /**
     * 状态码对应的文字（R.array.me_myorder），订单详情页也用它
     */
    public static String getStateName(String[] stateNames, int state) {
        // The search starts at 1 because index 0 is the all tab (-1), so -1 never maps to a label.
        // It stops at the shorter of the two arrays. Example: state 3 matches STATES[3] and
        // returns the fourth label, while state 5 matches nothing and returns "".
        for (int i = 1; i < STATES.length && i < stateNames.length; i++) {
            if (STATES[i] == state) {
                return stateNames[i];
            }
        }
        return "";
    }

    private class ViewHolder {
        private SimpleDraweeView icon_pic;
        private TextView tv_title;
        private TextView tv_status;
        private TextView tv_price;
        private TextView tv_time;
    }
}
