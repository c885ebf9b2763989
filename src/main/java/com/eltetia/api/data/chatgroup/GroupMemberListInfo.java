/*
 * Members arrive as a list of Object, so each entry keeps whatever generic form the JSON mapper
 * produces, such as a map under Gson. The total count comes separately from page.recordcount.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;
import java.util.List;

/**
 * 群成员: {data:{members:[...], page:{recordcount}}}
 */
public class GroupMemberListInfo implements Serializable {
    private GroupMember data;

    public GroupMember getData() {
        return data;
    }

    public class GroupMember implements Serializable {
        private List<Object> members;
        private Page page;

        public List<Object> getMembers() {
            return members;
        }

        public Page getPage() {
            return page;
        }

        public class Page implements Serializable {
            private int recordcount;

            public int getRecordcount() {
                return recordcount;
            }
        }
    }
}
