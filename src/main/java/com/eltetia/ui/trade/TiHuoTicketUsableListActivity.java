/*
 * Lets the user pick one usable TiHuo ticket for a product category and order total, then returns
 * it to the caller. onCreate reads the category, total, slot position, count and a map of already
 * used tickets from the extras, then starts the list request. onSuccess builds the adapter from
 * the returned tickets and installs a click callback that keeps at most one ticket selected. The
 * confirm button ends the screen with result 10 and the chosen ticket, or with 11 when none is
 * selected.
 */
package com.eltetia.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.TihuoTicketInfo;
import com.eltetia.api.request.product.ProductTiHuoListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.itemadapter.trade.TiHuoUsableListAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TiHuoTicketUsableListActivity extends STBaseActivity {
    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;
    @Bind(R.id.lv_discount_coupon)
    ListView mLvDiscountCoupon;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.empty_modelview)
    EmptyModelView mEmptyModelview;
    ProductTiHuoListRequest mProductTiHuoListRequest = new ProductTiHuoListRequest();
    TiHuoUsableListAdapter ticketUsableListAdapter;
    public static final String INTENT_KEY_WRAP_TICKET = "intent_key_wrap_ticket_tihuo";
    public static final String INTENT_KEY_COUNT = "intent_key_count";
    List<TihuoTicketInfo.TiHuo.TiHuoTickets> mWrapTicketArrayList = new ArrayList<>();
    /**
     * Used tickets keyed by slot position and handed to the adapter. The entry for this screen's
     * own position is dropped as soon as any ticket is clicked.
     */
    HashMap<Integer, String> mWrapTicketArrayListUsed = new HashMap<>();
    String productCategoryId, actualTotalSum;
    /**
     * mSelectPosition is -1 until a ticket is selected. The 10 in mCount is replaced in onCreate
     * by the count extra, which falls back to 0.
     */
    private int mSelectPosition = -1,position =0,mCount=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_tickettihuo_usable_list);
        ButterKnife.bind(this);
        showBackBtn();
        mNavigationView.setTitleBar("可用提货券");
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle.
        mWrapTicketArrayListUsed = (HashMap)getIntent().getExtras().getSerializable("TiHuoTickets") ;
        productCategoryId = getIntent().getExtras().getString("productCategoryId", "");
        actualTotalSum = getIntent().getExtras().getString("actualTotalSum","");
        // The caller's slot index; it keys the used-ticket map and is not a row index of this
        // list.
        position = getIntent().getExtras().getInt("position");
        mCount = getIntent().getIntExtra(INTENT_KEY_COUNT,0);
        mProductTiHuoListRequest.setOnResponseListener(this);
        mProductTiHuoListRequest.setProductCategoryId(productCategoryId);
        mProductTiHuoListRequest.setActualTotalSum(actualTotalSum);
        mProductTiHuoListRequest.execute();
        mEmptyModelview.setNoData("暂无可用提货券", R.drawable.me_details_img_order_none);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        TihuoTicketInfo tihuoTicketInfo = (TihuoTicketInfo) response.getData();
        if (tihuoTicketInfo != null && tihuoTicketInfo.getData() != null) {
            mWrapTicketArrayList = tihuoTicketInfo.getData().getTickets();
            ticketUsableListAdapter = new TiHuoUsableListAdapter(getActivityContext(), tihuoTicketInfo.getData().getTickets(),mCount, mWrapTicketArrayListUsed,position);
            ticketUsableListAdapter.setTicketCallBack(new TicketCallBack() {
                @Override
                public void onButtonClick(int position) {
                    TihuoTicketInfo.TiHuo.TiHuoTickets wrapTicket = mWrapTicketArrayList.get(position);
                    String uesedTicket = mWrapTicketArrayListUsed.get(TiHuoTicketUsableListActivity.this.position);
                    if (!StringUtils.isEmpty(uesedTicket)){
                        mWrapTicketArrayListUsed.remove(TiHuoTicketUsableListActivity.this.position);
                    }
                    // Toggling first lets a second click on the selected ticket clear it. A newly
                    // selected ticket clears every other flag, so clicking row 2 while row 0 is
                    // selected leaves only row 2 selected.
                    wrapTicket.setSelect(!wrapTicket.isSelect());
                    if (wrapTicket.isSelect()) {
                        for (TihuoTicketInfo.TiHuo.TiHuoTickets tWrapTicket : mWrapTicketArrayList) {
                            tWrapTicket.setSelect(false);
                        }
                        wrapTicket.setSelect(true);
                        mSelectPosition = position;
                    }
                    ticketUsableListAdapter.setTicketsListUsed(mWrapTicketArrayListUsed);
                    ticketUsableListAdapter.notifyDataSetChanged();
                }
            });
            mLvDiscountCoupon.setAdapter(ticketUsableListAdapter);
        }
        // When the response has no data, the list is not replaced, so its previous contents (empty
        // at start) decide whether the empty view shows.
        int totalNum = mWrapTicketArrayList.size();

        if (totalNum == 0) {
            mEmptyModelview.setVisibility(View.VISIBLE);
        } else {
            mEmptyModelview.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // Returns the first ticket whose select flag is set; the callback keeps at most one such
        // flag whenever it changes a selection.
        for (TihuoTicketInfo.TiHuo.TiHuoTickets wrapTicket : mWrapTicketArrayList) {
            if (wrapTicket.isSelect()) {
                Intent intent = new Intent();
                intent.putExtra(INTENT_KEY_WRAP_TICKET, wrapTicket);
                // Result code 10 carries the ticket under INTENT_KEY_WRAP_TICKET; the 11 below
                // tells the caller nothing was chosen.
                this.setResult(10, intent);
                finish();
                return;
            }
        }
        TiHuoTicketUsableListActivity.this.setResult(11);
        finish();

    }

    /**
     * Implemented in onSuccess and given to the adapter, which reports the clicked row's index
     * through it.
     */
    public interface TicketCallBack {
        void onButtonClick(int position);
    }

}
