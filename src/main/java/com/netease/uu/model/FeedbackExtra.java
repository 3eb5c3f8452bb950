package com.netease.uu.model;

import androidx.annotation.Nullable;

import serialization.JsonField;
import serialization.JsonKey;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class FeedbackExtra implements Validatable {

    @JsonField
    @JsonKey("gid")
    @Nullable
    public String gid;

    @JsonField
    @JsonKey("rid")
    @Nullable
    public String rid;

    @JsonField
    @JsonKey("cid")
    @Nullable
    public String cid;

    @JsonField
    @JsonKey("uid")
    @Nullable
    public String uid;

    @JsonField
    @JsonKey("im_group_id")
    @Nullable
    public String imGroupId;

    @JsonField
    @JsonKey("im_user_id")
    @Nullable
    public String imUserId;

    /**
     * Valid when at least one of gid, cid, rid, uid, pid or scoreId is non-empty; imGroupId,
     * imUserId and communityId alone do not make it valid.
     */
    @Override
    public boolean isValid() {
        return DataChecks.isNotEmpty(gid) || DataChecks.isNotEmpty(cid) || DataChecks.isNotEmpty(rid)
            || DataChecks.isNotEmpty(uid) || DataChecks.isNotEmpty(pid) || DataChecks.isNotEmpty(scoreId);
    }

    // 反馈相关的 post_id
    @JsonField
    @JsonKey("post_id")
    @Nullable
    public String pid;

    // 反馈相关的 coid
    @JsonField
    @JsonKey("coid")
    @Nullable
    public String communityId;

    // 评分 id
    @JsonField
    @JsonKey("score_id")
    @Nullable
    public String scoreId;
}
