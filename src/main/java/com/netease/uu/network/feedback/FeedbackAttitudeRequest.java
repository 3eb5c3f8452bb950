/*
 * Sends a verdict on one feedback item. FeedbackApi.feedbackAttitude puts both the helped flag and
 * the id into the URL, with no parameters or body. Unlike the other requests here it passes 1 as
 * the first constructor argument.
 */
package com.netease.uu.network.feedback;

import androidx.annotation.Nullable;

import com.netease.uu.core.api.FeedbackApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.network.UUNetworkRequest;

public class FeedbackAttitudeRequest extends UUNetworkRequest<SimpleResponse> {
    public FeedbackAttitudeRequest(final boolean isHelped,
                                   final String id,
                                   @Nullable final UUNetworkListener<SimpleResponse> listener) {
        super(1, FeedbackApi.feedbackAttitude(isHelped, id),
                null, null, listener);
    }
}
