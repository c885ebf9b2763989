/*
 * Models the single-instrument quote response nested as data.quotes, with each level of inner
 * class holding the next. The innermost StockInfo carries sell and buy prices, the day's open, top
 * and low, the previous close, the change and change rate, and an update time. Every field is
 * read-only once mapped.
 */
package com.eltetia.api.data.quotation;

/**
 * 单个品种行情 {data:{quotes:{...}}}
 */
public class SingleQuotaInfo {

    private SingleQuota data;

    public SingleQuota getData() {
        return data;
    }

    public class SingleQuota {
        private StockInfo quotes;

        public StockInfo getQuotes() {
            return quotes;
        }

        public class StockInfo {
            private double margin;// 涨跌
            private double sell;
            private double buy;
            private double open;
            private double last_close;
            private double top;
            private double low;
            /**
             * Held as a long rather than an int, so values above 2^31 - 1 fit without overflow.
             */
            private long updatetime;
            private double mp;// 涨跌幅

            public double getMargin() {
                return margin;
            }

            public double getSell() {
                return sell;
            }

            public double getBuy() {
                return buy;
            }

            public double getOpen() {
                return open;
            }

            public double getLast_close() {
                return last_close;
            }

            public double getTop() {
                return top;
            }

            public double getLow() {
                return low;
            }

            public long getUpdatetime() {
                return updatetime;
            }

            public double getMp() {
                return mp;
            }
        }
    }
}
