package com.netease.ps.framework.network;

import android.content.Context;

import androidx.annotation.NonNull;

import app.net.retry.FallbackHttpStack;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * 请求队列只需要创建一次, 它内部会启动调度线程.
 */
public class RequestManager {

    /**
     * 单例.
     */
    private static RequestManager sInstance = null;

    /**
     * 请求队列.
     */
    private final RequestQueue mRequestQueue;

    /**
     * 通过上下文构造一个 {@link RequestManager}.
     * @param context 上下文.
     */
    private RequestManager(Context context) {
        // 在这里初始化请求队列只一次.
        FallbackHttpStack hurl = new FallbackHttpStack();
        BasicNetwork stack = new BasicNetwork(hurl);
        // The application context keeps the singleton from holding an Activity.
        Context appContext = context.getApplicationContext();
        File cacheDir = new File(appContext.getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), stack);
        // 先停止已有的调度线程, 再启动缓存调度线程和网络调度线程
        queue.start();
        mRequestQueue = queue;
    }

    /**
     * 获取 {@link RequestManager} 单例实例.
     * @param context 上下文.
     * @return 返回 {@link RequestManager} 单例实例.
     */
    public static RequestManager getInstance(Context context) {
        // The context matters only on the first call. Later calls ignore it and return the same
        // manager.
        if (sInstance == null) {
            synchronized (RequestManager.class) {
                if (sInstance == null) {
                    sInstance = new RequestManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 将一个请求加入请求队列.
     * @param request 将要被加入请求队列的请求.
     */
    public void addRequest(Request request) {
        // The request is registered and given its sequence number before it enters a dispatch
        // queue, where dispatcher threads may take it at once.
        // 不需要缓存的请求直接进入网络队列
        mRequestQueue.add(request);
    }

    /**
     * 取消一个请求.
     * @param request 取消的请求.
     */
    public void cancel(final Request<?> request) {
        // Matching uses equals, so every queued request equal to this one is cancelled.
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request2) {
                return request2.equals(request);
            }
        });
    }

    /**
     * 取消所有带有相同 tag 的请求.
     * @param tag Tag 标签的所有请求.
     */
    public void cancelAll(@NonNull Object tag) {
        // @NonNull is not enforced at runtime, so null is rejected explicitly.
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        mRequestQueue.cancelAll(tag);
    }

    /**
     * Clears the cache. Blocks until cache is cleared.
     */
    public void clearCache() {
        // listFiles returns null when the directory is missing or unreadable. In that case
        // only the in-memory entries are cleared.
        mRequestQueue.getCache().clear();
    }
}
