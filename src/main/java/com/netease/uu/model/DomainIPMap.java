/*
 * Domain-to-IP pair parsed by Gson; isValid requires both fields to pass allNotEmpty and the ip to
 * contain a match for PatternsCompat.IP_ADDRESS. equals and hashCode both use domain and ip, and
 * toString renders the object as JSON.
 */
package com.netease.uu.model;

import androidx.annotation.NonNull;
import androidx.core.util.PatternsCompat;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class DomainIPMap implements Validatable {
    @Expose
    @SerializedName("domain")
    public String domain;

    @Expose
    @SerializedName("ip")
    public String ip;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DomainIPMap challenge = (DomainIPMap) o;
        return domain.equals(challenge.domain) && ip.equals(challenge.ip);
    }

    @Override
    public boolean isValid() {
        if (!ValidationHelper.allNotEmpty(domain, ip)) {
            return false;
        }
        if (!PatternsCompat.IP_ADDRESS.matcher(ip).find()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(domain, ip);
    }

    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
