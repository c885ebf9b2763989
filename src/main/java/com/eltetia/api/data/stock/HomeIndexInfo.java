/*
 * Holds one live quote for a rate or product, built either from a pushed org.json object through
 * the constructor or by a mapper that matches field names. lastColor is set by neither path: it
 * stays 0 until the interface sets it.
 */
package com.eltetia.api.data.stock;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 一个汇率/品种的实时报价（推送和 Gson 共用字段名）
 */
public class HomeIndexInfo implements Serializable {

    private String productContract;
    private double latestPrice;
    private double priceAtEndLastday;
    private double priceAtBeginning;
    private double highestPrice;
    private double lowwestPrice;
    private String latestTime;// yyyy-MM-dd HH:mm:ss
    private double lastColor;// 界面用：上次价格

    /**
     * Reads each key with the opt methods, so a missing key never throws: a missing string becomes
     * the empty string, and a missing or non-numeric price becomes 0. A quote without latestPrice
     * therefore reads as 0, not as absent.
     */
    public HomeIndexInfo(JSONObject json) {
        productContract = json.optString("productContract");
        latestPrice = json.optDouble("latestPrice", 0);
        priceAtEndLastday = json.optDouble("priceAtEndLastday", 0);
        priceAtBeginning = json.optDouble("priceAtBeginning", 0);
        highestPrice = json.optDouble("highestPrice", 0);
        lowwestPrice = json.optDouble("lowwestPrice", 0);
        latestTime = json.optString("latestTime");
    }

    public String getProductContract() {
        return productContract;
    }

    public double getLatestPrice() {
        return latestPrice;
    }

    public double getPriceAtEndLastday() {
        return priceAtEndLastday;
    }

    public double getPriceAtBeginning() {
        return priceAtBeginning;
    }

    public double getHighestPrice() {
        return highestPrice;
    }

    public double getLowwestPrice() {
        return lowwestPrice;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public double getLastColor() {
        return lastColor;
    }

    public void setLastColor(double lastColor) {
        this.lastColor = lastColor;
    }
}
