/*
 * Holds data untyped as Object, so callers cast it themselves.
 */
package com.eltetia.api.data.trade;

/**
 * 历史订单统计 {data:{...}}
 */
public class TradeDealTotalInfo {

    private Object data;

    public Object getData() {
        return data;
    }
}
