/*
 * Holds per-SKU counts of held lots, with buy-up and buy-down kept separately.
 */
package com.eltetia.api.data.trade;

import java.util.List;

/**
 * 各 SKU 已持仓手数 {data:[{skuid, upamount, downamount}]}
 */
public class HoldDetailListInfo {

    private List<HoldDetail> data;

    /**
     * Named getList though it returns the data field, which is a top-level array rather than an
     * object with a list key.
     */
    public List<HoldDetail> getList() {
        return data;
    }

    public class HoldDetail {
        private String skuid;
        private int upamount;// 买涨手数
        private int downamount;// 买跌手数

        public String getSkuid() {
            return skuid;
        }

        public int getUpamount() {
            return upamount;
        }

        public int getDownamount() {
            return downamount;
        }
    }
}
