/*
 * Maps the clients' closed-position history: a header with totals under data, plus one
 * AgentOrderHistory per closed trade in list. The totals are taken from the reply, not computed
 * from the rows, so callers show them as given. A missing key leaves data or list null.
 */
package com.eltetia.api.data.agent;

import java.io.Serializable;
import java.util.List;

/**
 * 客户平仓历史: {data:{totalProfitLoss, count, list:[...]}}
 */
public class AgentOrderHistoryListInfo implements Serializable {
    private AgentOrderHistoryList data;

    public AgentOrderHistoryList getData() {
        return data;
    }

    public class AgentOrderHistoryList implements Serializable {
        // 总盈亏, 总笔数
        private double totalProfitLoss;
        /**
         * count comes from the reply, not from list.size(), so the two need not match.
         */
        private int count;
        private List<AgentOrderHistory> list;

        public double getTotalProfitLoss() {
            return totalProfitLoss;
        }

        public int getCount() {
            return count;
        }

        public List<AgentOrderHistory> getList() {
            return list;
        }

        public class AgentOrderHistory implements Serializable {
            private String mobile;
            private int amount;
            private int totalTradeDeposit;
            /**
             * tradeType and exchangeId are raw codes, and nothing here maps them to names.
             */
            private int tradeType;
            private int exchangeId;
            /**
             * profitOrLoss and totalTradeFee are doubles, while amount and totalTradeDeposit hold
             * whole numbers only.
             */
            private double profitOrLoss;
            private double totalTradeFee;
            /**
             * buildTime and liquidateTime bracket the position, opening first and closing second,
             * both as raw long timestamps.
             */
            private long buildTime;
            private long liquidateTime;

            public String getMobile() {
                return mobile;
            }

            public int getAmount() {
                return amount;
            }

            public int getTotalTradeDeposit() {
                return totalTradeDeposit;
            }

            public int getTradeType() {
                return tradeType;
            }

            public int getExchangeId() {
                return exchangeId;
            }

            public double getProfitOrLoss() {
                return profitOrLoss;
            }

            public double getTotalTradeFee() {
                return totalTradeFee;
            }

            public long getBuildTime() {
                return buildTime;
            }

            public long getLiquidateTime() {
                return liquidateTime;
            }
        }
    }
}
