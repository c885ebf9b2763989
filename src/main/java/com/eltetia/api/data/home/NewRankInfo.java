/*
 * Models the list of top traders, one Profit per row. Only index, tradeType and amount are ints.
 * The prices, deposit, profit, percent and time are all strings, so they display as sent and must
 * be parsed before any calculation.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 牛人榜: {data:[...]}
 */
public class NewRankInfo implements Serializable {
    private List<Profit> data;

    public List<Profit> getData() {
        return data;
    }

    /**
     * This is a different class from DailyRankInfo.Profit even though the simple name is the same,
     * so each file must import the right one.
     */
    public class Profit implements Serializable {
        private int index;
        private String userName;
        private String productName;
        private String country;
        private int tradeType;
        private int amount;
        private String unitTradeDeposit;
        private String buildMarketPrice;
        private String liquidateMarketPrice;
        private String profitLoss;
        /**
         * percent is plain text, and no percent sign or scaling is handled here.
         */
        private String percent;
        /**
         * time is a string rather than a long like publishDate elsewhere, so no date conversion
         * happens here.
         */
        private String time;

        public int getIndex() {
            return index;
        }

        public String getUserName() {
            return userName;
        }

        public String getProductName() {
            return productName;
        }

        public String getCountry() {
            return country;
        }

        public int getTradeType() {
            return tradeType;
        }

        public int getAmount() {
            return amount;
        }

        public String getUnitTradeDeposit() {
            return unitTradeDeposit;
        }

        public String getBuildMarketPrice() {
            return buildMarketPrice;
        }

        public String getLiquidateMarketPrice() {
            return liquidateMarketPrice;
        }

        public String getProfitLoss() {
            return profitLoss;
        }

        public String getPercent() {
            return percent;
        }

        public String getTime() {
            return time;
        }
    }
}
