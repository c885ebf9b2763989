/*
 * Fills the rows of an order history list from OrderHistory items and starts a share check when a
 * row's share button is pressed. getView inflates a row only once, keeps its ViewHolder in the
 * view's tag, and then rewrites every text, colour, badge and visibility for the current position,
 * so recycled rows carry nothing over. A button click stores the tapped item in orderHistorySingle
 * and posts mCheckShareRequest with this adapter as the listener. onSuccess then opens the share
 * screen for the stored item, or shows a toast for a known error desc. clickList, supplied by the
 * caller, decides per position whether the details block is expanded.
 */
package com.eltetia.ui.itemadapter.trade;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.trade.OrderHistoryListInfo;
import com.eltetia.api.request.trade.CheckShareRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Items are held as Object, so every list element must be an OrderHistory; getView and the click
 * handler cast without checking.
 */
public class BookHistoryListAdapter extends STBaseAdapter<Object> implements OnResponseListener{
    public BookHistoryListAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    /**
     * Holds one flag per position, where true shows the details. It starts as null and must be set
     * with at least as many entries as the list before the first getView, because get(position) is
     * called unconditionally. getClickList returns this same list, so a caller's changes show on
     * the next refresh.
     */
    private ArrayList<Boolean> clickList;
    int integral;

    public void setIntegral(int integral) {
        this.integral = integral;
    }
    public ArrayList<Boolean> getClickList() {
        return clickList;
    }

    public void setClickList(ArrayList<Boolean> clickList) {
        this.clickList = clickList;
    }

