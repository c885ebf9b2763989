/*
 * Wraps the candlestick response: desc plus data.list of TKXInfo rows, one per bar, kept in the
 * order received.
 */
package com.eltetia.api.data.stockchart;

import java.util.List;

/**
 * K线 {desc, data:{list:[TKXInfo]}}
 */
public class TenKXInfo {

    private String desc;
    private TenKX data;

    public String getDesc() {
        return desc;
    }

    public TenKX getData() {
        return data;
    }

    public class TenKX {
        private List<TKXInfo> list;

        public List<TKXInfo> getList() {
            return list;
        }
    }
}
