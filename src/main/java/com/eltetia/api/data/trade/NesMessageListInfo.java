/*
 * Holds the message list as a top-level data array; each MessageInfo has an id, text, a title, a
 * happen time and the id of a linked article.
 */
package com.eltetia.api.data.trade;

import java.util.List;

/**
 * 消息列表 {data:[MessageInfo]}
 */
public class NesMessageListInfo {

    private List<MessageInfo> data;

    public List<MessageInfo> getData() {
        return data;
    }

    public class MessageInfo {
        private String id;
        private String msg;
        private String article;// 文章 id
        /**
         * A string rather than a long, so it is shown as sent or parsed before use.
         */
        private String happenTime;
        private String title;

        public String getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public String getArticle() {
            return article;
        }

        public String getHappenTime() {
            return happenTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
