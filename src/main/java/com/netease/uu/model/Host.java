/*
 * Describes one host routing rule parsed from JSON: a domain regular expression, two flags and a
 * list of SNI destinations. isValid logs the rule and rejects it when the domain has no valid text
 * or when it has neither a valid destination nor the tunnel flag. match compiles domain on its
 * first call and reuses the result after that.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.common.base.json.Strings;
import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;
import app.eventlog.FeedbackLogger;
import crash.CrashReporter;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Host implements Validatable {
    @SerializedName("domain")
    @Expose
    public String domain;

    @SerializedName("webview_boost")
    @Expose
    public boolean webviewBoost;

    @SerializedName("acc_tunnel")
    @Expose
    public boolean accTunnel;

    @SerializedName("destination_v2")
    @Expose
    public List<SNIServer> sniServers;

    /**
     * Filled by the first match call and never reset, so a later change to domain is not seen by
     * match.
     */
    private Pattern mDomainPattern;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Host host = (Host) o;
        return accTunnel == host.accTunnel &&
                webviewBoost == host.webviewBoost &&
                Objects.equals(domain, host.domain)
                && Objects.equals(sniServers, host.sniServers) && Objects.equals(mDomainPattern, host.mDomainPattern);
    }

    @Override
    public int hashCode() {
        return Objects.hash(domain, accTunnel, webviewBoost, sniServers, mDomainPattern);
    }

    @Override
    public boolean isValid() {
        if(!ValidationHelper.isValidText(domain)) {
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", Strings.newBuilder("Host域名不合法: ").append(new DebugInfoSerializer().serialize(this)).toString());
            return false;
        }

        // The filtered list replaces the parsed one. A rule whose destinations all fail is kept
        // only when accTunnel is true.
        sniServers = ValidationHelper.filterValid(sniServers, "SNIServer不合法: ");
        if (sniServers.isEmpty() && !accTunnel) {
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", Strings.newBuilder("Host不合法: ").append(new DebugInfoSerializer().serialize(this)).toString());
            return false;
        }
        return true;
    }

    /**
     * Uses find, so an unanchored domain matches anywhere in the string: "game" matches
     * "api.game.com". The empty fallback pattern is found in every string.
     */
    public boolean match(String host) {
        if (mDomainPattern == null) {
            try {
                mDomainPattern = Pattern.compile(domain);
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
                CrashReporter.getInstance().reportException(e);
                mDomainPattern = Pattern.compile("");
            }
        }

        return mDomainPattern.matcher(host).find();
    }

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }
}
