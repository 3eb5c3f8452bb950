/*
 * Holds the unread counters and display flags of a red-dot status reply, which Gson fills from the
 * keys in the annotations. Three getters derive totals from the five counters. isValid accepts
 * every body, so fields missing from the JSON keep 0 or false.
 */
package com.netease.uu.model.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedPointResponse extends UUNetworkResponse {
    
    /**
     * Source-only holder of int constants for kinds of latest unread item; no member of this class
     * refers to it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UnreadLatestItem {
        int NONE = 0;
        int IM = 1;
        int NOTICE = 2;
        int INTERACTION_MSG = 3;
    }
    
    @Expose @SerializedName("unread_notice_count")
    public int unreadNoticeCount;
    
    @Expose @SerializedName("unread_interaction_msg_count")
    public int unreadInteractionMsgCount;
    
    @Expose @SerializedName("unread_like_count")
    public int unreadLikeCount;
    
    @Expose @SerializedName("unread_favorite_count")
    public int unreadFavoriteCount;
    
    @Expose @SerializedName("unread_review_notice_count")
    public int unreadReviewNoticeCount;
    
    @Expose @SerializedName("should_display_notice")
    public boolean shouldDisplayNotice;
    
    @Expose @SerializedName("should_display_game_bind")
    public boolean shouldDisplayGameBind;
    
    @Expose @SerializedName("should_display_growth_center")
    public boolean shouldDisplayGrowthCenter;
    
    /**
     * Sum of all five counters, which equals getUnreadMessageCount plus
     * getUnreadSystemMessageCount; e.g. notice 2, review 1, interaction 3, like 0, favorite 4
     * gives 7 + 3 = 10.
     */
    public int getUnreadCount() {
        return unreadNoticeCount + unreadInteractionMsgCount + unreadLikeCount + unreadFavoriteCount + unreadReviewNoticeCount;
    }
    
    public int getUnreadMessageCount() {
        return unreadInteractionMsgCount + unreadLikeCount + unreadFavoriteCount;
    }
    
    @Override
    public boolean isValid() {
        return true;
    }
    
    public int getUnreadSystemMessageCount() {
        return unreadReviewNoticeCount + unreadNoticeCount;
    }
}
