/*
 * Carries the top-up order response, with desc for the message and data.token_id for the returned
 * token. The getter keeps the underscore, matching the field name.
 */
package com.eltetia.api.data.me;

import java.io.Serializable;

/**
 * 微信充值下单: {desc, data:{token_id}}
 */
public class ReChargeInfo implements Serializable {
    private String desc;
    private Data data;

    public String getDesc() {
        return desc;
    }

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String token_id;

        public String getToken_id() {
            return token_id;
        }
    }
}
