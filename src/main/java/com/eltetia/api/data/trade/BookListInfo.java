/*
 * Models the position list response: under data sit the open positions as BookInfo rows, a total
 * profit or loss, and a price list of HomeIndexInfo quotes. All levels implement Serializable,
 * HomeIndexInfo included, so the whole structure can be passed as one object.
 */
package com.eltetia.api.data.trade;

import com.eltetia.api.data.stock.HomeIndexInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 持仓列表 {data:{list:[BookInfo], totalProfitLoss, price:[HomeIndexInfo]}}
 */
public class BookListInfo implements Serializable {

    private BookList data;

    public BookList getData() {
        return data;
    }

    public class BookList implements Serializable {
        private List<BookInfo> list;
        /**
         * Read from the response as is; nothing in this class adds up the rows' currentProfit.
         */
        private double totalProfitLoss;
        private List<HomeIndexInfo> price;

        public List<BookInfo> getList() {
            return list;
        }

        public double getTotalProfitLoss() {
            return totalProfitLoss;
        }

        public List<HomeIndexInfo> getPrice() {
            return price;
        }

        /*---------------------------------持仓单---------------------------------*/
        public class BookInfo implements Serializable {
            private String id;
            private String exchangeRateId;
            private String productId;
            private String productSkuId;
            private String productName;
            private String url;
            /**
             * Only 1 is named, so test for 1 rather than assuming a single other value.
             */
            private int tradeType;// 1 买涨
            private int amount;
            /**
             * Only 0 is named, so test for 0 rather than assuming what other values mean.
             */
            private int ticketType;// 0 用券
            private int profitDefault;
            private double currentProfit;
            private double unitTradeDeposit;
            private double sellPrice;
            /**
             * currentPrice and buildPositionPrice are strings while sellPrice and unitTradeDeposit
             * are doubles, so profit arithmetic against the entry price needs parsing first.
             */
            private String currentPrice;
            private String buildPositionPrice;

            public String getId() {
                return id;
            }

            public String getExchangeRateId() {
                return exchangeRateId;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductSkuId() {
                return productSkuId;
            }

            public String getProductName() {
                return productName;
            }

            public String getUrl() {
                return url;
            }

            public int getTradeType() {
                return tradeType;
            }

            public int getAmount() {
                return amount;
            }

            public int getTicketType() {
                return ticketType;
            }

            public int getProfitDefault() {
                return profitDefault;
            }

            public double getCurrentProfit() {
                return currentProfit;
            }

            public double getUnitTradeDeposit() {
                return unitTradeDeposit;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getBuildPositionPrice() {
                return buildPositionPrice;
            }
        }
    }
}
