/*
 * Holds a title and a link string, set once in the constructor, for one entry of
 * MarqueeVerticalTextView.
 */
package com.eltetia.widget.textview;

/**
 * MarqueeVerticalTextView 的一条: 标题和链接 (调用方放的是序号).
 */
public class InfoMarquee {
    private String title;
    private String link;

    public InfoMarquee(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
