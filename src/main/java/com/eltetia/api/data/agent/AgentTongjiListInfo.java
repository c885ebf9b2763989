/*
 * Maps the agent statistics reply: a total income and one row per client under data. The rank
 * comes from the server together with each row's trade amount.
 */
package com.eltetia.api.data.agent;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人统计: 总收入(分) 和按客户的交易额排行
 */
public class AgentTongjiListInfo implements Serializable {
    private AgentTongjiList data;

    public AgentTongjiList getData() {
        return data;
    }

    public class AgentTongjiList implements Serializable {
        /**
         * A long in fen, so 50000 shows as 500.00 yuan.
         */
        private long income;
        /**
         * The rows keep the server's order, and nothing here sorts them by statisticsRentalsort.
         */
        private List<AgentTongji> list;

        public long getIncome() {
            return income;
        }

        public List<AgentTongji> getList() {
            return list;
        }

        public class AgentTongji implements Serializable {
            private String userName;
            private String mobile;
            // 交易额, 以及排名(1 = 最高)
            private double statisticsRental;
            private int statisticsRentalsort;

            public String getUserName() {
                return userName;
            }

            public String getMobile() {
                return mobile;
            }

            public double getStatisticsRental() {
                return statisticsRental;
            }

            public int getStatisticsRentalsort() {
                return statisticsRentalsort;
            }
        }
    }
}
