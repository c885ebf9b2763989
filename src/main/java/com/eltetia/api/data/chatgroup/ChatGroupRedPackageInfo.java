/*
 * Reads the new red packet's id from data.code. data is null if the reply has no data object.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;

/**
 * 发红包的结果: {data:{code}}, code = 红包 id
 */
public class ChatGroupRedPackageInfo implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
