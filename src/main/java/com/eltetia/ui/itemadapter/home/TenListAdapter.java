/*
 * Binds article rows from ScrollTextInfo.ScrollInfo items into the adapter_item_tenlist layout,
 * caching the found views in a ViewHolder kept on each row's tag. It follows the same steps as
 * ShoppingGuideAdapter, except that tv_content shows the description and the keyword tag can take
 * a background colour from the item.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.ScrollTextInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;

public class TenListAdapter extends STBaseAdapter<Object> {

	private class ViewHolder {
		private TextView tv_content, tv_time, tv_title, tv_strategy,tv_author;
		private SimpleDraweeView icon_pic;
	}

	public TenListAdapter(Context context, ArrayList<Object> arrayList) {
		super(context, arrayList);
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
			convertView = getInflaterView(R.layout.adapter_item_tenlist);
			vh.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
			vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			vh.tv_strategy= (TextView) convertView
					.findViewById(R.id.tv_strategy);
			vh.tv_author=(TextView) convertView.findViewById(R.id.tv_author);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Margins are set in both keyword branches and the params are reapplied, so a recycled row
		// never keeps another item's 5dp left gap.
		RelativeLayout.LayoutParams authorLayoutParams = (RelativeLayout.LayoutParams) vh.tv_author.getLayoutParams();
		ScrollTextInfo.ScrollInfo tenListInfo = (ScrollTextInfo.ScrollInfo) getItem(position);
		vh.tv_title.setText(tenListInfo.getTitle());
		vh.tv_content.setText(tenListInfo.getDesc());
		vh.tv_time.setText(TimeUtils.getTimeDescription(tenListInfo
				.getPublishDate()));
		if (StringUtils.isEmpty(tenListInfo.getKeywords())) {
			vh.tv_strategy.setVisibility(View.GONE);
			authorLayoutParams.setMargins(0, 0, 0, 0);
		} else {
			vh.tv_strategy.setVisibility(View.VISIBLE);
			vh.tv_strategy.setText(tenListInfo
					.getKeywords());
			// getSeoKeywords is read as a colour string. Color.parseColor accepts forms such as
			// #RRGGBB and throws IllegalArgumentException for text it cannot parse.
			if (!StringUtils.isEmpty(tenListInfo.getSeoKeywords())) {
				vh.tv_strategy.setBackgroundColor(Color.parseColor(tenListInfo.getSeoKeywords()));
			}
			authorLayoutParams.setMargins(UIHelper.dipToPx(getContext(), 5), 0, 0, 0);
		}
		vh.tv_author.setLayoutParams(authorLayoutParams);
		if (StringUtils.isEmpty(tenListInfo.getCoverImg())) {
			vh.icon_pic.setVisibility(View.GONE);
		} else {
			vh.icon_pic.setVisibility(View.VISIBLE);
			vh.icon_pic.setImageURI(Uri.parse(tenListInfo.getCoverImg()==null?"":tenListInfo.getCoverImg()));
		}
		// An empty description also means tv_content is empty, so the title may use two lines;
		// otherwise it is held to one.
		if (StringUtils.isEmpty(tenListInfo.getDesc())) {
			vh.tv_title.setMaxLines(2);
		}else {
			vh.tv_title.setMaxLines(1);
		}
		// The names are joined with one space. String concatenation turns a null name into the
		// text null.
		vh.tv_author.setText(tenListInfo.getFirstName()+" "+tenListInfo.getLastName());
		return convertView;
	}

}
