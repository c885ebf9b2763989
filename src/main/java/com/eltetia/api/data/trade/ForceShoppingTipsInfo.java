/*
 * Holds the forced-shopping prompt under data: need_buy as a string and a nested rule whose
 * deposit and amount also arrive as strings.
 */
package com.eltetia.api.data.trade;

/**
 * 强制购物提示 {data:{need_buy, rule:{tradeDeposit, tradeAmount}}}
 */
public class ForceShoppingTipsInfo {

    private ForceShoppingTips data;

    public ForceShoppingTips getData() {
        return data;
    }

    public class ForceShoppingTips {
        /**
         * A string, so any test on it must compare text, not a boolean.
         */
        private String need_buy;
        private Rule rule;

        public String getNeed_buy() {
            return need_buy;
        }

        public Rule getRule() {
            return rule;
        }

        public class Rule {
            private String tradeDeposit;
            private String tradeAmount;

            public String getTradeDeposit() {
                return tradeDeposit;
            }

            public String getTradeAmount() {
                return tradeAmount;
            }
        }
    }
}
