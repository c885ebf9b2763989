/*
 * Maps the open-position summary. data wraps a list of HolderTotalInfo rows, each with an int type
 * code, a buyAmount and a maxBuyAmout.
 */
package com.eltetia.api.data.trade;

import java.util.List;

/**
 * 未平仓汇总 {data:{list:[HolderTotalInfo]}}
 */
public class TotalHolderInfo {

    private HolderTotal data;

    public HolderTotal getData() {
        return data;
    }

    public class HolderTotal {
        private List<HolderTotalInfo> list;

        public List<HolderTotalInfo> getList() {
            return list;
        }

        public class HolderTotalInfo {
            private int type;// 1 买涨
            /**
             * Both counts are ints that read 0 when unset; this class does not relate one to the
             * other.
             */
            private int buyAmount;
            private int maxBuyAmout;

            public int getType() {
                return type;
            }

            public int getBuyAmount() {
                return buyAmount;
            }

            public int getMaxBuyAmout() {
                return maxBuyAmout;
            }
        }
    }
}
