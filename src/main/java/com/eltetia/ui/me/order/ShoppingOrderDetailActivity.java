/*
 * Fills a fixed detail layout from one order passed in the starting Intent; nothing is fetched.
 * onCreate reads the order, sets each text view through the private setText helper, works out the
 * total itself from quantity, unit price, postage and tax, and hides the address block when the
 * order carries no address. The state label comes from MyOrderListAdapter.getStateName with the
 * me_myorder string array, so it matches the order list.
 */
package com.eltetia.ui.me.order;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.setting.AddressInfo;
import com.eltetia.api.data.shoppingcart.MyOrderInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.itemadapter.me.order.MyOrderListAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

/**
 * 商城订单详情：显示我的订单列表点的那张订单（不再请求）；提取实物的订单带收货地址，商城H5下的没有
 */
public class ShoppingOrderDetailActivity extends STBaseActivity {

    public static final String INTENT_KEY_ORDER = "order";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppingorder_detail);
        showBackBtn();
        navigationView.setTitleBar("订单详情");
        // The caller must put a MyOrder under INTENT_KEY_ORDER; every line below reads from it.
        MyOrderInfo.MyOrderData.MyOrder order = (MyOrderInfo.MyOrderData.MyOrder) getIntent().getSerializableExtra(INTENT_KEY_ORDER);
        // The picture is set only for a non-empty URL; otherwise the layout's own image stays.
        if (!StringUtils.isEmpty(order.getUrl())) {
            ((SimpleDraweeView) findViewById(R.id.icon_pic)).setImageURI(Uri.parse(order.getUrl()));
        }
        setText(R.id.tv_product_name, order.getProductName());
        setText(R.id.tv_order_state, MyOrderListAdapter.getStateName(getResources().getStringArray(R.array.me_myorder), order.getState()));
        setText(R.id.tv_amount, String.valueOf(order.getAmount()));
        setText(R.id.tv_price, "¥" + StringUtils.floattostring(order.getSellPrice()));
        setText(R.id.tv_yunfei, "¥" + StringUtils.floattostring(order.getPostage()));
        setText(R.id.tv_guanshui, "¥" + StringUtils.floattostring(order.getTotalTariff()));
        // 合计 = 数量 x 单价 + 运费 + 税费
        double heji = order.getAmount() * order.getSellPrice() + order.getPostage() + order.getTotalTariff();
        setText(R.id.tv_heji, "¥" + StringUtils.floattostring(heji));
        setText(R.id.tv_order_no, order.getId());
        setText(R.id.tv_order_time, TimeUtils.getTimeByLong(order.getCreateTime()));
        AddressInfo address = order.getAddress();
        // An order without an address hides the whole address layout instead of showing empty
        // fields.
        if (address == null) {
            findViewById(R.id.layout_address).setVisibility(View.GONE);
        } else {
            setText(R.id.tv_username, address.getName());
            setText(R.id.tv_userphone, address.getPhone());
            setText(R.id.tv_useradress, address.getAddress());
        }
    }

    /**
     * The id must name a TextView in activity_shoppingorder_detail, since the view is cast before
     * setting its text.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
