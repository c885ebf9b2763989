/*
 * Carries an article body as a single content string inside data. getData returns null when data
 * is absent.
 */
package com.eltetia.api.data.news;

import java.io.Serializable;

/**
 * 资讯正文: {data:{content}} (HTML)
 */
public class NewsWebViewInfo implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
