/*
 * Carries one request's result from AsyncHttpRequest to its listener. It holds the request's own
 * flags, the decoded envelope (status, desc and the raw text) and up to three payload objects
 * chosen by the parser. One object is made for onStart and a different one for the final callback,
 * so values set on the first never appear in the second.
 */
package com.eltetia.api;

/**
 * 一次请求的结果，由 AsyncHttpRequest 创建
 */
public class BaseResponse {

    private int requestType;
    private int status;// 信封 state，没有时为 HTTP 状态码；解析器可改为 1/0
    /**
     * Starts as "", and setDesc turns null into "", so getDesc never returns null.
     */
    private String desc = "";
    /**
     * The subclass parser decides the type of data, exData and exData2. Callers cast to whatever
     * class that parser stored, and null means the parser set nothing.
     */
    private Object data;
    private Object exData;
    private Object exData2;
    private String responseJson;// 原始返回文本
    private boolean loadMore;
    private boolean showProgress;
    private int error_code;// 失败时的 HTTP 状态码，没有响应为 0

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getExData() {
        return exData;
    }

    public void setExData(Object exData) {
        this.exData = exData;
    }

    public Object getExData2() {
        return exData2;
    }

    public void setExData2(Object exData2) {
        this.exData2 = exData2;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
}
