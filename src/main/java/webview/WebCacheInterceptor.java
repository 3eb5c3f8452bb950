/*
 * Decides which WebView resource requests can be answered from local caches. The interceptor holds
 * a list of handlers: each handler's matches tests a request, and intercept returns a
 * WebResourceResponse, or null when no cached copy was produced. ImageHandler serves images
 * through Glide's cache. The ExtensionHandler instances serve .html, .css and .js from
 * ResourceCache's memory and disk caches and start a prefetch on a miss.
 */
package webview;

import android.content.Context;
import android.net.Uri;
import android.util.LruCache;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import app.image.AppContextKt;
import app.image.ImageUtils;
import com.bumptech.glide.k_2;
import config.AndroidProxyListener;
import core.LazyValue;
import diskcache.DiskCache;
import kotlin.jvm.functions.Function0;
import imagerequest.RequestTargetFuture;
import imagerequest.TargetFuture;
import runtime.ArityLambda;
import kotlin.jvm.internal.Intrinsics;
import text.StringChecks;
import com.netease.uu.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

public final class WebCacheInterceptor {
    public static final Companion companion = new Companion();
    /**
     * Built from InterceptorFactory, whose invoke returns a new interceptor holding the default
     * handlers.
     */
    public static final LazyValue lazyHolder = (LazyValue) com.google.gson.internal.c_2.g(InterceptorFactory.INSTANCE);
    /**
     * Filled by the constructor in a fixed order: the image handler first, then .html, .css and
     * .js.
     */
    public final ArrayList<InterceptHandler> handlers = new ArrayList<>();

    public static final class Companion {
    }

    public static final class InterceptorFactory extends ArityLambda implements Function0<WebCacheInterceptor> {
        public static final InterceptorFactory INSTANCE = new InterceptorFactory();

        public InterceptorFactory() {
            super(0);
        }

        @Override
        public final WebCacheInterceptor invoke() {
            return new WebCacheInterceptor();
        }
    }

    public static abstract class InterceptHandler {
        /**
         * The flag is passed to ResourceCache when ExtensionHandler derives names and keys and
         * decides whether a hit is touched; ImageHandler ignores it.
         */
        public abstract WebResourceResponse intercept(boolean z, WebResourceRequest webResourceRequest);

        public abstract boolean matches(WebResourceRequest webResourceRequest);
    }

    public static final class ExtensionHandler extends InterceptHandler {
        public final String extension;
        public final String mimeType;

        public ExtensionHandler(String str, String str2) {
            this.extension = str;
            this.mimeType = str2;
        }

        @Override
        public final boolean matches(WebResourceRequest webResourceRequest) {
            Intrinsics.checkNotNullParameter(webResourceRequest, "request");
            // Only the last path segment is tested, so query strings do not matter:
            // /static/app.js?v=2 has last segment app.js and matches ".js". A URL with no path
            // segment never matches.
            String lastPathSegment = webResourceRequest.getUrl().getLastPathSegment();
            return lastPathSegment != null ? StringUtils.endsWith(lastPathSegment, this.extension) : false;
        }

