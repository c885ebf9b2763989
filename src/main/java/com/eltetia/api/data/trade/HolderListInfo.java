/*
 * Models the holdings response as data.list of HolderInfo rows; each row is read-only and pairs a
 * profit or loss double with unit and current prices held as strings.
 */
package com.eltetia.api.data.trade;

import java.util.List;

/**
 * 持仓 {data:{list:[HolderInfo]}}
 */
public class HolderListInfo {

    private HolderList data;

    public HolderList getData() {
        return data;
    }

    public class HolderList {
        private List<HolderInfo> list;

        public List<HolderInfo> getList() {
            return list;
        }

        public class HolderInfo {
            private String id;
            private String productName;
            private String specifications;
            private int amount;
            private int tradeType;
            /**
             * A double, so it can be summed or its sign tested directly, unlike the two price
             * strings below.
             */
            private double profitOrLoss;
            /**
             * punitprice and currentprice are all lower case, unlike the camel-case prices
             * elsewhere, because each field name must match its JSON key exactly.
             */
            private String punitprice;
            private String currentprice;

            public String getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public String getSpecifications() {
                return specifications;
            }

            public int getAmount() {
                return amount;
            }

            public int getTradeType() {
                return tradeType;
            }

            public double getProfitOrLoss() {
                return profitOrLoss;
            }

            public String getPunitprice() {
                return punitprice;
            }

            public String getCurrentprice() {
                return currentprice;
            }
        }
    }
}
