/*
 * Holds one mutable key and value pair for a request, with constructors that turn int, long and
 * boolean values into text.
 */
package com.netease.ps.framework.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Volley 的请求参数.
 */
public class Param {
    /**
     * 请求参数的键.
     */
    @NonNull
    private String mKey;

    /**
     * 请求参数的值.
     */
    @Nullable
    private String mValue;

    /**
     * 通过键和值构造成一个请求参数实例.
     * @param key   请求参数的键.
     * @param value 请求参数的值.
     */
    public Param(@NonNull String key, @Nullable String value) {
        mKey = key;
        // A null value makes BaseRequest.buildUrl write the encoded key alone, with no equals
        // sign.
        mValue = value;
    }

    /**
     * 获取请求参数的键.
     * @return 返回请求参数的键.
     */
    @NonNull
    public String getKey() {
        return mKey;
    }

    /**
     * 获取请求参数的值.
     * @return 返回请求参数的值.
     */
    @Nullable
    public String getValue() {
        return mValue;
    }

    /**
     * 设置请求参数的键.
     * @param key 请求参数的键.
     */
    public void setKey(@NonNull String key) {
        mKey = key;
    }

    /**
     * 设置请求参数的值.
     * @param value 请求参数的值.
     */
    public void setValue(@Nullable String value) {
        this.mValue = value;
    }

    public Param(@NonNull String key, int value) {
        mKey = key;
        // String.valueOf writes the number in decimal, so -5 becomes "-5".
        mValue = String.valueOf(value);
    }

    public Param(@NonNull String key, long value) {
        mKey = key;
        mValue = String.valueOf(value);
    }

    public Param(@NonNull String key, boolean value) {
        mKey = key;
        // Stored as the text "true" or "false".
        mValue = String.valueOf(value);
    }
}
