/*
 * Lists pickup tickets, each with a check box, for the one slot given by position. ticketsListUsed
 * maps a slot index to the id of the ticket used in that slot, and getView scans it for every row
 * to decide whether the box is checked and enabled. Clicks are passed by row index to the
 * activity's TicketCallBack, and no selection state changes here.
 */
package com.eltetia.ui.itemadapter.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltetia.api.data.trade.TihuoTicketInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.ui.trade.TiHuoTicketUsableListActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 可用提货券。其他位置已用的券不能再选；本位置已用或已选的券打勾。
 */
public class TiHuoUsableListAdapter extends STBaseAdapter<TihuoTicketInfo.TiHuo.TiHuoTickets> {

    /**
     * The slot this list picks a ticket for, compared with the keys of ticketsListUsed.
     */
    private int position;
    /**
     * Maps slot index to ticket id. When it is null, no ticket counts as used. setTicketsListUsed
     * replaces it, and the list must be redrawn before the change shows.
     */
    private HashMap<Integer, String> ticketsListUsed;
    private TiHuoTicketUsableListActivity.TicketCallBack ticketCallBack;

    public TiHuoUsableListAdapter(Context context, List<TihuoTicketInfo.TiHuo.TiHuoTickets> list, int count,
                                  HashMap<Integer, String> ticketsListUsed, int position) {
        super(context, list);
        this.ticketsListUsed = ticketsListUsed;
        this.position = position;
    }

    public void setTicketCallBack(TiHuoTicketUsableListActivity.TicketCallBack ticketCallBack) {
        this.ticketCallBack = ticketCallBack;
    }

    public void setTicketsListUsed(HashMap<Integer, String> ticketsListUsed) {
        this.ticketsListUsed = ticketsListUsed;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_ticket_tihuo);
        }
        TihuoTicketInfo.TiHuo.TiHuoTickets item = getItem(index);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
        tvTitle.setText(item.getName());
        boolean usedHere = false, usedElsewhere = false;
        if (ticketsListUsed != null) {
            // Every row scans the whole map. With {0:"A", 2:"B"} and position 2, ticket "B" is
            // usedHere and ticket "A" is usedElsewhere. A ticket with a null id matches nothing.
            for (Integer key : ticketsListUsed.keySet()) {
                if (item.getId() != null && item.getId().equals(ticketsListUsed.get(key))) {
                    if (key == position) {
                        usedHere = true;
                    } else {
                        usedElsewhere = true;
                    }
                }
            }
        }
        // isSelect comes from the item itself, so a ticket picked but not yet in the map still
        // shows checked.
        cbSelect.setChecked(item.isSelect() || usedHere);
        // 已被其他位置使用的券不能选
        cbSelect.setEnabled(!usedElsewhere);
        // A new listener on each bind captures this row's index, so a recycled view reports its
        // current row, not an earlier one.
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ticketCallBack != null) {
                    ticketCallBack.onButtonClick(index);
                }
            }
        });
        return convertView;
    }
}
