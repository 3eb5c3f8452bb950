/*
 * Wraps one shared Gson that serializes only @Expose fields, with helpers that turn objects into
 * JSON text or trees and parse JSON back into objects. The shared Gson is built the first time a
 * helper is constructed. The parse methods return null on malformed syntax instead of throwing,
 * and the list helper builds on the element parser.
 */
package com.netease.ps.framework.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.netease.ps.framework.utils.ValidateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GsonHelper {
    /**
     * Shared by all instances, so a helper holds no state of its own.
     */
    private static Gson sInstance = null;

    public GsonHelper() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (GsonHelper.class) {
                if (sInstance == null) {
                    GsonBuilder builder = new GsonBuilder();
                    // 只处理带有 @Expose 注解的字段
                    builder.excludeFieldsWithoutExposeAnnotation();
                    sInstance = builder.create();
                }
            }
        }
    }

    /**
     * 将对象转换为JSON字符串
     */
    public String dump(Object obj) {
        return sInstance.toJson(obj);
    }

    /**
     * 对象转JSON Tree
     */
    public JsonElement dumpTree(Object obj) {
        return sInstance.toJsonTree(obj);
    }

    /**
     * 将JSON字符串转换为对象
     */
    @Nullable
    public <T> T loads(String json, Class<T> cls) {
        try {
            return sInstance.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Only JsonSyntaxException is turned into null; other exceptions from Gson still reach
            // the caller.
            return null;
        }
    }

    /**
     * 将JSON 转换为对象
     */
    @Nullable
    public <T> T loads(JsonElement json, Class<T> cls) {
        try {
            return sInstance.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将JSON字符串按指定类型转换为对象
     */
    @Nullable
    public <T> T loads(String json, Type cls) {
        try {
            return sInstance.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将JSON字符串转换为对象列表
     */
    public <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> mList = new ArrayList<>();
        try {
            if (ValidateUtils.isValid(json)) {

                // Nothing is added when ValidateUtils rejects the text or the top-level element is
                // not an array, so the result is then an empty list, never null.
                JsonParser parser = new JsonParser();
                JsonElement elementArray = parser.parse(json);

                if (elementArray.isJsonArray()) {
                    JsonArray array = elementArray.getAsJsonArray();
                    Iterator<JsonElement> it = array.iterator();

                    while (it.hasNext()) {
                        JsonElement e = it.next();
                        // An element that fails to parse becomes a null entry, so list positions
                        // stay aligned with the array.
                        T t = loads(e, cls);
                        mList.add(t);
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure ends the loop and returns whatever entries were added so far.
            e.printStackTrace();
        }

        return mList;
    }

}
