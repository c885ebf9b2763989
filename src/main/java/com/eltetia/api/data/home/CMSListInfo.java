/*
 * Models a paged list of CMS publications. The root holds a CMS node, which holds the item list
 * and a Page block. Each CMSInfo turns itself back into JSON through Gson in toString, so a stored
 * string can later be parsed back into a CMSInfo. Page's fields have no getters, so paging counts
 * cannot be read through this class.
 */
package com.eltetia.api.data.home;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * CMS 发布列表: {data:{list:[...], page:{...}}}
 */
public class CMSListInfo implements Serializable {
    private CMS data;

    public CMS getData() {
        return data;
    }

    public class CMS implements Serializable {
        private List<CMSInfo> list;
        private Page page;

        public List<CMSInfo> getList() {
            return list;
        }

        public Page getPage() {
            return page;
        }

        /**
         * pageno, pagesize and recordcount are private with no accessors. They are only filled and
         * carried with the object, for example through a Gson round trip.
         */
        public class Page implements Serializable {
            private int pageno;
            private int pagesize;
            private int recordcount;
        }

        /**
         * One published item with text, cover, link-target, keyword and author fields. There are
         * no setters, so each value is either filled from JSON or left at its default.
         */
        public class CMSInfo implements Serializable {
            private int publishId;
            private String title;
            private String summary;
            private String desc;
            private String code;
            private String coverImg;
            private String gotoType;
            private String gotoUrl;
            private String keywords;
            private String seoKeywords;
            private String authorPhoto;
            private String firstName;
            private String lastName;
            /**
             * publishDate is a raw long, and no date conversion is done in this class.
             */
            private long publishDate;

            public int getPublishId() {
                return publishId;
            }

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public String getDesc() {
                return desc;
            }

            public String getCode() {
                return code;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public String getGotoType() {
                return gotoType;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getSeoKeywords() {
                return seoKeywords;
            }

            public String getAuthorPhoto() {
                return authorPhoto;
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

            // Settings 存的是 toString(), 再用 Gson 读回
            @Override
            public String toString() {
                // A new Gson is built on each call. It writes the item's fields as JSON, and Gson
                // by default leaves out null fields, so those fields read back as null. The hidden
                // reference to the outer CMS is a synthetic field, which Gson skips, so only the
                // item's own fields appear.
                return new Gson().toJson(this);
            }
        }
    }
}
