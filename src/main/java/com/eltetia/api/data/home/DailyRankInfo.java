/*
 * Models the daily profit ranking, in which the root's Profit node holds one Profitabilities entry
 * per ranked user. Each entry carries a rank, a mobile string, the cash profit and its rate, and
 * two prize blocks. The prize getters return the field as stored, so a caller must check for null
 * where an entry has no ticket or integral prize.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 每日盈利排行: {data:{profitabilities:[...]}}
 */
public class DailyRankInfo implements Serializable {
    private Profit data;

    public Profit getData() {
        return data;
    }

    public class Profit implements Serializable {
        private List<Profitabilities> profitabilities;

        public List<Profitabilities> getProfitabilities() {
            return profitabilities;
        }

        /**
         * cashProfits is a long and cashProfitsProfitability is a double. Nothing here scales or
         * formats them, so the caller decides how they are shown.
         */
        public class Profitabilities implements Serializable {
            private int rank;
            private String mobile;
            private long cashProfits;
            private double cashProfitsProfitability;
            private TicketPrize ticketPrize;
            private IntegralPrize integralPrize;

            public int getRank() {
                return rank;
            }

            public String getMobile() {
                return mobile;
            }

            public long getCashProfits() {
                return cashProfits;
            }

            public double getCashProfitsProfitability() {
                return cashProfitsProfitability;
            }

            public TicketPrize getTicketPrize() {
                return ticketPrize;
            }

            public IntegralPrize getIntegralPrize() {
                return integralPrize;
            }

            // 券奖励 type: 0 定购券 1 折扣券 2 提货券
            public class TicketPrize implements Serializable {
                private int type;
                private int amount;
                /**
                 * amount and sum are ints, while discount stays a string, so a caller must parse
                 * the discount before doing any arithmetic with it.
                 */
                private int sum;
                private String discount;

                public int getType() {
                    return type;
                }

                public int getAmount() {
                    return amount;
                }

                public int getSum() {
                    return sum;
                }

                public String getDiscount() {
                    return discount;
                }
            }

            /**
             * Holds only the integral points awarded, which read as 0 when absent.
             */
            public class IntegralPrize implements Serializable {
                private int integral;

                public int getIntegral() {
                    return integral;
                }
            }
        }
    }
}
