/*
 * Renders one order line with the product image, name, quantity, price, postage and per-item
 * tariff. Two setData overloads fill it, one from order-detail data and one from pre-show order
 * data. The detail overload always sets the price to the secondary colour. The pre-show overload
 * picks the colour from whether the quote socket's trade JSON marks that currency's market as
 * open. A click on the pickup area is forwarded to whichever listener is set at the time of the
 * click.
 */
package com.eltetia.ui.shoppingcart.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.shoppingcart.MyOrderDetailInfo;
import com.eltetia.api.data.shoppingcart.PreShowOrderInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;

public class ShoppingCartJSView extends RelativeLayout {

    TextView tv_title, tv_price_old, tv_price, tv_amount, tv_yunfei , tv_guanshui;
    private SimpleDraweeView icon;
    TextView price_youhui;
    private RelativeLayout layout_tihuo;

    public ShoppingCartJSView(Context context) {
        super(context);
        initNavigation();
    }

    public ShoppingCartJSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNavigation();
    }

    public ShoppingCartJSView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNavigation();
    }

    private void initNavigation() {
        setBackgroundResource(R.color.white);
        LayoutInflater.from(getContext()).inflate(R.layout.view_shoppingcartjs, this);
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price_old = (TextView) findViewById(R.id.tv_price_old);
        tv_price = (TextView) findViewById(R.id.tv_price);
        price_youhui = (TextView) findViewById(R.id.price_youhui);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);
        tv_guanshui = (TextView) findViewById(R.id.tv_guanshui);
        layout_tihuo = (RelativeLayout) findViewById(R.id.layout_tihuo);
        // The listener field is read on each click rather than captured here, so it can be set
        // after construction; while it is null the click is ignored.
        layout_tihuo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTiHuoClickListener != null)
                    mOnTiHuoClickListener.onTiHuoClick(v);
            }
        });
    }

    public TextView getTv_price_old() {
        return tv_price_old;
    }

    public TextView getTv_price() {
        return tv_price;
    }

    public void setYouhui(String price) {
        price_youhui.setText(price);
    }


    /**
     * Fills the row from placed-order data; the price is shown as sold and is always drawn in the
     * secondary colour.
     */
    public void setData(MyOrderDetailInfo.MyOrderData preShowOrderData) {
        icon.setImageURI(Uri.parse(preShowOrderData.getUrl()));
        tv_title.setText(preShowOrderData.getProductName());
        tv_amount.setText("×" + preShowOrderData.getAmount());
        tv_price.setText("¥" + preShowOrderData.getSellPrice());
        tv_yunfei.setText("运费 ¥" + preShowOrderData.getPostage());
        // Division binds tighter than +, so the per-item tariff is computed before it is joined to
        // the text; a total of 30 over an amount of 3 shows 10 per item.
        tv_guanshui.setText("关税 ¥" + preShowOrderData.getTotalTariff() / preShowOrderData.getAmount() + "/件");
        tv_price.setTextColor(getResources().getColor(R.color.zfeg_font_second));

    }

    public void setData(PreShowOrderInfo.PreShowOrderData preShowOrderData) {
        icon.setImageURI(Uri.parse(preShowOrderData.getUrl()));
        tv_title.setText(preShowOrderData.getProductName());
        tv_amount.setText("×" + preShowOrderData.getAmount());

        // The displayed price is derived from the product price and its exchange-rate id by
        // StringUtils rather than shown raw.
        tv_price.setText("¥" + StringUtils.getProductActPrice(preShowOrderData.getExchangeRateId(), preShowOrderData.getProductPrice()));
        tv_yunfei.setText("运费 ¥" + preShowOrderData.getPostage());
        tv_guanshui.setText("关税 ¥" + preShowOrderData.getTotalTariff() / preShowOrderData.getAmount() + "/件");
        // The colour changes only when trade data exists and the rate map has an entry for this
        // id; otherwise the view keeps whatever colour it had before.
        if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(preShowOrderData.getExchangeRateId()) != null) {
            // optBoolean yields false for a missing key, so a currency abbreviation absent from
            // the trade JSON counts as closed and gets the secondary colour.
            if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(preShowOrderData.getExchangeRateId()).getAbbreviate())) {//收盘
                tv_price.setTextColor(getResources().getColor(R.color.zfeg_font_second));
            } else {//开盘
                tv_price.setTextColor(getResources().getColor(R.color.zfeg_price_text));
            }
        }

    }

    public interface OnTiHuoClickListener {
        void onTiHuoClick(View v);
    }


    public RelativeLayout getLayout_tihuo() {
        return layout_tihuo;
    }

    OnTiHuoClickListener mOnTiHuoClickListener;

    public void setOnTiHuoClickListener(OnTiHuoClickListener onTiHuoClickListener) {
        this.mOnTiHuoClickListener = onTiHuoClickListener;
    }


    /**
     * Only makes the pickup area visible; no method here hides it again.
     */
    public void showTiHuo() {
        layout_tihuo.setVisibility(View.VISIBLE);
    }
}
