package com.eltetia.api.data.quotation;

/**
 * 行情分类标签 {desc, status, data:[{icon, tname, tid}]}，原文缓存在 Settings
 */
public class QuotationTabInfo {

    /**
     * Only desc is mapped here, and Gson drops the other keys. Read the tabs from the cached raw
     * text.
     */
    private String desc;

    public String getDesc() {
        return desc;
    }
}
