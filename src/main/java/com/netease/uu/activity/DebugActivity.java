package com.netease.uu.activity;

import androidx.annotation.Nullable;

import com.netease.uu.core.UUActivity;

public class DebugActivity extends UUActivity
{
    /**
     * Null by default.
     */
    public static @Nullable String FAKE_IP;
    public static @Nullable String FAKE_OPERATOR;

    /**
     * Two minutes is 120,000 ms; seven days is 604,800,000 ms.
     */
    public static long USER_WITHDRAW_MESSAGE_MAX_DURATION = 2 * 60 * 1000L;
    public static long MANAGER_WITHDRAW_MESSAGE_MAX_DURATION = 7 * 24 * 60 * 60 * 1000L;
    public static boolean DEBUG_OPEN_DATA_CHECK_WARN = false;

    public static boolean DEBUG_LIST_ALGORITHM = false;
    public static @Nullable String SELF_ISP;

    /**
     * Lets HTTPS connections accept any certificate and host name (for debugging through a proxy).
     * Off by default; nothing sets it.
     */
    public static boolean DEBUG_TRUST_ALL_CERTIFICATES = false;

    /**
     * Installs a trust-all certificate check and host name check as the HTTPS defaults, only when
     * DEBUG_TRUST_ALL_CERTIFICATES is on; otherwise does nothing.
     */
    public static void trustAllCertificatesIfNeeded() {
        if (!DEBUG_TRUST_ALL_CERTIFICATES) {
            return;
        }
        javax.net.ssl.X509TrustManager trustAll = new javax.net.ssl.X509TrustManager() {
            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new java.security.cert.X509Certificate[0];
            }
        };
        try {
            javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
            context.init(null, new javax.net.ssl.TrustManager[]{trustAll}, new java.security.SecureRandom());
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            javax.net.ssl.HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
        } catch (java.security.GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
