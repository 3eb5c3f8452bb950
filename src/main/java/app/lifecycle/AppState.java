package app.lifecycle;

import android.util.Log;

import androidx.annotation.Nullable;

import com.netease.ps.network.NetworkManager;
import app.util.logging.LogListener;
import app.util.logging.ReadyListener;

import java.net.Proxy;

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

    /** Proxy settings of the app's own proxy server: its first port and the start callback. */
    public static final class Config {
        public int basePort = 16301;
        @Nullable
        public ReadyListener readyCallback;
    }

    /** The URL checked on each app start to find out whether DNS works (the library's 204 URL). */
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

    /** Whether NetworkManager.init ran (its config is set only then). */
    private static boolean libraryConfigured() {
        try {
            return NetworkManager.INSTANCE.getSConfig() != null;
        } catch (kotlin.UninitializedPropertyAccessException e) {
            return false;
        }
    }

    public static TraceInfo getTraceInfo() {
        traceInfo.url = libraryConfigured() ? NetworkManager.INSTANCE.getSConfig().getUrl204() : null;
        return traceInfo;
    }

    /** A host is traced while it has direct IPs configured. */
    public static boolean shouldTrace(String host) {
        return libraryConfigured() && NetworkManager.INSTANCE.getSConfig().getDomainIPMap().containsKey(host);
    }

    /** Whether connections to this host go to a configured IP instead of through DNS. */
    public static boolean shouldUseDirectIp(String host) {
        return libraryConfigured() && NetworkManager.INSTANCE.checkIPDirect(host);
    }

    /**
     * The IP kept for the host, else a random configured one (kept from then on), else the host:
     * the library's rewrite, sharing its pinned IPs.
     */
    public static String resolveDirectIp(String host) {
        String ip = libraryConfigured() ? NetworkManager.INSTANCE.hostRewrite(host) : host;
        log(ip.equals(host) ? "no direct IP for " + host : "direct IP for " + host + ": " + ip);
        return ip;
    }

    /** A failed request is retried when its host has direct IPs and does not use them yet. */
    public static boolean canRetry(String url) {
        return libraryConfigured() && NetworkManager.INSTANCE.checkNetworkNeedRetry(url);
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
     * Marks the URL's host polluted and answers true when the failure looks like DNS pollution
     * (NetworkManager's analysis: certificate or lookup failure, a timeout while connecting, an
     * explicit ECONNREFUSED; nothing without a network).
     */
    public static boolean shouldRetry(String url, Throwable e) {
        return libraryConfigured() && NetworkManager.INSTANCE.networkExceptionAnalysis(url, e);
    }

    /** A page failed to resolve this host: its later connections go direct. */
    public static void enableDirectConnection(@Nullable String host) {
        NetworkManager.INSTANCE.setHostDnsPolluted(host);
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
