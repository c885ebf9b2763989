/*
 * Plain holder for an int code and a string passed to popup callbacks. The trade popups shown here
 * pass null instead of an instance.
 */
package com.eltetia.widget.popupdialog;

/**
 * 弹框回调带出的值.
 */
public class PopupObject {
    private int what;
    private String value;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
