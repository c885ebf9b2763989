/*
 * Maps the pending join-request list under data.applyList, one ApplyList per request. Amounts stay
 * as strings and createTime is a raw long timestamp, with nothing converted here. applyList is
 * null when the reply lacks it.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;
import java.util.List;

/**
 * 入群申请列表: {data:{applyList:[...]}}
 */
public class GroupMemberShenheList implements Serializable {
    private GroupMember data;

    public GroupMember getData() {
        return data;
    }

    public class GroupMember implements Serializable {
        private List<ApplyList> applyList;

        public List<ApplyList> getApplyList() {
            return applyList;
        }

        public class ApplyList implements Serializable {
            /**
             * Identifies the application itself, kept as a string.
             */
            private String id;
            private String userName;
            private String userPhoto;
            // "V1".."V5"
            private String level;
            /**
             * Trade and recharge amounts stay as the strings the server sent, so a caller has to
             * parse them before doing any arithmetic.
             */
            private String tradeAmount;
            private String rechargeAmount;
            private long createTime;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public String getLevel() {
                return level;
            }

            public String getTradeAmount() {
                return tradeAmount;
            }

            public String getRechargeAmount() {
                return rechargeAmount;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
