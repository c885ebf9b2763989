/*
 * Builds rows for a classroom list of CMSListInfo.CMS.CMSInfo records stored as Object, reusing
 * each row's ViewHolder through the view tag. getView shows the title, an optional cover image and
 * the description.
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
 * 课堂adapter
 */
public class NewWelfareAdapter extends STBaseAdapter<Object> {

    public NewWelfareAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = getInflaterView(R.layout.adapter_item_xuetang);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The cast assumes that every list element is a CMSInfo; an element of any other type
        // throws ClassCastException here.
        CMSListInfo.CMS.CMSInfo item = (CMSListInfo.CMS.CMSInfo) getItem(position);

        vh.tv_title.setText(item.getTitle());

        // An empty cover URL hides the image so that the row shows text only. The other branch
        // makes the image visible again on a recycled row where it had been hidden.
        if (StringUtils.isEmpty(item.getCoverImg())) {
            vh.icon_pic.setVisibility(View.GONE);
        } else {
            vh.icon_pic.setVisibility(View.VISIBLE);
            vh.icon_pic.setImageURI(Uri.parse(item.getCoverImg() != null ? item.getCoverImg() : ""));
        }
        // With no description the title may use two lines, since the description line is then
        // empty; otherwise the title is limited to one line.
        if (StringUtils.isEmpty(item.getDesc())) {
            vh.tv_title.setMaxLines(2);
        } else {
            vh.tv_title.setMaxLines(1);
        }
        vh.tv_content.setText(item.getDesc());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_author;
        private SimpleDraweeView icon_pic;
    }

}
