/*
 * Video list adapter. Each CMSInfo row shows a cover image, a title and a description. The row at
 * selectIndex has its title in the theme colour, and the other rows use the main font colour.
 * selectIndex starts at -1, so at first no row is highlighted; a new index shows only once rows
 * are bound again.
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

import java.util.ArrayList;

/**
 * 视频列表，正在播放的一行高亮
 */
public class LiveVideoAdapter extends STBaseAdapter<Object> {

    /**
     * -1 matches no position, so nothing is highlighted until an index is set.
     */
    private int selectIndex = -1;

    public LiveVideoAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    public void setSelectIndex(int selectIndex) {
        // This does not notify the list; colours change only when rows are next bound.
        this.selectIndex = selectIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = getInflaterView(R.layout.adapter_item_video);
            vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Every list entry must be a CMSInfo, or the cast throws.
        CMSListInfo.CMS.CMSInfo item = (CMSListInfo.CMS.CMSInfo) getItem(position);
        vh.tv_title.setText(item.getTitle());
        vh.tv_content.setText(item.getDesc());
        // The colour is set for every row, so a recycled row that was highlighted goes back to the
        // normal colour.
        vh.tv_title.setTextColor(getResourColor(position == selectIndex ? R.color.color_theme : R.color.font_main));
        if (!StringUtils.isEmpty(item.getCoverImg())) {
            vh.icon_pic.setImageURI(Uri.parse(item.getCoverImg()));
        } else {
            // Clearing the image keeps a recycled row from showing the previous item's cover.
            vh.icon_pic.setImageURI((Uri) null);
        }
        return convertView;
    }

    private class ViewHolder {
        private SimpleDraweeView icon_pic;
        private TextView tv_title;
        private TextView tv_content;
    }
}
