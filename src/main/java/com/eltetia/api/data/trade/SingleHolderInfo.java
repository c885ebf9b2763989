package com.eltetia.api.data.trade;

/**
 * 按 id 查持仓 {data:...}
 */
public class SingleHolderInfo {

    /**
     * No structure is fixed for data; whatever was parsed is returned as is.
     */
    private Object data;

    public Object getData() {
        return data;
    }
}
