/*
 * Models the physical-goods order list as data.list of MyOrder entries, three nested inner classes
 * deep. Each order carries its state code, the goods figures, a creation time and, for orders made
 * by extracting goods, the delivery AddressInfo. Every level implements Serializable, which is
 * what allows a single order to be put into an Intent for the detail page.
 */
package com.eltetia.api.data.shoppingcart;

import com.eltetia.api.data.setting.AddressInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 实物订单列表: {data:{list:[...]}}; 订单经 Intent 传给订单详情页
 */
public class MyOrderInfo implements Serializable {
    private MyOrderData data;

    public MyOrderData getData() {
        return data;
    }

    public class MyOrderData implements Serializable {
        private List<MyOrder> list;

        public List<MyOrder> getList() {
            return list;
        }

        public class MyOrder implements Serializable {
            private String id;
            // 订单状态, 与列表分页的状态码相同 (0,1,3,7,2)
            private int state;
            private String url;
            private String productName;
            private int amount;
            private double sellPrice;
            private double postage;
            private int totalTariff;
            private long createTime;
            // 提取实物生成的订单带收货地址
            private AddressInfo address;

            public String getId() {
                return id;
            }

            public int getState() {
                return state;
            }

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

            public long getCreateTime() {
                return createTime;
            }

            /**
             * Null for orders not made by extracting goods, since only those carry an address, so
             * check it before reading its fields.
             */
            public AddressInfo getAddress() {
                return address;
            }
        }
    }
}
