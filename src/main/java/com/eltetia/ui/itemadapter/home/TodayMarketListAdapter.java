/*
 * Binds SchoolBannerInfo.Item entries as rows showing a cover image, a title and a date. getView
 * inflates adapter_item_information only when no row is recycled and lets the ButterKnife-bound
 * ViewHolder, kept in the row's tag, hold the views.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.SchoolBannerInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

public class TodayMarketListAdapter extends STBaseAdapter<Object> {

    static class ViewHolder {
        @Bind(R.id.icon_pic)
        SimpleDraweeView mIconPic;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_date)
        TextView mTvDate;

        /**
         * The field lookups happen here through the ViewBinder class, so the holder must be built
         * after the layout is inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public TodayMarketListAdapter(Context context, ArrayList<Object> arrayList) {
        super(context, arrayList);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_information);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        SchoolBannerInfo.Item info = (SchoolBannerInfo.Item) this.getItem(position);
        // The holder is read back from the tag on both paths, whether the row is new or recycled.
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The cover is only set when the URL is non-empty. Otherwise the image view is cleared.
        if (!StringUtils.isEmpty(info.getCoverImg())) {
            viewHolder.mIconPic.setImageURI(Uri.parse(info.getCoverImg()));
        } else {
            // Clearing matters because a recycled row would otherwise keep the previous item's
            // cover.
            viewHolder.mIconPic.setImageURI((Uri) null);
        }
        viewHolder.mTvContent.setText(info.getTitle());
        viewHolder.mTvDate.setText(TimeUtils.getTimeByLong(info.getPublishDate()));
        return convertView;
    }

}
