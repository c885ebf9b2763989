/*
 * Wraps the anti-addiction check response, with state and desc at the top and the decision flags
 * in Data. getData returns null when data is absent. Inside Data, a missing flag reads as false
 * and a missing type reads as 0.
 */
package com.eltetia.api.data.chenmi;

import java.io.Serializable;

/**
 * 防沉迷检查: 是否需要签约(needSigned), 是否提示(showTips), 提示类型 1/2
 */
public class ChenmiData implements Serializable {
    private String state;
    private String desc;
    private Data data;

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private boolean showTips;
        private boolean needSigned;
        private int type;

        public boolean isShowTips() {
            return showTips;
        }

        public boolean isNeedSigned() {
            return needSigned;
        }

        public int getType() {
            return type;
        }
    }
}
