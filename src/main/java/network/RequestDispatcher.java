package network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.netease.ps.framework.network.RequestManager;

/**
 * The app's one request queue: every API request is sent through it. It is the framework's
 * RequestManager (made on first use from the application context, with a disk cache under the
 * cache dir and connections through the network library's proxy), under the names callers use.
 */
public final class RequestDispatcher {
    private static volatile RequestDispatcher instance;

    private final RequestManager manager;

    private RequestDispatcher(Context context) {
        manager = RequestManager.getInstance(context);
    }

    /** The context matters only on the first call. */
    @NonNull
    public static RequestDispatcher getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (RequestDispatcher.class) {
                if (instance == null) {
                    instance = new RequestDispatcher(context);
                }
            }
        }
        return instance;
    }

    @NonNull
    public static RequestDispatcher get(@NonNull Context context) {
        return getInstance(context);
    }

    @NonNull
    public static RequestDispatcher with(@NonNull Context context) {
        return getInstance(context);
    }

    @NonNull
    public static RequestDispatcher create(@NonNull Context context) {
        return getInstance(context);
    }

    @NonNull
    public static RequestDispatcher forContext(@NonNull Context context) {
        return getInstance(context);
    }

    @NonNull
    public static RequestDispatcher of(@NonNull Context context) {
        return getInstance(context);
    }

    public <T> Request<T> add(@NonNull Request<T> request) {
        manager.addRequest(request);
        return request;
    }

    public <T> Request<T> addRequest(@NonNull Request<T> request) {
        return add(request);
    }

    public <T> Request<T> dispatch(@NonNull Request<T> request) {
        return add(request);
    }

    public <T> Request<T> send(@NonNull Request<T> request) {
        return add(request);
    }

    public <T> Request<T> execute(@NonNull Request<T> request) {
        return add(request);
    }

    public <T> Request<T> submit(@NonNull Request<T> request) {
        return add(request);
    }

}
