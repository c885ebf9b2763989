/*
 * Holds the buy limits and usable coupons for a trade under data: the most lots that can be
 * bought, how many are already bought, and the coupon list. Every level implements Serializable,
 * so the coupon list can travel as one object.
 */
package com.eltetia.api.data.trade;

import java.io.Serializable;
import java.util.List;

/**
 * 可买手数和可用券 {data:{maxCanBuy, alreadyBuy, tickets:[Tickets]}}
 */
public class MaxBuyInfoTicket implements Serializable {

    private MaxBuyTicket data;

    public MaxBuyTicket getData() {
        return data;
    }

    public class MaxBuyTicket implements Serializable {
        private int maxCanBuy;
        private int alreadyBuy;
        private List<Tickets> tickets;

        public int getMaxCanBuy() {
            return maxCanBuy;
        }

        public int getAlreadyBuy() {
            return alreadyBuy;
        }

        public List<Tickets> getTickets() {
            return tickets;
        }

        public class Tickets implements Serializable {
            private String id;
            private int type;// 0 定购券，1 折扣券
            private int sum;// 券面金额
            /**
             * Kept as a string, so it must be parsed before being applied to a price.
             */
            private String discount;// 折扣，几折
            /**
             * A long, so values past the int range fit.
             */
            private long endDate;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getSum() {
                return sum;
            }

            public String getDiscount() {
                return discount;
            }

            public long getEndDate() {
                return endDate;
            }
        }
    }
}
