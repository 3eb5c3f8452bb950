/*
 * Models a treasure box that Gson fills: its status, timestamps, code, owner, the members who
 * opened it and, on success, the time card won. isValid runs its checks in order and returns false
 * at the first failure. Only when every check passes does it replace the member list through
 * ValidationHelper.filterInvalid.
 */
package com.netease.uu.model.treasure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class TreasureBox implements Validatable {
    // 失败
    public static final int STATUS_FAILURE = 0;

    // 宝箱成功，即已获得时间卡
    public static final int STATUS_SUCCESS = 1;

    // 正在开宝箱
    public static final int STATUS_ON_THE_WAY = 2;

    // 宝箱状态
    @Expose
    @SerializedName("status")
    public int status;

    // 宝箱创建时间，时间戳
    @Expose
    @SerializedName("create_time")
    public long createdTime;

    // 集齐分享结束时间，时间戳
    @Expose
    @SerializedName("deadline")
    public long deadLine;

    // 距离集齐分享结束的时间差
    @Expose
    @SerializedName("remain_time")
    public long remainTime;

    // 宝箱唯一码
    @Expose
    @SerializedName("code")
    public String code;

    // 开箱机会拥有者
    @Expose
    @SerializedName("owner")
    public Member owner;

    // 开箱成功用户
    @Expose
    @SerializedName("members")
    public List<Member> members;

    // 开宝箱获取到的时间卡
    @Expose
    @SerializedName("time_card")
    public TimeCard timeCard;

    @Override
    public boolean isValid() {
        // Both timestamps must be positive, while remainTime may be exactly 0.
        if (!(createdTime > 0 && deadLine > 0 && remainTime >= 0)) {
            return false;
        }

        // A status outside 0, 1 and 2, for example 3, makes the box invalid.
        if (status != STATUS_FAILURE && status != STATUS_SUCCESS && status != STATUS_ON_THE_WAY) {
            return false;
        }

        if (!ValidationHelper.isNotEmpty(code) || !ValidationHelper.isValidObject(owner)) {
            return false;
        }

        // Only a successful box needs a valid timeCard; failed and in-progress boxes may have
        // none.
        if (status == STATUS_SUCCESS) {
            if (!ValidationHelper.isValidObject(timeCard)) {
                return false;
            }
        }


        // Runs only after all checks above have passed, and it reassigns members, so isValid
        // changes the object. The content of the list can never turn the result false.
        members = ValidationHelper.filterInvalid(members, "无效的宝箱用户信息: ");
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + new DebugInfoSerializer().serialize(this);
    }
}
