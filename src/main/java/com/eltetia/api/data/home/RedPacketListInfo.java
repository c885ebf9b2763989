/*
 * Lists red-packet activities and keeps only each activity's state code. An absent state reads as
 * 0, which is not one of the in-progress codes noted on the field.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 红包活动列表: {data:{list:[{state}]}}
 */
public class RedPacketListInfo implements Serializable {
    private RedPacketInfo data;

    public RedPacketInfo getData() {
        return data;
    }

    public class RedPacketInfo implements Serializable {
        private List<Activitys> list;

        public List<Activitys> getList() {
            return list;
        }

        public class Activitys implements Serializable {
            // 1, 2 = 进行中
            private int state;

            public int getState() {
                return state;
            }
        }
    }
}
