/*
 * Models the watch-list quote response: a status string plus a list of per-instrument quotes. Each
 * quote pairs the sell price and previous close with lastColor, the only field with a setter,
 * which the interface writes so a later refresh can be compared with the earlier price.
 */
package com.eltetia.api.data.quotation;

import java.io.Serializable;
import java.util.List;

/**
 * 自选行情 {status, data:[MyStockQuota]}，status "500" 表示查询失败
 */
public class MyStockQuotaInfo implements Serializable {

    private String status;
    private List<MyStockQuota> data;

    public String getStatus() {
        return status;
    }

    public List<MyStockQuota> getData() {
        return data;
    }

    public class MyStockQuota implements Serializable {
        private String id;
        private String code;
        private String name;
        private double sell;
        private double last_close;
        private double lastColor;// 界面用：上次价格

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public double getSell() {
            return sell;
        }

        public double getLast_close() {
            return last_close;
        }

        public double getLastColor() {
            return lastColor;
        }

        /**
         * Stores the value as given with no check, so any double is accepted, and the field reads
         * 0 until the first call.
         */
        public void setLastColor(double lastColor) {
            this.lastColor = lastColor;
        }
    }
}
