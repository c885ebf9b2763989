/*
 * Holds one candlestick with every value, numbers included, as a string, so callers must parse
 * before doing arithmetic. Every field except v has a setter; v has none, so it keeps the value it
 * was created with.
 */
package com.eltetia.api.data.stockchart;

/**
 * K线一根：时间、时间戳(毫秒)、开高低收、量
 */
public class TKXInfo {

    private String t;
    /**
     * A string, so it needs Long.parseLong(ts) before any time arithmetic.
     */
    private String ts;
    private String o;
    private String h;
    private String l;
    private String c;
    private String v;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getV() {
        return v;
    }
}
