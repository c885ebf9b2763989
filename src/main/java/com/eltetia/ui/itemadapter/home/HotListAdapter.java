/*
 * Fills recommended-product rows: getView reuses a recycled row through the ViewHolder kept in its
 * tag, then sets name, price and poster image from the HomeRecommandData at that position and
 * sizes the image from the screen width.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.HomeRecommandInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;

/**
 * 热销产品
 */
public class HotListAdapter extends STBaseAdapter<Object> {

    public HotListAdapter(Context cntext, ArrayList<Object> datas) {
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
            convertView = getInflaterView(R.layout.adapter_item_productone);
            vh.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Positions must hold HomeRecommandData; the price comes from the first SKU's sell price
        // passed with the rate id to getProductActPrice, so each item needs at least one SKU.
        HomeRecommandInfo.HomeRecommandData item =(HomeRecommandInfo.HomeRecommandData) getItem(position);
        vh.tv_title.setText(item.getName());
        vh. tv_price.setText("¥ "+ StringUtils.getProductActPrice(item.getExchangeRateId(),item.getSkus().get(0).getSellPrice()));
        // The price is greyed when the trading flag for the rate's abbreviation is false or absent
        // and uses the price colour when true; with no trade JSON or an unknown rate the recycled
        // view keeps its previous colour.
        if(QuoteSocketServices.tradeJson!=null&&QuoteSocketServices.rateMap.get(item.getExchangeRateId())!=null) {
            if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getAbbreviate())) {
                vh.tv_price.setTextColor(getResourColor(R.color.zfeg_font_second));
            } else {
                vh.tv_price.setTextColor(getResourColor(R.color.zfeg_price_text));
            }
        }
        // An empty image address clears the image so a recycled row does not keep the last
        // product's picture.
        if(!StringUtils.isEmpty(item.getPostImage())){
            vh.icon_pic.setImageURI(Uri.parse(item.getPostImage()!=null?item.getPostImage():""));
        }else{
            vh.icon_pic.setImageURI((Uri) null);
        }
        // Image width is the screen width less 20 dp and height is that width divided by 2.8 and
        // truncated; a 1080 px screen with a 60 px margin gives 1020 by 364 px.
        int height = (int) ((UIHelper.getScreenPixWidth(getContext()) - UIHelper.dipToPx(getContext(), 20))/2.8);
        vh.icon_pic.setLayoutParams(new RelativeLayout.LayoutParams(UIHelper.getScreenPixWidth(getContext())-UIHelper.dipToPx(getContext(), 20), height));

        return convertView;
    }

    private class ViewHolder{
        private SimpleDraweeView icon_pic;
        private TextView tv_title;
        private TextView tv_price;
    }
}
