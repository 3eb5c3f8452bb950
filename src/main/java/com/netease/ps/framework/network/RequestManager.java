package com.netease.ps.framework.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.ps.network.volley.HurlStackWrapper;

import h.b.c.o;
import h.b.c.p;
import h.b.c.q;
import h.b.c.x;
import h.b.c.z.b_2;
import h.b.c.z.d_2;
import h.b.c.z.j_2;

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
    private final q mRequestQueue;

    /**
     * 通过上下文构造一个 {@link RequestManager}.
     * @param context 上下文.
     */
    private RequestManager(Context context) {
        // 在这里初始化请求队列只一次.
        HurlStackWrapper hurl = new HurlStackWrapper();
        b_2 stack = new b_2(hurl);
        // The application context keeps the singleton from holding an Activity.
        Context appContext = context.getApplicationContext();
        j_2 cacheDir = new j_2(appContext);
        q queue = new q(new d_2(cacheDir), stack);
        // 先停止已有的调度线程
        h.b.c.d_2 cacheDispatcher = queue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.f = true;
            cacheDispatcher.interrupt();
        }
        for (h.b.c.j_2 networkDispatcher : queue.h) {
            if (networkDispatcher != null) {
                networkDispatcher.e = true;
                networkDispatcher.interrupt();
            }
        }
        // 再启动缓存调度线程和网络调度线程
        (queue.i = new h.b.c.d_2(queue.c, queue.d, queue.e, queue.g)).start();
        // The length of queue.h sets how many network dispatcher threads run. Each slot gets a new
        // started thread.
        for (int index = 0; index < queue.h.length; index++) {
            h.b.c.j_2 networkDispatcher = new h.b.c.j_2(queue.d, queue.f, queue.e, queue.g);
            queue.h[index] = networkDispatcher;
            networkDispatcher.start();
        }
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
    public void addRequest(o request) {
        q queue = mRequestQueue;
        request.setRequestQueue(queue);
        synchronized (queue.b) {
            queue.b.add(request);
        }
        // The request is registered and given its sequence number before it enters a dispatch
        // queue, where dispatcher threads may take it at once.
        request.setSequence(queue.a.incrementAndGet());
        request.addMarker("add-to-queue");
        queue.b(request, 0);
        // 不需要缓存的请求直接进入网络队列
        if (!request.shouldCache()) {
            queue.d.add(request);
        } else {
            queue.c.add(request);
        }
    }

    /**
     * 取消一个请求.
     * @param request 取消的请求.
     */
    public void cancel(final o<?> request) {
        // Matching uses equals, so every queued request equal to this one is cancelled.
        mRequestQueue.a(new q.b_2() {
            @Override
            public boolean apply(o<?> request2) {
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
        mRequestQueue.a(new p(mRequestQueue, tag));
    }

    /**
     * Clears the cache. Blocks until cache is cleared.
     */
    public void clearCache() {
        d_2 cache = (d_2) mRequestQueue.e;
        synchronized (cache) {
            // listFiles returns null when the directory is missing or unreadable. In that case
            // only the in-memory entries are cleared.
            File[] files = ((j_2) cache.c).a().listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            cache.a_4.clear();
            cache.b = 0L;
            x.b("Cache cleared.");
        }
    }
}
