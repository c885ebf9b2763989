/*
 * Lists activity switches as name and status pairs. A caller finds an activity by comparing its
 * name and then reads isStatus, which is false when the flag is absent.
 */
package com.eltetia.api.data.me;

import java.io.Serializable;
import java.util.List;

/**
 * 活动开关: {data:[{name, status}]}, name "broker" = 经纪人
 */
public class ActiviteyStatusInfo implements Serializable {
    private List<ActivityInfoData> data;

    public List<ActivityInfoData> getData() {
        return data;
    }

    public class ActivityInfoData implements Serializable {
        private String name;
        private boolean status;

        public String getName() {
            return name;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
