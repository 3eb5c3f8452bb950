/*
 * Base Volley request that every API call here extends. The constructor sorts the query
 * parameters, builds a query string and gets a signature over that string, a per-request seed and
 * the URL-encoded body; getHeaders then sends the seed and signature along with device headers.
 * Outgoing bodies are gzipped and then encrypted with the device id. parseNetworkResponse reverses
 * those steps before Gson builds the response type taken from the subclass's generic argument. A
 * logging listener installed in the constructor times each request from setRequestQueue and writes
 * cost, size and direct-IP status to the feedback log.
 */
package com.netease.uu.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.network.BaseRequest;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.network.Param;
import util.GzipUtil;
import com.netease.uu.utils.UIUtils;
import app.share2.UrlEncoder;
import com.netease.ps.network.NetworkManager;
import com.netease.ps.rom.RomIdentifier;
import com.netease.uu.activity.DebugActivity;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.core.UUBuildConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.utils.AppUtils;
import com.netease.uu.utils.ContextUtilsKt;
import com.netease.uu.utils.DeviceUtils;
import com.netease.uu.utils.LocaleUtils;
import com.netease.uu.utils.MainLandDeviceUtils;
import com.netease.uu.utils.MobileUtils;
import com.netease.uu.utils.NativeUtils;
import com.netease.uu.utils.NetworkCrypto;
import com.netease.uu.utils.PrefUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class UUNetworkRequest<T extends UUNetworkResponse> extends BaseRequest<T> {
    public static final int METHOD_GET = 0;

    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Resolves to "text/plain; charset=utf-8" and is used both by getBodyContentType and as an
     * explicit Content-Type header.
     */
    private static final String PROTOCOL_CONTENT_TYPE = String.format("text/plain; charset=%s", PROTOCOL_CHARSET);

    /**
     * The signature is computed once in the constructor and sent unchanged by every call to
     * getHeaders.
     */
    private String mSign;
    /**
     * Holds seconds since the epoch at construction; for example, 12345678 ms gives "12345". Field
     * initializers run right after super(), so the seed exists before the constructor signs with
     * it.
     */
    private String mSeed = String.valueOf(System.currentTimeMillis() / 1000L);

    @Nullable
    private String mPostContent;
    /**
     * Holds elapsedRealtime from when the request joined a queue; the logging listener subtracts
     * it to get the cost in ms.
     */
    private long mStart;
    /**
     * Holds the raw response length in bytes, set in parseNetworkResponse; -1 means no response
     * has been parsed yet.
     */
    private int mSize = -1;

    /**
     * Process-wide cache of the session id, shared by all requests. Null means it will be reloaded
     * from preferences on next use.
     */
    private static String SESSION_ID = null;

    /**
     * Returns an empty map until the launch agreement has been shown, so no device data is
     * attached before then. With auth set, it adds the device id and the session header. Debug
     * fakes for operator and ip override the real values.
     */
    public static Map<String, String> getBaseHeaders(Context context, boolean auth) {
        Map<String, String> headers = new HashMap<>();
        if (!PrefUtils.haveDisplayedAgreementWhenLaunch()) {
            return headers;
        }
        headers.put("SystemType", "android");
        headers.put("SystemVersion", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("BundleId", context.getPackageName());
        headers.put("AppVersion", String.valueOf(AppUtils.getVersionCode()));
        headers.put("AppVersionCode", UUBuildConfig.VERSION_NAME);
        headers.put("Resolution", UIUtils.getDisplayWidth(context) + "x" + UIUtils.getDisplayHeight(context));
        // Locale.ENGLISH keeps a dot as the decimal separator; for example, 6.456 becomes "6.46"
        // whatever the device locale.
        headers.put("ScreenSize", String.format(Locale.ENGLISH, "%.2f", UIUtils.getScreenSize(context)));
        headers.put("ScreenDpi", String.valueOf(UIUtils.getDisplayDpi(context)));
        headers.put("Brand", Build.BRAND);
        headers.put("Manufacturer", Build.MANUFACTURER);
        headers.put("Model", Build.MODEL);
        headers.put("Product", Build.PRODUCT);
        headers.put("Rom", Build.DISPLAY);
        headers.put("Channel", UUBuildConfig.CHANNEL);
        headers.put("Locale", LocaleUtils.getLocaleString());
        headers.put("Root", NativeUtils.checkDeviceRoot() ? "1" : "0");
        headers.put("SystemDebug", NativeUtils.checkBuildTags() ? "1" : "0");
        headers.put("Abi", Build.SUPPORTED_ABIS[0]);
        headers.put("ConnectMode", NetworkManager.INSTANCE.checkIPDirect(ApiConfig.Url.getDomain()) ? "IP" : "domain");
        if (auth) {
            headers.put("DeviceId", DeviceUtils.getUUDeviceId());
            headers.put("Bobo-DW", getSessionID());
        }
        String simOperator = MobileUtils.getSimOperator();
        // A debug fake operator takes precedence; otherwise the SIM operator is sent only when
        // known, so the header may be absent.
        if (DebugActivity.FAKE_OPERATOR != null) {
            headers.put("Operator", DebugActivity.FAKE_OPERATOR);
        } else if (simOperator != null) {
            headers.put("Operator", simOperator);
        }
        if (DebugActivity.FAKE_IP != null) {
            headers.put("ip", DebugActivity.FAKE_IP);
        }
        headers.put("RomName", RomIdentifier.getInstance().getRom().name);
        headers.put("RomVersion", String.valueOf(RomIdentifier.getInstance().getRom().versionCode));
        headers.put("Imei", DeviceUtils.getLegacyDeviceId());
        headers.put("Oaid", MainLandDeviceUtils.getOAID());
        return headers;
    }

    /**
     * Loads the session id from preferences on first use and then serves the cached value until
     * unsetSessionID clears it.
     */
    private static String getSessionID() {
        if (SESSION_ID == null) {
            SESSION_ID = PrefUtils.getSessionID();
        }
        return SESSION_ID;
    }

    public static void unsetSessionID() {
        SESSION_ID = null;
    }

    /**
     * Returns null when there is no post content. Otherwise the text is gzipped, then encrypted
     * with the device id, and the encrypted size is logged. On an IO or crypto failure the error
     * is logged and null is returned.
     */
    @Override
    public byte[] getBody() {
        byte[] res = null;
        try {
            if (mPostContent == null) {
                return null;
            }
            String deviceId = DeviceUtils.getUUDeviceId();
            res = NetworkCrypto.encrypt(GzipUtil.compress(mPostContent.getBytes()), deviceId);
            FeedbackLogger.getInstance().info("NETWORK", "发起请求(" + getUrl() + ") size: " + res.length + "bytes");
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mPostContent, PROTOCOL_CHARSET);
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    /**
     * Always builds authenticated base headers, then adds content type, seed and sign. Before the
     * agreement is shown, these three are the only headers sent.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = getBaseHeaders(ContextUtilsKt.getContext(), true);
        headers.put("Content-Type", PROTOCOL_CONTENT_TYPE);
        headers.put("Seed", String.valueOf(mSeed));
        headers.put("Sign", String.valueOf(mSign));
        return headers;
    }

    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    /**
     * Reads T from the runtime class's direct generic superclass, so it needs a subclass that
     * names a concrete type; for example, FpTokenRequest resolves to FpTokenResponse. A superclass
     * that is not parameterized makes the cast throw ClassCastException.
     */
    public T parseJson(String jsonString) throws ClassCastException {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (T) new GsonHelper().loads(jsonString, type);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            mSize = response.data.length;
            String deviceId = DeviceUtils.getUUDeviceId();
            // Decodes the body as text with the charset from the response headers, then decrypts
            // it with the device id and gunzips it, reversing getBody.
            String encrypted = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            try {
                T parsedGSON = parseJson(new String(GzipUtil.decompress(NetworkCrypto.decrypt(encrypted, deviceId))));
                Cache.Entry cache = HttpHeaderParser.parseCacheHeaders(response);
                return Response.success(parsedGSON, cache);
            } catch (ClassCastException e) {
                // Rethrows a cast failure from parseJson with a message naming the required base
                // type, rather than turning it into a ParseError.
                throw new ClassCastException("Response data class should extends UUNetworkResponse");
            }
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            // Returns a decryption or decompression failure as a ParseError instead of throwing
            // it.
            ParseError error = new ParseError(e);
            return Response.error(error);
        }
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        // Marks the start when the request is added to a queue, so the logged cost covers queue
        // wait plus network time.
        mStart = SystemClock.elapsedRealtime();
        return super.setRequestQueue(requestQueue);
    }

    public UUNetworkRequest(int method, String url, @Nullable Param[] params,
                            @Nullable String postContent, @Nullable UUNetworkListener<T> listener) {
        super(method, url, params, listener, listener);
        mPostContent = postContent;
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // Sorts the caller's array in place by key, so the signature does not depend on
            // argument order. Keys that compare equal keep their order, since the object sort is
            // stable.
            Arrays.sort(params, (left, right) -> left.getKey().compareTo(right.getKey()));
            for (Param param : params) {
                if (sb.length() != 0) {
                    sb.append("&");
                }
                // A null value yields the bare encoded key. For example, sorted params count=20
                // and endId=x join to count=20&endId=x.
                sb.append(param.getValue() == null ? UrlEncoder.encode(param.getKey()) : UrlEncoder.encode(param.getKey()) + "=" + UrlEncoder.encode(param.getValue()));
            }
        }
        String reqString = sb.toString();
        // Sign the sorted query string and the URL-encoded body together with the seed
        mSign = NativeUtils.getNativeAPI(reqString, mSeed, mPostContent == null ? null : UrlEncoder.encode(mPostContent));

        if (listener != null) {
            listener.setUrl(url);
            // Adds a second listener that only writes to the feedback log. Cost is the time since
            // setRequestQueue, and isDirect checks whether the URL's host is reached by direct IP.
            listener.setFeedbackLoggerListener(new UUNetworkListener<T>() {
                @Override
                public void onSuccess(@NonNull T response) {
                    long cost = SystemClock.elapsedRealtime() - mStart;
                    Uri uri = Uri.parse(url);
                    boolean isDirect = NetworkManager.INSTANCE.checkIPDirect(uri.getHost());
                    FeedbackLogger.getInstance().info("NETWORK", "请求成功(耗时: " +
                            cost + "ms, size: " + mSize + "bytes): " +
                            UUNetworkRequest.this.getUrl() + ", " + "是否IP直连:" + isDirect);
                }

                @Override
                public boolean onFailure(@NonNull FailureResponse<T> failureResponse) {
                    long cost = SystemClock.elapsedRealtime() - mStart;
                    String response = failureResponse.toString();
                    Uri uri = Uri.parse(url);
                    boolean isDirect = NetworkManager.INSTANCE.checkIPDirect(uri.getHost());
                    FeedbackLogger.getInstance().error("NETWORK", "请求失败(耗时" +
                            cost + "ms): {\"url\":\"" + UUNetworkRequest.this.getUrl() + "\",\"response\":\"" + response +
                            "\"," + "\"ip_direct\":\"" + isDirect + "\"}");
                    return true;
                }

                @Override
                public void onError(@NonNull VolleyError error) {
                    error.printStackTrace();
                    long cost = SystemClock.elapsedRealtime() - mStart;
                    NetworkResponse networkResponse = error.networkResponse;
                    // The status falls back to 0 when the error carries no network response.
                    int status = networkResponse != null ? networkResponse.statusCode : 0;
                    Uri uri = Uri.parse(url);
                    boolean isDirect = NetworkManager.INSTANCE.checkIPDirect(uri.getHost());
                    FeedbackLogger.getInstance().error("NETWORK", "请求错误(耗时" +
                            cost + "ms): {\"url\":\"" + UUNetworkRequest.this.getUrl() + "\",\"message\":\"" +
                            error.getMessage() + "\",\"ip_direct\":\"" + isDirect + "\"" +
                            ",\"status\":" + status + "}");
                }
            });
        }
    }
}
