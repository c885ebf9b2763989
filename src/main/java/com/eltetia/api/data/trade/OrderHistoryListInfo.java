/*
 * Models a closed-order history response as nested read-only holders. The outer object wraps an
 * OrderHistoryList, which carries three things: the order list, an OrderTotal holding
 * totalprofitLoss and count, and an int integral. Each OrderHistory describes one order by
 * product, prices, fees, deposit, ticket use and open and close times. The nested types are
 * non-static inner classes, so each instance belongs to an enclosing instance of the type around
 * it. Only getters are exposed, so callers can read the values but not change them.
 */
package com.eltetia.api.data.trade;

import java.io.Serializable;
import java.util.List;

/**
 * 历史订单 {data:{list:[OrderHistory], total:{totalprofitLoss, count}, integral}}
 */
public class OrderHistoryListInfo implements Serializable {

    /**
     * Null until filled, and getData returns it unchanged, so callers must check it before
     * reaching the list or the totals.
     */
    private OrderHistoryList data;

    public OrderHistoryList getData() {
        return data;
    }

    public class OrderHistoryList implements Serializable {
        /**
         * No default list is created here, so it may be null; iterate only after a null check.
         */
        private List<OrderHistory> list;
        private OrderTotal total;
        /**
         * Plain int, so it reads 0 when unset.
         */
        private int integral;

        public List<OrderHistory> getList() {
            return list;
        }

        public OrderTotal getTotal() {
            return total;
        }

        public int getIntegral() {
            return integral;
        }

        public class OrderTotal implements Serializable {
            /**
             * Both fields are primitives, so an unfilled total shows 0.0 and 0 rather than null. A
             * missing totals block instead makes getTotal return null.
             */
            private double totalprofitLoss;
            private int count;

            public double getTotalprofitLoss() {
                return totalprofitLoss;
            }

            public int getCount() {
                return count;
            }
        }

        /*---------------------------------历史订单---------------------------------*/
        public class OrderHistory implements Serializable {
            private String url;
            private String productName;
            /**
             * Money and prices come in mixed types. profitOrLoss and totalTradeDeposit are
             * doubles, while the unit deposit, fee, percent, overnight fee, ticket discount and
             * price fields are Strings that must be parsed before any arithmetic.
             */
            private double profitOrLoss;
            private String unitTradeDeposit;
            private String profitLossPercent;
            private int amount;
            private String orderNo;
            private String country;
            /**
             * tradeType, liquidateType and ticketType stay raw int codes; this class maps none of
             * them to names.
             */
            private int tradeType;
            private String totalTradeFee;
            private String buildPositionPrice;
            private int liquidateType;
            private double totalTradeDeposit;
            private String totalOverNightFeeAmount;
            private String ticketDiscount;
            /**
             * buildTime, buildPositionTime and liquidateTime are three separate longs; nothing
             * here orders them or checks one against another.
             */
            private long buildTime;
            private int ticketType;
            private long liquidateTime;
            private String liquidatePositionPrice;
            private String marketPrice;
            private String liquidateMarketPrice;
            /**
             * An int code, not a boolean; an unset field reads 0.
             */
            private int canShare;// 1 可晒单
            /**
             * Per-order integral is text, unlike the int integral on OrderHistoryList, so parse it
             * before adding it to that total.
             */
            private String integral;
            private long buildPositionTime;

            public String getUrl() {
                return url;
            }

            public String getProductName() {
                return productName;
            }

            public double getProfitOrLoss() {
                return profitOrLoss;
            }

            public String getUnitTradeDeposit() {
                return unitTradeDeposit;
            }

            public String getProfitLossPercent() {
                return profitLossPercent;
            }

            public int getAmount() {
                return amount;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCountry() {
                return country;
            }

            public int getTradeType() {
                return tradeType;
            }

            public String getTotalTradeFee() {
                return totalTradeFee;
            }

            public String getBuildPositionPrice() {
                return buildPositionPrice;
            }

            public int getLiquidateType() {
                return liquidateType;
            }

            public double getTotalTradeDeposit() {
                return totalTradeDeposit;
            }

            public String getTotalOverNightFeeAmount() {
                return totalOverNightFeeAmount;
            }

            public String getTicketDiscount() {
                return ticketDiscount;
            }

            public long getBuildTime() {
                return buildTime;
            }

            public int getTicketType() {
                return ticketType;
            }

            public long getLiquidateTime() {
                return liquidateTime;
            }

            public String getLiquidatePositionPrice() {
                return liquidatePositionPrice;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public String getLiquidateMarketPrice() {
                return liquidateMarketPrice;
            }

            public int getCanShare() {
                return canShare;
            }

            public String getIntegral() {
                return integral;
            }

            public long getBuildPositionTime() {
                return buildPositionTime;
            }
        }
    }
}
