/*
 * Binds shopping-guide article rows in a list. getView inflates adapter_item_tenlist only when no
 * row is recycled, caches the found views in a ViewHolder kept as the row's tag, then fills them
 * from the CMSListInfo.CMS.CMSInfo at that position. Each bind sets every visibility, margin and
 * line limit it touches in both branches, so a reused row never keeps state from the item it
 * showed before.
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
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;

public class ShoppingGuideAdapter extends STBaseAdapter<Object> {

	/**
	 * Views are looked up once per inflated row and then reached through the row's tag on every
	 * later bind.
	 */
	private class ViewHolder {
		private TextView tv_content, tv_time, tv_title, tv_strategy,tv_author;
		private SimpleDraweeView icon_pic;
	}

	public ShoppingGuideAdapter(Context context, ArrayList<Object> arrayList) {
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
		// The author label's params are edited in place and reapplied below. Both branches set all
		// four margins, so a recycled row drops the 5dp gap left by an earlier item that had
		// keywords.
		RelativeLayout.LayoutParams authorLayoutParams = (RelativeLayout.LayoutParams) vh.tv_author.getLayoutParams();
		// Items are stored as Object, so any entry that is not a CMSInfo fails this cast with a
		// ClassCastException.
		CMSListInfo.CMS.CMSInfo tokenListInfo = (CMSListInfo.CMS.CMSInfo) getItem(position);
		vh.tv_title.setText(tokenListInfo.getTitle());
		vh.tv_content.setText(tokenListInfo.getSummary());
		vh.tv_time.setText(TimeUtils.getTimeDescription(tokenListInfo
				.getPublishDate()));
		if (StringUtils.isEmpty(tokenListInfo.getKeywords())) {
			vh.tv_strategy.setVisibility(View.GONE);
			authorLayoutParams.setMargins(0, 0, 0, 0);
		} else {
			vh.tv_strategy.setVisibility(View.VISIBLE);
			vh.tv_strategy.setText(tokenListInfo
					.getKeywords());
			authorLayoutParams.setMargins(UIHelper.dipToPx(getContext(), 5), 0, 0, 0);
		}
		vh.tv_author.setLayoutParams(authorLayoutParams);
		if (StringUtils.isEmpty(tokenListInfo.getCoverImg())) {
			vh.icon_pic.setVisibility(View.GONE);
		} else {
			vh.icon_pic.setVisibility(View.VISIBLE);
			vh.icon_pic.setImageURI(Uri.parse(tokenListInfo.getCoverImg()==null?"":tokenListInfo.getCoverImg()));
		}
		// The title limit follows getDesc, not the summary shown in tv_content. An empty
		// description gives the title two lines; otherwise it gets one.
		if (StringUtils.isEmpty(tokenListInfo.getDesc())) {
			vh.tv_title.setMaxLines(2);
		}else {
			vh.tv_title.setMaxLines(1);
		}
		vh.tv_author.setText(tokenListInfo.getFirstName()+" "+tokenListInfo.getLastName());
		return convertView;
	}

}
