/*
 * Maps one red packet's detail reply: what the current user received and who sent the packet.
 * receiveRecord is null when the user got nothing, so callers check it before reading weight or
 * params. How to read weight depends on sendRecord.type: it is cash for type 0 and points for type
 * 2, while coupon details sit in params.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;

/**
 * 某个红包里自己领到的(可能没有) 和发红包的人的信息
 */
public class MyRedpackageGetListInfo implements Serializable {
    private MyRedpackage data;

    public MyRedpackage getData() {
        return data;
    }

    public class MyRedpackage implements Serializable {
        /**
         * Null when the user did not receive anything from this packet.
         */
        private ReceiveRecord receiveRecord;
        private SendRecord sendRecord;

        public ReceiveRecord getReceiveRecord() {
            return receiveRecord;
        }

        public SendRecord getSendRecord() {
            return sendRecord;
        }

        public class ReceiveRecord implements Serializable {
            // 现金(元) 或积分
            private double weight;
            /**
             * Filled only for coupon packets; for cash or points it can be null.
             */
            private Params params;

            public double getWeight() {
                return weight;
            }

            public Params getParams() {
                return params;
            }

            // 券: type 0 定购券 / 1 打折券 / 2 提货券
            public class Params implements Serializable {
                private int type;
                /**
                 * sum and discount stay as strings; nothing here parses them.
                 */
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

        public class SendRecord implements Serializable {
            // 0 现金 / 1 券 / 2 积分
            private int type;
            private String userName;
            private String userPhoto;
            private String describes;
            /**
             * num and haveGetCount are plain counts from the reply, and nothing here derives one
             * from the other.
             */
            private int num;
            private int haveGetCount;

            public int getType() {
                return type;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public String getDescribes() {
                return describes;
            }

            public int getNum() {
                return num;
            }

            public int getHaveGetCount() {
                return haveGetCount;
            }
        }
    }
}
