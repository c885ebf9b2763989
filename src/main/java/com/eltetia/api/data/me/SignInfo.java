/*
 * Holds a sign-in result, in which Data pairs the streak count with integral points. Both read 0
 * when missing, and getData returns null if data is absent.
 */
package com.eltetia.api.data.me;

import java.io.Serializable;

/**
 * 签到结果: {data:{count, integral}}
 */
public class SignInfo implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        // 连续签到天数
        private int count;
        private int integral;

        public int getCount() {
            return count;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
