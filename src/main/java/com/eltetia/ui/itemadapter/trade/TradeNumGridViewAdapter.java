/*
 * Fills a ten-cell grid from a list of TradeNumInfo entries, coloring each cell by its type and
 * clickable flag. A tap on a cell whose clickable flag is not 1 is broadcast through ReceiverUtils
 * with the cell's position, and whatever receives it acts on the choice.
 */
package com.eltetia.ui.itemadapter.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.api.data.trade.TradeNumInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.Logger;
import com.eltetia.utils.ReceiverUtils;

import java.util.List;

public class TradeNumGridViewAdapter extends STBaseAdapter<Object> {
	private final Logger logger = new Logger(getClass().getSimpleName());

	/**
	 * 构造函数
	 *
	 * @param context 上下文
	 */
	public TradeNumGridViewAdapter(Context context, List<Object> arrayList) {
		super(context, arrayList);
	}

	@Override
	public TradeNumInfo getItem(int position) {
		return (TradeNumInfo) super.getItem(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated only when none is recycled, and its holder is kept in the cell's
		// tag. The position tag set later goes on the inner TextView, so the two tags do not
		// collide.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflaterView(R.layout.adapter_item_trade_num);
			holder.tv_index_name = (TextView) convertView.findViewById(R.id.tv_index_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TradeNumInfo info = getItem(position);
		holder.tv_index_name.setText(String.valueOf(info.getText()));
		// Type 0 cells use title-bar text on line_bg when clickable is 1, or on white otherwise.
		// Any other type shows white text on trade_num.
		if(info.getType() == 0) {
			holder.tv_index_name.setTextColor(getResourColor(R.color.title_bar));
			if(info.getClickable() == 1) {
				holder.tv_index_name.setClickable(false);
				holder.tv_index_name.setBackgroundColor(getResourColor(R.color.line_bg));
			} else {
				holder.tv_index_name.setClickable(true);
				holder.tv_index_name.setBackgroundColor(getResourColor(R.color.white));
			}
		} else {
			holder.tv_index_name.setClickable(true);
			holder.tv_index_name.setTextColor(getResourColor(R.color.white));
			holder.tv_index_name.setBackgroundColor(getResourColor(R.color.trade_num));
		}
		holder.tv_index_name.setTag(position);
		holder.tv_index_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = (Integer) v.getTag();
				TradeNumInfo info = getItem(index);
				// The flag is read again at click time from the item at the tagged position, and
				// the broadcast is sent only when it is not 1.
				if (info.getClickable() != 1) {
					Bundle bundle = new Bundle();
					bundle.putInt("position", index);
					ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_NUM_CLICK, bundle);
				}
			}
		});
		return convertView;
	}

	@Override
	public int getCount() {

		// Fixed at ten whatever the list size, so getView asks for items 0 through 9.
		return 10;
	}

	private class ViewHolder {
		private TextView tv_index_name;
	}
}
