/*
 * Carries a settable int type; it stays 0 until setType is called.
 */
package com.eltetia.event;

/**
 * 登录注册页切换：type 2 切到登录页
 */
public class FragmentSwitchEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
