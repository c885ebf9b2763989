/*
 * Holds the account balances under data; the two balances are strings, so they show as sent but
 * need parsing for arithmetic, while the coupon count and points are ints.
 */
package com.eltetia.api.data.trade;

/**
 * 账户余额 {data:{useableBalance, frozenBalance, ticketTotal, accountIntegral}}
 */
public class AccountInfo {

    private Account data;

    public Account getData() {
        return data;
    }

    public class Account {
        private String useableBalance;// 可用余额
        private String frozenBalance;// 冻结（退款中）
        private int ticketTotal;// 优惠券张数
        private int accountIntegral;// 积分

        public String getUseableBalance() {
            return useableBalance;
        }

        public String getFrozenBalance() {
            return frozenBalance;
        }

        public int getTicketTotal() {
            return ticketTotal;
        }

        public int getAccountIntegral() {
            return accountIntegral;
        }
    }
}
