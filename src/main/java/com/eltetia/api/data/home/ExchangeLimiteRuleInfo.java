/*
 * Lists the take-profit and stop-loss rules, one ExchangeLimiteRule per id. Each side stores its
 * percent in three forms: a comma-separated options string, a fractional upper limit and an int
 * default choice.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 各汇率的止盈止损规则
 */
public class ExchangeLimiteRuleInfo implements Serializable {
    private List<ExchangeLimiteRule> data;

    public List<ExchangeLimiteRule> getData() {
        return data;
    }

    public class ExchangeLimiteRule implements Serializable {
        private String id;
        // 可选的百分比, 逗号分隔, 如 "5,10,15"
        private String targets;
        /**
         * Uses the same comma-separated format as targets, for the stop side, so a caller must
         * split and parse it.
         */
        private String stops;
        // 上限, 小数 (0.3 = 30%)
        private double targetPercent;
        /**
         * Stored as a fraction in the same way as targetPercent.
         */
        private double stopPercent;
        // 默认选中的百分比
        private int dTargetPercent;
        private int dStopPercent;

        public String getId() {
            return id;
        }

        public String getTargets() {
            return targets;
        }

        public String getStops() {
            return stops;
        }

        public double getTargetPercent() {
            return targetPercent;
        }

        public double getStopPercent() {
            return stopPercent;
        }

        /**
         * The getter keeps the lowercase d after get, matching the field dTargetPercent; the same
         * holds for getdStopPercent.
         */
        public int getdTargetPercent() {
            return dTargetPercent;
        }

        public int getdStopPercent() {
            return dStopPercent;
        }
    }
}
