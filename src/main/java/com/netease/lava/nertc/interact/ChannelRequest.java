/*
 * Builds and sends the channel-info query: the constructor stores the call's identity and mode
 * settings, doPost merges headers and asks buildPostParams for a form-encoded body, and the body
 * is the output of setupParam passed through getQueryString. setupParam turns the stored fields,
 * the device, the app package and the network type into a map of string parameters and logs a
 * masked copy. getQueryString prefixes appkey, checksum and curtime, then URL-encodes every map
 * value. The checksum is the token when one is given, otherwise an MD5 signature from sign. The
 * result is whatever HttpStack.doPost returns for the POST to mServer.
 */
package com.netease.lava.nertc.interact;

import android.content.Context;
import android.text.TextUtils;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.base.encrypt.MD5;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.CompatDeviceInfo;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 频道 查询请求
 */

public class ChannelRequest {
    private final String TAG = "ChannelRequest";

    private final long uid;
    private final String channelName;
    private final String token;
    private final String appKey;
    private final boolean multiMode;
    private final boolean liveMode;
    private final int audioProfile;
    private int channelProfile;
    private boolean enable1V1Mode;
    /**
     * Target of every POST; it changes only through setCustomServer.
     */
    private String mServer = "https://channel.example/nrtc/getChannelInfos.action";

    /**
     * An empty token changes two things later: secureType becomes 2 and the checksum is computed
     * by sign. A negative channelProfile leaves videoProfile out of the request.
     */
    public ChannelRequest(String token,
                          String name,
                          long uid,
                          String appKey,
                          boolean multiMode,
                          boolean liveMode,
                          int audioProfile,
                          int channelProfile,
                          boolean mode1V1) {
        this.uid = uid;
        this.channelName = name;
        this.token = token;
        this.appKey = appKey;
        this.multiMode = multiMode;
        this.liveMode = liveMode;
        this.audioProfile = audioProfile;
        this.channelProfile = channelProfile;
        this.enable1V1Mode = mode1V1;
    }

