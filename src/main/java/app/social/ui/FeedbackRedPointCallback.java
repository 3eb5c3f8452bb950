/*
 * Handles the feedback red-point query for SettingFragment. On success it toggles the red-dot view
 * from the response's display flag and then announces the change with a SettingRedPointEvent on
 * the default EventBus. Failure responses and transport errors change nothing, so the dot keeps
 * whatever state it had.
 */
package app.social.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.netease.uu.common.databinding.FragmentSettingBinding;
import com.netease.uu.fragment.SettingFragment;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FeedbackRedPointResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;
import uievent.SettingRedPointEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows or hides the feedback red dot in the settings screen, then posts a SettingRedPointEvent.
 */
public final class FeedbackRedPointCallback extends NetworkResponseHandler<FeedbackRedPointResponse> {
    public final SettingFragment fragment;

    public FeedbackRedPointCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleSuccess(@NonNull FeedbackRedPointResponse response) {
        final FeedbackRedPointResponse feedbackRedPointResponse = (FeedbackRedPointResponse) response;
        Intrinsics.checkNotNullParameter(feedbackRedPointResponse, "response");
        FragmentSettingBinding fragmentSettingBinding = fragment.binding;
        // An unset binding throws UninitializedPropertyAccessException, and in that case no event
        // is posted.
        if (fragmentSettingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(fragmentSettingBinding.fourthIcon, "binding.ivFeedbackRedpoint");
        // GONE rather than INVISIBLE means the view takes up no space when there is no red point
        // to show.
        fragmentSettingBinding.fourthIcon.setVisibility(feedbackRedPointResponse.getDisplayRedPoint() ? View.VISIBLE : View.GONE);
        // The event is posted only after the view is updated, so listeners see the new visibility.
        org.greenrobot.eventbus.EventBus.getDefault().post(new SettingRedPointEvent());
    }

    @Override
    public final boolean onFailureResponse(FailureResponse response) {
        return false;
    }

    @Override
    public final void onError(@NonNull NetworkError error) {
    }

}
