/*
 * Base type for server replies. Every reply carries the status and message keys, and each subclass
 * decides in isValid whether its own fields are usable.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

public abstract class UUNetworkResponse implements Validatable {
    
    @Expose @SerializedName("status")
    public String status;
    @Expose @SerializedName("message")
    public String message;

    /**
     * Known values of the status field; comparisons such as SimpleResponse's use plain
     * case-sensitive string equality.
     */
    public static class Status {
        public static final String OK = "ok";
        public static final String AUTH_REQUIRED = "auth required";
        public static final String AUTH_INVALID = "auth invalid";
        public static final String INVALID_SING = "invalid sign";
        public static final String SYSTEM_ALERT = "system alert";
        public static final String SERVER_MAINTAIN = "server maintain";
        public static final String BAD_HEADER = "bad header";
        public static final String BAD_PARAM = "bad param";
        public static final String UPGRADE_NEEDED = "upgrade needed";
        public static final String AD_AVAILABLE = "ad available";
        public static final String UNKNOWN_ERROR = "unknown error";
        public static final String PROMPT_PAY_TRY = "prompt pay_try";
        public static final String VIP_REQUIRED = "vip required";
        public static final String INPUT_ERROR = "input error";
        public static final String LOGIN_REQUIRED = "login required";
        public static final String API_NOT_AVAILABLE = "api not available";
    }

    /**
     * Redeclared abstract so every concrete reply must supply its own check, even though
     * Validatable already declares it.
     */
    @Override
    public abstract boolean isValid();
    
    @Override
    public String toString(){
        return super.toString() + new JsonConverter().toJson(this);
    }
}
