/*
 * Takes the usable tickets from the MaxBuyInfoTicket extra and groups them by type, sum and
 * discount, in order of first appearance. It sorts each group by end date and shows one checkable
 * row per group. mSelectPosition holds the single selection shared by the adapter and the confirm
 * button. Confirm trims the chosen group to the tickets this order can use and returns them as a
 * WrapTicket.
 */
package com.eltetia.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetia.api.data.trade.MaxBuyInfoTicket;
import com.eltetia.api.data.trade.WrapTicket;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 下单选券：下单页的可用券按种类、面额和折扣分组（同下单页的setWrapTicket），一组一行。选一组后确定，
 * 带回该组里本单批数用得上的券（先到期的在前），RESULT_OK；返回键不带券。
 */
public class WinnerTicketUsableListActivity extends STBaseActivity {
    /**
     * Extra keys: the ticket source comes in, the order's batch count comes in, and the chosen
     * tickets go back out.
     */
    public static final String INTENT_KEY_MAX_BUY = "intent_key_max_buy";
    public static final String INTENT_KEY_COUNT = "intent_key_count";
    public static final String INTENT_KEY_WRAP_TICKET = "intent_key_wrap_ticket";
    ListView mLvDiscountCoupon;
    ArrayList<WrapTicket> mWrapTicketArrayList = new ArrayList<>();
    /**
     * -1 means no group is selected. mCount is the order's batch count and defaults to 1 when the
     * extra is absent.
     */
    private int mSelectPosition = -1, mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_ticket_usable_list);
        mLvDiscountCoupon = (ListView) findViewById(R.id.lv_discount_coupon);
        showBackBtn();
        navigationView.setTitleBar("可用优惠券");
        mCount = getIntent().getIntExtra(INTENT_KEY_COUNT, 1);
        MaxBuyInfoTicket maxBuy = (MaxBuyInfoTicket) getIntent().getSerializableExtra(INTENT_KEY_MAX_BUY);
        // A ticket joins the group whose first item matches it in type, sum and discount;
        // otherwise it starts a new group. For example, tickets of type 0 with sums 10, 10 and 20
        // give two groups, of 2 and of 1.
        for (MaxBuyInfoTicket.MaxBuyTicket.Tickets ticket : maxBuy.getData().getTickets()) {
            WrapTicket group = null;
            // The scan does not break early, but group keys are distinct, so at most one group
            // matches.
            for (WrapTicket wrapTicket : mWrapTicketArrayList) {
                MaxBuyInfoTicket.MaxBuyTicket.Tickets first = wrapTicket.getFirstItem();
                if (ticket.getType() == first.getType() && ticket.getSum() == first.getSum() && TextUtils.equals(ticket.getDiscount(), first.getDiscount())) {
                    group = wrapTicket;
                }
            }
            // New groups are appended, so row order follows the first ticket seen of each kind.
            if (group == null) {
                group = new WrapTicket();
                mWrapTicketArrayList.add(group);
            }
            group.getTicketArrayList().add(ticket);
        }
        //按照过期时间为每组排序，先用快过期的
        for (WrapTicket wrapTicket : mWrapTicketArrayList) {
            Collections.sort(wrapTicket.getTicketArrayList(), new Comparator<MaxBuyInfoTicket.MaxBuyTicket.Tickets>() {
                @Override
                public int compare(MaxBuyInfoTicket.MaxBuyTicket.Tickets t1, MaxBuyInfoTicket.MaxBuyTicket.Tickets t2) {
                    // Ascending end date puts the soonest-expiring ticket first. That is the one
                    // whose date the row shows and the first one confirm hands back.
                    return Long.compare(t1.getEndDate(), t2.getEndDate());
                }
            });
        }
        mLvDiscountCoupon.setAdapter(new STBaseAdapter<WrapTicket>(this, mWrapTicketArrayList) {
            @Override
            public View getView(final int index, View convertView, ViewGroup parent) {
                // Rows are recycled, so every field, including the checkbox state, enabled flag
                // and listener, is set again on each bind.
                if (convertView == null) {
                    convertView = getInflaterView(R.layout.adapter_item_ticket_tihuo);
                }
                WrapTicket wrapTicket = getItem(index);
                // The title comes from the first item: type 0 reads as a fixed-sum ticket and any
                // other type as a discount ticket, followed by the group size and the first end
                // date.
                MaxBuyInfoTicket.MaxBuyTicket.Tickets first = wrapTicket.getFirstItem();
                ((TextView) convertView.findViewById(R.id.tv_title)).setText((first.getType() == 0 ? "定购券 " + first.getSum() + "元" : first.getDiscount() + "折 折扣券")
                        + "  " + wrapTicket.getTicketArrayList().size() + "张\n有效期至" + TimeUtils.getTimeYMDByLong(first.getEndDate()));
                CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
                cbSelect.setChecked(index == mSelectPosition);
                // 折扣券每批一张，张数不够本单批数的组不能选；定购券只用一张
                cbSelect.setEnabled(first.getType() == 0 || wrapTicket.getTicketArrayList().size() >= mCount);
                cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected row clears the selection, and tapping another row
                        // moves it there; the redraw leaves at most one box checked.
                        mSelectPosition = mSelectPosition == index ? -1 : index;
                        notifyDataSetChanged();
                    }
                });
                return convertView;
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the screen finishes without setting a result, the same as
                // the back key.
                if (mSelectPosition >= 0) {
                    ArrayList<MaxBuyInfoTicket.MaxBuyTicket.Tickets> tickets = mWrapTicketArrayList.get(mSelectPosition).getTicketArrayList();
                    WrapTicket wrapTicket = new WrapTicket();
                    // A type 0 group yields one ticket; any other group yields min(mCount, size).
                    // For example, 5 discount tickets with mCount 3 return the first 3. subList is
                    // copied into a new list before being packed into the result.
                    wrapTicket.setTicketArrayList(new ArrayList<>(tickets.subList(0, Math.min(tickets.get(0).getType() == 0 ? 1 : mCount, tickets.size()))));
                    setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_WRAP_TICKET, wrapTicket));
                }
                finish();
            }
        });
    }
}
