/*
 * Parsed configuration for acc: nodes, routes, hosts, ban lists, route domains, a ping target and
 * several feature flags. isValid both checks and normalizes the parsed data, so it must run before
 * the fields are read. It replaces lists with their valid entries, puts empty lists in place of
 * absent route domains and port ranges, forces vendingBackgroundBoost off on some devices and
 * resets an unknown network stack to netguard. A broken rule logs the reason through
 * FeedbackLogger and returns false at once, so the later normalizing steps do not run for that
 * response.
 */
package com.netease.uu.model.response;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Acc;
import com.netease.uu.model.AccConfig;
import com.netease.uu.model.BanList;
import com.netease.uu.model.Host;
import com.netease.uu.model.Ping;
import com.netease.uu.model.Route;
import com.netease.uu.model.RouteDomain;

import lib.shared.base.common.model.DebugInfoSerializer;
import lib.app.base.common.util.DensityUtils;
import lib.core.base.common.util.ValidationHelper;
import lib.app.main.data.HostStore;
import app.eventlog.FeedbackLogger;
import lib.app.main.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class AccResponse extends UUNetworkResponse {

    /**
     * These are the only values networkStack keeps after a true isValid; any other value is
     * replaced by STACK_NETGUARD.
     */
    public static final String STACK_NETGUARD = "netguard";
    public static final String STACK_SYSTEM = "system";

    @Expose
    @SerializedName("client_ip")
    public String clientIP;

    @Expose
    @SerializedName("acc")
    public List<Acc> acc;

    @Expose
    @SerializedName("route")
    public ArrayList<Route> route;

    @Expose
    @SerializedName("hosts")
    public List<Host> hosts;

    @Expose
    @SerializedName("config")
    public AccConfig config;

    @Expose
    @SerializedName("banlist")
    public List<BanList> banlist;

    @Expose
    @SerializedName("check_apk_signature")
    public boolean checkApkSignature;

    @Expose
    @SerializedName("route_domains")
    public ArrayList<RouteDomain> routeDomains;

    @Expose
    @SerializedName("process_boost")
    public boolean processBoost = false;

    @Expose
    @SerializedName("enable_logcat_log")
    public boolean enableLogcatLog;

    @Expose
    @SerializedName("game_ping")
    public Ping ping;

    @Expose
    @SerializedName("tcpip_over_udp_port_range")
    public List<Integer> tcpIpOverUdpPortRange;

    @Expose
    @SerializedName("white_list_boost")
    public boolean whiteListBoost = false;

    /**
     * Bound to need_check_background_application_v2, and isValid may force it to false depending
     * on the device.
     */
    @Expose
    @SerializedName("need_check_background_application_v2")
    public boolean vendingBackgroundBoost = false;

    @Expose
    @SerializedName("intercept_game_login_url")
    public boolean interceptGameLoginUrl;

    @Expose
    @SerializedName("clipboard_url_regexp")
    public String clipBoardUrlRegExp;

    @Expose
    @SerializedName("clipboard_dialog_content")
    public String clipBoardDialogContent;

    @Expose
    @SerializedName("clipboard_dialog_positive")
    public String clipBoardDialogPositive;

    /**
     * Starts as netguard, so the value holds when the key is absent; an explicit null or unknown
     * string is reset in isValid.
     */
    @Expose
    @SerializedName("network_stack")
    public String networkStack = STACK_NETGUARD;

    @Expose
    @SerializedName("block_dot")
    public boolean blockDoT = false;

    @Override
    public boolean isValid() {
        List<Host> storedHosts = HostStore.hosts;
        // filterValid keeps only the valid entries, and the acc result is checked for emptiness
        // right after.
        acc = ValidationHelper.filterValid(acc, "无效的加速节点: ");

        hosts = ValidationHelper.filterValid(hosts, "无效的sni: ");

        // An acc list with no valid entries after filtering fails the whole response, unlike
        // hosts, route and banlist, whose filtered size is not checked.
        if (acc.isEmpty()) {
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "加速节点列表为空");
            return false;
        }

        // route and banlist are filtered, but an empty result does not fail validation.
        route = (ArrayList<Route>) ValidationHelper.filterValid(route, "无效的路由表: ");

        banlist = ValidationHelper.filterValid(banlist, "无效的banlist: ");

        // config is required, and an invalid config fails with its JSON form logged for feedback.
        if (!ValidationHelper.isValid(config)) {
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "节点配置不合法: " + new DebugInfoSerializer().toJson(config));
            return false;
        }

        // A missing route_domains key becomes an empty list first, so isValidList never receives
        // null here.
        if(routeDomains == null) {
            this.routeDomains = new ArrayList<>();
        }
        if(!ValidationHelper.isValidList(routeDomains)) {
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "routeDomains列表不合法: " + new DebugInfoSerializer().toJson(routeDomains));
            return false;
        }

        // ping is optional, and only a present but invalid ping fails.
        if (ping != null && !ValidationHelper.isValid(ping)) {
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "无效的测速节点: " + new DebugInfoSerializer().toJson(ping));
            return false;
        }

        // An absent port range becomes an empty list, while a present one must hold exactly two
        // entries: [a, b] passes, but [a] or [a, b, c] fails; the values themselves are not
        // compared.
        if (tcpIpOverUdpPortRange == null) {
            tcpIpOverUdpPortRange = new ArrayList<>();
        } else if (tcpIpOverUdpPortRange.size() != 2) {
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "tcpIpOverUdpPortRange 大小异常 " + new DebugInfoSerializer().toJson(tcpIpOverUdpPortRange));
            return false;
        }

        // Background boost stays off on unsupported, Smartisan or restricted devices
        if (!DensityUtils.isDeviceSupported()
                || Build.BRAND.equalsIgnoreCase("smartisan")
                || Build.MANUFACTURER.equalsIgnoreCase("smartisan")
                || DeviceHelper.isRestricted())
            vendingBackgroundBoost = false;

        // TextUtils.isEmpty treats null and "" alike, so interception switched on with either form
        // of clipBoardUrlRegExp fails.
        if (interceptGameLoginUrl && TextUtils.isEmpty(clipBoardUrlRegExp)) {
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "interceptGameLoginUrl不为空但clipBoardUrlRegExp为空");
            return false;
        }

        // Any non-empty pattern, whether or not interception is on, also needs both dialog texts
        // to be non-empty.
        if (!TextUtils.isEmpty(clipBoardUrlRegExp)) {
            if (TextUtils.isEmpty(clipBoardDialogContent)) {
                FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "clipBoardUrlRegExp不为空但clipBoardDialogContent为空");
                return false;
            }
            if (TextUtils.isEmpty(clipBoardDialogPositive)) {
                FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "clipBoardUrlRegExp不为空但clipBoardDialogPositive为空");
                return false;
            }
        }

        // An unknown or null stack falls back to netguard instead of failing the response.
        if (networkStack == null || !(networkStack.equals(STACK_NETGUARD) || networkStack.equals(STACK_SYSTEM))) {
            networkStack = STACK_NETGUARD;
        }

        return true;
    }

}
