/*
 * Wraps the category quote response, whose data.list reuses MyStockQuotaInfo.MyStockQuota, so
 * these rows share one shape with watch-list quotes.
 */
package com.eltetia.api.data.quotation;

import java.util.List;

/**
 * 分类行情 {data:{list:[...]}}
 */
public class QuotaMarketInfo {

    private QuotaMarket data;

    public QuotaMarket getData() {
        return data;
    }

    public class QuotaMarket {
        private List<MyStockQuotaInfo.MyStockQuota> list;

        public List<MyStockQuotaInfo.MyStockQuota> getList() {
            return list;
        }
    }
}
