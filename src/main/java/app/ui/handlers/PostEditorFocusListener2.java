/*
 * Focus listener for the post editor's text field. When the field gains focus, it shows the
 * editing row with its image, video, vote and emoji buttons, then opens or closes the bottom panel
 * depending on whether images are already chosen. Every binding access repeats the late-init
 * check, so a focus gain before the binding is set throws.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.common.databinding.ActivityPostEditorBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PostEditorFocusListener2 implements View.OnFocusChangeListener {

    public PostEditorFocusListener2(PostEditorActivity activity) {
        this.activity = activity;
    }

    public final PostEditorActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PostEditorActivity postEditorActivity = this.activity;
        PostEditorActivity.Launcher launcher = PostEditorActivity.Companion;
        // Fails with a null-parameter exception if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(postEditorActivity, "this$0");
        // Nothing is hidden when focus is lost, so the toolbar stays visible once it has been
        // shown.
        if (hasFocus) {
            ActivityPostEditorBinding activityPostEditorBinding = postEditorActivity.binding;
            // binding is a late-initialised property: a null value throws
            // UninitializedPropertyAccessException, and the throw null after it is never reached.
            if (activityPostEditorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The editing row and the image, video and emoji buttons are always made visible here;
            // only the vote button depends on the post type.
            View editConfigRect = activityPostEditorBinding.clEditConfigRect;
            Intrinsics.checkNotNullExpressionValue(editConfigRect, "binding.clEditConfigRect");
            editConfigRect.setVisibility(View.VISIBLE);
            ActivityPostEditorBinding activityPostEditorBinding2 = postEditorActivity.binding;
            if (activityPostEditorBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View choseSendImg = activityPostEditorBinding2.ivChoseSendImg;
            Intrinsics.checkNotNullExpressionValue(choseSendImg, "binding.ivChoseSendImg");
            choseSendImg.setVisibility(View.VISIBLE);
            ActivityPostEditorBinding activityPostEditorBinding3 = postEditorActivity.binding;
            if (activityPostEditorBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View chooseVideo = activityPostEditorBinding3.ivChooseVideo;
            Intrinsics.checkNotNullExpressionValue(chooseVideo, "binding.ivChooseVideo");
            chooseVideo.setVisibility(View.VISIBLE);
            ActivityPostEditorBinding activityPostEditorBinding4 = postEditorActivity.binding;
            if (activityPostEditorBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View editVote = activityPostEditorBinding4.ivEditVote;
            Intrinsics.checkNotNullExpressionValue(editVote, "binding.ivEditVote");
            // Team posts cannot carry a vote
            editVote.setVisibility(Intrinsics.areEqual(postEditorActivity.publishType, "team") ^ true ? View.VISIBLE : View.GONE);
            ActivityPostEditorBinding activityPostEditorBinding5 = postEditorActivity.binding;
            if (activityPostEditorBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View choseSendEmoji = activityPostEditorBinding5.ivChoseSendEmoji;
            Intrinsics.checkNotNullExpressionValue(choseSendEmoji, "binding.ivChoseSendEmoji");
            choseSendEmoji.setVisibility(View.VISIBLE);
            // With images already chosen, the panel opens and the image button is marked selected;
            // the early return skips the closing branch below.
            if (postEditorActivity.hasChosenImages()) {
                ActivityPostEditorBinding activityPostEditorBinding6 = postEditorActivity.binding;
                if (activityPostEditorBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPostEditorBinding6.panelRoot.setVisibility(View.VISIBLE);
                ActivityPostEditorBinding activityPostEditorBinding7 = postEditorActivity.binding;
                if (activityPostEditorBinding7 != null) {
                    activityPostEditorBinding7.ivChoseSendImg.setSelected(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Reached only when no images are chosen: the panel is hidden and the image button
            // unselected, the opposite of the branch above.
            ActivityPostEditorBinding activityPostEditorBinding8 = postEditorActivity.binding;
            if (activityPostEditorBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityPostEditorBinding8.panelRoot.setVisibility(View.GONE);
            ActivityPostEditorBinding activityPostEditorBinding9 = postEditorActivity.binding;
            if (activityPostEditorBinding9 != null) {
                activityPostEditorBinding9.ivChoseSendImg.setSelected(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
