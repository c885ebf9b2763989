/*
 * Adapter for CMSInfo rows showing a title, a description, a publish-time text from
 * TimeUtils.getTimeDescription and a cover image. Rows without a cover hide the image view
 * completely. Views are reused through a ViewHolder kept in the row's tag.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 福利专区（订购时机）列表
 */
public class WelfareZoneAdapter extends STBaseAdapter<Object> {

    public WelfareZoneAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // A new row is inflated only when no view is offered for reuse; the holder then saves
            // repeated findViewById calls.
            convertView = getInflaterView(R.layout.adapter_item_welfare);
            vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Every list entry must be a CMSInfo, or the cast throws.
        CMSListInfo.CMS.CMSInfo item = (CMSListInfo.CMS.CMSInfo) getItem(position);
        vh.tv_title.setText(item.getTitle());
        vh.tv_content.setText(item.getDesc());
        // The publish date is passed as given to TimeUtils.getTimeDescription.
        vh.tv_time.setText(TimeUtils.getTimeDescription(item.getPublishDate()));
        if (StringUtils.isEmpty(item.getCoverImg())) {
            // GONE instead of INVISIBLE removes the space, so rows without a cover take up less
            // room.
            vh.icon_pic.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so a recycled row whose image was hidden shows
            // it again for an item that has a cover.
            vh.icon_pic.setVisibility(View.VISIBLE);
            vh.icon_pic.setImageURI(Uri.parse(item.getCoverImg()));
        }
        return convertView;
    }

    private class ViewHolder {
        private SimpleDraweeView icon_pic;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_time;
    }
}
