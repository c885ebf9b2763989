/*
 * Fills hot-product rows: getView reuses a recycled row through the ViewHolder kept in its tag,
 * then sets name, price and image from the HotProductsData at that position.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;

import java.util.ArrayList;

/**
 * 热销产品
 */
public class HotProductListAdapter extends STBaseAdapter<Object> {

    public HotProductListAdapter(Context cntext, ArrayList<Object> datas) {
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
            convertView = getInflaterView(R.layout.adapter_item_hotproduct);
            vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        HotProductsInfo.HotProduct.HotProductsData item =(HotProductsInfo.HotProduct.HotProductsData) getItem(position);
        vh.tv_title.setText(item.getName());
        // The price uses the first SKU's sell price together with the rate id, so each product
        // needs at least one SKU.
        vh. tv_price.setText("¥ "+ StringUtils.getProductActPrice(item.getExchangeRateId(),item.getSkus().get(0).getSellPrice()));
        // With trading status loaded and the rate known, a false or absent flag greys the price
        // and true uses the price colour; otherwise the recycled view keeps its last colour.
        if(QuoteSocketServices.tradeJson!=null&&QuoteSocketServices.rateMap.get(item.getExchangeRateId())!=null) {
            if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getAbbreviate())) {
                vh.tv_price.setTextColor(getResourColor(R.color.zfeg_font_second));
            } else {
                vh.tv_price.setTextColor(getResourColor(R.color.zfeg_price_text));
            }
        }
        if(!StringUtils.isEmpty(item.getDefaultImage().getUrl())){
            // The image view's tag remembers the URL last loaded into it, so a recycled row
            // already showing this URL skips reloading; any other URL, or no tag, loads the new
            // one.
            if(vh.icon_pic.getTag()==null||! vh.icon_pic.getTag().equals(item.getDefaultImage().getUrl())){
                vh.icon_pic.setImageURI(Uri.parse(item.getDefaultImage().getUrl()!=null?item.getDefaultImage().getUrl():""));
            }
            vh.icon_pic.setTag(item.getDefaultImage().getUrl());
        }else{
            // With no URL the image and the remembered URL are both cleared, so the next non-empty
            // URL always loads.
            vh.icon_pic.setImageURI((Uri) null);
            vh.icon_pic.setTag(null);
        }
        return convertView;
    }

    private class ViewHolder{
        private SimpleDraweeView icon_pic;
        private TextView tv_title;
        private TextView tv_price;
    }
}
