/*
 * Binds a list of voucher records to rows inflated from adapter_item_lingshou. getView reuses a
 * ViewHolder cached on recycled rows and casts each item to YingjiaInfo. It then fills in the
 * amount, category note, source and validity text. The category note is looked up in the static
 * QuoteSocketServices.categoriesMap at bind time. The item's state picks the ticket background,
 * the source text color and the status badge.
 */
package com.eltetia.ui.itemadapter.yingjiaquan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetia.api.data.product.CategoriesListInfo;
import com.eltetia.api.data.yingjiaquan.YingjiaquanInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

public class LingShouAdapter extends STBaseAdapter<Object> {

	public LingShouAdapter(Context mContext, ArrayList<Object> mDatas) {
		super(mContext, mDatas);
	}

	/**
	 * Returns the raw Object from STBaseAdapter; getView casts it, so every list element must be a
	 * YingjiaInfo or binding throws ClassCastException.
	 */
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {

		ViewHolder holder = null;

		// On first use of a row, each child is looked up once and the lookups are kept in a
		// ViewHolder stored as the view's tag; recycled rows skip these lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflaterView(R.layout.adapter_item_lingshou);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.tv_money_tip = (TextView) convertView
					.findViewById(R.id.tv_money_tip);
			holder.tv_systemname = (TextView) convertView
					.findViewById(R.id.tv_systemname);
			holder.AppWidget = (LinearLayout) convertView
					.findViewById(R.id.layout);
			holder.tv_shiyong = (TextView) convertView
					.findViewById(R.id.tv_shiyong);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		YingjiaquanInfo.Yingjiaquan.YingjiaInfo info = (YingjiaquanInfo.Yingjiaquan.YingjiaInfo) getItem(position);

		holder.tv_money.setText(String.valueOf(info.getSum()));
		holder.tv_type.setText("提货券");
		holder.tv_unit.setVisibility(View.VISIBLE);

		CategoriesListInfo.Categories categories = QuoteSocketServices.categoriesMap
				.get(info.getProductCategoryId());

		// A category id with no entry in the map falls back to the all-products text.
		if (categories != null) {
			holder.tv_money_tip.setText(categories.getName() + "可用");
		} else {
			holder.tv_money_tip.setText("全部商品可用");
		}

		holder.tv_systemname.setText("来源：" + info.getActivityName());

		// Only states 1, 2 and 3 restyle the row, and 2 and 3 differ only in the badge label. Any
		// other state changes none of these, so a recycled row keeps the styling of the item it
		// showed before.
		switch (info.getState()) {
		// 未使用
		case 1:
			holder.AppWidget.setBackgroundResource(R.drawable.ticket_tihuoquan_bg);
			holder.tv_systemname.setTextColor(0xFFF4C3A8);
			holder.tv_shiyong.setBackgroundResource(R.drawable.bg_my_button_circle);
			holder.tv_shiyong.setText("未使用");
			break;
		// 已使用
		case 2:
			holder.AppWidget.setBackgroundResource(R.drawable.ticket_tacitly_bg);
			holder.tv_systemname.setTextColor(0xFFD3D3D3);
			holder.tv_shiyong.setBackgroundResource(R.drawable.bg_my_button_circle_gray);
			holder.tv_shiyong.setText("已使用");
			break;
		// 已过期
		case 3:
			holder.AppWidget.setBackgroundResource(R.drawable.ticket_tacitly_bg);
			holder.tv_systemname.setTextColor(0xFFD3D3D3);
			holder.tv_shiyong.setBackgroundResource(R.drawable.bg_my_button_circle_gray);
			holder.tv_shiyong.setText("已过期");
			break;
		}

		// The trade_yingjiaquan_youxiaoqi format receives the add date as year-month-day text from
		// TimeUtils and the end date exactly as getEndDate returns it.
		holder.tv_time
				.setText(String.format(
						getResourString(R.string.trade_yingjiaquan_youxiaoqi),
						TimeUtils.getTimeYMDByLong(info.getAddDate()),
						info.getEndDate()));

		return convertView;
	}

	private class ViewHolder {
		private TextView tv_time;
		private TextView tv_money;
		private TextView tv_type;
		private TextView tv_unit;
		private TextView tv_money_tip;
		private TextView tv_systemname;// 系统名称
		private LinearLayout AppWidget;
		private TextView tv_shiyong;
	}

}
