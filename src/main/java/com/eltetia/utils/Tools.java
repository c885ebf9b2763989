/*
 * Throttles clicks app-wide through one shared timestamp: a click within one second of the last
 * accepted click is rejected.
 */
package com.eltetia.utils;

/**
 * 防重复点击
 */
public class Tools {

    private static long lastClickTime;

    /**
     * 距上次有效点击不到1秒时返回true
     */
    public static synchronized boolean isFastDoubleLongClick() {
        long time = System.currentTimeMillis();
        // A clock set backwards gives a negative gap, so the click is accepted and the timestamp
        // resets.
        if (time - lastClickTime >= 0 && time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
