/*
 * Binds voucher records to rows inflated from adapter_item_ticket and handles two kinds by
 * getType. Type 0 shows its sum with the unit label, and any other type shows its discount
 * followed by 折 with the unit hidden. Rows are recycled through a ViewHolder kept as the view tag.
 * State 1, 2 or 3 picks the background, source color and status badge, and for state 1 the
 * background also depends on the type.
 */
package com.eltetia.ui.itemadapter.yingjiaquan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetia.api.data.yingjiaquan.YingjiaquanInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

public class YingjiaquanAdapter extends STBaseAdapter<Object> {

	public YingjiaquanAdapter(Context mContext, ArrayList<Object> mDatas) {
		super(mContext, mDatas);
	}

	/**
	 * Items come back as Object and getView casts them to YingjiaInfo, so the list must hold only
	 * that type.
	 */
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ViewHolder holder = null;

		// Child lookups run once per inflated row; a recycled row takes its holder from the tag
		// instead.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflaterView(R.layout.adapter_item_ticket);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.tv_systemname = (TextView) convertView
					.findViewById(R.id.tv_systemname);
			holder.tv_shiyong = (TextView) convertView
					.findViewById(R.id.tv_shiyong);
			holder.tv_money_tip = (TextView) convertView
					.findViewById(R.id.tv_money_tip);
			holder.AppWidget = (LinearLayout) convertView
					.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		YingjiaquanInfo.Yingjiaquan.YingjiaInfo info = (YingjiaquanInfo.Yingjiaquan.YingjiaInfo) getItem(position);

		// 定购券
		if (info.getType() == 0) {
			holder.tv_money.setText(String.valueOf(info.getSum()));
			holder.tv_type.setText("定购券");
			holder.tv_unit.setVisibility(View.VISIBLE);
		}
		// 手续费折扣券
		else {
			holder.tv_money.setText(String.valueOf(info.getDiscount()) + "折");
			holder.tv_type.setText("手续费折扣券");
			// INVISIBLE keeps the unit's space in the layout. Both branches set visibility because
			// a row may be recycled from an item of the other kind.
			holder.tv_unit.setVisibility(View.INVISIBLE);
		}

		// The tip uses the sum for both kinds: 0 means all products, otherwise the sum fills %d,
		// so a sum of 100 gives (仅100元产品可用).
		if (info.getSum() == 0) {
			holder.tv_money_tip.setText("(全部产品可用)");
		} else {
			holder.tv_money_tip.setText(String.format("(仅%d元产品可用)",
					info.getSum()));
		}
		holder.tv_systemname.setText("来源：" + info.getActivityName());

		// Used and expired share the grey background and badge and differ only in label. A state
		// outside 1 to 3 changes none of these, so a recycled row keeps its earlier styling.
		switch (info.getState()) {
		// 未使用
		case 1:

			if (info.getType() == 0) {
				holder.AppWidget
						.setBackgroundResource(R.drawable.ticket_dinggouquan_bg);
				holder.tv_systemname.setTextColor(0xFFF7D3A9);
			} else {
				holder.AppWidget
						.setBackgroundResource(R.drawable.ticket_tihuoquan_bg_1);
				holder.tv_systemname.setTextColor(0xFFFFE6F7);
			}

			holder.tv_shiyong
					.setBackgroundResource(R.drawable.bg_my_button_circle);
			holder.tv_shiyong.setText("未使用");
			break;
		// 已使用
		case 2:
			holder.AppWidget
					.setBackgroundResource(R.drawable.ticket_tacitly_bg_1);
			holder.tv_systemname.setTextColor(0xFFD3D3D3);
			holder.tv_shiyong
					.setBackgroundResource(R.drawable.bg_my_button_circle_gray);
			holder.tv_shiyong.setText("已使用");
			break;
		// 已过期
		case 3:
			holder.AppWidget
					.setBackgroundResource(R.drawable.ticket_tacitly_bg_1);
			holder.tv_systemname.setTextColor(0xFFD3D3D3);
			holder.tv_shiyong
					.setBackgroundResource(R.drawable.bg_my_button_circle_gray);
			holder.tv_shiyong.setText("已过期");
			break;
		}

		// The add date is formatted to year-month-day by TimeUtils, while the end date is passed
		// exactly as returned.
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
		private TextView tv_systemname;// 系统名称
		private TextView tv_shiyong;
		private TextView tv_money_tip;
		private LinearLayout AppWidget;
	}
}
