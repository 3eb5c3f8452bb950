package com.netease.uu.model;

import androidx.annotation.NonNull;
import androidx.core.util.PatternsCompat;

import java.util.Objects;

import serialization.JsonField;
import serialization.JsonKey;

import base.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class DomainIPMap implements Validatable {
    @JsonField
    @JsonKey("domain")
    public String domain;

    @JsonField
    @JsonKey("ip")
    public String ip;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DomainIPMap challenge = (DomainIPMap) o;
        return domain.equals(challenge.domain) && ip.equals(challenge.ip);
    }

    /**
     * Both fields must be non-empty and ip must contain a match for PatternsCompat.IP_ADDRESS.
     */
    @Override
    public boolean isValid() {
        if (!DataChecks.allNotEmpty(domain, ip)) {
            return false;
        }
        // find() succeeds when any part of ip matches the pattern, not only the whole string.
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
