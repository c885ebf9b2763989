/*
 * Adapter for notice rows. Each item is a CMSListInfo.CMS.CMSInfo, shown as its title, its summary
 * and its publish date formatted by TimeUtils.getTimeByLong. Rows use the adapter_item_message
 * layout and keep their TextViews in a ViewHolder stored as the view's tag.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 历史公告
 */
public class HistoryNoticeAdapter extends STBaseAdapter<Object> {

    public HistoryNoticeAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // A new row is inflated only when no view is offered for reuse, and its holder is
            // filled once here.
            convertView = getInflaterView(R.layout.adapter_item_message);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(vh);
        } else {
            // Any view that comes back for reuse was inflated in the branch above, so its tag
            // holds the holder.
            vh = (ViewHolder) convertView.getTag();
        }
        // Every list entry must be a CMSInfo; the cast throws for any other type.
        CMSListInfo.CMS.CMSInfo item = (CMSListInfo.CMS.CMSInfo) getItem(position);
        // All three fields are set on each bind, so a recycled row keeps nothing from its previous
        // item.
        vh.tv_title.setText(item.getTitle());
        vh.tv_content.setText(item.getSummary());
        vh.tv_time.setText(TimeUtils.getTimeByLong(item.getPublishDate()));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_time;
    }
}
