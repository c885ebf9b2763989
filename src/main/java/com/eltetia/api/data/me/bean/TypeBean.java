/*
 * One option in the bottom wheel picker, set through the constructor with an id and a name. id has
 * no getter, and toString returns name so the wheel shows that text.
 */
package com.eltetia.api.data.me.bean;

import java.io.Serializable;

/**
 * 底部滚轮选择的一项
 */
public class TypeBean implements Serializable {
    private int id;
    private String name;

    public TypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // 滚轮显示的文字
    @Override
    public String toString() {
        return name;
    }
}
