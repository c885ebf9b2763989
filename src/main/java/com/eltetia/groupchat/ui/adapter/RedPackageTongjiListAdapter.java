/*
 * Renders one list that mixes received red-packet records and sent red-packet entries into the
 * same row layout. getView tells the two apart by trying a cast to the received type first. It
 * then fills name, time, amount and type text. The amount wording depends on the packet type and,
 * for coupons, on the coupon params. Sent rows also show a claim counter, while received rows hide
 * it.
 */
package com.eltetia.groupchat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.chatgroup.MyRedpackageTongjiGetListInfo;
import com.eltetia.api.data.chatgroup.MyRedpackageTongjiSendListInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Items are held as Object because the list mixes two record classes; getView decides which one it
 * has at draw time.
 */
public class RedPackageTongjiListAdapter extends STBaseAdapter<Object> {

    public RedPackageTongjiListAdapter(Context context, ArrayList<Object> arrayList) {
        super(context, arrayList);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when there is no recycled view to reuse. The holder is stored as
        // the tag, so a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_redpackage_tongji);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MyRedpackageTongjiGetListInfo.MyRedpackageTongji.Records mRecords = null;
        // A failed cast is swallowed and leaves mRecords null. Any item that is not a received
        // record therefore falls through to the sent branch.
        try {
            mRecords = (MyRedpackageTongjiGetListInfo.MyRedpackageTongji.Records) getItem(position);

        } catch (Exception e) {
        }
        if (mRecords == null) {
            // At this point the item has to be a sent entry. An object of any third class would
            // throw ClassCastException here.
            MyRedpackageTongjiSendListInfo.MyRedpackageTongjiSend.ListSend listSend = (MyRedpackageTongjiSendListInfo.MyRedpackageTongjiSend.ListSend) getItem(position);

            vh.tv_name.setText(listSend.getSenderName());
            vh.tv_time.setText(TimeUtils.getTimeMDHM(listSend.getStart_time()));
            // The type picks the amount text. Type 0 shows the weight in yuan. Type 2 truncates
            // the weight to an integer in points, so 12.7 becomes "12积分". Type 1 describes a
            // coupon. Any other type leaves tv_money as the recycled row last set it.
            if (listSend.getType() == 0) {
                vh.tv_money.setText(listSend.getWeight() + "元");
            } else if (listSend.getType() == 2) {
                vh.tv_money.setText((int) listSend.getWeight() + "积分");
            } else if (listSend.getType() == 1) {
                try {
                    // Sent entries carry the coupon params as a JSON string. A JSONException from
                    // parsing or from a missing key is printed and leaves tv_money unchanged.
                    JSONObject jsonObject = new JSONObject(listSend.getParams_as_string());
                    switch (jsonObject.getInt("type")) {
                        case 0:
                            vh.tv_money.setText(jsonObject.getString("sum") + "元定购券");
                            break;
                        case 1:
                            // A zero sum marks a general discount coupon shown by its discount
                            // alone: sum "0" with discount "8" gives "8折通用打折券", while sum "50"
                            // gives "50元8折打折券".
                            if (Integer.parseInt(jsonObject.getString("sum")) != 0) {
                                vh.tv_money.setText(jsonObject.getString("sum") + "元" + jsonObject.getString("discount") + "折打折券");
                            } else {
                                vh.tv_money.setText(jsonObject.getString("discount") + "折通用打折券");
                            }
                            break;
                        case 2:
                            vh.tv_money.setText(jsonObject.getString("sum") + "元通用提货券");
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Status 2 adds the "已领完" prefix before the claimed/total counter. For example, status
            // 2 with 10 of 10 claimed gives "已领完10/10", and 3 of 10 in another status gives
            // "3/10".
            vh.tv_status.setText(((listSend.getStatus() == 2 ? "已领完" : "") + listSend.getHave_get_count() + "/" + listSend.getNum()));
            // Visibility is set explicitly because a recycled row may last have shown a received
            // item, which hides this view.
            vh.tv_status.setVisibility(View.VISIBLE);
            vh.tv_type.setText(listSend.getTypeAsString());
        } else {
            vh.tv_name.setText(mRecords.getSenderName());
            // Received records show the time they were received, not the start time used for sent
            // entries.
            vh.tv_time.setText(TimeUtils.getTimeMDHM(mRecords.getReceiveTime()));
            if (mRecords.getType() == 0) {
                vh.tv_money.setText(mRecords.getWeight() + "元");
            } else if (mRecords.getType() == 2) {
                vh.tv_money.setText((int) mRecords.getWeight() + "积分");
            } else if (mRecords.getType() == 1) {
                // Received records already hold parsed params, so the same coupon wording is built
                // here without JSON parsing.
                switch (mRecords.getParams().getType()) {
                    case 0:
                        vh.tv_money.setText(mRecords.getParams().getSum() + "元定购券");
                        break;
                    case 1:
                        if (Integer.parseInt(mRecords.getParams().getSum()) != 0) {
                            vh.tv_money.setText(mRecords.getParams().getSum() + "元" + mRecords.getParams().getDiscount() + "折打折券");
                        } else {
                            vh.tv_money.setText(mRecords.getParams().getDiscount() + "折通用打折券");
                        }
                        break;
                    case 2:
                        vh.tv_money.setText(mRecords.getParams().getSum() + "元通用提货券");
                        break;

                }
            }
            // Received rows have no claim counter, so the status view is hidden.
            vh.tv_status.setVisibility(View.GONE);
            vh.tv_type.setText(mRecords.getTypeAsString());
        }
        return convertView;
    }

    /**
     * The generated ViewBinder fills these fields when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Bind(R.id.tv_status)
        TextView tv_status;

        ViewHolder(View view) {
            /** 注入ButterKnife黄油刀* */
            ButterKnife.bind(this, view);
        }
    }

    OnOrderClickListener mOnOrderClickListener;


    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        mOnOrderClickListener = onOrderClickListener;
    }

    public interface OnOrderClickListener {
        void onOrderClick(View v, BookListInfo.BookList.BookInfo bookInfo);
    }

}
