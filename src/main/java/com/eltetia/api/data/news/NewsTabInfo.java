/*
 * Describes one tab with a title, a url, an exchangeRateId and a position index. Unlike the
 * response models, it has no constructor and a setter for each field, so a tab is built by
 * creating an empty object and calling the setters. position stays 0 if it is never set.
 */
package com.eltetia.api.data.news;

import java.io.Serializable;

/**
 * 分页标签: 标题, 地址模板(或币种), 位置
 */
public class NewsTabInfo implements Serializable {
    private String name;
    private String url;
    private String exchangeRateId;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExchangeRateId() {
        return exchangeRateId;
    }

    public void setExchangeRateId(String exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
