/*
 * Holds one carousel item set through the constructor. Only the image URL can be read back,
 * through a getter.
 */
package com.eltetia.api.data;

/**
 * 首页轮播图的一项
 */
public class BannerBean {

    private String gotoType;
    private String title;
    private String imageurl;

    public BannerBean(String gotoType, String title, String imageurl) {
        this.gotoType = gotoType;
        this.title = title;
        this.imageurl = imageurl;
    }

    public String getImageurl() {
        return imageurl;
    }
}
