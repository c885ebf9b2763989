/*
 * A null from getData() is the unverified case, so it must be checked before reading the real name
 * or ID number, which sit one level down in RenZhengData.
 */
package com.eltetia.api.data.setting;

import java.io.Serializable;

/**
 * 实名认证: {data:{realName, idCard}}; data 为 null 表示未认证
 */
public class RenZhengInfo implements Serializable {
    private RenZhengData data;

    public RenZhengData getData() {
        return data;
    }

    public class RenZhengData implements Serializable {
        private String realName;
        private String idCard;

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
