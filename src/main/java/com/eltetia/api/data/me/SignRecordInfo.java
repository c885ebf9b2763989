/*
 * Lists the records of the current sign-in streak. Each record carries only createDate as a
 * string, so callers must parse the date themselves.
 */
package com.eltetia.api.data.me;

import java.io.Serializable;
import java.util.List;

/**
 * 本轮连续签到记录: {list:[{createDate:"yyyy-MM-dd"}]}
 */
public class SignRecordInfo implements Serializable {
    private List<SignRecord> list;

    public List<SignRecord> getList() {
        return list;
    }

    public class SignRecord implements Serializable {
        private String createDate;

        public String getCreateDate() {
            return createDate;
        }
    }
}
