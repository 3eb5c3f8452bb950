package com.netease.ps.framework.network;

import androidx.annotation.Nullable;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 使用 Google Gson 解析响应的请求.
 * 将子类的泛型参数作为 Gson 字符串解析的类型.
 * @param <T> 请求响应的数据类型.
 */
public class GsonRequest<T extends BaseResponse> extends BaseRequest<T> {

    /**
     * 通过请求方式, 请求地址, 请求参数, 请求回调监听器, 请求错误监听器构造一个请求.
     * @param method          请求方式.
     * @param url             请求地址.
     * @param params          请求参数.
     * @param listener        请求成功回调监听器.
     * @param errorListener   请求失败回调监听器.
     */
    public GsonRequest(int method, String url, @Nullable Param[] params, @Nullable Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }

    /**
     * 利用 Gson 解析器解析 JSON 字符串数据.
     * @param data JSON 字符串数据.
     * @return 返回泛型参数 T 解析后实例.
     */
    public T parseJson(String data) {
        // 初始化 Gson 解析器再解析.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        // The type is the first type argument of the direct superclass. It is concrete only when a
        // subclass binds T, as in new GsonRequest<Foo>(...) {}.
        return new GsonHelper().loads(data, type);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                try {
                    // A null result from malformed JSON is delivered as a parse error.
                    T t = parseJson(jsonString);
                    if (t == null) {
                        return Response.<T>error(new ParseError(response));
                    }
                    return Response.success(
                            t,
                            HttpHeaderParser.parseCacheHeaders(response)
                    );
                } catch (ClassCastException e) {
                    // This is rethrown as an exception, not turned into an error result.
                    throw new ClassCastException("Response data class should extends BaseResponse");
                }
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset becomes an error result instead of throwing.
            return Response.<T>error(new ParseError(e));
        }
    }
}
