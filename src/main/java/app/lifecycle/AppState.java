package app.lifecycle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.Nullable;

import app.image.AppContextKt;
import com.netease.ps.network.NetworkManager;
import app.util.logging.LogListener;
import app.util.logging.ReadyListener;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Process-wide network state: the local HTTP proxy every connection goes through (NO_PROXY until
 * it is up, proxyReady and ready once its start finished either way) and the direct-IP fallback
 * for hosts whose DNS looks polluted. The proxy is NetworkManager's; the retry rules are
 * NetworkManager's rules.
 */
public final class AppState {
    private static final String TAG = "NetworkManager";

    public static final AppState INSTANCE = new AppState();
    public static final AppState instance = INSTANCE;

    public static volatile Proxy proxy = Proxy.NO_PROXY;
    public static volatile boolean proxyReady;
    @Nullable
    public static String proxyHost;
    public static int proxyPort;
    public static boolean debug;
    @Nullable
    public static LogListener logListener;

    /**
     * True once the network library's proxy start finished, well or not (NetworkManager reports
     * it through waitForProxy); proxy is then the library's.
     */
    public static volatile boolean ready;

    static {
        NetworkManager.INSTANCE.waitForProxy(() -> {
            proxy = NetworkManager.INSTANCE.getSProxy();
            proxyReady = true;
            ready = true;
        });
    }

    private static Config config = new Config();
    private static final TraceInfo traceInfo = new TraceInfo();
    /** Hosts seen failing as if their DNS were polluted. */
    private static final List<String> pollutedHosts = new ArrayList<>();
    /** Host to the IP chosen for it once direct connection started. */
    private static final Map<String, String> directIps = new HashMap<>();

    /** Proxy settings: the first port tried and the IPs each host may be reached at directly. */
    public static final class Config {
        public int basePort = 16301;
        public Map<String, List<String>> domainIpMap = new HashMap<>();
        public boolean forceDirectIp;
        @Nullable
        public ReadyListener readyCallback;
    }

    /** The URL checked on each app start to find out whether DNS works. */
    public static final class TraceInfo {
        @Nullable
        public String url;
    }

    private AppState() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static Config getConfig() {
        return config;
    }

    public static Config proxyConfig() {
        return config;
    }

    public static TraceInfo getTraceInfo() {
        return traceInfo;
    }

    /** A host is traced only while it has direct IPs configured and is not yet known polluted. */
    public static synchronized boolean shouldTrace(String host) {
        return config.domainIpMap.containsKey(host) && !pollutedHosts.contains(host);
    }

    /** Whether connections to this host go to a configured IP instead of through DNS. */
    public static synchronized boolean shouldUseDirectIp(String host) {
        if (directIps.containsKey(host)) {
            return true;
        }
        return config.domainIpMap.containsKey(host) && (pollutedHosts.contains(host) || config.forceDirectIp);
    }

    /** The IP kept for the host, else a random configured one (kept from then on), else the host. */
    public static synchronized String resolveDirectIp(String host) {
        String ip = directIps.get(host);
        if (ip != null) {
            return ip;
        }
        List<String> ips = config.domainIpMap.get(host);
        if (ips == null || ips.isEmpty()) {
            log("no direct IP for " + host);
            return host;
        }
        ip = ips.get(new Random().nextInt(ips.size()));
        directIps.put(host, ip);
        log("direct IP for " + host + ": " + ip);
        return ip;
    }

    /** A failed request is retried when its host has direct IPs and does not use them yet. */
    public static boolean canRetry(String url) {
        String host = hostOf(url);
        return host != null && !shouldUseDirectIp(host) && config.domainIpMap.containsKey(host);
    }

    public static boolean isRetryableUrl(String url) {
        return canRetry(url);
    }

    public static boolean supportsDirectIp(String url) {
        return canRetry(url);
    }

    public static boolean handleError(String url, Throwable e) {
        return shouldRetry(url, e);
    }

    public static boolean shouldFallbackToIp(String url, Throwable e) {
        return shouldRetry(url, e);
    }

    /**
     * Marks the URL's host polluted and answers true when the failure looks like DNS pollution:
     * a certificate or lookup failure, a timeout while connecting (not while reading), or an
     * explicit ECONNREFUSED. Without a network nothing is marked.
     */
    public static boolean shouldRetry(String url, Throwable e) {
        if (!isNetworkAvailable()) {
            return false;
        }
        if (e instanceof SSLPeerUnverifiedException || e instanceof SSLHandshakeException
                || e instanceof UnknownHostException) {
            markPolluted(hostOf(url));
            return true;
        }
        if (e instanceof SocketTimeoutException) {
            for (StackTraceElement frame : e.getStackTrace()) {
                if (frame.getMethodName().contains("read")) {
                    return false;
                }
            }
            markPolluted(hostOf(url));
            return true;
        }
        if (e instanceof ConnectException) {
            String message = e.getLocalizedMessage();
            if (message == null || !message.contains("ECONNREFUSED")) {
                return false;
            }
            markPolluted(hostOf(url));
            return true;
        }
        return false;
    }

    /** A page loaded for this host: its later connections go direct. */
    public static void enableDirectConnection(@Nullable String host) {
        markPolluted(host);
    }

    private static synchronized void markPolluted(@Nullable String host) {
        if (host != null && !pollutedHosts.contains(host)) {
            pollutedHosts.add(host);
            log("DNS polluted: " + host);
        }
    }

    @SuppressLint("MissingPermission")
    private static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContextKt.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && (info.getState() == NetworkInfo.State.CONNECTED
                    || info.getState() == NetworkInfo.State.CONNECTING);
        } catch (SecurityException e) {
            return true;
        }
    }

    @Nullable
    private static String hostOf(String url) {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    private static void log(String message) {
        if (logListener != null) {
            logListener.onLog(message);
        }
        if (debug) {
            Log.i(TAG, message);
        }
    }
}
