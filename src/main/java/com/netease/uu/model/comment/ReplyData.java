/*
 * One page of replies and its total count; isValid cleans the list and adjusts the count to what
 * the current user may see.
 */
package com.netease.uu.model.comment;

import com.netease.uu.model.UserInfo;

import app.image.AccountManager;

import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class ReplyData implements Validatable {
    @Expose
    @SerializedName("data")
    public List<Reply> replies;

    @Expose
    @SerializedName("total_num")
    public int totalCount;

    @Override
    public boolean isValid() {
        replies = ValidationHelper.filterValid(replies, "无效的评论回复: ");
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();

        // Replies still under review are removed unless the logged-in user wrote them, and each
        // removal lowers totalCount by one.
        Iterator<Reply> iterator = replies.iterator();
        while (iterator.hasNext()) {
            Reply reply = iterator.next();
            if ((reply.status == Reply.STATE_UNREVIEW || reply.status == Reply.STATE_MANUAL_REVIEW) &&
                    (userInfo == null || !reply.user.uid.equals(userInfo.id))) {
                iterator.remove();
                totalCount--;
            }
        }

        // Clamps the count: totalCount 1 with two hidden replies becomes -1, then 0.
        if (totalCount <= 0) {
            totalCount = 0;
        }

        return true;
    }
}
