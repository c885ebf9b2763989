/*
 * Counts physical orders by status, with waitPay, waitSend and send under data. Each count reads 0
 * when missing, and getData returns null if data is absent.
 */
package com.eltetia.api.data.me;

import java.io.Serializable;

/**
 * 实物订单各状态的数量
 */
public class StatisUserOrderInfo implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private int waitPay;
        private int waitSend;
        private int send;

        public int getWaitPay() {
            return waitPay;
        }

        public int getWaitSend() {
            return waitSend;
        }

        public int getSend() {
            return send;
        }
    }
}
