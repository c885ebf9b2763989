/*
 * Fills article rows from CMSInfo entries: getView reuses a recycled row through the ViewHolder
 * kept in its tag, then sets title, summary, a time description, cover image and author name.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 一对一直播
 */
public class LiveGuideAdapter extends STBaseAdapter<Object> {

    public LiveGuideAdapter(Context cntext, ArrayList<Object> datas) {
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
            convertView = getInflaterView(R.layout.adapter_item_liveguide);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_strategy = (TextView) convertView.findViewById(R.id.tv_strategy);
            vh.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) vh.tv_author.getLayoutParams();
        // Positions must hold CMSInfo, or the cast throws ClassCastException.
        CMSListInfo.CMS.CMSInfo item ; item =(CMSListInfo.CMS.CMSInfo)getItem(position);
        vh.tv_title.setText(item.getTitle());
        vh.tv_content.setText(item.getSummary());
        vh.tv_time.setText(TimeUtils.getTimeDescription(item.getPublishDate()));
        vh.tv_author.setLayoutParams(layoutParams);
        // Rows without a cover image hide the picture view entirely; the other branch makes it
        // visible again for recycled rows.
        if(StringUtils.isEmpty(item.getCoverImg())){
            vh.icon_pic.setVisibility(View.GONE);
        }else {
            vh.icon_pic.setVisibility(View.VISIBLE);
            vh.icon_pic.setImageURI(Uri.parse(item.getCoverImg()!=null?item.getCoverImg():""));
        }
        // The title line limit depends on getDesc, not on the summary shown in tv_content: two
        // lines when the description is empty, one otherwise.
        if(StringUtils.isEmpty(item.getDesc())){
            vh.tv_title.setMaxLines(2);
        }else {
            vh.tv_title.setMaxLines(1);
        }
        // Java string concatenation prints a null first or last name as the text null.
        vh.tv_author.setText(item.getFirstName()+" "+item.getLastName());
        return convertView;
    }

    private class ViewHolder{
        private SimpleDraweeView icon_pic;
        private TextView tv_content;
        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_strategy;
        private TextView tv_author;
    }
}
