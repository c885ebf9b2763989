/*
 * Typed version of the group-member reply: data holds the members with their ids, names, photos
 * and roles, a page count, and the number of pending join requests. recordcount is a separate
 * value from the reply and need not equal members.size(). A missing key leaves the matching field
 * null or zero.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;
import java.util.List;

/**
 * 群成员(v2): {data:{members:[...], page:{recordcount}, userJoinApplyCount}}
 */
public class GroupMemberListInfoV2 implements Serializable {
    private GroupMember data;

    public GroupMember getData() {
        return data;
    }

    public class GroupMember implements Serializable {
        /**
         * Each entry is a Members row; type decides whether level or roleName is the label to
         * show.
         */
        private List<Members> members;
        private Page page;
        // 待审核的入群申请数
        private int userJoinApplyCount;

        public List<Members> getMembers() {
            return members;
        }

        public Page getPage() {
            return page;
        }

        public int getUserJoinApplyCount() {
            return userJoinApplyCount;
        }

        public class Page implements Serializable {
            /**
             * Total taken from the reply; it is not counted from the members list.
             */
            private int recordcount;

            public int getRecordcount() {
                return recordcount;
            }
        }

        public class Members implements Serializable {
            private String userId;
            private String userName;
            private String userPhoto;
            private String level;
            private String roleName;
            // 0 群主, 2 VIP 会员 (按 level 显示), 其余为管理员
            private int type;

            public String getUserId() {
                return userId;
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

            public String getRoleName() {
                return roleName;
            }

            public int getType() {
                return type;
            }
        }
    }
}
