/*
 * Holds the claim history of one red packet as a tree that can only be read: the root holds the
 * data node, and that node holds the list of claim records and the single best entry. Best stores
 * only an id. To get the best claimer's name or photo, a caller must match Best.receiverId against
 * each record's receiverId. Every getter returns its field unchanged. An absent node comes back as
 * null, and an absent number reads as zero.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;
import java.util.List;

/**
 * 一个红包的领取记录: {data:{records:[...], best:{receiverId}}}, best = 手气最佳
 */
public class RedpackageGetListInfo implements Serializable {
    private RedpackageGetList data;

    public RedpackageGetList getData() {
        return data;
    }

    public class RedpackageGetList implements Serializable {
        private List<Records> records;
        private Best best;

        public List<Records> getRecords() {
            return records;
        }

        public Best getBest() {
            return best;
        }

        /**
         * Only the id is carried here, so any display details must come from the matching row in
         * records.
         */
        public class Best implements Serializable {
            private int receiverId;

            public int getReceiverId() {
                return receiverId;
            }
        }

        /**
         * One claim row per receiver. There are no setters, so each field keeps its Java default
         * (null, 0 or 0.0) unless it is filled from the response.
         */
        public class Records implements Serializable {
            private int receiverId;
            private String receiverName;
            private String receiverPhoto;
            private long receiveTime;
            private int type;
            private double weight;
            private Params params;

            public int getReceiverId() {
                return receiverId;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public String getReceiverPhoto() {
                return receiverPhoto;
            }

            public long getReceiveTime() {
                return receiveTime;
            }

            public int getType() {
                return type;
            }

            public double getWeight() {
                return weight;
            }

            public Params getParams() {
                return params;
            }

            /**
             * Params has its own type field, separate from the record's type. sum and discount
             * stay strings, so callers must parse them before using them as numbers.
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
    }
}
