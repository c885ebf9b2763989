/*
 * Maps the coupon and pickup-ticket list. data wraps another data list of YingjiaInfo entries, so
 * callers call getData twice to reach them. Each entry carries int type, sum, state and
 * productCategoryId codes, a discount string, an activityName, a raw long addDate and a
 * preformatted endDate.
 */
package com.eltetia.api.data.yingjiaquan;

import java.io.Serializable;
import java.util.List;

/**
 * 赢家券/提货券列表: {data:{data:[...]}}
 */
public class YingjiaquanInfo implements Serializable {
    private Yingjiaquan data;

    public Yingjiaquan getData() {
        return data;
    }

    public class Yingjiaquan implements Serializable {
        private List<YingjiaInfo> data;

        public List<YingjiaInfo> getData() {
            return data;
        }

        public class YingjiaInfo implements Serializable {
            // 0 定购券, 其余 手续费折扣券
            private int type;
            // 面额(元), 0 = 不限产品
            private int sum;
            /**
             * Text, unlike the int face value above it, so parse it before any arithmetic.
             */
            private String discount;
            // 1 未使用 / 2 已使用 / 3 已过期
            private int state;
            private String activityName;
            /**
             * A raw long, while endDate is already text, so comparing the two needs a conversion
             * first.
             */
            private long addDate;
            // 已格式化的日期, 如 "2018-12-31"
            private String endDate;
            private int productCategoryId;

            public int getType() {
                return type;
            }

            public int getSum() {
                return sum;
            }

            public String getDiscount() {
                return discount;
            }

            public int getState() {
                return state;
            }

            public String getActivityName() {
                return activityName;
            }

            public long getAddDate() {
                return addDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getProductCategoryId() {
                return productCategoryId;
            }
        }
    }
}
