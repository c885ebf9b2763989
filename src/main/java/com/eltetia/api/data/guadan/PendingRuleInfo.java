/*
 * Describes the pending-order rule: a numeric range from lowerLimit to upperLimit, plus sub-rules
 * that are each switched on or off. Unlike most models here it does not implement Serializable, so
 * it cannot be put where Serializable is required.
 */
package com.eltetia.api.data.guadan;

import java.util.List;

/**
 * 挂单规则 {data:{lowerLimit, upperLimit, subRules:[{type, enabled}]}}
 */
public class PendingRuleInfo {

    private PendingRule data;

    public PendingRule getData() {
        return data;
    }

    public class PendingRule {
        private double lowerLimit;
        private double upperLimit;
        private List<SubRules> subRules;

        public double getLowerLimit() {
            return lowerLimit;
        }

        public double getUpperLimit() {
            return upperLimit;
        }

        public List<SubRules> getSubRules() {
            return subRules;
        }

        /**
         * Pairs a type code with its enabled flag. When the flag is absent it reads as false, so
         * that sub-rule counts as off.
         */
        public class SubRules {
            private int type;
            private boolean enabled;

            public int getType() {
                return type;
            }

            public boolean isEnabled() {
                return enabled;
            }
        }
    }
}
