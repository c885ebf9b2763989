/*
 * Agent home summary wrapped under data. The four values are read-only and come straight from the
 * reply, with nothing computed here.
 */
package com.eltetia.api.data.agent;

import java.io.Serializable;

/**
 * 经纪人首页: 余额(分), 客户数, 今日新增, 未平仓数
 */
public class AgentHomeInfo implements Serializable {
    private AgentInfo data;

    public AgentInfo getData() {
        return data;
    }

    public class AgentInfo implements Serializable {
        /**
         * Held as a double, so a value in fen such as 12345 reads back as 12345.0, which is 123.45
         * yuan.
         */
        private double balance;
        private int customerCount;
        private int todayNewAddUser;
        private int notLiquidateCount;

        public double getBalance() {
            return balance;
        }

        public int getCustomerCount() {
            return customerCount;
        }

        public int getTodayNewAddUser() {
            return todayNewAddUser;
        }

        public int getNotLiquidateCount() {
            return notLiquidateCount;
        }
    }
}
