/*
 * Holds the goods part of one order's detail response, a wrapper whose data carries the figures
 * for a single line of goods.
 */
package com.eltetia.api.data.shoppingcart;

import java.io.Serializable;

/**
 * 订单详情里的商品: {data:{url, productName, amount, sellPrice, postage, totalTariff}}
 */
public class MyOrderDetailInfo implements Serializable {
    private MyOrderData data;

    public MyOrderData getData() {
        return data;
    }

    public class MyOrderData implements Serializable {
        private String url;
        private String productName;
        private int amount;
        private double sellPrice;
        private double postage;
        // 关税合计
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

        public double getSellPrice() {
            return sellPrice;
        }

        public double getPostage() {
            return postage;
        }

        public int getTotalTariff() {
            return totalTariff;
        }
    }
}
