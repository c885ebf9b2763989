/*
 * Binds content entries to list rows that show a title, a description and an optional cover image,
 * relying on the shared base adapter for inflation and item lookup. Rows are reused through a
 * holder kept in the view's tag, so each bind must reset every view state it changes.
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

public class MustKnowAdapter extends STBaseAdapter<Object> {

    public MustKnowAdapter(Context context, ArrayList<Object> arrayList) {
        super(context, arrayList);
    }

    /**
     * The item comes back untyped, and getView casts it to CMSInfo, so the list given to the
     * constructor must hold only that type or the cast throws.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getInflaterView(R.layout.adapter_item_mustknow);

            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CMSListInfo.CMS.CMSInfo item = (CMSListInfo.CMS.CMSInfo) getItem(position);
            holder.tv_title.setText(item.getTitle());
            holder.tv_content.setText(item.getDesc());
        // The image is hidden when there is no cover URL and shown again otherwise, because a
        // reused row may arrive with the image still hidden.
        if (StringUtils.isEmpty(item.getCoverImg())) {
            holder.icon_pic.setVisibility(View.GONE);
        }else{
            holder.icon_pic.setVisibility(View.VISIBLE);
            holder.icon_pic.setImageURI(Uri.parse((item.getCoverImg()==null ? "" : item.getCoverImg())));}
        // With no description the title may wrap to two lines and take the freed space; otherwise
        // it is kept to one line above the description.
        if (StringUtils.isEmpty(item.getDesc())) {
            holder.tv_title.setMaxLines(2);
        } else {
            holder.tv_title.setMaxLines(1);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_title;
        private TextView tv_content;
        private SimpleDraweeView icon_pic;
    }
}
