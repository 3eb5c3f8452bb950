/*
 * Describes one routing rule, an address and mask plus flags, parsed from JSON or built by the
 * constructors. isValid checks the address format and logs the rule when it fails. shouldRoute and
 * shouldNotRoute lazily build a Subnet from ip and mask, cache it in mSubnet, and test whether a
 * destination falls inside it, with the isVpn flag deciding which of the two answers true.
 */
package com.netease.uu.model;

import androidx.core.util.PatternsCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;
import app.eventlog.FeedbackLogger;
import lib.shared.core.net.Subnet;

public class Route implements Validatable {

    /**
     * Accepted literally for ip or mask, besides any string the IP address pattern finds a hit in.
     */
    private static final String ROUTE_ZERO = "0.0.0.0";

    @SerializedName("ip")
    @Expose
    public String ip;

    @SerializedName("mask")
    @Expose
    public String mask;

    @SerializedName("is_vpn")
    @Expose
    public boolean isVpn;

    @SerializedName("webview_boost")
    @Expose
    public boolean webviewBoost;

    private Subnet mSubnet;

    public Route(String ip, String mask, boolean isVpn) {
        // The three-argument form leaves webviewBoost false.
        this(ip, mask, isVpn, false);
    }

    public Route(String ip, String mask, boolean isVpn, boolean webviewBoost) {
        this.ip = ip;
        this.mask = mask;
        this.isVpn = isVpn;
        this.webviewBoost = webviewBoost;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Route route = (Route) o;
        // Two routes are equal when ip, mask and both flags match; hashCode combines the same four
        // fields with the 31 multiplier so equal routes hash alike.
        if (isVpn != route.isVpn) return false;
        if (webviewBoost != route.webviewBoost) return false;
        if (!ip.equals(route.ip)) return false;
        return mask.equals(route.mask);
    }

    @Override
    public int hashCode() {
        int result = ip.hashCode();
        result = 31 * result + mask.hashCode();
        result = 31 * result + (isVpn ? 1 : 0);
        result = 31 * result + (webviewBoost ? 1 : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        // Each of ip and mask must be the zero address or give a find() hit on PatternsCompat.IP_ADDRESS; find()
        // succeeds on a match anywhere in the string.
        if (!ValidationHelper.allNonEmpty(ip, mask)
                || !(ROUTE_ZERO.equals(ip) || PatternsCompat.IP_ADDRESS.matcher(ip).find())
                || !(ROUTE_ZERO.equals(mask) || PatternsCompat.IP_ADDRESS.matcher(mask).find())) {
            // Logs the whole route through FeedbackLogger under the "DATA" tag before rejecting
            // it.
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "路由数据不合法: " + new DebugInfoSerializer().serialize(this));
            return false;
        }
        return true;
    }

    public boolean shouldNotRoute(String dest) {
        // If Subnet rejects ip or mask with NumberFormatException, the method answers false and
        // mSubnet stays null, so the next call tries to build it again.
        if (this.mSubnet == null) {
            try {
                this.mSubnet = new Subnet(this.ip, this.mask);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
        }
        // True only for a destination inside the subnet on a non-VPN route; a destination outside
        // the subnet gives false from both this method and shouldRoute.
        return this.mSubnet.contains(dest) && !this.isVpn;
    }

    public boolean shouldRoute(String dest) {
        if (this.mSubnet == null) {
            try {
                this.mSubnet = new Subnet(this.ip, this.mask);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Mirror of shouldNotRoute: true only when the destination is inside the subnet and the
        // route is a VPN route.
        return this.mSubnet.contains(dest) && this.isVpn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ip);
        sb.append('/');
        sb.append(mask);
        sb.append('(');
        sb.append(isVpn);
        sb.append(')');
        sb.append(webviewBoost);
        return sb.toString();
    }
}
