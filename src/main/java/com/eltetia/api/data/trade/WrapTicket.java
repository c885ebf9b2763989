/*
 * Wraps a list of MaxBuyInfoTicket ticket entries in a Serializable holder that starts with an
 * empty ArrayList.
 */
package com.eltetia.api.data.trade;

import java.io.Serializable;
import java.util.ArrayList;

public class WrapTicket implements Serializable {

    private ArrayList<MaxBuyInfoTicket.MaxBuyTicket.Tickets> ticketArrayList = new ArrayList<>();

    public ArrayList<MaxBuyInfoTicket.MaxBuyTicket.Tickets> getTicketArrayList() {
        return ticketArrayList;
    }

    public void setTicketArrayList(ArrayList<MaxBuyInfoTicket.MaxBuyTicket.Tickets> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Returns null instead of throwing when the list is empty, or null after
     * setTicketArrayList(null).
     */
    public MaxBuyInfoTicket.MaxBuyTicket.Tickets getFirstItem() {
        if (ticketArrayList != null && ticketArrayList.size() > 0) {
            return ticketArrayList.get(0);
        } else
            return null;
    }
}
