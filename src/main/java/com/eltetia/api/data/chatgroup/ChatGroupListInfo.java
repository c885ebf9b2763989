/*
 * Maps the group-list reply, where data is the array itself with one ChatGroupInfo per group. The
 * status codes are ints with the meanings noted below, and the two min values are plain strings.
 * The whole list is null if data is missing.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;
import java.util.List;

/**
 * 群列表: {data:[...]}
 */
public class ChatGroupListInfo implements Serializable {
    private List<ChatGroupInfo> data;

    public List<ChatGroupInfo> getData() {
        return data;
    }

    public class ChatGroupInfo implements Serializable {
        // 环信群 id
        private String chatGroupId;
        private String name;
        private String url;
        private String description;
        // 0 禁言, 1 正常
        private int state;
        // 0 未加入, 1 已加入, 2 已申请
        private int userJoinState;
        /**
         * minLevel and minRechargeAmount stay as the strings the server sent. Nothing here parses
         * or compares them, so a caller must convert them before using them as numbers.
         */
        private String minLevel;
        private String minRechargeAmount;

        public String getChatGroupId() {
            return chatGroupId;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }

        public int getState() {
            return state;
        }

        public int getUserJoinState() {
            return userJoinState;
        }

        public String getMinLevel() {
            return minLevel;
        }

        public String getMinRechargeAmount() {
            return minRechargeAmount;
        }
    }
}
