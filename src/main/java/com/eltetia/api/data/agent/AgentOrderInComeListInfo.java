/*
 * Maps the agent's income and expense reply: two totals and one row per entry under data. All
 * money here is held as long values in fen, and nothing is converted or summed in these classes.
 */
package com.eltetia.api.data.agent;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人收支明细, 金额单位为分
 */
public class AgentOrderInComeListInfo implements Serializable {
    private AgentOrderInComeList data;

    public AgentOrderInComeList getData() {
        return data;
    }

    public class AgentOrderInComeList implements Serializable {
        /**
         * Totals for the whole reply, for example incomeSum 1234 means 12.34 yuan. They are taken
         * as sent, not added up from list.
         */
        private long incomeSum;
        private long paymentSum;
        private List<AgentOrderInCome> list;

        public long getIncomeSum() {
            return incomeSum;
        }

        public long getPaymentSum() {
            return paymentSum;
        }

        public List<AgentOrderInCome> getList() {
            return list;
        }

        public class AgentOrderInCome implements Serializable {
            // 1,3 收入; 2,5 支出
            private int type;
            /**
             * Both fields default to 0 when absent. The row's type, not these values, says whether
             * it counts as income or expense.
             */
            private long income;
            private long payment;
            private long time;
            private String client_user_id;

            public int getType() {
                return type;
            }

            public long getIncome() {
                return income;
            }

            public long getPayment() {
                return payment;
            }

            public long getTime() {
                return time;
            }

            public String getClient_user_id() {
                return client_user_id;
            }
        }
    }
}
