/*
 * Fetches unread counts for the comment message screen. On success it copies the response's unread
 * like and favorite counts into the fragment, records in AppPrefs whether the growth-center red
 * point should show, and refreshes the badges. Failures and errors change nothing, so the earlier
 * counts stay.
 */
package app.social.ui;

import androidx.annotation.NonNull;

import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.RedPointResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

public final class RedPointCallback extends NetworkResponseHandler {
    public final CommentMessageFragment fragment;

    public RedPointCallback(CommentMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse response) {
        final RedPointResponse redPointResponse = (RedPointResponse) response;
        // replyCount takes unreadLikeCount and likeCount takes unreadFavoriteCount, and the debug
        // line below labels them the same way.
        fragment.replyCount = redPointResponse.unreadLikeCount;
        fragment.likeCount = redPointResponse.unreadFavoriteCount;
        com.netease.uu.utils.DebugTrace.log("unread like:" + fragment.replyCount + ", unread favorite:" + fragment.likeCount);

        AppPrefs.setGrowthCenterRedpointShown(redPointResponse.shouldDisplayGrowthCenter);
        fragment.updateBadgeCounts();
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse response) {
        return false;
    }

    @Override
    public final void onError(@NonNull NetworkError error) {
    }

}
