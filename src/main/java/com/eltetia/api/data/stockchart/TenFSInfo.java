/*
 * Models the intraday chart response: data is a list of segments, each with its own list of
 * time-price points held as strings. Reading every point means iterating data and then each
 * segment's list, in that order.
 */
package com.eltetia.api.data.stockchart;

import java.util.List;

/**
 * 分时 {desc, data:[{list:[{t, p}]}]}
 */
public class TenFSInfo {

    private String desc;
    private List<TenFSList> data;

    public String getDesc() {
        return desc;
    }

    public List<TenFSList> getData() {
        return data;
    }

    public class TenFSList {
        private List<FSInfo> list;

        public List<FSInfo> getList() {
            return list;
        }

        public class FSInfo {
            private String t;// 毫秒时间
            private String p;// 价格

            public String getT() {
                return t;
            }

            public void setT(String t) {
                this.t = t;
            }

            public String getP() {
                return p;
            }

            public void setP(String p) {
                this.p = p;
            }
        }
    }
}
