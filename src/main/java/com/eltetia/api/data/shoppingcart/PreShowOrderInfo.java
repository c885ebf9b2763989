/*
 * Holds the pre-order preview under data as read-only goods, price and fee figures, with the rate
 * identifier kept as a string beside them.
 */
package com.eltetia.api.data.shoppingcart;

import java.io.Serializable;

/**
 * 下单前预览的商品; 价格按 exchangeRateId 的汇率换算
 */
public class PreShowOrderInfo implements Serializable {
    private PreShowOrderData data;

    public PreShowOrderData getData() {
        return data;
    }

    public class PreShowOrderData implements Serializable {
        private String url;
        private String productName;
        private int amount;
        /**
         * A string id rather than a number, so comparisons with other rate ids must use equals.
         */
        private String exchangeRateId;
        private double productPrice;
        private double postage;
        /**
         * A whole-number tariff, as in the order models, while productPrice and postage are
         * doubles.
         */
        private int totalTariff;

        public String getUrl() {
            return url;
        }

        public String getProductName() {
            return productName;
        }

        public int getAmount() {
            return amount;
        }

        public String getExchangeRateId() {
            return exchangeRateId;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public double getPostage() {
            return postage;
        }

        public int getTotalTariff() {
            return totalTariff;
        }
    }
}
