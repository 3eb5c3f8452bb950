/*
 * Fetches the feedback list from a fixed URL with no parameters or body, and delivers a
 * FeedbackListResponse to the optional listener.
 */
package com.netease.uu.network.feedback;

import androidx.annotation.Nullable;

import com.netease.uu.core.api.FeedbackApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.FeedbackListResponse;
import com.netease.uu.network.UUNetworkRequest;

public class FeedbackListRequest extends UUNetworkRequest<FeedbackListResponse> {
    public FeedbackListRequest(@Nullable final UUNetworkListener<FeedbackListResponse> listener) {
        super(0, FeedbackApi.feedbackList(), null, null, listener);
    }
}
