/*
 * Holds one closed order from history under data: its entry and liquidation prices and times,
 * deposit, quantity, direction and profit or loss. Both levels implement Serializable, so the
 * record can be passed whole as one object.
 */
package com.eltetia.api.data.trade;

import java.io.Serializable;

/**
 * 单个历史订单 {data:{...}}
 */
public class GetOrderHistorySingleInfo implements Serializable {

    private OrderHistorySingle data;

    public OrderHistorySingle getData() {
        return data;
    }

    public class OrderHistorySingle implements Serializable {
        private String orderNo;
        private String integral;// 晒单可得积分
        private String url;
        private String productName;
        private double profitOrLoss;
        private int tradeType;
        /**
         * Named exchangeId here, where the position models use exchangeRateId.
         */
        private String exchangeId;
        private String unitTradeDeposit;
        private int amount;
        private double totalTradeDeposit;
        /**
         * Both times are longs, unlike BookDetailInfo where the entry time is a string, so values
         * past the int range fit.
         */
        private long liquidateTime;
        private long buildPositionTime;
        /**
         * Prices are strings while profitOrLoss and totalTradeDeposit are doubles, so only the
         * latter can be summed directly.
         */
        private String liquidatePositionPrice;
        private String buildPositionPrice;

        public String getOrderNo() {
            return orderNo;
        }

        public String getIntegral() {
            return integral;
        }

        public String getUrl() {
            return url;
        }

        public String getProductName() {
            return productName;
        }

        public double getProfitOrLoss() {
            return profitOrLoss;
        }

        public int getTradeType() {
            return tradeType;
        }

        public String getExchangeId() {
            return exchangeId;
        }

        public String getUnitTradeDeposit() {
            return unitTradeDeposit;
        }

        public int getAmount() {
            return amount;
        }

        public double getTotalTradeDeposit() {
            return totalTradeDeposit;
        }

        public long getLiquidateTime() {
            return liquidateTime;
        }

        public long getBuildPositionTime() {
            return buildPositionTime;
        }

        public String getLiquidatePositionPrice() {
            return liquidatePositionPrice;
        }

        public String getBuildPositionPrice() {
            return buildPositionPrice;
        }
    }
}
