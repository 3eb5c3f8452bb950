/*
 * Builds signed, encrypted API requests. The URL is split into a query-free path and a parameter
 * list, where the URL's own query wins over explicit parameters. The constructor sorts and
 * URL-encodes the parameters and signs them natively together with a seconds-based seed and the
 * encoded body. Seed, sign and referer then travel as headers. The path prefix decides the body
 * and response handling: /v2/ uses AES keyed by the device id, /a/v1/ adds gzip, and any other
 * path sends no body and yields a null result. buildPath picks the host from the same prefix.
 */
package app.api;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.host.HostRouter;
import app.host.HostUrls;
import app.image.AesCipher;
import app.image.AppContextKt;
import app.image.BuildUtil;
import app.ui.callback.ChainedCallback;

import com.netease.uu.utils.DeviceUtils;
import com.netease.uu.utils.NativeUtils;

import util.GzipUtil;
import util.UrlEncoder;

import com.netease.ps.framework.network.BaseRequest;
import network.RequestParam;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class ApiRequest extends BaseRequest<String> {
    /**
     * Resolves to "text/plain; charset=utf-8" and is used both as the content type and as the
     * Content-Type header.
     */
    public static final String CONTENT_TYPE = String.format("text/plain; charset=%s", "utf-8");
    /**
     * Elapsed-realtime milliseconds stamped by r(); ApiLogCallback subtracts it to report
     * duration.
     */
    public long startTime;
    public int responseSize = -1;
    /**
     * URL without its query; its prefix selects the host, the body encoding and the response
     * decoding.
     */
    public String path;
    public String referer;
    /**
     * Whole seconds since the epoch, e.g. 12345678 ms gives "12345"; it is sent as the Seed header
     * and is an input to the signature.
     */
    public String seed;
    @Nullable
    public String body;
    public String sign;

    /**
     * For "/a/v1/events/report?x=1" the path becomes "/a/v1/events/report" and x=1 joins the
     * parameters.
     */
    public ApiRequest(String method, String url, String referer, @Nullable RequestParam[] params, @Nullable String body, @Nullable ChainedCallback chainedCallback) {
        this(chainedCallback, method, basePath(url), referer, mergeParams(url, params), body);
    }

    private ApiRequest(@Nullable ChainedCallback chainedCallback, String method, String path, String referer, RequestParam[] params, @Nullable String body) {
        super(methodType(method), buildPath(path), params, chainedCallback, chainedCallback);
        this.path = path;
        this.referer = referer;
        this.seed = String.valueOf(System.currentTimeMillis() / 1000);
        this.body = body;
        // Sorted, URL-encoded parameters are signed together with the seed and body.
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            // Sorting by name makes the signed string independent of the order the caller
            // supplied.
            Arrays.sort(params, ParamNameComparator.instance);
            for (RequestParam requestParam : params) {
                if (builder.length() != 0) {
                    builder.append("&");
                }
                // A null value contributes only the encoded name, so b=2, a=1 and flag=null sign
                // as "a=1&b=2&flag".
                if (requestParam.value == null) {
                    builder.append(UrlEncoder.encode(requestParam.name));
                } else {
                    StringBuilder pair = new StringBuilder();
                    pair.append(UrlEncoder.encode(requestParam.name));
                    pair.append("=");
                    pair.append(UrlEncoder.encode(requestParam.value));
                    builder.append(pair.toString());
                }
            }
        }
        if (BuildUtil.isDebug()) {
            String paramString = builder.toString();
            if (paramString.isEmpty()) {
                // With no parameters the debug trace shows the raw body instead.
                paramString = this.body;
            }
            com.netease.uu.utils.DebugTrace.log(String.format("api: %s\n\tparams: %s", buildPath(path), paramString));
        }
        String query = builder.toString();
        String currentSeed = this.seed;
        String currentBody = this.body;
        // The body is URL-encoded before signing; a null body passes null to the native signer.
        this.sign = NativeUtils.getNativeAPI(query, currentSeed, currentBody == null ? null : UrlEncoder.encode(currentBody));
        // The log callback is chained only when a callback exists, so requests without one are not
        // logged.
        if (chainedCallback != null) {
            chainedCallback.next = new ApiLogCallback(this);
        }
    }

    /**
     * Maps an HTTP method name to the numeric code the base request takes, e.g. "POST" gives 1; an
     * empty or unrecognised name gives 0.
     */
    private static int methodType(String method) {
        int type;
        if (TextUtils.isEmpty(method)) {
            return 0;
        }
        switch (method) {
            case "DELETE":
                type = 3;
                break;
            case "HEAD":
                type = 4;
                break;
            case "OPTIONS":
                type = 5;
                break;
            case "PATCH":
                type = 7;
                break;
            case "POST":
                type = 1;
                break;
            case "PUT":
                type = 2;
                break;
            case "TRACE":
                type = 6;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    private static String basePath(String url) {
        // Drops only the query, so "/v2/a?x=1" becomes "/v2/a".
        return Uri.parse(url).buildUpon().clearQuery().build().toString();
    }

    // Query parameters of the URL come first; explicit parameters are added unless the query already has them.
    private static RequestParam[] mergeParams(String url, @Nullable RequestParam[] params) {
        Uri uri = Uri.parse(url);
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        ArrayList arrayList = new ArrayList();
        // Each name appears once in the set and getQueryParameter returns its first value, so
        // "?a=1&a=2" yields only a=1.
        for (String name : queryParameterNames) {
            arrayList.add(new RequestParam(name, uri.getQueryParameter(name)));
        }
        if (params != null) {
            for (RequestParam requestParam : params) {
                if (!queryParameterNames.contains(requestParam.name)) {
                    arrayList.add(requestParam);
                }
            }
        }
        return (RequestParam[]) arrayList.toArray(new RequestParam[0]);
    }

    @Override
    public final byte[] i() {
        // Sends the same encrypted bytes that e() produces.
        return e();
    }

    @Override
    public final String f() {
        return CONTENT_TYPE;
    }

    @Override
    public final byte[] e() {
        try {
            // A null body sends no bytes.
            if (this.body == null) {
                return null;
            }
            String deviceId2 = DeviceUtils.getDeviceId2();
            // The device id is the encryption key on both branches; /a/v1/ bodies are gzipped
            // before encryption and returned as Base64 bytes.
            if (this.path.startsWith("/v2/")) {
                return AesCipher.encrypt(this.body, deviceId2).getBytes("utf-8");
            }
            if (this.path.startsWith("/a/v1/")) {
                return AesCipher.encryptToBase64Bytes(GzipUtil.compress(this.body.getBytes()), deviceId2);
            }
            return null;
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | IOException e) {
            Log.wtf("Volley", a0.w_2.a("Unsupported Encoding while trying to get the bytes of %s using %s", this.body, "utf-8"));
            return null;
        }
    }

    @Override
    public final Map<String, String> h() {
        Map<String, String> headers = ApiRequest2.buildHeaders(AppContextKt.getAppContext(), true);
        // Relies on buildHeaders returning a HashMap; any other Map type makes this cast throw.
        HashMap hashMap = (HashMap) headers;
        hashMap.put("Content-Type", CONTENT_TYPE);
        hashMap.put("Seed", String.valueOf(this.seed));
        // String.valueOf turns a null sign or referer into the text "null".
        hashMap.put("Sign", String.valueOf(this.sign));
        hashMap.put("Referer", String.valueOf(this.referer));
        return headers;
    }

    @Override
    public final a0.r_2<String> p(a0.l_2 response) {
        try {
            // Recorded before decoding, so the success log reports the size even of a response
            // that later fails to decrypt.
            this.responseSize = response.b.length;
            String deviceId2 = DeviceUtils.getDeviceId2();
            String raw;
            try {
                raw = new String(response.b, b0.e.c(response.c));
            } catch (UnsupportedEncodingException e) {
                // Falls back to the platform default charset when the named charset is
                // unsupported.
                raw = new String(response.b);
            }
            String result = null;
            // Decryption mirrors e(): /v2/ is decrypted only, /a/v1/ is decrypted then gunzipped;
            // other paths leave result null.
            if (this.path.startsWith("/v2/")) {
                result = new String(AesCipher.decrypt(raw, deviceId2));
            } else if (this.path.startsWith("/a/v1/")) {
                result = new String(GzipUtil.decompress(AesCipher.decrypt(raw, deviceId2)));
            }
            j();
            a0.b_2.a_2 entry = b0.e.b(response);
            return new a0.r_2<>(result, entry);
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            // Decoding failures become an error result instead of propagating.
            return new a0.r_2<>(new a0.n_2(e));
        }
    }

    @Override
    public final a0.o_2<?> r(a0.q_2 requestQueue) {
        // Timing starts when the request is handed to the queue, not when it was constructed.
        this.startTime = SystemClock.elapsedRealtime();
        this.h = requestQueue;
        return this;
    }

    /**
     * Prefixes the path with the HTTPS host for its service; "/a/v1/events/x" goes to EVENTS,
     * "/v2/feedback/x" to FEEDBACK, "/a/v1/comment/x" to COMMUNITY, and anything else to CORE.
     */
    public static String buildPath(String path) {
        StringBuilder builder = new StringBuilder();
        HostRouter.ServiceType serviceType = HostRouter.ServiceType.CORE;
        boolean startsWith = path.startsWith("/a/v1/events");
        if (startsWith) {
            serviceType = HostRouter.ServiceType.EVENTS;
        } else if (path.startsWith("/a/v1/feedback") || path.startsWith("/v2/feedback")) {
            serviceType = HostRouter.ServiceType.FEEDBACK;
        } else if (path.startsWith("/a/v1/community") || path.startsWith("/a/v1/comment")) {
            serviceType = HostRouter.ServiceType.COMMUNITY;
        }
        builder.append(HostUrls.getHttpsUrl(serviceType));
        builder.append(path);
        return builder.toString();
    }
}
