/*
 * getData returns the stored array itself, not a copy, so any edit a caller makes also changes
 * this object.
 */
package com.eltetia.api.data.me;

import java.io.Serializable;

/**
 * 连续签到第 1..7 天各得的积分
 */
public class SignLevel implements Serializable {
    private int[] data;

    public int[] getData() {
        return data;
    }
}
