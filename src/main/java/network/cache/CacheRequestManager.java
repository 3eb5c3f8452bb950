/*
 * Caches response bodies on disk and delivers them before the request is dispatched. cacheContent
 * writes a body on a background IO coroutine into a shared DiskLruCache entry keyed by the MD5 of
 * the url. loadResponse reads the entry for the handler's apiName, parses it into the request's
 * response type and hands it to the success handler flagged as cached, then dispatches the
 * request. clearCacheByApi deletes the same entry through ClearCacheJob, and a single instance
 * holding a Context is created lazily through the Companion.
 */
package network.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import app.api.ApiRequest2;
import app.image.AppContextKt;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.SuccessResponseHandler;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.netease.uu.model.response.UUNetworkResponse;
import com.tencent.smtt.utils.Md5Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import json.JsonConverter;
import network.RequestDispatcher;

import util.StorageDirs;

public final class CacheRequestManager {
    /**
     * Singleton slot, written inside Companion.getInstance under the Companion's lock; volatile so
     * other threads see the finished object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile CacheRequestManager instance;
    public static final Companion Companion = new Companion();
    public final Context context;
    /**
     * Shared by every write, read and delete. Each uses key MD5(url) and value index 0, the only
     * value per entry since the cache is opened with a value count of one.
     */
    public static final DiskLruCache cache;

    public static final class Companion {

        /**
         * Coroutine body for one cache write. create() copies the captured url and content into a
         * fresh instance, and invoke() runs that instance's invokeSuspend once, which never
         * suspends.
         */
        @DebugMetadata(c = "com.netease.uu.network.base.CacheRequestManager$Companion$cacheContent$1", f = "CacheRequestManager.kt", l = {}, m = "invokeSuspend")
        public static final class CacheContentJob extends SuspendLambda implements Function2<Object, Object, Object> {
            public final String content;
            public final String url;

            public CacheContentJob(String content, String url, Continuation<? super CacheContentJob> completion) {
                super(2, (Continuation) completion);
                this.content = content;
                this.url = url;
            }

