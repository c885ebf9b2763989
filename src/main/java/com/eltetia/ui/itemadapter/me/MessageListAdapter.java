/*
 * Renders message rows, binding title, body and time from a NesMessageListInfo.MessageInfo. It
 * then asks MessageFragment.containItemId whether the message's numeric id is marked read, and
 * picks the title colour from the answer. The ViewHolder caches the three TextViews on the row's
 * tag, so findViewById runs only when a row is first inflated.
 */
package com.eltetia.ui.itemadapter.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.api.data.trade.NesMessageListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.ui.me.fragment.MessageFragment;

import java.util.ArrayList;

/**
 * 消息列表，已读的消息标题置灰
 */
public class MessageListAdapter extends STBaseAdapter<Object> {

    public MessageListAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = getInflaterView(R.layout.adapter_item_message);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The list is typed Object, so it must hold only MessageInfo instances, or this cast
        // throws.
        NesMessageListInfo.MessageInfo item = (NesMessageListInfo.MessageInfo) getItem(position);
        vh.tv_title.setText(item.getTitle());
        vh.tv_content.setText(item.getMsg());
        vh.tv_time.setText(item.getHappenTime());
        // An id that does not parse as an integer leaves readed false, so that title keeps the
        // main colour.
        boolean readed = false;
        try {
            readed = MessageFragment.containItemId(Integer.parseInt(item.getId()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The colour is set on every bind, read or not, because a recycled row may still carry the
        // grey from an earlier message.
        vh.tv_title.setTextColor(getResourColor(readed ? R.color.font_secondary : R.color.font_main));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_time;
    }
}
