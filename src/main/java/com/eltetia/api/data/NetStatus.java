/*
 * isOk compares desc with "OK" ignoring case, so "ok" passes and a null desc fails.
 */
package com.eltetia.api.data;

/**
 * 只有状态的返回 {"state":"200","desc":"OK"}
 */
public class NetStatus {

    private String state;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public boolean isOk() {
        return "OK".equalsIgnoreCase(desc);
    }
}
