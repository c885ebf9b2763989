/*
 * Models the fund-flow response: data holds the entries plus moneyIn and moneyOut totals as
 * strings. Each entry carries a type code, pay and income amounts, the balance afterwards, an
 * order number and a remark.
 */
package com.eltetia.api.data.trade;

import java.util.List;

/**
 * 资金流水 {data:{list:[CominInfo], moneyIn, moneyOut}}
 */
public class CominListInfo {

    private CominList data;

    public CominList getData() {
        return data;
    }

    public class CominList {
        private List<CominInfo> list;
        private String moneyIn;
        private String moneyOut;

        public List<CominInfo> getList() {
            return list;
        }

        public String getMoneyIn() {
            return moneyIn;
        }

        public String getMoneyOut() {
            return moneyOut;
        }

        public class CominInfo {
            private String typeMsg;
            /**
             * A long, so values past the int range fit.
             */
            private long createTime;
            /**
             * For example, an entry of type 7 counts as spending and one of type 2 does not; this
             * set of codes is the only rule given for the split.
             */
            private int type;// 1、4、7、10、11 为支出
            private double pay;
            private double income;
            private String order_no;
            private double balanceAfter;
            private String remark;

            public String getTypeMsg() {
                return typeMsg;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getType() {
                return type;
            }

            public double getPay() {
                return pay;
            }

            public double getIncome() {
                return income;
            }

            public String getOrder_no() {
                return order_no;
            }

            public double getBalanceAfter() {
                return balanceAfter;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
