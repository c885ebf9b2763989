/*
 * One grid cell: a label text, an int type and the int clickable code, all read-only to callers.
 */
package com.eltetia.api.data.trade;

/**
 * 手数格子的一项
 */
public class TradeNumInfo {

    private String text;
    private int type;
    private int clickable;// 1 不可点

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getClickable() {
        return clickable;
    }
}
