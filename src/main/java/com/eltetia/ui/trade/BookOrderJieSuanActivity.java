/*
 * Turns one booked order, passed as the Serializable extra "bookInfo", into a delivery of goods.
 * It shows the order's image, name, batch count, per-batch price and total. The user picks a
 * shipping address on the address list screen, and it comes back through onActivityResult into
 * mAddress. Confirm sends the order id and address id, and the reply lands in onSuccess.
 */
package com.eltetia.ui.trade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.setting.AddressInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.api.request.trade.TradeTiHuoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.setting.AddressListActivity;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UISkipUtils;

/**
 * 提取实物：定购单不再按钱结算，按规格和批数换成实物，寄到选的收货地址
 */
public class BookOrderJieSuanActivity extends STBaseActivity {

    /**
     * Read from the intent without a null check, so callers must always supply "bookInfo".
     */
    private BookListInfo.BookList.BookInfo bookInfo;
    /**
     * Stays null until an address comes back from the list screen; confirm refuses to send while
     * it is null.
     */
    private AddressInfo mAddress;
    private TextView mTvUsername;
    private TextView mTvUserphone;
    private TextView mTvUseradress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookorder_jiesuan);
        showBackBtn();
        navigationView.setTitleBar("提取实物");
        bookInfo = (BookListInfo.BookList.BookInfo) getIntent().getSerializableExtra("bookInfo");
        // The image is set only for a non-empty URL. The total shown below is sellPrice × amount
        // before formatting, e.g. 12.5 × 4 = 50.
        if (!StringUtils.isEmpty(bookInfo.getUrl())) {
            ((SimpleDraweeView) findViewById(R.id.icon)).setImageURI(Uri.parse(bookInfo.getUrl()));
        }
        ((TextView) findViewById(R.id.tv_title)).setText(bookInfo.getProductName());
        ((TextView) findViewById(R.id.tv_amount)).setText(bookInfo.getAmount() + "批");
        ((TextView) findViewById(R.id.tv_guige)).setText("¥" + StringUtils.floattostring(bookInfo.getSellPrice()) + "/批");
        ((TextView) findViewById(R.id.tv_heji)).setText("¥" + StringUtils.floattostring(bookInfo.getSellPrice() * bookInfo.getAmount()));
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mTvUserphone = (TextView) findViewById(R.id.tv_userphone);
        mTvUseradress = (TextView) findViewById(R.id.tv_useradress);
        // The chosen address is picked up in onActivityResult by matching
        // AddressListActivity.REQUEST_CODE_SELECT.
        findViewById(R.id.layout_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startAddressListActivity(BookOrderJieSuanActivity.this, true);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddress == null) {
                    toast("请选择收货地址");
                    return;
                }
                // A fresh request is built on each tap, carrying only the order id and the chosen
                // address id.
                TradeTiHuoRequest tradeTiHuoRequest = new TradeTiHuoRequest();
                tradeTiHuoRequest.setOrderid(bookInfo.getId());
                tradeTiHuoRequest.setAddressId(mAddress.getId());
                tradeTiHuoRequest.setOnResponseListener(BookOrderJieSuanActivity.this);
                tradeTiHuoRequest.execute(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the select request updates the address; any other result keeps the
        // earlier choice and labels.
        if (requestCode == AddressListActivity.REQUEST_CODE_SELECT && resultCode == RESULT_OK) {
            mAddress = (AddressInfo) data.getSerializableExtra(AddressListActivity.INTENT_KEY_ADDRESS);
            mTvUsername.setText(mAddress.getName());
            mTvUserphone.setText(mAddress.getPhone());
            mTvUseradress.setText(mAddress.getAddress());
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // 成功时提示服务器给的话并关掉本页，失败时提示desc
        if ("OK".equalsIgnoreCase(response.getDesc())) {
            // On success the data field is cast to String, so the server must send text there.
            toast((String) response.getData());
            finish();
        } else {
            toast(response.getDesc());
        }
    }
}
