package network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one request queue: every API request is sent through it. Made on first use from the
 * application context, with a disk cache under the cache dir.
 */
public final class RequestDispatcher {
    private static volatile RequestDispatcher instance;

    private final RequestQueue queue;

    private RequestDispatcher(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        queue = new RequestQueue(new DiskBasedCache(new File(appContext.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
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
        return queue.add(request);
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
