/*
 * Sends runtime error and latency events for the IM and chat room connections to a report server
 * through HttpReporter, using a single lazily created instance. Each public report method resolves
 * the server address, from LbsManager for IM or from the registered IChatRoomInteract for a room.
 * A private send method then builds a parameter map on top of the shared base fields and hands it
 * to sendReport. Nothing is sent when reporting is disabled, when the address is empty or when the
 * device has no network, and each outcome is only logged.
 */
package com.netease.nimlib;

import android.text.TextUtils;

import com.netease.nim.highavailable.HighAvailableLBSService;
import com.netease.nimlib.config.AppInfo;
import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.net.http.report.HttpReporter;
import com.netease.nimlib.plugin.interact.IChatRoomInteract;
import com.netease.nimlib.plugin.interact.InteractRegistry;
import com.netease.nimlib.push.net.lbs.LbsManager;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时错误上报
 */
public class RuntimeErrorReporter {

    /**
     * Fixed once in the constructor; every public method returns immediately when it is false.
     */
    private final boolean enabled;

    /**
     * Passed to HttpReporter.report as its first argument; as a field initializer it is already
     * set when the constructor computes enabled.
     */
    private final String reportKey = AppInfo.getReportServer();

    /**
     * Fields common to every event are the app key, account, session id and the fixed os value
     * aos; each caller gets a fresh map and adds its own event name and fields.
     */
    private Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", ContextHolder.getAppKey());
        params.put("uid", ContextHolder.getAccount());
        params.put("os", "aos");
        params.put("session", ContextHolder.getSessionId());
        return params;
    }

    public void reportPacketError(int cmdSet, int cmd, String desc) {
        if (!enabled) {
            return;
        }
        Map<String, String> params = buildBaseParams();
        params.put("event", "packet_error");
        // Zero values are left out, so for cmdSet 3 and cmd 0 only sid=3 is sent, with no cid.
        if (cmdSet != 0) {
            params.put("sid", String.valueOf(cmdSet));
        }
        if (cmd != 0) {
            params.put("cid", String.valueOf(cmd));
        }
        if (!TextUtils.isEmpty(desc)) {
            params.put("desc", desc);
        }
        sendReport(params, " connection decode error");
    }

    public void reportImLoginTimeout() {
        if (!enabled) {
            return;
        }
        // A null current link address becomes a null server, which sendLoginTimeout treats as
        // empty and drops.
        HighAvailableLBSService.HighAvailableLinkAddress linkAddress = LbsManager.getInstance().getCurrentLinkAddress();
        sendLoginTimeout("im", linkAddress != null ? linkAddress.getLinkAddress() : null, null);
    }

    public void reportImPingTimeout() {
        if (!enabled) {
            return;
        }
        HighAvailableLBSService.HighAvailableLinkAddress linkAddress = LbsManager.getInstance().getCurrentLinkAddress();
        sendPingTimeout("im", linkAddress != null ? linkAddress.getLinkAddress() : null, null);
    }

    /**
     * The instance is created on the first getInstance call, and the SDK options and context are
     * read at that point.
     */
    public static class InstanceHolder {

        private final static RuntimeErrorReporter instance = new RuntimeErrorReporter();

        public static RuntimeErrorReporter getInstance() {
            return instance;
        }

    }

    private RuntimeErrorReporter() {
        SDKOptions options = ContextHolder.getSdkOptions();
        // Reporting is on when no SDK options are set or useNtServer is true, and only if the
        // report server is non-empty; for example, null options with a non-empty server enable it.
        enabled = (options == null || options.useNtServer) && !TextUtils.isEmpty(reportKey);
        // 触发初始化
        HttpReporter.getInstance().init(ContextHolder.getContext());
    }

    public void reportChatRoomLoginTimeout(String room) {
        if (!enabled) {
            return;
        }
        IChatRoomInteract chatRoomInteract = (IChatRoomInteract) InteractRegistry.getInstance()
                .getInteract(IChatRoomInteract.class);
        // Without a registered chat room interact the event is dropped without any log.
        if (chatRoomInteract == null) {
            return;
        }
        // This is the room's link address; an empty result is dropped in sendLoginTimeout.
        String server = chatRoomInteract.getRoomLinkAddress(room);
        sendLoginTimeout("chatroom", server, room);
    }

    public void reportChatRoomPingTimeout(String room) {
        if (!enabled) {
            return;
        }
        IChatRoomInteract chatRoomInteract = (IChatRoomInteract) InteractRegistry.getInstance()
                .getInteract(IChatRoomInteract.class);
        if (chatRoomInteract == null) {
            return;
        }
        String server = chatRoomInteract.getRoomLinkAddress(room);
        sendPingTimeout("chatroom", server, room);
    }

    private void sendLoginTimeout(String type, String server, String room) {
        if (!enabled) {
            return;
        }
        // An event with no server is skipped rather than sent without a server field.
        if (TextUtils.isEmpty(server)) {
            return;
        }
        Map<String, String> params = buildBaseParams();
        params.put("event", "login_timeout");
        params.put("type", type);
        params.put("server", server);
        // The room field is added only for chat room events; IM callers pass null.
        if (!TextUtils.isEmpty(room)) {
            params.put("room", room);
        }
        // The tag only labels the log line written by sendReport; for type im it reads im login
        // timeout.
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append(type);
        tagBuilder.append(" login timeout");
        sendReport(params, tagBuilder.toString());
    }

    private void sendPingTimeout(String type, String server, String room) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(server)) {
            return;
        }
        Map<String, String> params = buildBaseParams();
        params.put("event", "ping_timeout");
        params.put("type", type);
        params.put("server", server);
        if (!TextUtils.isEmpty(room)) {
            params.put("room", room);
        }
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append(type);
        tagBuilder.append(" heart beat timeout");
        sendReport(params, tagBuilder.toString());
    }

    /**
     * Connect timeouts use the same address lookup as login and ping timeouts but are tagged
     * connection timeout.
     */
    public void reportImConnectTimeout() {
        if (!enabled) {
            return;
        }
        HighAvailableLBSService.HighAvailableLinkAddress linkAddress = LbsManager.getInstance().getCurrentLinkAddress();
        sendConnectTimeout("im", linkAddress != null ? linkAddress.getLinkAddress() : null, null);
    }

    public void reportChatRoomConnectTimeout(String room) {
        if (!enabled) {
            return;
        }
        IChatRoomInteract chatRoomInteract = (IChatRoomInteract) InteractRegistry.getInstance()
                .getInteract(IChatRoomInteract.class);
        if (chatRoomInteract == null) {
            return;
        }
        String server = chatRoomInteract.getRoomLinkAddress(room);
        sendConnectTimeout("chatroom", server, room);
    }

    private void sendConnectTimeout(String type, String server, String room) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(server)) {
            return;
        }
        Map<String, String> params = buildBaseParams();
        params.put("event", "connect_timeout");
        params.put("type", type);
        params.put("server", server);
        if (!TextUtils.isEmpty(room)) {
            params.put("room", room);
        }
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append(type);
        tagBuilder.append(" connection timeout");
        sendReport(params, tagBuilder.toString());
    }

    /**
     * The value is passed through unchanged, with no unit conversion or range check.
     */
    public void reportImLoginLatency(long value) {
        if (!enabled) {
            return;
        }
        HighAvailableLBSService.HighAvailableLinkAddress linkAddress = LbsManager.getInstance().getCurrentLinkAddress();
        sendLoginLatency("im", linkAddress != null ? linkAddress.getLinkAddress() : null, value, null);
    }

    public void reportChatRoomLoginLatency(long value, String room) {
        if (!enabled) {
            return;
        }
        IChatRoomInteract chatRoomInteract = (IChatRoomInteract) InteractRegistry.getInstance()
                .getInteract(IChatRoomInteract.class);
        if (chatRoomInteract == null) {
            return;
        }
        String server = chatRoomInteract.getRoomLinkAddress(room);
        sendLoginLatency("chatroom", server, value, room);
    }

    private void sendLoginLatency(String type, String server, long value, String room) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(server)) {
            return;
        }
        Map<String, String> params = buildBaseParams();
        params.put("event", "login_latency");
        params.put("type", type);
        params.put("server", server);
        // The latency is sent as a decimal string, so 350 becomes login_latency_value=350 and the
        // tag im login latency 350.
        params.put("login_latency_value", String.valueOf(value));
        if (!TextUtils.isEmpty(room)) {
            params.put("room", room);
        }
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append(type);
        tagBuilder.append(" login latency ");
        tagBuilder.append(value);
        sendReport(params, tagBuilder.toString());
    }

    private void sendReport(Map<String, String> params, final String tag) {
        // When offline the report is dropped with a warning, not queued for later.
        if (!NetworkUtils.isNetworkConnected(ContextHolder.getContext())) {
            Logger2.warn("unable to report nim runtime exception, as network is unavailable!");
            return;
        }
        HttpReporter.getInstance().report(reportKey, params, new HttpReporter.ResponseCallback() {

            @Override
            public void onResponse(String message, int code, Throwable e) {
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("report ");
                logBuilder.append(tag);
                logBuilder.append(" ");
                // Only HTTP 200 counts as success; any other code logs the code and the error
                // message or null, for example report im login timeout failed, code=500, e=null.
                if (code == 200) {
                    logBuilder.append("success!");
                    Logger2.info(logBuilder.toString());
                } else {
                    logBuilder.append("failed, code=");
                    logBuilder.append(code);
                    logBuilder.append(", e=");
                    logBuilder.append(e == null ? null : e.getMessage());
                    Logger2.info(logBuilder.toString());
                }
            }
        });
    }

    public void release() {

    }

    /**
     * Returns the same instance as InstanceHolder.getInstance.
     */
    public static RuntimeErrorReporter getInstance() {
        return InstanceHolder.getInstance();
    }
}
