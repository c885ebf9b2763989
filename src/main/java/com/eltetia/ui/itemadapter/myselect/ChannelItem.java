/*
 * Holds one user-selected instrument: sort order, name, code, selected flag and type, the same
 * columns as the channel table. The fields are package-private so ChannelManage can read them
 * directly.
 */
package com.eltetia.ui.itemadapter.myselect;

/**
 * 自选的一个品种
 */
public class ChannelItem {

    int orderId;
    String name;
    String code;
    int selected;
    int type;

    public ChannelItem(int orderId, String name, String code, int selected, int type) {
        this.orderId = orderId;
        this.name = name;
        this.code = code;
        this.selected = selected;
        this.type = type;
    }

    public String getCode() {
        return code;
    }
}
