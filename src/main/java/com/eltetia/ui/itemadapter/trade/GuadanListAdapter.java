/*
 * Fills each row of a list of pending-order items, casting every data element to
 * GuadanListInfo.GuadanList.GuadanInfo. getView reuses a recycled row and its ViewHolder through
 * the view tag. It writes the item's prices, amount, direction, stop settings, coupon, times and
 * order number. It then picks one of two layouts by index: with 0 the cancel button shows,
 * otherwise a status label and outcome time show. A separate list of flags, one per position,
 * decides whether each row's detail area is expanded, so setClickList must be called before any
 * row is drawn.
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
import com.eltetia.api.data.guadan.GuadanListInfo;
import com.eltetia.api.data.trade.OrderHistoryListInfo;
import com.eltetia.api.request.trade.CheckShareRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

public class GuadanListAdapter extends STBaseAdapter<Object> implements OnResponseListener {
    /**
     * Display mode set by setIndex: 0 shows the cancel button, any other value shows the status
     * label. getView reads it for each row, so rows already on screen change only when they are
     * drawn again.
     */
    int index = 0;
    int integral;
    /**
     * Expansion flags indexed by row position. getView unboxes clickList.get(position), so the
     * list needs a non-null entry for every row shown.
     */
    private ArrayList<Boolean> clickList;
    CheckShareRequest mCheckShareRequest = new CheckShareRequest();
    OrderHistoryListInfo.OrderHistoryList.OrderHistory orderHistorySingle;
    OnOrderClickListener mOnOrderClickListener;
    OnCancelGuaDanListener mOnCancelGuaDanListener;

    public GuadanListAdapter(Context context, ArrayList<Object> datas) {
        super(context, datas);
    }

    public ArrayList<Boolean> getClickList() {
        return clickList;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Keeps the caller's list object itself, so flags the caller changes later are seen the next
     * time a row is drawn.
     */
    public void setClickList(ArrayList<Boolean> clickList) {
        this.clickList = clickList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets a new ViewHolder; recycled rows already carry theirs in
        // the tag, so the lookup below works for both.
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_guadanlist);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        // The cast assumes every element of the data list is a GuadanInfo; any other element
        // throws ClassCastException here.
        GuadanListInfo.GuadanList.GuadanInfo item = (GuadanListInfo.GuadanList.GuadanInfo) getItem(position);
        // Passing a null Uri clears the image, so a recycled row does not keep the picture of the
        // item it showed before.
        if (!StringUtils.isEmpty(item.getProduct_image())) {
            vh.mIcon.setImageURI(Uri.parse(item.getProduct_image()));
        } else {
            vh.mIcon.setImageURI((Uri) null);
        }
        vh.mTvPrice.setText("目标价：" + item.getPending_exchange_rate());
        vh.mTvProduct_price.setText("商品目标单价：" + item.getProduct_target_price() + "元");
        vh.tv_guige.setText("规格：￥" + item.getUnit_trade_deposit() + "/批");
        vh.mTvAmount.setText("批数：" + item.getAmount());
        // Trade type 1 gets the rise colour and red background; every other value falls to the
        // drop colour and green background.
        if (item.getTrade_type() == 1) {
            vh.mTvFangxiang.setText("现");
            vh.mTvFangxiang.setTextColor(getResourColor(R.color.zfeg_rise_color));
            vh.mTvFangxiang.setBackgroundResource(R.drawable.red_bg);
        } else {
            vh.mTvFangxiang.setText("结");
            vh.mTvFangxiang.setTextColor(getResourColor(R.color.zfeg_drop_color));
            vh.mTvFangxiang.setBackgroundResource(R.drawable.green_bg);
        }
        vh.mTvName.setText("商品：" + item.getProduct_name());
        // The ratio is scaled to a percentage and cast to int, which drops the fraction. For
        // example, a target profit of 0.125 becomes 12.5 and shows as 12%.
        vh.mTvZhiying.setText("设置止盈：" + (int) (item.getTarget_profit() * 100) + "%");
        vh.mTvZhisun.setText("设置止损：" + (int) (item.getStop_loss() * 100) + "%");
        // Ticket type 0 shows the unit trade deposit as the coupon value, type 1 shows the ticket
        // discount, and any other type shows none.
        if (item.getTicket_type() == 0) {
            vh.mTvYouhui.setText("使用优惠：" + item.getUnit_trade_deposit() + "元定购券");
        } else if (item.getTicket_type() == 1) {
            vh.mTvYouhui.setText("使用优惠：" + item.getTicket_discount() + "折手续费折扣券");
        } else {
            vh.mTvYouhui.setText("使用优惠：无");
        }
        vh.mTvGuadantime.setText("挂单时间：" + TimeUtils.getTimeByLong(item.getPending_time()));
        // Country text comes from the shared rate map in QuoteSocketServices, keyed by exchange
        // id, and is written only when that map holds an entry.
        if (QuoteSocketServices.rateMap.get(item.getExchange_id()) != null) {
            vh.mTvCountry.setText(QuoteSocketServices.rateMap.get(item.getExchange_id()).getCountry());
        }
        // Status mode hides the cancel button and shows the status label. The outcome-time line is
        // made visible here and hidden again only for status 0.
        if (index != 0) {
            vh.mTvBooktime.setVisibility(View.VISIBLE);
            vh.mBtnDone.setVisibility(View.GONE);
            vh.mNone.setVisibility(View.VISIBLE);
            // Each status from 0 to 4 sets its own label and colour. Statuses 1 to 4 also write
            // the dealing time into the outcome-time line under a status-specific prefix.
            switch (item.getStatus()) {
                case 0:
                    vh.mNone.setText("委托中");
                    vh.mTvBooktime.setVisibility(View.GONE);
                    vh.mNone.setTextColor(getResourColor(R.color.zfeg_drop_color));
                    // mTvZd is cleared in each branch that does not fill it, because the row may
                    // be recycled from one that showed a failure reason.
                    vh.mTvZd.setText("");
                    break;
                case 1:
                    vh.mNone.setText("建仓成功");
                    vh.mNone.setTextColor(getResourColor(R.color.zfeg_drop_color));
                    vh.mTvZd.setText("");
                    vh.mTvBooktime.setText("建仓时间：" + TimeUtils.getTimeByLong(item.getDealing_time()));
                    break;
                case 2:
                    vh.mNone.setText("建仓失败");
                    vh.mNone.setTextColor(getResourColor(R.color.zfeg_rise_color));
                    vh.mTvBooktime.setText("失败时间：" + TimeUtils.getTimeByLong(item.getDealing_time()));
                    // Failure types 0 to 8 each put their own bracketed reason beside the status.
                    switch (item.getFailure_type()) {
                        case 0:
                            vh.mTvZd.setText("（账户余额不足）");
                            break;
                        case 1:
                            vh.mTvZd.setText("（已满仓）");
                            break;
                        case 2:
                            vh.mTvZd.setText("（优惠券不足）");
                            break;
                        case 3:
                            vh.mTvZd.setText("（元区被禁止）");
                            break;
                        case 4:
                            vh.mTvZd.setText("（商品已下架）");
                            break;
                        case 5:
                            vh.mTvZd.setText("（禁止建仓）");
                            break;
                        case 6:
                            vh.mTvZd.setText("（创建方向限制）");
                            break;
                        case 7:
                            vh.mTvZd.setText("（系统错误）");
                            break;
                        case 8:
                            vh.mTvZd.setText("（定购券满仓）");
                            break;
                    }
                    break;
                case 3:
                    vh.mNone.setText("已过期");
                    vh.mNone.setTextColor(getResourColor(R.color.zfeg_rise_color));
                    vh.mTvZd.setText("");
                    vh.mTvBooktime.setText("过期时间：" + TimeUtils.getTimeByLong(item.getDealing_time()));
                    break;
                case 4:
                    vh.mNone.setText("已撤销");
                    vh.mNone.setTextColor(getResourColor(R.color.zfeg_rise_color));
                    vh.mTvBooktime.setText("撤销时间：" + TimeUtils.getTimeByLong(item.getDealing_time()));
                    vh.mTvZd.setText("");
                    break;
            }
        } else {
            // Cancel mode hides the status views, shows the button and clears the reason text, for
            // the same reuse reason.
            vh.mTvBooktime.setVisibility(View.GONE);
            vh.mBtnDone.setVisibility(View.VISIBLE);
            vh.mNone.setVisibility(View.GONE);
            vh.mTvZd.setText("");
        }
        vh.mTvDingdanhao.setText("单号：" + item.getPending_no());
        // The row position is stored on the button and read back at click time, so the listener
        // looks up the item for the position the button was last bound to.
        vh.mBtnDone.setTag(position);
        vh.mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no cancel listener set, the click does nothing; otherwise the listener
                // receives the item's id, not its position.
                if (mOnCancelGuaDanListener != null) {
                    GuadanListInfo.GuadanList.GuadanInfo item = (GuadanListInfo.GuadanList.GuadanInfo) getItem((int) view.getTag());
                    mOnCancelGuaDanListener.OnCancelGuaDan(item.getId());
                }
            }
        });
        // Expanded rows show the detail layout with the close icon, and collapsed rows hide it
        // with the open icon. Flipping the flag is left to whoever owns clickList.
        if (clickList.get(position)) {
            vh.mLayout.setVisibility(View.VISIBLE);
            vh.mTvTuiding.setImageResource(R.drawable.me_order_icon_close);
        } else {
            vh.mLayout.setVisibility(View.GONE);
            vh.mTvTuiding.setImageResource(R.drawable.me_order_icon_open);
        }
        return convertView;
    }

    public void setOnCancelGuaDanListener(OnCancelGuaDanListener onCancelGuaDanListener) {
        this.mOnCancelGuaDanListener = onCancelGuaDanListener;
    }

    public interface OnCancelGuaDanListener {
        void OnCancelGuaDan(String id);
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_guige)
        TextView tv_guige;
        @Bind(R.id.tv_amount)
        TextView mTvAmount;
        @Bind(R.id.tv_fangxiang)
        TextView mTvFangxiang;
        @Bind(R.id.btn_done)
        Button mBtnDone;
        @Bind(R.id.none)
        TextView mNone;
        @Bind(R.id.tv_zd)
        TextView mTvZd;
        @Bind(R.id.tv_tuiding)
        ImageView mTvTuiding;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_zhiying)
        TextView mTvZhiying;
        @Bind(R.id.tv_zhisun)
        TextView mTvZhisun;
        @Bind(R.id.tv_youhui)
        TextView mTvYouhui;
        @Bind(R.id.tv_guadantime)
        TextView mTvGuadantime;
        @Bind(R.id.tv_booktime)
        TextView mTvBooktime;
        @Bind(R.id.tv_dingdanhao)
        TextView mTvDingdanhao;
        @Bind(R.id.tv_country)
        TextView mTvCountry;
        @Bind(R.id.layout)
        LinearLayout mLayout;
        @Bind(R.id.tv_product_price)
        TextView mTvProduct_price;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The three response callbacks are empty, so a request that reports to this adapter changes
     * nothing on screen.
     */
    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
    }

    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        this.mOnOrderClickListener = onOrderClickListener;
    }

    public interface OnOrderClickListener {
        void onOrderClick(View view, OrderHistoryListInfo.OrderHistoryList.OrderHistory order);
    }
}
