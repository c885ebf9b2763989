/*
 * Holds a list of items with just a title, a cover image and a publish date. These three fields
 * match CMSInfo's fields of the same names and types, so the same JSON item fills either class.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 今日行情 (CMS 发布)
 */
public class SchoolBannerInfo implements Serializable {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public class Item implements Serializable {
        private String title;
        private String coverImg;
        private long publishDate;

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public long getPublishDate() {
            return publishDate;
        }
    }
}