    @Override
    public Object getItem(int posstion) {
        return super.getItem(posstion);
    }
    /**
     * One request object serves every row. Each click overwrites its id and listener before
     * posting.
     */
    CheckShareRequest mCheckShareRequest = new CheckShareRequest();
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh view is inflated and given a holder. A recycled convertView already carries
        // its holder in the tag, which the next line reads back.
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_bookhistory);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        final OrderHistoryListInfo.OrderHistoryList.OrderHistory item = (OrderHistoryListInfo.OrderHistoryList.OrderHistory) getItem(position);
        if (!StringUtils.isEmpty(item.getUrl())) {
            vh.mIcon.setImageURI(Uri.parse(item.getUrl() != null ? item.getUrl() : ""));
        } else {
            // Clears the image for an empty or null url, so a recycled row does not keep the
            // previous order's picture.
            vh.mIcon.setImageURI((Uri) null);
        }

        vh.mTvTitle.setText(item.getProductName());
        vh.mTvZd.setText(String.valueOf(item.getProfitOrLoss()));
        vh.tv_price_book.setText("¥"+item.getUnitTradeDeposit());
        // Both this value and the percent text below take their colour from getProfitOrLoss, not
        // from the percent itself.
        vh.mTvZd.setTextColor(UIHelper.getRistDropColor(item.getProfitOrLoss()));
        DecimalFormat formater = new DecimalFormat("#0.##");
        formater.setRoundingMode(RoundingMode.FLOOR);
        vh.tv_zd_zdf.setText(item.getProfitLossPercent()+"%");
        vh.tv_zd_zdf.setTextColor(UIHelper.getRistDropColor(item.getProfitOrLoss()));
        vh.mTvAmount.setText(String.valueOf(item.getAmount() + "批"));
        vh.mTvDingdanhao.setText("订单号："+item.getOrderNo());

        vh.tv_country.setText(item.getCountry());

        // Only tradeType 1 gets the first badge text with xianjia_bg; every other value falls
        // through to the jiesuan_bg badge.
        if (item.getTradeType() == 1) {
            vh.mTvYudingleixing.setText("现");
            vh.mTvYudingleixing.setBackgroundResource(R.drawable.xianjia_bg);
        } else {
            vh.mTvYudingleixing.setText("结");
            vh.mTvYudingleixing.setBackgroundResource(R.drawable.jiesuan_bg);
        }
        vh.mTvShouxufei.setText("手续费："+item.getTotalTradeFee() + "元");
        vh.mTvyudingjia.setText("定购价："+item.getBuildPositionPrice() + "元");
        vh.mTvJiesuanleixing.setText("结算类型："+StringUtils.getLiquidate(item.getLiquidateType()));
        vh.mTvHeji.setText("定购保证金："+item.getTotalTradeDeposit() + "元");
        vh.mTvZhinajin.setText("已付滞纳金："+item.getTotalOverNightFeeAmount() + "元");

        // A null discount shows the fallback text; otherwise the suffix is appended to the value,
        // so 8 becomes "8折".
        vh.mTvZhekou.setText("折扣："+(item.getTicketDiscount()==null?"无":item.getTicketDiscount()+"折"));
        vh.mTvYudingtime.setText("定购时间：" + TimeUtils.getTimeByLong(item.getBuildTime()));
        vh.mTvZhifuleixing.setText("支付类型："+(item.getTicketType()==0? "定购券":"余额"));
        vh.mTvQuxiaotime.setText("退定时间："+TimeUtils.getTimeByLong(item.getLiquidateTime()));
        vh.tv_tuidingjia.setText("退定价："+item.getLiquidatePositionPrice()+"元");
        vh.tv_dinggouplace.setText("定购区："+item.getCountry());
        vh.tv_dinggouhuilv.setText("定购汇率："+item.getMarketPrice());
        vh.tv_tuidinghuilv.setText("退定汇率："+item.getLiquidateMarketPrice());

        // Only canShare 1 shows the button. The label is set either way, so a hidden button still
        // holds current text.
        if (item.getCanShare()==1){
            vh.btn_done.setVisibility(View.VISIBLE);
        }else {
            vh.btn_done.setVisibility(View.GONE);
        }

            vh.btn_done.setText("晒单+"+item.getIntegral()+"积分");


        // The listener finds its item through this tag, so a recycled button gets the new position
        // here and its old listener is replaced on the next line.
        vh.btn_done.setTag(position);
        vh.btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped item is kept in a field because onSuccess has no other way to tell
                // which order the reply belongs to. A second tap before the first reply replaces
                // it, so the share screen opens for the later order.
                orderHistorySingle = (OrderHistoryListInfo.OrderHistoryList.OrderHistory)getItem((int)v.getTag());
                mCheckShareRequest.setId(orderHistorySingle.getOrderNo());
                mCheckShareRequest.setOnResponseListener(BookHistoryListAdapter.this);
                mCheckShareRequest.executePost();
            }
        });


        // Both branches set both the layout and the icon, because a recycled row may arrive in
        // either state.
        if (clickList.get(position)) {
            vh.mLayout.setVisibility(View.VISIBLE);
            vh.mTvTuiding.setImageResource(R.drawable.me_order_icon_close);
        } else {
            vh.mLayout.setVisibility(View.GONE);
            vh.mTvTuiding.setImageResource(R.drawable.me_order_icon_open);
        }



        return convertView;
    }

    /**
     * Nothing happens on start or failure; the check's outcome is handled only in onSuccess.
     */
    @Override
    public void onStart(BaseResponse  emptyResponse) {

    }

    @Override
    public void onFailure(BaseResponse  emptyResponse) {

    }
    OrderHistoryListInfo.OrderHistoryList.OrderHistory orderHistorySingle;
    @Override
    public void onSuccess(BaseResponse  emptyResponse) {
        // Status 200 opens the share screen for the stored orderHistorySingle. Otherwise desc is
        // matched against seven known codes, each with its own toast. A non-200 reply with any
        // other desc shows nothing. Putting the literal first keeps a null desc from throwing.
        if (emptyResponse.getStatus() == 200) {
            UISkipUtils.startShareOrderActivity(getContext(),orderHistorySingle);
        } else if ("user_and_order_not_match".equals(emptyResponse.getDesc())) {
            ToastHelper.toastMessage(getContext(), "用户和订单不匹配");
        } else if ("share_time_out".equals(emptyResponse.getDesc())) {
            ToastHelper.toastMessage(getContext(), "过期不能晒单");
        } else if ("share_config_not_exists".equals(emptyResponse.getDesc())) {
            ToastHelper.toastMessage(getContext(), "晒单配置不存在");
        } else if ("share_config_disabled".equals(emptyResponse.getDesc())) {
            ToastHelper.toastMessage(getContext(), "晒单功能已关闭");
        } else if ("share_rate_no_pass".equals(emptyResponse.getDesc())) {
            ToastHelper.toastMessage(getContext(), "盈利率不达标");
        } else if ("share_repeated".equals(emptyResponse.getDesc())) {
            ToastHelper.toastMessage(getContext(), "重复晒单");
        } else if ("share_member_not_exists".equals(emptyResponse.getDesc())) {
            ToastHelper.toastMessage(getContext(), "经销商没开启晒单功能");
        }
    }

    /**
     * Holds the row's child views, filled by ButterKnife.bind in the constructor. The fields are
     * package-private so the binder in this package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_amount)
        TextView mTvAmount;
        @Bind(R.id.tv_zd)
        TextView mTvZd;
        @Bind(R.id.tv_price_book)
        TextView tv_price_book;
        @Bind(R.id.tv_zd_zdf)
        TextView tv_zd_zdf;
        @Bind(R.id.tv_tuiding)
        ImageView mTvTuiding;
        @Bind(R.id.tv_dingdanhao)
        TextView mTvDingdanhao;
        @Bind(R.id.tv_yudingleixing)
        TextView mTvYudingleixing;
        @Bind(R.id.tv_shouxufei)
        TextView mTvShouxufei;
        @Bind(R.id.tv_jiesuanleixing)
        TextView mTvJiesuanleixing;
        @Bind(R.id.tv_heji)
        TextView mTvHeji;
        @Bind(R.id.tv_zhinajin)
        TextView mTvZhinajin;
        @Bind(R.id.tv_zhekou)
        TextView mTvZhekou;
        @Bind(R.id.tv_yudingtime)
        TextView mTvYudingtime;
        @Bind(R.id.tv_zhifuleixing)
        TextView mTvZhifuleixing;
        @Bind(R.id.tv_quxiaotime)
        TextView mTvQuxiaotime;
        @Bind(R.id.layout)
        LinearLayout mLayout;
        @Bind(R.id.tv_yudingjia)
        TextView mTvyudingjia;
        @Bind(R.id.tv_tuidingjia)
        TextView tv_tuidingjia;
        @Bind(R.id.tv_dinggouplace)
        TextView tv_dinggouplace;
        @Bind(R.id.tv_dinggouhuilv)
        TextView tv_dinggouhuilv;
        @Bind(R.id.tv_tuidinghuilv)
        TextView tv_tuidinghuilv;
        @Bind(R.id.tv_country)
        TextView tv_country;
        @Bind(R.id.btn_done)
        Button btn_done;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    OnOrderClickListener mOnOrderClickListener;

    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        mOnOrderClickListener = onOrderClickListener;
    }

    public interface OnOrderClickListener {
        void onOrderClick(View view, OrderHistoryListInfo.OrderHistoryList.OrderHistory entity);
    }
}
