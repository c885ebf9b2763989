/*
 * Base class for server calls built on Volley. A subclass supplies the URL, the form fields and a
 * parser, and an execute method turns that into a Volley request on a shared queue. send copies
 * the current request type, load-more flag and body into an HttpRequest, reports onStart with a
 * snapshot, and then enqueues the request. When a reply arrives, deliverResponse decodes the text
 * and the JSON envelope into a BaseResponse, runs the subclass parser, and ends in onSuccess or
 * onFailure. Transport and HTTP errors go through deliverError to onFailure.
 */
package com.eltetia.api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有接口请求的基类（Volley）。
 * execute* = GET，executePost* = POST，executePut* = PUT；两个参数的形式把 setBody 的 JSON 作为请求体。
 * 解析和回调都在主线程。
 */
public abstract class AsyncHttpRequest {

    /**
     * Timeout for each attempt, 10 000 ms. Because send sets zero retries, this is the whole wait
     * before deliverError runs.
     */
    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * Shared by every subclass and every instance. getQueue creates it once and never replaces it.
     */
    private static RequestQueue sQueue;

    protected Gson mGson = new Gson();

    /**
     * Both listeners are optional. Every call site checks for null, so a listener that was never
     * set simply receives nothing.
     */
    private OnResponseListener mListener;
    private OnResponseJsonListener mJsonListener;
    /**
     * These values are copied when send builds the HttpRequest, not when the reply is delivered.
     * Changing them after execute does not alter a request that is already queued.
     */
    private int mRequestType;
    private boolean mLoadMore;
    /**
     * The JSON request body. It is sent only by the two-argument executePost or executePut with
     * jsonBody set to true; every other call ignores it.
     */
    private String mBody;

    public abstract String getRequestUrl();

    public abstract String getAPIVersion();

    public abstract boolean getUnifiedAnalyticalStandard();

    /**
     * Subclass hook that runs in deliverResponse after status, desc and the raw text are already
     * filled in. If it throws JSONException, the call ends in onFailure and the raw JSON listener
     * is skipped.
     */
    public abstract void parseResponse(BaseResponse response, JSONObject json) throws JSONException;

    /**
     * Adds form fields for POST and PUT when there is no JSON body; it is never called for GET. If
     * two entries share a name, the last value wins when they are copied into the params map.
     */
    public abstract void setRequestPostValue(List<NameValuePair> nvps);

    /**
     * executePostJson 的原始 JSON 交给 OnResponseJsonListener
     */
    public void parseResponse(JSONObject json) {
        // This runs only for executePostJson, after the typed parser has succeeded and before
        // OnResponseListener.onSuccess.
        if (mJsonListener != null) {
            mJsonListener.onSuccess(json);
        }
    }

    public void setOnResponseListener(OnResponseListener listener) {
        this.mListener = listener;
    }

    public void setJsonListener(OnResponseJsonListener jsonListener) {
        this.mJsonListener = jsonListener;
    }

    public void setRequestType(int requestType) {
        this.mRequestType = requestType;
    }

    public void setLoadMore(boolean loadMore) {
        this.mLoadMore = loadMore;
    }

    public void setBody(String body) {
        this.mBody = body;
    }

    public void execute() {
        execute(false);
    }

    public void execute(boolean showProgress) {
        // GET sends neither params nor a body, so any query has to be part of the URL from
        // getRequestUrl.
        send(Request.Method.GET, showProgress, false, false);
    }

    public void executePost() {
        // Unlike execute(), this defaults showProgress to true. The flag is only copied into the
        // BaseResponse; nothing in this class shows progress itself.
        executePost(true);
    }

    public void executePost(boolean showProgress) {
        send(Request.Method.POST, showProgress, false, false);
    }

    public void executePost(boolean showProgress, boolean jsonBody) {
        send(Request.Method.POST, showProgress, jsonBody, false);
    }

    public void executePut(boolean showProgress) {
        send(Request.Method.PUT, showProgress, false, false);
    }

    public void executePut(boolean showProgress, boolean jsonBody) {
        send(Request.Method.PUT, showProgress, jsonBody, false);
    }

    public void executePostJson(boolean showProgress) {
        // Sends a form-encoded POST like executePost, and also hands the reply's JSON to the raw
        // JSON listener.
        send(Request.Method.POST, showProgress, false, true);
    }

    /**
     * 取消带该 tag 的进行中的请求（tag 为类名首字母小写，如 "tenChartRequest"）
     */
    public void cancelRequest(String tag) {
        // Cancels every queued request with that tag, including requests sent by other instances
        // of the same class.
        getQueue().cancelAll(tag);
    }

    private static synchronized RequestQueue getQueue() {
        // The method is synchronized, so two threads making the first call at the same time still
        // create only one queue.
        if (sQueue == null) {
            // 一个网络线程：回答按请求发出的顺序到达（页面靠这个顺序，如先有商品详情再算余额够不够）
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
            sQueue.start();
        }
        return sQueue;
    }

