/*
 * Maps activity reward rules. data is a bare list of groups, and each group names its
 * activityGroup and holds TradeJiFenRules. A rule pairs an activityId and a giftType with two
 * detail objects: GiftDetails for what is given and RuleDetails for the order or recharge amounts.
 * Callers read these together to describe one reward.
 */
package com.eltetia.api.data.trade;

import java.util.List;

/**
 * 活动（积分/送券）规则 {data:[{activityGroup, rules:[TradeJiFenRules]}]}
 */
public class TradeJiFenListInfo {

    /**
     * A list directly under data rather than an object that holds a list, so getData returns the
     * groups themselves.
     */
    private List<TradeJiFenList> data;

    public List<TradeJiFenList> getData() {
        return data;
    }

    public class TradeJiFenList {
        private String activityGroup;// SINGLE_TRADE、SHARE ...
        private List<TradeJiFenRules> rules;

        public String getActivityGroup() {
            return activityGroup;
        }

        public List<TradeJiFenRules> getRules() {
            return rules;
        }

        public class TradeJiFenRules {
            private int activityId;// 2 邀请，3 经纪人
            private int giftType;// 0 送券，1 送积分
            /**
             * Either detail object stays null when not filled, so check it before reading its
             * fields.
             */
            private GiftDetails giftDetails;
            private RuleDetails ruleDetails;

            public int getActivityId() {
                return activityId;
            }

            public int getGiftType() {
                return giftType;
            }

            public GiftDetails getGiftDetails() {
                return giftDetails;
            }

            public RuleDetails getRuleDetails() {
                return ruleDetails;
            }

            /**
             * One flat holder carries the coupon-style fields and integral together; nothing here
             * selects among them by giftType.
             */
            public class GiftDetails {
                private int amount;
                private int type;// 0、1、2 券种
                private int sum;
                /**
                 * discount is text, while amount, type, sum and integral are ints.
                 */
                private String discount;
                private int productCategoryId;// 0 全部产品
                private int integral;

                public int getAmount() {
                    return amount;
                }

                public int getType() {
                    return type;
                }

                public int getSum() {
                    return sum;
                }

                public String getDiscount() {
                    return discount;
                }

                public int getProductCategoryId() {
                    return productCategoryId;
                }

                public int getIntegral() {
                    return integral;
                }
            }

            public class RuleDetails {
                private int singleCost;// 单笔定购金额
                /**
                 * firstRecharge is a double while singleCost is an int, so the two need different
                 * formatting and parsing.
                 */
                private double firstRecharge;// 首充金额

                public int getSingleCost() {
                    return singleCost;
                }

                public double getFirstRecharge() {
                    return firstRecharge;
                }
            }
        }
    }
}
