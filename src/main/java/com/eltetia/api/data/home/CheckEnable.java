/*
 * Reads whether group chat is enabled from data.group. getData returns null if data is missing; if
 * only the flag is missing, it reads false.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;

/**
 * 群聊是否开启: {data:{group}}
 */
public class CheckEnable implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private boolean group;

        public boolean isGroup() {
            return group;
        }
    }
}
