package com.netease.uu.model.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import json.JsonField;
import json.JsonKey;

public class RedPointResponse extends UUNetworkResponse {
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface UnreadLatestItem {
        int NONE = 0;
        int IM = 1;
        int NOTICE = 2;
        int INTERACTION_MSG = 3;
    }
    
    @JsonField @JsonKey("unread_notice_count")
    public int unreadNoticeCount;
    
    @JsonField @JsonKey("unread_interaction_msg_count")
    public int unreadInteractionMsgCount;
    
    @JsonField @JsonKey("unread_like_count")
    public int unreadLikeCount;
    
    @JsonField @JsonKey("unread_favorite_count")
    public int unreadFavoriteCount;
    
    @JsonField @JsonKey("unread_review_notice_count")
    public int unreadReviewNoticeCount;
    
    @JsonField @JsonKey("should_display_notice")
    public boolean shouldDisplayNotice;
    
    @JsonField @JsonKey("should_display_game_bind")
    public boolean shouldDisplayGameBind;
    
    @JsonField @JsonKey("should_display_growth_center")
    public boolean shouldDisplayGrowthCenter;
    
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