            @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new CacheContentJob(this.content, this.url, (Continuation) completion);
            }

            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object coroutineScope, Object continuation) {
                return ((CacheContentJob) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
            public final Object invokeSuspend(Object result) {
                try {
                    byte[] bytes = this.content.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    String key = Md5Utils.getMD5(this.url);
                    Intrinsics.checkNotNullExpressionValue(key, "getMD5(url)");
                    DiskLruCache diskCache = CacheRequestManager.cache;
                    // edit returns null while another edit on the same key is open; the write is
                    // then skipped but the flush below still runs.
                    DiskLruCache.Editor editor = diskCache.edit(key);
                    if (editor != null) {
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(editor.getFile(0));
                            // If the write throws, closeFinally closes the stream while keeping
                            // the original throwable, which is then rethrown. On success the
                            // stream is closed before commit.
                            try {
                                fileOutputStream.write(bytes);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(fileOutputStream, th);
                                }
                            }
                            CloseableKt.closeFinally(fileOutputStream, null);
                            editor.commit();
                        } finally {
                            // After a successful commit this does nothing; if the write or commit
                            // failed it aborts the edit so the key is not left locked for later
                            // edits.
                            editor.abortUnlessCommitted();
                        }
                    }
                    // Forces the cache's buffered bookkeeping to the file system while holding the
                    // cache's monitor.
                    synchronized (diskCache) {
                        diskCache.flush();
                    }
                    return Unit.INSTANCE;
                } catch (Throwable thrown) {
                    // Any failure, including a checked IOException from edit or commit, propagates
                    // unchanged and fails the coroutine.
                    throw sneakyThrow(thrown);
                }
            }
        }

        /**
         * Returns at once and the write runs later on the IO dispatcher, so a loadResponse right
         * after may still find the older entry or none. For example, cacheContent("a", "{}")
         * stores the two bytes of "{}" under MD5("a").
         */
        public final void cacheContent(String url, String content) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CacheContentJob(content, url, null));
        }

        /**
         * The first caller's Context is kept; later calls return that same object and their
         * Context is not used.
         */
        public final CacheRequestManager getInstance(Context context) {
            CacheRequestManager cacheRequestManager;
            synchronized (this) {
                if (CacheRequestManager.instance == null) {
                    CacheRequestManager.instance = new CacheRequestManager(context);
                }
                cacheRequestManager = CacheRequestManager.instance;
                if (cacheRequestManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
            }
            return cacheRequestManager;
        }
    }

    static {
        try {
            // Entries live in a "posts" subdirectory of the directory StorageDirs returns for the
            // app context, created if missing.
            File dir = new File(StorageDirs.getDir(AppContextKt.getAppContext(), false), "posts");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Opens with app version 1, one value per entry and a size limit of 33554432 bytes (32
            // × 1024 × 1024, 32 MiB); past that, least recently used entries are evicted. If
            // opening fails, the rethrow makes class initialization fail.
            cache = DiskLruCache.open(dir, 1, 1, 33554432L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The Context is used only by loadResponse, to reach the RequestDispatcher.
     */
    public CacheRequestManager(Context context) {
        this.context = context;
    }

    /** The Companion's instance getter, for callers that name it on the class (Kotlin callers). */
    public static CacheRequestManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    /** The Companion's cache write, for callers that name it on the class (Kotlin callers). */
    public static void cacheContent(String url, String content) {
        Companion.cacheContent(url, content);
    }

    /**
     * Deletes the cached body of url on the calling thread (callers run it off the main thread),
     * through the same MD5(url) key as the writes.
     */
    public static void clearCacheByApi(String url) {
        // Runs the job's body directly, outside any coroutine, so it blocks the caller and an
        // IOException from the lookup surfaces as UncheckedIOException.
        new ClearCacheJob(url, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * When useCache is true and handler.apiName is non-null, any cached body is parsed and delivered
     * first with the flag true. The request is dispatched in every case.
     */
    public final <T extends UUNetworkResponse> void loadResponse(ApiRequest2<T> request, boolean useCache) {
        try {
            if (useCache) {
                // The handler's apiName is hashed the same way as cacheContent's url. When it is
                // null the cache is skipped, and the handler gets neither a cached response nor
                // onStart here.
                String url = request.handler.apiName;
                if (url != null) {
                    String key = Md5Utils.getMD5(url);
                    Intrinsics.checkNotNullExpressionValue(key, "getMD5(url)");
                    DiskLruCache.Value snapshot = cache.get(key);
                    ByteArrayInputStream stream = null;
                    // A missing snapshot, a missing file or a path that is not a regular file all
                    // count as a miss, leaving stream null.
                    File file = snapshot == null ? null : snapshot.getFile(0);
                    if (!(file != null && file.exists())) {
                        file = null;
                    }
                    if (file != null && file.isFile()) {
                        // The whole file is read into memory, and the input stream is closed
                        // before parsing, also when reading throws.
                        FileInputStream fileInputStream = new FileInputStream(file);
                        try {
                            stream = new ByteArrayInputStream(ByteStreamsKt.readBytes(fileInputStream));
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(fileInputStream, th);
                            }
                        }
                        CloseableKt.closeFinally(fileInputStream, null);
                    }
                    // The response type is the first type argument of the request's generic
                    // superclass, so the request's runtime class must extend a parameterized type
                    // or the cast throws. If nothing was read, the else branch calls onStart
                    // instead.
                    if (stream != null && request.getClass().getGenericSuperclass() != null) {
                        Type type = ((ParameterizedType) request.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                        JsonConverter jsonConverter = new JsonConverter();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Copies the bytes one at a time into a buffer that toString then turns
                        // into the JSON text.
                        while (true) {
                            int read = stream.read();
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(read);
                        }
                        UUNetworkResponse cachedResponse = jsonConverter.fromJson(byteArrayOutputStream.toString(), type);
                        NetworkResponseHandler networkResponseHandler;
                        // A parsed response goes to a SuccessResponseHandler with the cached flag
                        // true. A null parse result calls onStart, which assumes the handler is a
                        // SuccessResponseHandler, and a parsed response with any other handler
                        // type is dropped.
                        if (cachedResponse != null && (networkResponseHandler = request.handler) instanceof SuccessResponseHandler) {
                            ((SuccessResponseHandler) networkResponseHandler).handleResponse(cachedResponse, true);
                        } else if (cachedResponse == null) {
                            ((SuccessResponseHandler) request.handler).onStart();
                        }
                    } else {
                        ((SuccessResponseHandler) request.handler).onStart();
                    }
                }
            }
            // Reached on both hit and miss, so any cached delivery above comes before the request
            // is dispatched.
            RequestDispatcher.getInstance(this.context).dispatch(request);
        } catch (Throwable thrown) {
            // Failures from the cache read, the parse or the dispatch propagate unchanged, checked
            // ones included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable itself is thrown. The RuntimeException return
        // type lets callers write throw sneakyThrow(x) so the compiler sees that path end.
        throw (T) thrown;
    }
}
