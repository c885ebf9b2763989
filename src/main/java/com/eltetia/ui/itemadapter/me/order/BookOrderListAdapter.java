/*
 * Fills each row of a list of booked orders with price, profit, deposit and quote data, and drives
 * the cancel and add-position actions from it. getView reads live market state from
 * QuoteSocketServices to colour prices and to block cancelling and adding while a product's market
 * is closed. A cancel runs as a chain of requests answered in onSuccess: the close request (type
 * 1) leads to an order lookup (type 2), which leads to a share check (type 3). Each step ends in a
 * toast or a popup. The tapped row's position and order id are kept in fields, so setHoldList can
 * refresh the open cancel dialog when the list data changes.
 */
package com.eltetia.ui.itemadapter.me.order;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.api.data.trade.GetOrderHistorySingleInfo;
import com.eltetia.api.data.trade.PingCangSuccessInfo;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.api.request.trade.CheckShareRequest;
import com.eltetia.api.request.trade.GetOrderHistoryByIDRequest;
import com.eltetia.api.request.trade.TradePingCangSingleRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogTuidingWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeOrderlWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTradeTimeWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTuidingShareWidget;

import java.util.ArrayList;

public class BookOrderListAdapter extends STBaseAdapter<Object> implements
        OnResponseListener {


    /**
     * Request type for product lookups. It is kept apart from 1, 2 and 3, which onSuccess reserves
     * for the steps of the cancel chain.
     */
    public static final int REQUEST_TYPE_GETPRODUCT = 64;
    /**
     * -1 means no row is pending. A cancel, buy-up or buy-down tap stores the row's position here,
     * and confirming a cancel sets it back to -1. setHoldList and the product-lookup branch of
     * onSuccess both read it.
     */
    private int pingcangPosition = -1;
    /**
     * Order id of the last cancel tap; setHoldList finds that order in the new list.
     */
    private String pingcangId;

    /**
     * One request object is reused for every order lookup. Its id, type and listener are reset
     * before each execute in onSuccess.
     */
    GetOrderHistoryByIDRequest getOrderHistoryByIDRequest = new GetOrderHistoryByIDRequest();
    /**
     * Set by the type 2 response and read later by the type 3 branch and its popup callbacks.
     * Those branches therefore rely on the type 2 step having completed first.
     */
    GetOrderHistorySingleInfo.OrderHistorySingle orderHistorySingle;
    CheckShareRequest mCheckShareRequest = new CheckShareRequest();
    private PopupDialogTuidingWidget mPopu;
    OnOrderClickListener mOnOrderClickListener;
    /**
     * Trade direction from the last buy tap: 1 for the buy-up button, 2 for the buy-down button.
     * The product-lookup branch of onSuccess passes it on.
     */
    int buysell=1;
    private int integral;
    /**
     * Chooses where the popups' "view details" action goes. When true it opens the trade list
     * activity directly; otherwise it broadcasts RECEIVE_GOTOTRADEHISTORY.
     */
    boolean fromhomepage=false;
    public void setFromhomepage(boolean fromhomepage) {
        this.fromhomepage = fromhomepage;
    }

    public BookOrderListAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Reuses convertView when one is given, so every field is re-set on each call. This includes
     * text colours, visibility, enabled state, tags and click listeners, which stops values from a
     * recycled row leaking into this one.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = getInflaterView(R.layout.adapter_item_bookorders);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        final ViewHolder vh = (ViewHolder) convertView.getTag();
        // Every list element must be a BookInfo, because the cast fails for any other type.
        final BookListInfo.BookList.BookInfo item = (BookListInfo.BookList.BookInfo) getItem(position);
        vh.mTvPrice.setText("¥"+item.getCurrentPrice());
        // Only when trade state and the rate entry both exist does the price colour change.
        // tradeJson.optBoolean yields false for a missing key, so an absent abbreviation counts as
        // closed and gets the second colour. If either is missing, the colour left from a recycled
        // view stays.
        if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(item.getExchangeRateId()) != null){
            if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getAbbreviate())) {
                vh.mTvPrice.setTextColor(getResourColor(R.color.zfeg_font_second));
            } else {
                vh.mTvPrice.setTextColor(getResourColor(R.color.zfeg_price_text));
            }
        }
        vh.mTvTradetype.setText(StringUtils.getTradeType(item.getTradeType()));
        // Trade type 1 gets one badge text and background; every other value gets the other.
        if (item.getTradeType()==1){
            vh.tv_fangxiang.setText("现");
            vh.tv_fangxiang.setBackgroundResource(R.drawable.xianjia_bg);
        }else{
            vh.tv_fangxiang.setText("结");
            vh.tv_fangxiang.setBackgroundResource(R.drawable.jiesuan_bg);
        }

        // subZeroAndDot takes the string form of the unit deposit before the currency sign is
        // prefixed.
        vh.mTvPriceBook.setText("¥"+  StringUtils.subZeroAndDot(String.valueOf(item.getUnitTradeDeposit())));
        if (QuoteSocketServices.rateMap.get(item.getExchangeRateId()) != null){
            vh.mTvCountry.setText(QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getCountry());
        }
        vh.mTvTitle.setText(item.getProductName());
        vh.mTvAmount.setText(item.getAmount()+"批");
        vh.mTvPriceZd.setText(StringUtils.floattostring(item.getCurrentProfit(),2,true));
        // The percentage is profit divided by the total deposit (unit deposit times amount), times
        // 100. For example, profit 30, unit deposit 100 and amount 2 give 30 / 200 * 100 = 15
        // before formatting, and "%" is then appended.
        vh.mTvPriceZdf.setText(StringUtils.floattostring(item.getCurrentProfit()/(item.getUnitTradeDeposit()*item.getAmount())*100.0,2,true)+"%");
        vh.mTvPriceZd.setTextColor(UIHelper.getRistDropColor(item.getCurrentProfit()));
        vh.mTvPriceZdf.setTextColor(UIHelper.getRistDropColor(item.getCurrentProfit()));
        if (!StringUtils.isEmpty(item.getUrl())) {
            // The URL is stored in the icon's tag, so a recycled row showing the same image skips
            // a new setImageURI. An empty URL clears both the image and the tag, so the next
            // non-empty URL always loads.
            if (vh.mIcon.getTag() == null || !vh.mIcon.getTag().equals(item.getUrl())) {
                vh.mIcon.setImageURI(Uri.parse(item.getUrl() != null ? item.getUrl() : ""));
            }
            vh.mIcon.setTag(item.getUrl());
        } else {
            vh.mIcon.setImageURI((Uri) null);
            vh.mIcon.setTag(null);
        }
        // The type marker uses INVISIBLE rather than GONE, so the row keeps its layout whether or
        // not ticket type 0 applies.
        if (item.getTicketType()==0) vh.iv_type.setVisibility(View.VISIBLE);
        else vh.iv_type.setVisibility(View.INVISIBLE);
        // Each clickable view carries its row position in its tag. The tag is refreshed on every
        // bind, so listeners read the current position even after recycling.
        vh.mIvChart.setTag(position);
        vh.mIvChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                BookListInfo.BookList.BookInfo item = (BookListInfo.BookList.BookInfo) getItem(position);
                // mOnOrderClickListener must be set through setOnOrderClickListener before any
                // chart tap, because it is called without a null check.
                mOnOrderClickListener.onOrderClick(v,item);
            }
        });

        vh.mTvTuiding.setTag(position);
        vh.mTvTuiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                pingcangPosition = (int) view.getTag();
                final BookListInfo.BookList.BookInfo item = (BookListInfo.BookList.BookInfo) getItem(position);
                // The order id is saved alongside the position so that setHoldList can find this
                // order again after the list changes.
                pingcangId = item.getId();
                // This is the same market-closed test used for the buy buttons. When it is true,
                // only a message popup appears and no cancel dialog is created.
                if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(item.getExchangeRateId()) != null && !QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getAbbreviate())) {
                    PopupTradeTimeWidget popupTradeOrderlWidget = new PopupTradeTimeWidget((Activity) getContext());
                    popupTradeOrderlWidget.setHiddenCancel(true);
                    popupTradeOrderlWidget.setMessage("当前时间不支持退定");
                    popupTradeOrderlWidget.showPopupWindow();
                } else {
                    // The dialog is kept in a field so setHoldList can push fresh order data into
                    // it while it is showing.
                    mPopu = new PopupDialogTuidingWidget((Activity) getContext());
                    mPopu.setData(item);
                    mPopu.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            TradePingCangSingleRequest tradePingCangSingleRequest = new TradePingCangSingleRequest();
                            // What 1 cancels the whole order without splitting. Any other choice
                            // requests a split that closes only the amount carried in the popup's
                            // value.
                            if(obj.getWhat()==1) tradePingCangSingleRequest.setNeedChaifen(false);
                            else {
                                tradePingCangSingleRequest.setNeedChaifen(true);
                                tradePingCangSingleRequest.setAmount(obj.getValue());
                            };
                            tradePingCangSingleRequest.setOrderid(item.getId());
                            // The response comes back to this adapter's onSuccess with request
                            // type 1, which starts the lookup chain.
                            tradePingCangSingleRequest.setOnResponseListener(BookOrderListAdapter.this);
                            tradePingCangSingleRequest.setRequestType(1);
                            tradePingCangSingleRequest.execute();
                            // Clearing the position after confirming stops setHoldList from
                            // refreshing this dialog any further.
                            pingcangPosition=-1;
                        }
                    });
                    mPopu.showPopupWindow();
                }
            }
        });

        // While the market is closed, both add buttons are disabled and their labels get a
        // closed-market suffix. Otherwise the plain labels and enabled state are restored, which
        // matters for recycled rows.
        if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(item.getExchangeRateId()) != null && !QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getAbbreviate())){
            vh.tv_buyup.setEnabled(false);
            vh.tv_buydown.setEnabled(false);

            vh.tv_buyup.setText("加仓买涨(休市)");
            vh.tv_buydown.setText("加仓买跌(休市)");

        }else{
            vh.tv_buyup.setEnabled(true);
            vh.tv_buyup.setText("加仓买涨");
            vh.tv_buydown.setText("加仓买跌");
            vh.tv_buydown.setEnabled(true);
        }
        vh.tv_buyup.setTag(position);
        vh.tv_buyup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buysell=1;
                int position = (int) view.getTag();
                pingcangPosition = (int) view.getTag();
                BookListInfo.BookList.BookInfo item = (BookListInfo.BookList.BookInfo) getItem(position);
                // The last argument, 1 or 2, is the same direction that was stored in buysell.
                UISkipUtils.startProuductTradeActivity(getContext(),item.getExchangeRateId(),1);
            }
        });
        vh.tv_buydown.setTag(position);
        vh.tv_buydown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buysell=2;
                int position = (int) view.getTag();
                pingcangPosition = (int) view.getTag();
                BookListInfo.BookList.BookInfo item = (BookListInfo.BookList.BookInfo) getItem(position);
                UISkipUtils.startProuductTradeActivity(getContext(),item.getExchangeRateId(),2);
            }
        });
        return convertView;
    }


    /**
     * Builds a lookup for presell products of one exchange rate: first page, sorted by security
     * deposit with a leading "+", and no load-more. The answer arrives in onSuccess as
     * REQUEST_TYPE_GETPRODUCT.
     */
    private void getProductByRate(String id){
        mGetProductByRateRequest.setSellMode("presell");
        mGetProductByRateRequest.setOnResponseListener(this);
        mGetProductByRateRequest.setRequestType(REQUEST_TYPE_GETPRODUCT);
        mGetProductByRateRequest.setPageno(1);
        mGetProductByRateRequest.setRateId(id);
        mGetProductByRateRequest.setSort("+securityDeposit");
        mGetProductByRateRequest.setLoadMore(false);
        mGetProductByRateRequest.execute(false);
    }

    /**
     * Start and failure callbacks are empty, so a request that fails shows nothing to the user.
     */
    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    /**
     * One product request object is reused by getProductByRate for each call.
     */
    private GetProductByRateRequest mGetProductByRateRequest = new GetProductByRateRequest();

    /**
     * Routes each answer by its request type. Types 1 to 3 are the stages of a cancel; each
     * successful stage (status 200) fires the next one with this adapter as the listener.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                if (200 == response.getStatus()) {
                    PingCangSuccessInfo jmFollowData = (PingCangSuccessInfo) response.getData();
                    // The order id for the lookup comes from the close response, not from the row.
                    // This keeps the chain independent of later list changes.
                    getOrderHistoryByIDRequest.setId(jmFollowData.getData().getOrderId());
                    getOrderHistoryByIDRequest.setRequestType(2);
                    getOrderHistoryByIDRequest.setOnResponseListener(this);
                    getOrderHistoryByIDRequest.execute();
                } else {
                    // Known failure codes map to specific toasts, and any other description falls
                    // back to a generic failure string resource.
                    switch (response.getDesc()) {
                        case "Server_Exception":
                            ToastHelper.toastMessage(getContext(), "系统出错");
                            break;
                        case "out_of_trade_time":
                            ToastHelper.toastMessage(getContext(), "非交易时间");
                            break;
                        case "price_quote_error":
                            ToastHelper.toastMessage(getContext(), "商品信息获取失败，请重试");
                            break;
                        case "order_already_liquidate":
                            ToastHelper.toastMessage(getContext(), "该订单已被平仓");
                            break;
                        case "order_not_belong_user":
                            ToastHelper.toastMessage(getContext(), "订单不存在");
                            break;
                        default:
                            ToastHelper.toastMessage(getContext(), R.string.trade_pingcang_fail);
                            break;
                    }
                }
                break;
            case 2:
                if (200 == response.getStatus()) {
                    orderHistorySingle = ((GetOrderHistorySingleInfo) response.getData()).getData();
                    mCheckShareRequest.setRequestType(3);
                    // The share check is keyed by the order number from the lookup, not by the
                    // order id.
                    mCheckShareRequest.setId(orderHistorySingle.getOrderNo());
                    mCheckShareRequest.setOnResponseListener(this);
                    mCheckShareRequest.executePost();

                } else {
                    // A failed lookup still reports the cancel as done, because the close request
                    // already succeeded. It offers a details button and a return button.
                    PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget((Activity) getContext());
                    popupTradeOrderlWidget.setMessage("退定成功！");
                    popupTradeOrderlWidget.getBtnCancel().setText("查看详情");
                    popupTradeOrderlWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                        @Override
                        public void onDoubleEventClick(PopupObject obj) {
                            if (fromhomepage) UISkipUtils.startMyTradeListActivity(getContext(), 1);
                            else ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_GOTOTRADEHISTORY, new Bundle());
                        }
                    });
                    popupTradeOrderlWidget.getBtnDone().setText("返回");
                    popupTradeOrderlWidget.showPopupWindow();
                }
                break;

            case 3:
                if (response.getStatus() == 200) {
                    // A successful share check shows the share popup for the stored order. One
                    // action opens the share screen, and the other goes to the trade history.
                    PopupTuidingShareWidget popupTradeOrderlWidget = new PopupTuidingShareWidget((Activity) getContext());
                    popupTradeOrderlWidget.setData(orderHistorySingle);
                    popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            //去晒单
                            UISkipUtils.startShareOrderActivity(getContext(), orderHistorySingle);
                        }
                    });
                    popupTradeOrderlWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                        @Override
                        public void onDoubleEventClick(PopupObject obj) {
                            if (fromhomepage) UISkipUtils.startMyTradeListActivity(getContext(), 1);
                            else ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_GOTOTRADEHISTORY, new Bundle());
                        }
                    });
                    // The done button label includes the points value from the looked-up order.
                    popupTradeOrderlWidget.getBtnDone().setText("晒单+" +orderHistorySingle.getIntegral()+"积分");
                    popupTradeOrderlWidget.showPopupWindow();
                } else {
                    // A failed share check falls back to the same plain success popup shown when
                    // the lookup fails.
                    PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget((Activity) getContext());
                    popupTradeOrderlWidget.setMessage("退定成功！");
                    popupTradeOrderlWidget.getBtnCancel().setText("查看详情");
                    popupTradeOrderlWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                        @Override
                        public void onDoubleEventClick(PopupObject obj) {
                            if (fromhomepage) UISkipUtils.startMyTradeListActivity(getContext(), 1);
                            else ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_GOTOTRADEHISTORY, new Bundle());
                        }
                    });
                    popupTradeOrderlWidget.getBtnDone().setText("返回");
                    popupTradeOrderlWidget.showPopupWindow();
                }
                break;
            case REQUEST_TYPE_GETPRODUCT:
                // Compares the first SKU id of each returned product with the SKU of the
                // remembered row, and opens the trade screen for each match. It passes the full
                // result list, buysell and the matching index. Each product must have at least one
                // SKU, and pingcangPosition must point to a valid row.
                for (int i=0;i<((TableList)response.getData()).getArrayList().size();i++){
                    HotProductsInfo.HotProduct.HotProductsData data = ((HotProductsInfo.HotProduct.HotProductsData)((TableList) response.getData()).getArrayList().get(i));
                    BookListInfo.BookList.BookInfo item = (BookListInfo.BookList.BookInfo)getItem(pingcangPosition);
                    if (data.getSkus().get(0).getId().equals(item.getProductSkuId())) {
                        HotProductsInfo.HotProduct.HotProductsData hotProductsData = (HotProductsInfo.HotProduct.HotProductsData)((TableList) response.getData()).getArrayList().get(i);
                        UISkipUtils.startProuductTradeActivity((Activity) getContext(),
                                hotProductsData.getSkus().get(0).getId(),
                                hotProductsData.getSkus().get(0).getProductId(),
                                hotProductsData.getSkus().get(0).getExchangeRateId(),
                                hotProductsData.getSkus().get(0).getTradeDirectionLimit(), ((TableList) response.getData()).getArrayList(),buysell,i);
                    }
                }
                break;
        }
    }

    public  void setOnOrderClickListener(OnOrderClickListener mOnOrderClickListener) {
        this.mOnOrderClickListener = mOnOrderClickListener;
    }

    public interface OnOrderClickListener{
        void onOrderClick(View view,BookListInfo.BookList.BookInfo info);
    }

    /**
     * Its fields are filled by the generated binder when the holder is created. That binder is the
     * only place they are assigned.
     */
    static class ViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.iv_chart)
        ImageView mIvChart;
        @Bind(R.id.tv_price_book)
        TextView mTvPriceBook;
        @Bind(R.id.tv_price_zd)
        TextView mTvPriceZd;
        @Bind(R.id.tv_price_zdf)
        TextView mTvPriceZdf;
        @Bind(R.id.tv_amount)
        TextView mTvAmount;
        @Bind(R.id.iv_type)
        ImageView iv_type;
        @Bind(R.id.tv_tuiding)
        TextView mTvTuiding;
        @Bind(R.id.tv_country)
        TextView mTvCountry;
        @Bind(R.id.tv_trade_type)
        TextView mTvTradetype;
        @Bind(R.id.tv_buyup)
        TextView tv_buyup;
        @Bind(R.id.tv_buydown)
        TextView tv_buydown;
        @Bind(R.id.tv_fangxiang)
        TextView tv_fangxiang;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Refreshes the open cancel popup with the current data of the remembered order. It does
     * nothing when no row is pending, the order is no longer listed, or the popup is not showing.
     */
    public void setHoldList() {
        if (pingcangPosition!=-1) {
            BookListInfo.BookList.BookInfo item = null;
            // Every row is scanned instead of stopping at the first match, so if ids repeat, the
            // last matching row is used. The search is by id rather than by the stored position
            // because rows may have moved since the tap.
            for (int i = 0; i < getCount(); i++) {
                if (((BookListInfo.BookList.BookInfo) getItem(i)).getId().equals(pingcangId))
                    item = (BookListInfo.BookList.BookInfo) getItem(i);
            }
            if (item != null && mPopu != null && mPopu.isShowPopup()) mPopu.setData(item);
        }
    }
}