    private void send(int method, boolean showProgress, boolean jsonBody, boolean toJsonListener) {
        // LinkedHashMap keeps the fields in the order setRequestPostValue added them, and the form
        // body lists them in that order.
        Map<String, String> params = new LinkedHashMap<String, String>();
        // JSON sends skip the form fields entirely, and the body then comes only from mBody.
        if (method != Request.Method.GET && !jsonBody) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            setRequestPostValue(nvps);
            for (NameValuePair nvp : nvps) {
                params.put(nvp.getName(), nvp.getValue());
            }
        }
        String name = getClass().getSimpleName();
        // A null body makes HttpRequest fall back to Volley's form encoding of params.
        HttpRequest request = new HttpRequest(method, getRequestUrl(), showProgress, jsonBody ? mBody : null,
                params, toJsonListener);
        request.setShouldCache(false);
        // 下单也是 GET，不重试
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // Volley 按 == 比较 tag，intern 后与调用方的字面量相同
        request.setTag((Character.toLowerCase(name.charAt(0)) + name.substring(1)).intern());
        // onStart runs synchronously, on the thread that called execute, before the request is
        // queued.
        if (mListener != null) {
            mListener.onStart(request.snapshot());
        }
        getQueue().add(request);
    }

    /**
     * Decodes the bytes with the charset from Content-Type, or UTF-8 if none is given. An
     * unsupported charset name falls back to the platform default, and missing data gives an empty
     * string.
     */
    private static String text(NetworkResponse networkResponse) {
        if (networkResponse.data == null) {
            return "";
        }
        try {
            return new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new String(networkResponse.data);
        }
    }

    /**
     * Empty text, non-JSON text or a top-level array becomes an empty object. Later has and
     * optString calls then find no fields instead of throwing, so an HTML error page, for example,
     * gives a desc of "".
     */
    private static JSONObject toJson(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * 一次发送：请求参数在发送时取好，响应在主线程分发
     */
    private class HttpRequest extends Request<NetworkResponse> {

        /**
         * Field initializers run right after the super call, so these copy the outer fields at
         * send time. A later setRequestType on the same instance affects only the next send.
         */
        private final int requestType = mRequestType;
        private final boolean loadMore = mLoadMore;
        private final boolean showProgress;
        private final String body;
        private final Map<String, String> params;
        private final boolean toJsonListener;

        HttpRequest(int method, String url, boolean showProgress, String body, Map<String, String> params,
                    boolean toJsonListener) {
            // Passes a null error listener because errors are handled by overriding deliverError
            // instead.
            super(method, url, null);
            this.showProgress = showProgress;
            this.body = body;
            this.params = params;
            this.toJsonListener = toJsonListener;
        }

        /**
         * Builds a new BaseResponse on each call, carrying only this request's flags. onStart,
         * deliverResponse and deliverError each receive a separate object.
         */
        private BaseResponse snapshot() {
            BaseResponse response = new BaseResponse();
            response.setRequestType(requestType);
            response.setLoadMore(loadMore);
            response.setShowProgress(showProgress);
            return response;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        public String getBodyContentType() {
            return body != null ? "application/json;charset=UTF-8" : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (body == null) {
                return super.getBody();
            }
            try {
                return body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                return body.getBytes();
            }
        }

        @Override
        protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse networkResponse) {
            // Passes the raw response through unchanged and with no cache entry, so all decoding
            // and parsing happens in deliverResponse.
            return Response.success(networkResponse, null);
        }

        @Override
        protected void deliverResponse(NetworkResponse networkResponse) {
            BaseResponse response = snapshot();
            String text = text(networkResponse);
            JSONObject json = toJson(text);
            response.setResponseJson(text);
            // desc ends up as "" when the key is missing, through optString and setDesc.
            response.setDesc(json.optString("desc"));
            // 信封 state（"200"），没有就取 status，都不是数字时用 HTTP 状态码
            int status = networkResponse.statusCode;
            try {
                // For example, {"state":"200"} gives 200, and {"status":500} with no state gives
                // 500. A missing key becomes the text "null" and a value such as 200.5 becomes
                // "200.5"; neither parses as an int, so the HTTP code stays.
                status = Integer.parseInt(String.valueOf(json.has("state") ? json.opt("state") : json.opt("status")));
            } catch (NumberFormatException e) {
            }
            response.setStatus(status);
            // A JSONException from either parser ends in onFailure, with whatever the parser had
            // filled in so far. Other kinds of exception are not caught here.
            try {
                parseResponse(response, json);
                if (toJsonListener) {
                    parseResponse(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onFailure(response);
                }
                return;
            }
            // onSuccess is reached even when the envelope status is an error code, so callers tell
            // success from failure with getStatus.
            if (mListener != null) {
                mListener.onSuccess(response);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            BaseResponse response = snapshot();
            // With no networkResponse, the response keeps status 0, error_code 0, an empty desc
            // and a null responseJson.
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                String text = text(networkResponse);
                // For an HTTP error such as 500, both error_code and status become 500, and desc
                // is read from the error body when that body is JSON.
                response.setError_code(networkResponse.statusCode);
                response.setStatus(networkResponse.statusCode);
                response.setResponseJson(text);
                response.setDesc(toJson(text).optString("desc"));
            }
            if (mListener != null) {
                mListener.onFailure(response);
            }
        }
    }
}
