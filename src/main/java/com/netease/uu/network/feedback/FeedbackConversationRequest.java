/*
 * Loads the conversation for one feedback item. The id is placed in the URL by
 * FeedbackApi.feedbackConversation, no parameters or body are sent, and a
 * FeedbackConversationResponse goes to the optional listener.
 */
package com.netease.uu.network.feedback;

import androidx.annotation.Nullable;

import com.netease.uu.core.api.FeedbackApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.FeedbackConversationResponse;
import com.netease.uu.network.UUNetworkRequest;

public class FeedbackConversationRequest extends UUNetworkRequest<FeedbackConversationResponse> {
    public FeedbackConversationRequest(final String id,
                                       @Nullable final UUNetworkListener<FeedbackConversationResponse> listener) {
        super(0, FeedbackApi.feedbackConversation(id), null, null, listener);
    }
}
