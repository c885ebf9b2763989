/*
 * Builds rows for a trade guide list whose items are CMSListInfo.CMS.CMSInfo records held as
 * Object, reusing each row's ViewHolder through the view tag. getView fills in the title and its
 * colour, the keywords, the summary, the relative publish time, the author photo and the author's
 * full name.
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
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 新版交易指引adapter
 */
public class NewTradeListGuideAdapter extends STBaseAdapter<Object> {

	public NewTradeListGuideAdapter(Context context, ArrayList<Object> list) {
		super(context, list);
	}

	/**
	 * Only delegates to the base class, so callers still receive an Object; getView casts it to
	 * CMSInfo, and any other element type in the list fails there with ClassCastException.
	 */
	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = getInflaterView(R.layout.adapter_item_newtenlist);
			vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
			vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			vh.tv_keyword = (TextView) convertView.findViewById(R.id.tv_keyword);
			vh.tv_author = (TextView) convertView.findViewById(R.id.tv_author);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		RelativeLayout.LayoutParams loaup = (RelativeLayout.LayoutParams) vh.tv_author
				.getLayoutParams();
		CMSListInfo.CMS.CMSInfo item = (CMSListInfo.CMS.CMSInfo) getItem(position);
		vh.tv_title.setText(item.getTitle());
		try {
			// The SEO keywords field also supplies the title colour as a colour string; for
			// example, #FF3300 turns the title red-orange.
			vh.tv_title.setTextColor(Color.parseColor(item.getSeoKeywords()));
		} catch (Exception e) {
			// 颜色值无效时保留默认标题颜色
		}

		vh.tv_keyword.setText(item.getKeywords());

		vh.tv_content.setText(item.getSummary());

		vh.tv_content.setCompoundDrawablePadding(5);
		vh.tv_time.setText(TimeUtils.getTimeDescription(item.getPublishDate()));

		// A null photo URL is replaced by an empty Uri so that the image view is always given a
		// value rather than null.
		vh.icon_pic.setImageURI(Uri.parse(item.getAuthorPhoto() != null ? item.getAuthorPhoto() : ""));

		// Without a description the title may wrap onto two lines; with one, the title is kept to
		// a single line.
		if (StringUtils.isEmpty(item.getDesc())) {
			vh.tv_title.setMaxLines(2);
		} else {
			vh.tv_title.setMaxLines(1);
		}
		vh.tv_author.setText(item.getFirstName() + " " + item.getLastName());

		return convertView;
	}

	private class ViewHolder {
		private SimpleDraweeView icon_pic;
		private TextView tv_title, tv_content, tv_time, tv_author, tv_keyword;
	}

}
