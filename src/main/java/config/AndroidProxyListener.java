/*
 * Groups static helpers for the app context, stream copying, Kotlin type-parameter substitution,
 * date-format patterns and cancellation checks. It also implements ProgressCallback to record in
 * AppState how starting the HTTP proxy turned out. On success it stores the proxy, host and port,
 * and posts a registrar task to the main thread when a ready callback is configured. On failure it
 * stores the direct NO_PROXY. Both paths set AppState.proxyReady last, after the proxy fields are
 * written.
 */
package config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

import app.lifecycle.AppState;
import app.lifecycle.ObserverRegistrar;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;


import app.util.logging.LogListener;
import app.util.logging.ProgressCallback;

public final class AndroidProxyListener implements ProgressCallback {
    /**
     * Holds the application context, not the context passed in, so an activity or service context
     * is not kept here.
     */
    public static Context appContext;

    /**
     * A null context is ignored, and once appContext is set, later calls leave it unchanged.
     */
    public static void init(final Context context) {
        if (context != null) {
            if (appContext == null) {
                AndroidProxyListener.appContext = context.getApplicationContext();
            }
        }
    }

    /**
     * Copies until read returns a negative value at end of stream and returns the total bytes
     * written, without closing either stream. For example, a 20000-byte input might be read as
     * 8192, 8192 and 3616 bytes, and the method returns 20000.
     */
    public static long copyStream(final InputStream input, final OutputStream output) throws IOException {
        final byte[] array = new byte[8192];
        int read = input.read(array);
        long n = 0L;
        while (read >= 0) {
            output.write(array, 0, read);
            final long sum = n + read;
            read = input.read(array);
            n = sum;
        }
        return n;
    }

    public static final TypeConstructorSubstitution substituteTypeParameters(final ClassDescriptor from, final ClassDescriptor to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        from.getDeclaredTypeParameters().size();
        to.getDeclaredTypeParameters().size();
        // Pairs each type-parameter constructor of from with the default type of the parameter at
        // the same position in to. Because zip stops at the shorter list, extra parameters on
        // either side are left out of the map.
        final Iterable fromParameters = from.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(fromParameters, "from.declaredTypeParameters");
        final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(fromParameters, 10));
        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) fromParameters) {
            list.add(parameter.getTypeConstructor());
        }
        final Iterable toParameters = to.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(toParameters, "to.declaredTypeParameters");
        final ArrayList list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(toParameters, 10));
        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) toParameters) {
            final SimpleType defaultType = parameter.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(defaultType, "it.defaultType");
            list2.add(TypeUtilsKt.asTypeProjection(defaultType));
        }
        return TypeConstructorSubstitution.Companion.createByConstructorsMap(MapsKt.toMap(CollectionsKt.zip(list, list2)), false);
    }

    /**
     * Style codes follow the DateFormat constants FULL=0, LONG=1, MEDIUM=2 and SHORT=3, using
     * US-locale patterns. For example, createDateFormat(3, 3) gives "M/d/yy h:mm a". A style
     * outside 0 to 3 throws IllegalArgumentException.
     */
    public static DateFormat createDateFormat(final int dateStyle, final int timeStyle) {
        final StringBuilder sb = new StringBuilder();
        String s;
        switch (dateStyle) {
            case 3:
                s = "M/d/yy";
                break;
            case 2:
                s = "MMM d, yyyy";
                break;
            case 1:
                s = "MMMM d, yyyy";
                break;
            case 0:
                s = "EEEE, MMMM d, yyyy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        sb.append(s);
        sb.append(" ");
        switch (timeStyle) {
            case 3:
                s = "h:mm a";
                break;
            case 2:
                s = "h:mm:ss a";
                break;
            case 1:
                s = "h:mm:ss a z";
                break;
            // The FULL and LONG time styles share one pattern.
            case 0:
                s = "h:mm:ss a z";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        sb.append(s);
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    /**
     * Matches by canonical class name, so the exception class does not have to be loadable. It
     * walks up the superclass chain so that subclasses match too. The throwable must be non-null
     * because getClass is called on it.
     */
    public static final boolean isProcessCanceled(final Throwable throwable) {
        Class<?> cls = throwable.getClass();
        do {
            if (Intrinsics.areEqual(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return false;
    }

    public static final byte[] readAllBytes(final InputStream inputStream) throws IOException {
        // The buffer starts at the larger of 8192 and available(). available() is only an estimate
        // and may be 0, and the buffer grows as needed.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
        copyStream(inputStream, byteArrayOutputStream);
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
        return byteArray;
    }

    /**
     * Called when the proxy fails to start: it logs the failure, falls back to a direct connection
     * and still marks the proxy as ready.
     */
    @Override
    public void onFinish() {
        final AppState instance = AppState.INSTANCE;
        final LogListener logListener = AppState.logListener;
        if (logListener != null) {
            logListener.onLog("Http Proxy启动失败");
        }
        if (AppState.debug) {
            Log.e("NetworkManager", "Http Proxy启动失败");
        }
        final Proxy proxy = Proxy.NO_PROXY;
        Intrinsics.checkNotNullExpressionValue(proxy, "NO_PROXY");
        AppState.proxy = proxy;
        AppState.proxyReady = true;
    }

    /**
     * Called with the proxy's listening host and port when it starts successfully.
     */
    @Override
    public void onProgress(final String host, final int port) {
        final AppState instance = AppState.INSTANCE;
        if (AppState.debug) {
            Log.i("NetworkManager", "Http Proxy启动成功");
        }
        AppState.proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
        AppState.proxyHost = host;
        AppState.proxyPort = port;
        // The registrar task is posted to the main looper only when a ready callback is
        // configured, and the post happens before proxyReady becomes true.
        if (instance.getConfig().readyCallback != null) {
            new Handler(Looper.getMainLooper()).post(ObserverRegistrar.instance);
        }
        AppState.proxyReady = true;
    }
}