    /**
     * Serializes device details as a JSON string for the deviceInfo parameter; any exception
     * yields null, which encodeValue then sends as the text "null". clientSubType is added only
     * when GlobalRef.osType is 6 ("TV") or 256 ("Watch").
     */
    private String getCompatDeveiceInfo(Context context){
        try {
            CompatDeviceInfo info = CompatDeviceInfo.create(context);
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("clientType", 1);
            deviceInfo.put("sdkVersion", "4.2.102");
            deviceInfo.put("manufacturer", info.getManufacturer());
            deviceInfo.put("board", info.getBoard());
            deviceInfo.put("model", info.getModel());
            deviceInfo.put("uvcId", info.getUvcId());
            deviceInfo.put("cpu", info.getCpuName());
            switch (GlobalRef.osType){
                case 6:
                    deviceInfo.put("clientSubType", "TV");
                    break;
                case 256:
                    deviceInfo.put("clientSubType", "Watch");
                    break;
            }
            return deviceInfo.toString();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * The sum argument is the token; appkey, checksum and curtime are appended raw, while only the
     * map values go through encodeValue. Example: token "", appKey "k", uid 7, curtime 1000 gives
     * "appkey=k&checksum=<md5 of k.7.1000>&curtime=1000&..." followed by the map entries.
     */
    private String getQueryString(String appKey, long uid, String sum, Map<String, String> params)
    {
        // Seconds, not milliseconds; the same value goes into both the signature and the curtime
        // field, so the two always match.
        long curtime = System.currentTimeMillis() / 1000;
        if(StringUtils.isEmpty(sum)){
            sum = sign(appKey, uid, curtime);
        }
        StringBuilder query = new StringBuilder().append("appkey=").append(appKey)
                .append("&checksum=").append(sum).append("&curtime=").append(curtime);


        // HashMap iteration order is unspecified, so parameter order in the body can vary between
        // calls.
        for(Map.Entry<String, String> entry : params.entrySet())
        {
            query.append("&");
            query.append(entry.getKey()).append("=").append(encodeValue(entry.getValue()));
        }
        // Only the first and last two characters of a checksum longer than two characters reach
        // the log.
        if(sum.length() > 2){
            Trace.i(TAG, "curtime->" + curtime + ", sum->" + sum.substring(0, 2) + "***" + sum.substring(sum.length() - 2));
        } else {
            Trace.i(TAG, "curtime->" + curtime + ", sum->" + sum + "***");
        }
        return query.toString();
    }

    /**
     * Every value is a string; t1 is the request time in milliseconds, unlike curtime in seconds.
     */
    private Map<String, String> setupParam(Context context, NetworkMonitorAutoDetect.ConnectionType connectionType) {
        Trace.i(TAG, "connectionType: "+connectionType);
        HashMap<String, String> params = new HashMap<>();
        // t1时间戳
        params.put("t1",""+System.currentTimeMillis());
        params.put("deviceInfo", getCompatDeveiceInfo(context));
        params.put("uid", uid + "");
        params.put("audioProfile", String.valueOf(audioProfile));
        // 视频profile小于0时不上报
        if(channelProfile >= 0){
            params.put("videoProfile", String.valueOf(channelProfile));
        }
        params.put("channelName", channelName);
        params.put("osType", "2");
        // 1 when a token is present, 2 when it is empty or null.
        params.put("secureType", StringUtils.isEmpty(token) ? 2 + "" : 1 + "");
        params.put("version", NERtc.version().versionName + "." + NERtc.version().versionCode);
        // WIFI 4, 2G 1, 3G 2, 4G 3, ETHERNET 5; any other type, including unknown ones, reports 0.
        switch (connectionType) {
            case CONNECTION_WIFI:
                params.put("netType", "4");
                break;
            case CONNECTION_2G:
                params.put("netType", "1");
                break;
            case CONNECTION_3G:
                params.put("netType", "2");
                break;
            case CONNECTION_4G:
                params.put("netType", "3");
                break;
            case CONNECTION_ETHERNET:
                params.put("netType", "5");
                break;
            default:
                params.put("netType", "0");
        }
        //是否是双人模式
        if (enable1V1Mode) {
            params.put("mode", "3");
        } else {
            //是否为会议模式
            if (multiMode) {
                params.put("mode", "2");
            } else {
                params.put("mode", "1");
            }
        }
        //是否为直播模式
        if (multiMode && liveMode) {
            params.put("live", "1");
        } else {
            params.put("live", "0");
        }

        //是否为webrtc
        params.put("webrtc", String.valueOf(1));
        params.put("deviceid", DeviceUtils.getDeviceId(context));
        params.put("pkgName", context.getPackageName());
        params.put("nrtcg2", String.valueOf(1));

        // 日志记录，隐藏相关信息
        StringBuilder tmp = new StringBuilder().append("{ ");
        // Debug builds log the full app key; other builds log its first three and last three
        // characters around "***".
        if(SystemUtils.isAppDebug(context)){
            tmp.append("appkey:").append(this.appKey).append(" ");
        } else {
            tmp.append("appkey:").append(this.appKey.substring(0, 3)).append("***").append(this.appKey.substring(this.appKey.length() - 3)).append(" ");
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if(entry.getKey().equals("roomconfig")){
                tmp.append(entry.getKey()).append(":").append("xxx").append(" ");
            } else {
                tmp.append(entry.getKey()).append(":").append(entry.getValue()).append(" ");
            }
        }
        tmp.append("}");
        String reqStr = tmp.toString();
        // Percent signs are stripped from the log line only; the params map returned is unchanged.
        if(reqStr.contains("%")){
            reqStr = reqStr.replace("%", "");
        }
        Trace.i(TAG, "url: " + mServer + reqStr);
        return params;
    }

    /**
     * Blocks for the duration of the HTTP call, bounded by timeout as HttpStack interprets it.
     */
    public HttpStack.HttpStackResponse doPost(Context ctx, NetworkMonitorAutoDetect.ConnectionType connectionType, HashMap<String, String> headers, int timeout){
        HashMap<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        if(headers != null && !headers.isEmpty()) {
            // Added after the default, so a caller-supplied Content-Type replaces it.
            httpHeaders.putAll(headers);
        }
        String query = buildPostParams(ctx, connectionType);
        return HttpStack.doPost(mServer, httpHeaders, query.getBytes(), timeout);
    }

    public void setCustomServer(String server){
        // Null, empty or values not starting with "http" are ignored and the current server is
        // kept; the "http" prefix check also admits https URLs.
        if(!TextUtils.isEmpty(server) && (server.startsWith("http") || server.startsWith("https"))){
            mServer = server;
        }
    }

    private String buildPostParams(Context context, NetworkMonitorAutoDetect.ConnectionType type){
        return getQueryString(appKey, uid, token, setupParam(context, type));
    }

    /**
     * String.valueOf turns null into "null" before encoding; if UTF-8 is reported unsupported the
     * value goes out unencoded.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * MD5 of the dot-joined fields, e.g. appKey "k", uid 7, curtime 1000 hashes the string
     * "k.7.1000".
     */
    private String sign(String appKey, long uid, long curtime) {
        return MD5.md5(appKey + "." + uid + "." + curtime);
    }


}
