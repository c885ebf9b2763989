/*
 * Holds one open position's detail response under data, mixing strings and doubles. Most prices,
 * fees, deposits and the entry time come as strings, while the current market price, current
 * profit and its rate, and target profit are doubles ready for arithmetic. Order number, product,
 * quantity, direction, coupon type and overnight terms complete the record.
 */
package com.eltetia.api.data.trade;

/**
 * 持仓单详情 {data:{...}}
 */
public class BookDetailInfo {

    private BookDetail data;

    public BookDetail getData() {
        return data;
    }

    public class BookDetail {
        private String orderNo;
        /**
         * currentPrice is a string while currentMarketPrice just below is a double; they are
         * separate response fields, and only the double can be used in math directly.
         */
        private String currentPrice;
        private double currentMarketPrice;
        private String exchangeRateId;
        private String ticketDiscount;
        private String marketPrice;
        private String productName;
        private int amount;
        private String overnightFeeAmount;
        private String unitTradeDeposit;
        private double currentProfit;
        private double currentProfitPercent;// 小数，0.053 = 5.3%
        private String url;
        private String buildPositionPrice;
        private int tradeType;
        /**
         * A millisecond value stored as a string, so it needs Long.parseLong before date use,
         * whereas GetOrderHistorySingleInfo's buildPositionTime is a long.
         */
        private String buildPositionTime;// 毫秒
        private String totalTradeFee;
        private String unitTradeFeeOriginal;
        private int overnightType;
        private String overnightFee;
        private int ticketType;
        private double targetProfit;// 小数
        /**
         * A string although targetProfit above is a double, so comparing the two means parsing
         * this one first.
         */
        private String stopLoss;// 小数

        public String getOrderNo() {
            return orderNo;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public double getCurrentMarketPrice() {
            return currentMarketPrice;
        }

        public String getExchangeRateId() {
            return exchangeRateId;
        }

        public String getTicketDiscount() {
            return ticketDiscount;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getProductName() {
            return productName;
        }

        public int getAmount() {
            return amount;
        }

        public String getOvernightFeeAmount() {
            return overnightFeeAmount;
        }

        public String getUnitTradeDeposit() {
            return unitTradeDeposit;
        }

        public double getCurrentProfit() {
            return currentProfit;
        }

        public double getCurrentProfitPercent() {
            return currentProfitPercent;
        }

        public String getUrl() {
            return url;
        }

        public String getBuildPositionPrice() {
            return buildPositionPrice;
        }

        public int getTradeType() {
            return tradeType;
        }

        public String getBuildPositionTime() {
            return buildPositionTime;
        }

        public String getTotalTradeFee() {
            return totalTradeFee;
        }

        public String getUnitTradeFeeOriginal() {
            return unitTradeFeeOriginal;
        }

        public int getOvernightType() {
            return overnightType;
        }

        public String getOvernightFee() {
            return overnightFee;
        }

        public int getTicketType() {
            return ticketType;
        }

        public double getTargetProfit() {
            return targetProfit;
        }

        public String getStopLoss() {
            return stopLoss;
        }
    }
}
