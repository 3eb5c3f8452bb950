/*
 * Holds one channel member's account, uid, join time and expiry time, read from a JSON object
 * whose keys are the strings "1" to "4". toString writes the same four values back out under
 * readable key names.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.util.JsonHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成员信息，包括成员的uid和加入时间
 */
public class MemberInfo implements Serializable {
    /** 账号 */
    private String accountId;
    /** 用户ID */
    private long uid;
    /** 加入时间 */
    private long joinTime;
    /** 过期时间 */
    private long expireTime;

    /**
     * Key "1" is read as the account; "2", "3" and "4" are read as longs for uid, join time and
     * expiry time, in that order. It declares JSONException, so callers must handle or pass it on.
     */
    public MemberInfo(JSONObject json) throws JSONException {
        this.accountId = JsonHelper.getString(json, "1");
        this.uid = JsonHelper.getLong(json, "2");
        this.joinTime = JsonHelper.getLong(json, "3");
        this.expireTime = JsonHelper.getLong(json, "4");
    }

    @Override
    public String toString() {
        // Gives text like {"accountId":"a","uid":7,"joinTime":...,"expireTime":...}, using names,
        // not the numeric keys the constructor reads.
        JSONObject json = new JSONObject();
        try {
            json.put("accountId", this.accountId);
            json.put("uid", this.uid);
            json.put("joinTime", this.joinTime);
            json.put("expireTime", this.expireTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 获取用户账号
     * @return 账号
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * 获取用户的过期时间
     * @return 时间戳
     */
    public long getExpireTime() {
        return expireTime;
    }

    /**
     * 获取用户的加入时间
     * @return 时间戳
     */
    public long getJoinTime() {
        return joinTime;
    }

    /**
     * 获取用户的ID
     * @return 用户ID
     */
    public long getUid() {
        return uid;
    }
}
