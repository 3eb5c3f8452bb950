/*
 * Holds one page of comments with two totals. isValid drops invalid comments and also drops
 * comments still under review unless the signed-in user wrote them. Each such removal lowers both
 * totals. isValid always returns true.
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

public class CommentData implements Validatable {
    @Expose
    @SerializedName("all_num")
    public int allCount;
    @Expose
    @SerializedName("total_num")
    public int totalCount;
    @Expose
    @SerializedName("data")
    public List<Comment> comments;

    /**
     * Size of the comment list before any filtering, recorded by isValid.
     */
    public int originCount = 0;

    @Override
    public boolean isValid() {
        originCount = comments.size();
        // allCount is raised to at least totalCount. For example, all 5 and total 8 become 8 and
        // 8, and removing two hidden comments then leaves 6 and 6.
        if (allCount < totalCount) {
            allCount = totalCount;
        }

        comments = ValidationHelper.filterValid(comments, "无效评论: ");
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        Iterator<Comment> iterator = comments.iterator();
        while (iterator.hasNext()) {
            Comment comment = iterator.next();
            if (comment.status == Comment.STATE_UNREVIEW || comment.status == Comment.STATE_MANUAL_REVIEW) {
                // With no signed-in user there is no author to match, so every pending comment is
                // removed.
                if (userInfo != null && comment.user.uid.equals(userInfo.id)) {
                    continue;
                }
                iterator.remove();
                totalCount--;
                allCount--;
            }
        }
        // Decrements can push the totals below zero; both are clamped back to zero.
        if (allCount <= 0) {
            allCount = 0;
        }
        if (totalCount <= 0) {
            totalCount = 0;
        }

        return true;
    }
}
