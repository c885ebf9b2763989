/*
 * Holds news items directly under list, with no data wrapper. Each ScrollInfo field has the same
 * name and type as a field of CMSListInfo.CMSInfo, so one JSON item can fill the shared fields of
 * either class. There are no setters.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表: {list:[...]} (没有 data 包装)
 */
public class ScrollTextInfo implements Serializable {
    private List<ScrollInfo> list;

    public List<ScrollInfo> getList() {
        return list;
    }

    public class ScrollInfo implements Serializable {
        private String title;
        private String desc;
        private String coverImg;
        private String keywords;
        private String seoKeywords;
        /**
         * The author's name comes as separate firstName and lastName fields, and joining them is
         * left to the caller.
         */
        private String firstName;
        private String lastName;
        private long publishDate;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getSeoKeywords() {
            return seoKeywords;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public long getPublishDate() {
            return publishDate;
        }
    }
}
