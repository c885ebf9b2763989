/*
 * Maps the received-red-packet statistics reply: one Records row per packet received, plus overall
 * totals under statistics. For each row, type decides how to read it: weight holds the amount for
 * cash or points, and params holds the details for a coupon. Params here is its own class,
 * separate from the one in MyRedpackageGetListInfo, so an object of one cannot be passed where the
 * other is expected.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;
import java.util.List;

/**
 * 收到的红包统计: {data:{records:[...], statistics:{cash, integral, ticket}}}
 */
public class MyRedpackageTongjiGetListInfo implements Serializable {
    private MyRedpackageTongji data;

    public MyRedpackageTongji getData() {
        return data;
    }

    public class MyRedpackageTongji implements Serializable {
        /**
         * null when the reply has no records key; the list keeps the server's order.
         */
        private List<Records> records;
        private Statistics statistics;

        public List<Records> getRecords() {
            return records;
        }

        public Statistics getStatistics() {
            return statistics;
        }

        public class Records implements Serializable {
            private String redpacketNo;
            private String senderName;
            private long receiveTime;
            // 0 现金 / 1 券 / 2 积分
            private int type;
            /**
             * A text label for type supplied by the server, so the client does not map the codes
             * itself.
             */
            private String typeAsString;
            /**
             * The cash amount or point count, depending on type; for coupons, params carries the
             * details.
             */
            private double weight;
            private Params params;

            public String getRedpacketNo() {
                return redpacketNo;
            }

            public String getSenderName() {
                return senderName;
            }

            public long getReceiveTime() {
                return receiveTime;
            }

            public int getType() {
                return type;
            }

            public String getTypeAsString() {
                return typeAsString;
            }

            public double getWeight() {
                return weight;
            }

            public Params getParams() {
                return params;
            }

            /**
             * Coupon details; only coupon rows are expected to have them, so others can be null.
             */
            public class Params implements Serializable {
                private int type;
                private String sum;
                private String discount;

                public int getType() {
                    return type;
                }

                public String getSum() {
                    return sum;
                }

                public String getDiscount() {
                    return discount;
                }
            }
        }

        public class Statistics implements Serializable {
            /**
             * Totals for cash, points and coupons, kept as the strings sent; nothing here sums the
             * rows or parses these values.
             */
            private String cash;
            private String integral;
            private String ticket;

            public String getCash() {
                return cash;
            }

            public String getIntegral() {
                return integral;
            }

            public String getTicket() {
                return ticket;
            }
        }
    }
}
