/*
 * Holds the boolean data flag from the response; it reads false when unset.
 */
package com.eltetia.api.data.trade;

/**
 * 是否在充值/提现时间 {data:true}
 */
public class RechargeWithdrawInfo {

    private boolean data;

    public boolean getData() {
        return data;
    }
}
