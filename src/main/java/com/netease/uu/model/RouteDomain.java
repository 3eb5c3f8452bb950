/*
 * Holds a domain rule parsed from JSON, whose domain string is used as a regular expression, plus
 * a DNS server and two flags. match() compiles that expression once, keeps it in mDomainPattern
 * and tests host names against it. isValid only checks that domain and dnsServer are non-empty, so
 * a malformed expression passes validation and is handled in match().
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;
import crash.CrashReporter;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RouteDomain implements Validatable {
    @SerializedName("domain")
    @Expose
    public String domain;
    @SerializedName("dns_server")
    @Expose
    public String dnsServer;
    @SerializedName("acc_dns")
    @Expose
    public boolean accDNS;
    @SerializedName("acc_traffic")
    @Expose
    public boolean accTraffic;

    private Pattern mDomainPattern;

    @Override
    public boolean isValid() {
        return ValidationHelper.allNonEmpty(domain, dnsServer);
    }

    /**
     * The parameter domain is the name being tested, while this.domain is the pattern source.
     */
    public boolean match(String domain) {
        // On a PatternSyntaxException the error is reported and an empty pattern is stored
        // instead; an empty pattern finds a match in every string, so such a rule matches any name
        // from then on.
        if (mDomainPattern == null) {
            try {
                mDomainPattern = Pattern.compile(this.domain);
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
                CrashReporter.getInstance().reportException(e);
                mDomainPattern = Pattern.compile("");
            }
        }
        // find() accepts a match anywhere in the input, so the pattern "abc" matches "x.abc.net"
        // unless the expression is anchored.
        return mDomainPattern.matcher(domain).find();
    }

    @Override
    public String toString() {
        return super.toString() + new DebugInfoSerializer().serialize(this);
    }
}
