/*
 * The type code says which field to show: role_name goes with type 1 and level with type 2. data
 * is null if the reply has no data object.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;

/**
 * 自己在群里的身份: type 0 系统 / 1 群角色 / 2 等级
 */
public class GroupUserLevelInfo implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private int type;
        private String role_name;
        // "V3"
        private String level;

        public int getType() {
            return type;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getLevel() {
            return level;
        }
    }
}
