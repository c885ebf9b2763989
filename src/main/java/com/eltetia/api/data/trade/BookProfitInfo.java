/*
 * Holds only a totalProfitLoss under data, a lighter response than BookListInfo, which carries a
 * field of the same name along with the rows.
 */
package com.eltetia.api.data.trade;

/**
 * 持仓总盈亏 {data:{totalProfitLoss}}
 */
public class BookProfitInfo {

    private BookProfit data;

    public BookProfit getData() {
        return data;
    }

    public class BookProfit {
        private double totalProfitLoss;

        public double getTotalProfitLoss() {
            return totalProfitLoss;
        }
    }
}
