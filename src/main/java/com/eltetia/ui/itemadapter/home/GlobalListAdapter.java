/*
 * Fills ListView rows for home recommendation items with a name, the country of the item's
 * exchange rate, a trade fee, a deposit and a poster image. When a row is handed back, getView
 * reuses it, taking the view lookups from the ViewHolder stored as the row's tag. Rates are read
 * from the shared static QuoteSocketServices.rateMap each time a row is filled.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.HomeRecommandInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;

import java.util.ArrayList;

public class GlobalListAdapter extends STBaseAdapter<Object> {

	public GlobalListAdapter(Context con, ArrayList<Object> datas) {
		super(con, datas);
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder vh =null;
		if(convertView==null){
			vh =new ViewHolder();
			convertView =this.getInflaterView(R.layout.adapter_item_global);

			vh.icon_pic =(SimpleDraweeView)convertView.findViewById(R.id.icon_pic);
			vh.tv_title =(TextView)convertView.findViewById(R.id.tv_title);
			vh.tv_price =(TextView)convertView.findViewById(R.id.tv_price);
			vh.tv_price_book =(TextView)convertView.findViewById(R.id.tv_price_book);
			vh.tv_type =(TextView)convertView.findViewById(R.id.tv_type);

			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		// The list is typed Object, but each entry must be a HomeRecommandInfo.HomeRecommandData,
		// or this cast throws.
		final HomeRecommandInfo.HomeRecommandData item = (HomeRecommandInfo.HomeRecommandData) getItem(position);

		vh.tv_title.setText(item.getName());
		// If the map has no rate for the item's exchange-rate id, the row shows "--" in place of a
		// country.
		if(QuoteSocketServices.rateMap.get(item.getExchangeRateId())==null){
			vh.tv_price_book.setText("--");
		}else {
			vh.tv_price_book.setText(QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getCountry());
		}
		// The fee and the deposit both come from the first sku, so each item needs at least one
		// sku.
		vh.tv_price.setText("手续费"+"¥ "+item.getSkus().get(0).getTradeFee());
		vh.tv_type.setText("定购保证金"+"¥ "+item.getSkus().get(0).getSecurityDeposit());

		if(!StringUtils.isEmpty(item.getPostImage())){
			vh.icon_pic.setImageURI(Uri.parse(item.getPostImage() != null ? item.getPostImage() : ""));
		}else{
			// Clearing the image stops a reused row from showing the previous item's picture.
			vh.icon_pic.setImageURI((Uri) null);
		}
		return convertView;
	}
	private class ViewHolder{
		private SimpleDraweeView icon_pic;
		private TextView tv_title;
		private TextView tv_price;
		private TextView tv_price_book;
		private TextView tv_type;

	}
}
