package com.netease.ps.framework.network;

import androidx.annotation.Nullable;

import app.share2.UrlEncoder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 公用的请求基类.
 * @param <T> 请求响应的数据类型.
 */
public abstract class BaseRequest<T> extends Request<T> {

    /**
     * 请求最长时间, 5000 毫秒.
     */
    public static final int REQUEST_MAX_TIMEOUT = 5000;

    /**
     * 请求参数数组.
     */
    @Nullable
    private final Param[] mParams;

    /**
     * 请求回调监听器.
     */
    @Nullable
    private final Response.Listener<T> mListener;

    /**
     * 通过请求方式, 请求地址, 请求参数, 请求回调监听器, 请求错误监听器构造一个请求.
     * @param method        请求方式.
     * @param url           请求地址.
     * @param params        请求参数.
     * @param listener      请求成功回调监听器.
     * @param errorListener 请求失败回调监听器.
     */
    public BaseRequest(int method, String url, @Nullable Param[] params, @Nullable Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParams = params;
        mListener = listener;
        // 5 秒超时, POST 请求不重试, 其他请求重试 1 次, backoff 乘数为 1.
        if (method == 1) {
            setRetryPolicy(new DefaultRetryPolicy(REQUEST_MAX_TIMEOUT, 0, 1.0F));
        } else {
            setRetryPolicy(new DefaultRetryPolicy(REQUEST_MAX_TIMEOUT, 1, 1.0F));
        }
    }

    /**
     * 构建请求地址, 将请求参数转化为请求的 URL 参数.
     * @param url    请求地址.
     * @param params 请求参数.
     * @return 返回带有 URL 参数的完整请求地址.
     */
    private static String buildUrl(String url, @Nullable Param... params) {
        // With null params the base URL is returned unchanged.
        if (params == null) {
            return url;
        }
        StringBuilder urlBuilder = new StringBuilder();
        for (Param param : params) {
            if (urlBuilder.length() != 0) {
                urlBuilder.append("&");
            }
            // A param with a null value adds only the encoded key, with no "=". For example, ("a",
            // null) and ("b", "1") give "a&b=1".
            urlBuilder.append(param.getValue() == null ?
                    UrlEncoder.encode(param.getKey()) :
                    UrlEncoder.encode(param.getKey()) + "=" + UrlEncoder.encode(param.getValue()));
        }
        // An empty params array adds no "?".
        return new StringBuilder(url).append(
                urlBuilder.length() == 0 ? urlBuilder.toString() : new StringBuilder("?").append(urlBuilder.toString()).toString()
        ).toString();
    }

    @Override
    public void deliverResponse(T response) {
        // When no listener is set, the response is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public String getUrl() {
        // The URL is rebuilt on every call, so changes to a Param after construction appear in
        // later URLs.
        return buildUrl(super.getUrl(), mParams);
    }
}
