/*
 * Optional identifiers attached to a feedback submission, all nullable strings read by Gson.
 * isValid accepts the object when at least one of gid, cid, rid, uid, pid or scoreId passes
 * isNotEmpty. imGroupId, imUserId and communityId are not part of that check, so an object holding
 * only those is rejected.
 */
package com.netease.uu.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class FeedbackExtra implements Validatable {

    @Expose
    @SerializedName("gid")
    @Nullable
    public String gid;

    @Expose
    @SerializedName("rid")
    @Nullable
    public String rid;

    @Expose
    @SerializedName("cid")
    @Nullable
    public String cid;

    @Expose
    @SerializedName("uid")
    @Nullable
    public String uid;

    @Expose
    @SerializedName("im_group_id")
    @Nullable
    public String imGroupId;

    @Expose
    @SerializedName("im_user_id")
    @Nullable
    public String imUserId;

    @Override
    public boolean isValid() {
        // Short-circuits left to right and stops at the first identifier that passes.
        return ValidationHelper.isNotEmpty(gid) || ValidationHelper.isNotEmpty(cid) || ValidationHelper.isNotEmpty(rid)
            || ValidationHelper.isNotEmpty(uid) || ValidationHelper.isNotEmpty(pid) || ValidationHelper.isNotEmpty(scoreId);
    }

    // 反馈相关的 post_id
    @Expose
    @SerializedName("post_id")
    @Nullable
    public String pid;

    // 反馈相关的 coid
    @Expose
    @SerializedName("coid")
    @Nullable
    public String communityId;

    // 评分 id
    @Expose
    @SerializedName("score_id")
    @Nullable
    public String scoreId;
}
