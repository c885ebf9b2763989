/*
 * Fills course rows from CMSInfo entries: getView reuses a recycled row through the ViewHolder
 * kept in its tag, then sets title, description, a lesson count and the cover image.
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
 * 课堂直播
 */
public class LiveJiangtangAdapter extends STBaseAdapter<Object> {

    public LiveJiangtangAdapter(Context cntext, ArrayList<Object> datas) {
        super(cntext, datas);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = getInflaterView(R.layout.adapter_item_zhibo);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Positions must hold CMSInfo, or the cast throws ClassCastException.
        CMSListInfo.CMS.CMSInfo item ; item =(CMSListInfo.CMS.CMSInfo)getItem(position);

        vh.tv_title.setText(item.getTitle());
        vh.tv_content.setText(item.getDesc());

        // The author view shows the item's code wrapped in the lesson-count text, so a code of 12
        // shows as 共12节课.
        vh.tv_author.setText("共"+item.getCode()+"节课");


        // A missing cover hides the image view; the else branch makes it visible again for
        // recycled rows.
        if(StringUtils.isEmpty(item.getCoverImg())){
            vh.icon_pic.setVisibility(View.GONE);
        }else {
            vh.icon_pic.setVisibility(View.VISIBLE);
            vh.icon_pic.setImageURI(Uri.parse(item.getCoverImg()!=null?item.getCoverImg():""));
        }
        // With no description the content text is empty, so the title may use two lines; otherwise
        // it is held to one.
        if(StringUtils.isEmpty(item.getDesc())){
            vh.tv_title.setMaxLines(2);
        }else {
            vh.tv_title.setMaxLines(1);
        }

        return convertView;
    }

    private class ViewHolder{
        private SimpleDraweeView icon_pic;
        private TextView tv_content;
        private TextView tv_title;
        private TextView tv_author;
    }
}
