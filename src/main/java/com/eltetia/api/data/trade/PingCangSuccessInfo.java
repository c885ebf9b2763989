/*
 * Wraps the close-position result; data holds a single orderId string, which stays null until
 * filled.
 */
package com.eltetia.api.data.trade;

/**
 * 平仓结果 {data:{orderId}}
 */
public class PingCangSuccessInfo {

    private PingCangSuccess data;

    public PingCangSuccess getData() {
        return data;
    }

    public class PingCangSuccess {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
