/*
 * Records the outcome of a one-click or local-validation attempt together with the device's mobile
 * network generation, then uploads a sample of these records as a statistics beacon. A single
 * shared instance holds one ReportInfo. fillReportDetail overwrites its per-attempt fields and
 * derives a label such as "4G" or "4G+WIFI". sendSuccessRateReport then serializes that state
 * through buildReportUrl and sends it from a GetRequestThread. Fill and send should therefore run
 * in that order for the same attempt. The context field must be set before fillReportDetail is
 * called.
 */
package app.mivavel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import state.LoadStateMapper;

public final class NetworkReporter {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile NetworkReporter INSTANCE;
    public ReportInfo reportInfo = new ReportInfo();
    /**
     * This field is not assigned in this class, and fillReportDetail calls getSystemService on it,
     * so a null context throws there.
     */
    public Context context;

    public static NetworkReporter getInstance() {
        if (INSTANCE == null) {
            synchronized(NetworkReporter.class) {
                if (INSTANCE == null) {
                    NetworkReporter reporter = new NetworkReporter();
                    INSTANCE = reporter;
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stamps the current time, copies the arguments into detail, maps oneClick to the scene
     * "OneClick" or "LocalValidate", and then builds the network label. bid, ip, dns, model,
     * version and osVersion keep whatever values they already had.
     */
    public final void fillReportDetail(String token, String handCode, boolean oneClick, int operatorType, long duration, boolean success) {
        this.reportInfo.timestamp = String.valueOf(System.currentTimeMillis());
        this.reportInfo.detail.token = token;
        this.reportInfo.detail.handCode = handCode;
        if (oneClick) {
            this.reportInfo.detail.scene = "OneClick";
        } else {
            this.reportInfo.detail.scene = "LocalValidate";
        }

        this.reportInfo.detail.operatorType = operatorType;
        this.reportInfo.detail.duration = duration;
        if (success) {
            this.reportInfo.detail.result = true;
        } else {
            this.reportInfo.detail.result = false;
        }

        Context appContext = this.context;
        StringBuilder network = new StringBuilder();
        boolean mobileDataEnabled;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService("phone");
            if (telephonyManager != null) {
                // getDataEnabled is found by reflection on the manager's runtime class. If the
                // lookup or invoke throws, for example because the method is absent or a
                // permission is missing, data counts as disabled.
                Method getDataEnabled = telephonyManager.getClass().getDeclaredMethod("getDataEnabled");
                if (getDataEnabled != null) {
                    mobileDataEnabled = (Boolean) getDataEnabled.invoke(telephonyManager);
                } else {
                    mobileDataEnabled = false;
                }
            } else {
                mobileDataEnabled = false;
            }
        } catch (Exception e) {
            Log.e("NetworkUtils", "getMobileDataEnabled: ", e);
            mobileDataEnabled = false;
        }

        // The generation label is built only when mobile data is on; otherwise it stays empty even
        // if Wi‑Fi is enabled.
        if (mobileDataEnabled) {
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService("phone");
            // Network state: 2 = 5G, 3 = 4G, 4 = 3G, 5 = 2G, 6 = unknown
            int netState;
            if (telephonyManager != null) {
                // Group TelephonyManager network types by generation
                switch (telephonyManager.getNetworkType()) {
                    // The network types 1 GPRS, 2 EDGE, 4 CDMA, 7 1xRTT, 11 IDEN and 16 GSM give
                    // 2G state 5; the next group are UMTS, EVDO and HSPA variants, which give 3G
                    // state 4.
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        netState = 5;
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        netState = 4;
                        break;
                    // 13 LTE and 18 IWLAN give 4G state 3, and 20 NR gives 5G state 2.
                    case 13:
                    case 18:
                        netState = 3;
                        break;
                    case 20:
                        netState = 2;
                        break;
                    // For any other type, such as 0 for unknown, the active network's subtype name
                    // decides: TD-SCDMA, WCDMA or CDMA2000 give 3G, and anything else gives state
                    // 6.
                    default: {
                        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService("connectivity");
                        NetworkInfo info;
                        if (connectivityManager == null) {
                            info = null;
                        } else {
                            info = connectivityManager.getActiveNetworkInfo();
                        }
                        if (info != null && info.isAvailable()) {
                            String subtypeName = info.getSubtypeName();
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA")
                                    || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                netState = 4;
                                break;
                            }
                        }
                        netState = 6;
                        break;
                    }
                }
            } else {
                netState = 6;
            }

            // The state is converted to an index by LoadStateMapper.toStateIndex. In
            // NetworkTypeMap, indexes 1, 2, 3 and 4 hold the cases for 5G, 4G, 3G and 2G; any
            // other index holds 0, which appends nothing.
            switch (NetworkTypeMap.networkTypeMap[LoadStateMapper.toStateIndex(netState)]) {
                case 1:
                    network.append("2G");
                    break;
                case 2:
                    network.append("3G");
                    break;
                case 3:
                    network.append("4G");
                    break;
                case 4:
                    network.append("5G");
                    break;
                default:
                    break;
            }
        }

        WifiManager wifiManager = (WifiManager) appContext.getSystemService("wifi");
        boolean wifiEnabled = wifiManager != null && wifiManager.isWifiEnabled();
        // "+WIFI" is added only when both Wi‑Fi and mobile data are on. LTE with Wi‑Fi gives
        // "4G+WIFI", an unrecognised generation with Wi‑Fi gives just "+WIFI", and Wi‑Fi alone
        // gives "".
        if (wifiEnabled && mobileDataEnabled) {
            network.append("+WIFI");
        }

        this.reportInfo.detail.network = network.toString();
    }

    public final void sendSuccessRateReport() {
        Random random = new Random();
        boolean sampled = false;
        // nextInt(100) + 1 ranges from 1 to 100, so the lower-bound test below always passes, and
        // rolls 1 to 10 give exactly a 10% chance of sending.
        int roll = random.nextInt(100) + 1;
        // Report only about one time in ten
        if (roll >= 1) {
            if (roll <= 10) {
                sampled = true;
            }
        }

        if (sampled) {
            try {
                String reportData = this.buildReportUrl();
                // buildReportUrl has already encoded its result, so this encodes it a second time.
                // For example, the "&" before bid becomes %26 there and %2526 here.
                String encodedData = URLEncoder.encode(reportData, "utf-8");
                String url = "http://stats.example/sn.gif?d=" + encodedData;
                UploadResultCallback uploadCallback = new UploadResultCallback();
                GetRequestThread thread = new GetRequestThread(url, uploadCallback);
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the pid, bid, nts, tt, ip, dns and value pairs, with the JSON detail in value. The
     * JSON is URL-encoded, then the whole string is encoded again before it is returned. Null
     * String fields print as "null" in the pairs, while a null token, handCode or other String put
     * into the JSON removes that key.
     */
    public final String buildReportUrl() throws JSONException, UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        builder.append("pid=").append("quickpass").append("&bid=").append(this.reportInfo.bid).append("&nts=").append(this.reportInfo.timestamp).append("&tt=").append("Android").append("&ip=").append(this.reportInfo.ip).append("&dns=").append(this.reportInfo.dns).append("&value=");
        JSONObject json = new JSONObject();
        json.put("tk", this.reportInfo.detail.token);
        json.put("hc", this.reportInfo.detail.handCode);
        json.put("m", this.reportInfo.detail.model);
        json.put("v", this.reportInfo.detail.version);
        json.put("os", this.reportInfo.detail.osVersion);
        json.put("s", this.reportInfo.detail.scene);
        json.put("ot", this.reportInfo.detail.operatorType);
        json.put("du", this.reportInfo.detail.duration);
        json.put("r", this.reportInfo.detail.result);
        json.put("nw", this.reportInfo.detail.network);
        builder.append(URLEncoder.encode(json.toString(), "utf-8"));
        return URLEncoder.encode(builder.toString(), "utf-8");
    }

    /**
     * Holds a single mutable record. bid, ip, dns, model, version and osVersion are read by
     * buildReportUrl but are not written by fillReportDetail.
     */
    public static final class ReportInfo {
        public String bid;
        public String timestamp;
        public String ip;
        public String dns;
        public ReportInfo.ReportDetail detail = new ReportInfo.ReportDetail();

        public static final class ReportDetail {
            public String token;
            public String handCode;
            public String model;
            public String version;
            public String osVersion;
            public String scene;
            public int operatorType;
            public long duration;
            public boolean result;
            public String network;
        }
    }
}
