/*
 * Parses the channel-info JSON reply into an RtcConfig in one pass inside the constructor, so the
 * getters only report the stored results. parse reads the status code first: a code other than 200
 * stores only desc in error and leaves config at its defaults. On 200, cid, token and the ips
 * object are required, and parseServer, parseConfig and parseTime each fill their own fields of
 * the shared config. Missing required keys throw out of the constructor, while the nested config
 * block and the proxy and detect lists catch their own errors and keep whatever they had already
 * set.
 */
package com.netease.lava.nertc.interact;

import com.netease.lava.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  服务器配置 解析类
 *
 */

public class RtcServerConfigParser
{
    /**
     * Stays 0 if parsing throws before the code is read, but then no instance exists.
     */
    private int code;
    private String error = "";
    /**
     * Created eagerly, so getConfig never returns null, even on an error code.
     */
    private RtcConfig config = new RtcConfig();
    private boolean serverRecord = false;

    /**
     * Null or empty input throws IllegalArgumentException; malformed JSON or missing required keys
     * throw JSONException from parse.
     */
    public RtcServerConfigParser(String configStr) throws Exception
    {
        if(StringUtils.isEmpty(configStr))
        {
            throw new IllegalArgumentException("config json is empty!");
        }
        parse(configStr);
    }

    private static final String KEY_CODE        = "code";
    private static final String KEY_DESC        = "desc";
    private static final String KEY_SOURCE      = "source";
    private static final String KEY_CID         = "cid";
    private static final String KEY_TOKEN       = "token";
    private static final String KEY_SERVER      = "ips";
    private static final String KEY_CONFIG      = "config";
    private static final String KEY_CONFIG_ELEMENT_SERVER_RECORD = "record";
    private static final String KEY_CONFIG_ELEMENT_DTUNNEL = "dtunnel";

    private static final String KEY_CONFIG_ELEMENT_P2P = "p2p";
    private static final String KEY_CONFIG_NET = "net";
    private static final String KEY_CONFIG_ELEMENT_GPL = "gpl";
    private static final String KEY_CONFIG_SDK = "sdk";
    private static final String KEY_CONFIG_FEATURE = "feature";
    private static final String KEY_CONFIG_FEATURE_SRTP = "srtp";
    private static final String KEY_CONFIG_FEATURE_SWITCHCHANNEL = "switchchannel_on";
    private static final String KEY_CONFIG_QUALITY_LIMIT = "quality_level_limit";
    private static final String KEY_SERVER_TURN = "turnaddrs";

    private static final String KEY_SERVER_TURN_IPV6 = "turnaddrsV6";

    private static final String KEY_SERVER_STUN = "stun";
    private static final String KEY_SERVER_PROXY = "proxyaddrs";
    private static final String KEY_SERVER_SIGNAL_PROXY = "signalproxy";
    private static final String KEY_SERVER_DETECT = "detectTurnAddrs";
    private static final String KEY_SERVER_RELAY_ADDRS = "relayaddrs";
    private static final String KEY_SERVER_RELAY_TOKEN = "relaytoken";
    private static final String KEY_SERVER_LOGTRACE = "logtrace";
    private static final String KEY_SERVER_GREY = "grey";
    private static final String KEY_TIME        = "time";
    private static final String KEY_TIME_1        = "t1";
    private static final String KEY_TIME_2        = "t2";
    private static final String KEY_TIME_3        = "t3";

    private static final String KEY_COMPAT = "multiMediaConfig";

    private void parse(String content) throws Exception {
        JSONObject jsonObject = new JSONObject(content);
        // getInt throws when code is missing, so a reply without it aborts construction.
        code = jsonObject.getInt(KEY_CODE);

        // Any non-200 code skips every config field, leaving error empty too if desc is absent or
        // null.
        if (code != 200) {

            if (!jsonObject.isNull(KEY_DESC)) {
                error = jsonObject.getString(KEY_DESC);
            }

        } else {
            // cid, token and ips use throwing getters and must be present; source, config, time
            // and multiMediaConfig are optional.
            config.appKeyChannel = jsonObject.optInt(KEY_SOURCE, 0);
            config.channel = jsonObject.getLong(KEY_CID);
            config.token = jsonObject.getString(KEY_TOKEN);
            parseServer(jsonObject.getJSONObject(KEY_SERVER));
            if (!jsonObject.isNull(KEY_CONFIG)) {
                parseConfig(jsonObject.getJSONObject(KEY_CONFIG));
            }
            parseTime(jsonObject);
            // optString yields "" when multiMediaConfig is absent.
            config.compat = jsonObject.optString(KEY_COMPAT);
        }
    }

