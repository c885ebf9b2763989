/*
 * Declares no fields of its own; its only content is the inner TradeStockInfo. That type is a spec
 * entry with the same fields as ProductListInfo.Product plus a duringTradingTime flag. Being
 * non-static, each TradeStockInfo needs an enclosing TradeStockListInfo instance.
 */
package com.eltetia.api.data.trade;

/**
 * 下单规格
 */
public class TradeStockListInfo {

    public class TradeStockInfo {
        private String specifications;
        private double unitPrice;
        private String floatProfit;
        private boolean duringTradingTime;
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

        public boolean isDuringTradingTime() {
            return duringTradingTime;
        }

        public String getOvernightFee() {
            return overnightFee;
        }
    }
}
