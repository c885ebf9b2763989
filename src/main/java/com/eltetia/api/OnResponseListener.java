/*
 * onStart fires before sending, and each delivered result then calls onFailure or onSuccess.
 */
package com.eltetia.api;

/**
 * 请求回调，三个方法都在主线程调用
 */
public interface OnResponseListener {

    void onStart(BaseResponse response);

    void onFailure(BaseResponse response);

    void onSuccess(BaseResponse response);
}