    /**
     * The parameter shadows the config field, hence the this.config qualifiers below.
     */
    private void parseConfig(JSONObject config) {
        if (config != null) {
            // A JSONException anywhere in the block stops the rest, but fields already assigned
            // keep their new values.
            try {
                if (!config.isNull(KEY_CONFIG_NET)) {
                    JSONObject jsonObject = config.getJSONObject(KEY_CONFIG_NET);
                    if (!jsonObject.isNull(KEY_CONFIG_ELEMENT_P2P)) {
                        this.config.p2p = jsonObject.optBoolean(KEY_CONFIG_ELEMENT_P2P, this.config.p2p);
                    }
                    if (!jsonObject.isNull(KEY_CONFIG_ELEMENT_DTUNNEL)) {
                        this.config.dTunnel = jsonObject.optBoolean(KEY_CONFIG_ELEMENT_DTUNNEL, this.config.dTunnel);
                    }
                    if (!jsonObject.isNull(KEY_CONFIG_ELEMENT_SERVER_RECORD)) {
                        serverRecord = jsonObject.optBoolean(KEY_CONFIG_ELEMENT_SERVER_RECORD, serverRecord);
                    }
                }
                if (!config.isNull(KEY_CONFIG_SDK)) {
                    JSONObject jsonObject = config.getJSONObject(KEY_CONFIG_SDK);
                    if (!jsonObject.isNull(KEY_CONFIG_ELEMENT_GPL)) {
                        this.config.gpl = jsonObject.optBoolean(KEY_CONFIG_ELEMENT_GPL, this.config.gpl);
                    }
                }

                if (!config.isNull(KEY_CONFIG_FEATURE)) {
                    JSONObject jsonObject = config.getJSONObject(KEY_CONFIG_FEATURE);
                    if (!jsonObject.isNull(KEY_CONFIG_FEATURE_SRTP)) {
                        // getBoolean throws on a non-boolean value, and that JSONException ends
                        // the block, so switchChannelOn is skipped too.
                        this.config.srtp = jsonObject.getBoolean(KEY_CONFIG_FEATURE_SRTP);
                    }
                    if (!jsonObject.isNull(KEY_CONFIG_FEATURE_SWITCHCHANNEL)) {
                        this.config.switchChannelOn = jsonObject.getBoolean(KEY_CONFIG_FEATURE_SWITCHCHANNEL);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void parseServer(JSONObject server) throws Exception
    {
        // turnaddrs is required and each element must itself be an array; otherwise the exception
        // aborts the whole parse.
        JSONArray jsonArray = server.getJSONArray(KEY_SERVER_TURN);

        List<List<String>> turn = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++)
        {
            List<String> items = new ArrayList<>();
            JSONArray array = jsonArray.getJSONArray(i);
            for (int j = 0; j < array.length(); j++)
            {
                items.add(array.getString(j));
            }

            // Empty inner groups are dropped, e.g. [["a"],[]] keeps only ["a"].
            if (items.size() > 0)
            {
                turn.add(items);
            }
        }

        // With no non-empty groups config.turn stays null rather than an empty list.
        if (turn.size() > 0)
        {
            config.turn = turn;
        }

        // Each element must be an object; a missing ip gives "" and a missing port gives 0.
        JSONArray ipv6JsonArray = server.optJSONArray(KEY_SERVER_TURN_IPV6);
        if(ipv6JsonArray != null) {
            List<String> items = new ArrayList<>();
            for(int i = 0;i < ipv6JsonArray.length(); i++) {
                JSONObject array = ipv6JsonArray.getJSONObject(i);
                // Example: {"ip":"::1","port":3478} becomes "[::1]:3478".
                String ipPort =  "[" +array.optString("ip") + "]:" + array.optInt("port");
                items.add(ipPort);
            }
            if(items.size() > 0) {
                config.turnIpv6 = items;
            }
        }

        JSONArray jsonArrayStun = server.optJSONArray(KEY_SERVER_STUN);
        if(jsonArrayStun != null)
        {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < jsonArrayStun.length(); i++)
            {
                items.add(jsonArrayStun.getString(i));
            }
            // Unlike turn, proxy and detect, stun is assigned even when the array is empty.
            config.stun = items;
        }

        if (!server.isNull(KEY_SERVER_RELAY_ADDRS))
        {
            // The default of null keeps relayToken null when relaytoken is absent.
            config.relayToken = server.optString(KEY_SERVER_RELAY_TOKEN, null);
            JSONArray relayAddrs = server.optJSONArray(KEY_SERVER_RELAY_ADDRS);
            if (relayAddrs != null)
            {
                List<String> items = new ArrayList<>();
                for (int i = 0; i < relayAddrs.length(); i++)
                {
                    items.add(relayAddrs.getString(i));
                }
                config.relayAddrs = items;
            }
        }

        if (!server.isNull(KEY_SERVER_SIGNAL_PROXY)) {
            JSONArray signalProxy = server.optJSONArray(KEY_SERVER_SIGNAL_PROXY);
            if (signalProxy != null) {
                List<String> items = new ArrayList<>();
                for (int i = 0; i < signalProxy.length(); i++) {
                    items.add(signalProxy.getString(i));
                }
                config.signalQuicList = items;
            }
        }

        // 增加nertc proxy的配置
        try {
            // Proxy and detect parsing catch their own exceptions, so a bad list here does not
            // abort the parse; the rest of parseServer has no such guard.
            if(!server.isNull(KEY_SERVER_PROXY)) {
                List<String> proxyList = new ArrayList<>();
                JSONArray arrayList = server.getJSONArray(KEY_SERVER_PROXY);
                for (int i = 0; i < arrayList.length(); i++) {
                    proxyList.add(arrayList.getString(i));
                }
                if (proxyList.size() > 0) {
                    config.proxy = proxyList;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            if(!server.isNull(KEY_SERVER_DETECT)) {
                List<String> detectList = new ArrayList<>();
                JSONArray arrayList = server.getJSONArray(KEY_SERVER_DETECT);
                for (int i = 0; i < arrayList.length(); i++) {
                    detectList.add(arrayList.getString(i));
                }
                if (detectList.size() > 0) {
                    config.detect = detectList;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Skipped silently when logtrace is absent or not an object.
        JSONObject logTrace = server.optJSONObject(KEY_SERVER_LOGTRACE);
        if(logTrace != null) {
            config.logTrace = RtcLogTrace.fromJson(logTrace);
        }

        if (!server.isNull(KEY_SERVER_GREY)) {
            config.grayReleased = server.getBoolean(KEY_SERVER_GREY);
        }
        // This token sits inside the ips object and is separate from the top-level token stored in
        // config.token; when absent roomServerToken keeps its "" default.
        if(!server.isNull(KEY_TOKEN)) {
            config.roomServerToken = server.getString(KEY_TOKEN);
        }
    }

    private void parseTime(JSONObject jsonObject) throws Exception
    {
        // If time is present, t1, t2 and t3 must all be longs, or the exception aborts the parse.
        if(!jsonObject.isNull(KEY_TIME)) {
            JSONObject time = jsonObject.getJSONObject(KEY_TIME);
            config.t1 = time.getLong(KEY_TIME_1);
            config.t2 = time.getLong(KEY_TIME_2);
            config.t3 = time.getLong(KEY_TIME_3);
        }
    }

    public int getCode()
    {
        return code;
    }

    public RtcConfig getConfig()
    {
        return config;
    }

    public String getError()
    {
        return error;
    }

    public boolean serverRecord(){
        return serverRecord;
    }
}
