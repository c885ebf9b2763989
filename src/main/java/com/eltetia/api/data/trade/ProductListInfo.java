/*
 * Maps the product spec list response. data wraps a list of RootList groups, and each group has an
 * open flag and a list of Product specs. A Product carries specifications text, a double
 * unitPrice, and String floatProfit and overnightFee. Callers read it top-down through getData,
 * getList and getProductList.
 */
package com.eltetia.api.data.trade;

import java.util.List;

/**
 * 商品规格列表 {state, desc, data:{list:[RootList]}}
 */
public class ProductListInfo {

    private ProductList data;

    public ProductList getData() {
        return data;
    }

    public class ProductList {
        private List<RootList> list;

        public List<RootList> getList() {
            return list;
        }
    }

    public class RootList {
        /**
         * productNo and productName have no getters, so outside code sees only open and
         * productList of each group.
         */
        private String productNo;
        private String productName;
        private boolean open;// 是否开市
        private List<Product> productList;

        public boolean isOpen() {
            return open;
        }

        public List<Product> getProductList() {
            return productList;
        }
    }

    public class Product {
        private String specifications;
        private double unitPrice;
        private String floatProfit;
        private String overnightFee;

        public String getSpecifications() {
            return specifications;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public String getFloatProfit() {
            return floatProfit;
        }

        public String getOvernightFee() {
            return overnightFee;
        }
    }
}
