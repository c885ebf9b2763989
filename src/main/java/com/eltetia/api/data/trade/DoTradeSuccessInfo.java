/*
 * state is a string, so success means state.equals("200"), not a numeric compare.
 */
package com.eltetia.api.data.trade;

/**
 * 下单结果 {state:"200", desc}，desc 为错误码
 */
public class DoTradeSuccessInfo {

    private String state;
    private String desc;

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
