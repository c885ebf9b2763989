/*
 * Shows favourited product SKUs as rows with name, price and image, and colours each price by a
 * trade flag read from the quote socket's shared static state. The adapter keeps the caller's list
 * by reference. setArrayList only swaps that reference and sends no change notification, so the
 * new list shows on the next redraw.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.product.FavouriteListInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;

import java.util.ArrayList;

public class MyAttentionListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    private ArrayList<FavouriteListInfo.FavouriteList.FavouriteListData> arrayList;

    public MyAttentionListAdapter(Context context, ArrayList<FavouriteListInfo.FavouriteList.FavouriteListData> arrayList) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.arrayList = arrayList;
    }

    public ArrayList<FavouriteListInfo.FavouriteList.FavouriteListData> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<FavouriteListInfo.FavouriteList.FavouriteListData> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size() is called on it directly.
        return arrayList.size();
    }

    @Override
    public FavouriteListInfo.FavouriteList.FavouriteListData getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout params from the row XML are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.adapter_item_hotproduct, null);
            holder.icon_pic = (SimpleDraweeView) convertView.findViewById(R.id.icon_pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FavouriteListInfo.FavouriteList.FavouriteListData item = getItem(position);
        holder.tv_title.setText(item.getProudctSku().getProductName());
        // The amount is formatted by StringUtils from the SKU's sell price and exchange-rate id,
        // then prefixed with the yuan sign.
        holder.tv_price.setText("¥ " + StringUtils.getProductActPrice(item.getProudctSku().getExchangeRateId(), item.getProudctSku().getSellPrice()));
        // With an empty URL the image view is cleared.
        if (!StringUtils.isEmpty(item.getProudctSku().getDefaultImage().getUrl())) {
            holder.icon_pic.setImageURI(Uri.parse((item.getProudctSku().getDefaultImage().getUrl() == null ? "" : item.getProudctSku().getDefaultImage().getUrl())));
        } else {
            holder.icon_pic.setImageURI((Uri) null);
        }
        // The colour changes only when tradeJson is loaded and the SKU's rate id maps to a rate.
        // The flag is looked up by the rate's abbreviation: false or absent gives the secondary
        // font colour, true gives the price colour. If either lookup misses, a reused row keeps
        // whatever colour it had before.
        if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(item.getProudctSku().getExchangeRateId()) != null) {
            if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getProudctSku().getExchangeRateId()).getAbbreviate())) {
                holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.zfeg_font_second));
            } else {
                holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.zfeg_price_text));
            }
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_title;
        private TextView tv_price;
        private SimpleDraweeView icon_pic;
    }
}
