/*
 * Shows open positions as list rows and lets the user close one after confirming in a dialog.
 * getView draws each row from the adapter's own list, but the close button's handler reads the
 * order from holdList, so setHoldList must be called before any tap and must keep the same order
 * as the rows. Confirming sends a single-close request with the order id, and onSuccess reports
 * the result and broadcasts a holdings refresh. pingcangPosition, pingcangInfo and mPopu carry the
 * open dialog's state, so setHoldList can rewrite its message from each new list.
 */
package com.eltetia.ui.itemadapter.trade;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.trade.HolderListInfo.HolderList.HolderInfo;
import com.eltetia.api.request.trade.TradePingCangSingleRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓订单列表
 */
public class HolderListAdapter extends STBaseAdapter<Object> implements OnResponseListener {
    /**
     * Read only by the close-button handler, indexed by row position; null until setHoldList runs.
     */
    private List<HolderInfo> holdList;
    /**
     * -1 means no dialog is waiting for fresh data; it is set on a tap and cleared on confirm, so
     * setHoldList only updates the message between those two events.
     */
    private int pingcangPosition = -1;
    /**
     * Order shown in the dialog; setHoldList uses its id to find the same order in the next list.
     */
    private HolderInfo pingcangInfo;
    private PopupDialogWidget mPopu;

    public HolderListAdapter(Context context, ArrayList<Object> mList) {
        super(context, mList);
    }

    /**
     * Returns the raw element; getView casts it to HolderInfo, so the list must hold only that
     * type.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getInflaterView(R.layout.adapter_item_holder_list);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_sell_buy = (TextView) convertView.findViewById(R.id.tv_sell_buy);
            holder.tv_yingkui = (TextView) convertView.findViewById(R.id.tv_yingkui);
            holder.btn_pingcang = (Button) convertView.findViewById(R.id.btn_pingcang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HolderInfo info = (HolderInfo) getItem(position);
        holder.tv_name.setText(info.getProductName()+"("+info.getSpecifications()+")");
        // Amount is inserted into the trade_danwei format string, which supplies the unit text.
        holder.tv_count.setText(String.format(getResourString(R.string.trade_danwei), info.getAmount()));
        holder.tv_sell_buy.setText(StringUtils.getTradeType(info.getTradeType()));
        holder.tv_yingkui.setText(String.valueOf(info.getProfitOrLoss()));
        // Colour follows the sign of the profit or loss.
        holder.tv_yingkui.setTextColor(UIHelper.getRistDropStopColor(info.getProfitOrLoss()));
        // The row position is stored on the button so the single shared listener can tell which
        // row was tapped.
        holder.btn_pingcang.setTag(position);
        holder.btn_pingcang.setOnClickListener(onClickListener);
        return convertView;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pingcangPosition = (int) v.getTag();
            final HolderInfo info = holdList.get(pingcangPosition);
            pingcangInfo = info;
            // The dialog needs an Activity, so the adapter must be built with an Activity context
            // or this cast throws.
            mPopu = new PopupDialogWidget((Activity) getContext());
            // The six values are passed in the order the trade_single_cancel_notice format
            // expects; setHoldList builds the same message and must stay in step with this one.
            mPopu.setMessage(String.format(getResourString(R.string.trade_single_cancel_notice),
                    info.getProductName(),
                    String.valueOf(info.getPunitprice()),
                    StringUtils.getTradeType(info.getTradeType()),
                    StringUtils.floattostring(Double.valueOf(info.getCurrentprice())),
                    String.valueOf(info.getAmount()),
                    String.valueOf(info.getProfitOrLoss())));
            mPopu.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject data) {
                    // Only the order id is sent, and the adapter itself receives the response.
                    TradePingCangSingleRequest request = new TradePingCangSingleRequest();
                    request.setOrderid(info.getId());
                    request.setOnResponseListener(HolderListAdapter.this);
                    request.execute();
                    // Clearing the position stops later setHoldList calls from rewriting a dialog
                    // that has already been confirmed.
                    pingcangPosition = -1;
                }
            });
            mPopu.showPopupWindow();
        }
    };

    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_sell_buy;
        private TextView tv_yingkui;
        private Button btn_pingcang;
    }

    @Override
    public void onStart(BaseResponse request) {

    }

    /**
     * A failed request shows nothing to the user; only onSuccess gives feedback.
     */
    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The server's answer is taken as a String; only "OK", in any letter case, counts as a
        // successful close.
        String msg = (String) response.getData();
        if ("OK".equalsIgnoreCase(msg)) {
            ToastHelper.toastMessage(getContext(), R.string.trade_pingcang_success);
            // Broadcasts the holder-refresh action with no extras; everything else is left to its
            // receivers.
            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_HOLDER_REFRESH, null);
        } else {
            ToastHelper.toastMessage(getContext(), R.string.trade_pingcang_fail);
        }
    }

    /**
     * While the confirmation dialog is open, each new list refreshes its message with the latest
     * price and profit for the same order, matched by its id in the new list.
     */
    public void setHoldList(List<HolderInfo> holdList) {
        this.holdList = holdList;
        if (pingcangPosition != -1) {
            HolderInfo info = null;
            for (HolderInfo item : holdList) {
                // Matched by id rather than position because the new list may order or count
                // orders differently; comparing string forms works for any id type.
                if (String.valueOf(item.getId()).equals(String.valueOf(pingcangInfo.getId()))) {
                    info = item;
                    break;
                }
            }
            // If the order is missing from the new list or the dialog has been dismissed, the
            // message stays as it was.
            if (info != null && mPopu != null && mPopu.isShowPopup()) {
                mPopu.setMessage(String.format(getResourString(R.string.trade_single_cancel_notice),
                        info.getProductName(),
                        String.valueOf(info.getPunitprice()),
                        StringUtils.getTradeType(info.getTradeType()),
                        StringUtils.floattostring(Double.valueOf(info.getCurrentprice())),
                        String.valueOf(info.getAmount()),
                        String.valueOf(info.getProfitOrLoss())));
            }
        }
    }

}