        @Override
        public final WebResourceResponse intercept(boolean z, WebResourceRequest webResourceRequest) {
            try {
                ByteArrayInputStream inputStream;
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                String uri = webResourceRequest.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(uri, "request.url.toString()");
                ResourceCache resourceCache = ResourceCache.INSTANCE;
                // The display name appears only in trace logs; the cache key selects both the disk
                // entry and the memory entry.
                String displayName = resourceCache.getDisplayName(uri, z);
                String cacheKey = resourceCache.getCacheKey(uri, z);
                DiskCache.Snapshot snapshot = ResourceCache.diskCache.get(cacheKey);
                // The disk snapshot is looked up even when memory already holds the bytes; only
                // its first file is used.
                File file = snapshot != null ? snapshot.files[0] : null;
                WebResourceResponse webResourceResponse = null;
                LruCache<String, byte[]> lruCache = ResourceCache.memoryCache;
                byte[] cachedBytes = lruCache.get(cacheKey);
                // Memory is checked first. A disk hit is read in full, copied into the memory
                // cache and served from there, so the next request with the same key takes the
                // memory path.
                if (cachedBytes != null) {
                    // Size in kilobytes with two decimals: 2048 bytes give "2.00 kB".
                    String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) cachedBytes.length) / 1024.0f)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                    com.netease.uu.utils.DebugTrace.log("WebView intercept using memory cache: " + displayName + "(" + format + " kB)");
                    inputStream = new ByteArrayInputStream(cachedBytes);
                } else if (file == null || !file.exists() || !file.isFile()) {
                    inputStream = null;
                } else {
                    com.netease.uu.utils.DebugTrace.log("WebView intercept using local cache file: " + displayName);
                    FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                        byte[] readAllBytes = AndroidProxyListener.readAllBytes(fileInputStream);
                        lruCache.put(cacheKey, readAllBytes);
                        inputStream = new ByteArrayInputStream(lruCache.get(cacheKey));
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            com.google.gson.internal.i_2.e(fileInputStream, e);
                        }
                    }
                    com.google.gson.internal.i_2.e(fileInputStream, null);
                }
                if (inputStream != null) {
                    // Only hits are touched, and only when the flag is set.
                    if (z) {
                        resourceCache.touch(uri, true, false);
                    }
                    webResourceResponse = new WebResourceResponse(this.mimeType, "utf-8", inputStream);
                } else {
                    // On a miss the resource is prefetched into ResourceCache and null is
                    // returned, so this request is not served from the cache.
                    ResourceCache.prefetch$default(uri, z, false, 12);
                }
                return webResourceResponse;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class ImageHandler extends InterceptHandler {
        @Override
        public final boolean matches(WebResourceRequest webResourceRequest) {
            Intrinsics.checkNotNullParameter(webResourceRequest, "request");
            Uri url = webResourceRequest.getUrl();
            String path = url != null ? url.getPath() : null;
            // Page-view tracking requests are never served from the image cache
            boolean isEventPath = path != null ? StringChecks.contains(path, "/event/pvuv", false) : false;
            String str = webResourceRequest.getRequestHeaders().get("Accept");
            return (str == null || isEventPath || !StringChecks.contains(str, "image/", false) || StringChecks.contains(str, "application", false)) ? false : true;
        }

        @Override
        public final WebResourceResponse intercept(boolean z, WebResourceRequest webResourceRequest) {
            try {
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Context appContext = AppContextKt.getAppContext();
                // A Glide request for the URL is built here; get() below blocks the calling thread
                // until it yields a local File or fails.
                TargetFuture targetFuture = ((k_2) com.bumptech.glide.b_2.d(appContext).f(appContext).d().i(true)).G(webResourceRequest.getUrl().toString()).I();
                try {
                    File file = (File) ((RequestTargetFuture) targetFuture).get();
                    // The MIME type comes from the URL's extension when MimeTypeMap knows it, so
                    // ".png" gives "image/png". Otherwise the file is inspected and labelled
                    // "image/gif" or "image/jpeg".
                    String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(webResourceRequest.getUrl().toString());
                    String str = "";
                    if (fileExtensionFromUrl != null) {
                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
                        str = mimeTypeFromExtension != null ? mimeTypeFromExtension : "";
                    }
                    if (str.length() == 0) {
                        Intrinsics.checkNotNullExpressionValue(file, "imgData");
                        str = ImageUtils.isGifFile(file) ? "image/gif" : "image/jpeg";
                    }
                    // The cached file is streamed directly; any failure other than
                    // ExecutionException is rethrown unchecked through the outer catch.
                    return new WebResourceResponse(str, "binary", new FileInputStream(file));
                } catch (ExecutionException e) {
                    // Not in the cache yet: start a download in the background and let the WebView load it
                    Context appContext2 = AppContextKt.getAppContext();
                    com.bumptech.glide.b_2.d(appContext2).f(appContext2).g().G(webResourceRequest.getUrl().toString()).I();
                    return null;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public WebCacheInterceptor() {
        this.handlers.add(new ImageHandler());
        this.handlers.add(new ExtensionHandler(".html", "text/html"));
        this.handlers.add(new ExtensionHandler(".css", "text/css"));
        this.handlers.add(new ExtensionHandler(".js", "text/javascript"));
    }
}
