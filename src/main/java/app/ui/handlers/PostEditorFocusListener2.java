package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.common.databinding.ActivityPostEditorBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Focus listener for the post editor. Gaining focus shows the editing toolbar and its buttons.
 * Losing focus changes nothing here.
 */
public final class PostEditorFocusListener2 implements View.OnFocusChangeListener {

    public PostEditorFocusListener2(PostEditorActivity postEditorActivity) {
        this.activity = postEditorActivity;
    }

    public final PostEditorActivity activity;

    @Override
    public final void onFocusChange(View view, boolean z4) {
        PostEditorActivity postEditorActivity = this.activity;
        PostEditorActivity.Launcher launcher = PostEditorActivity.Companion;
        // A null activity fails here, before any view is touched.
        Intrinsics.checkNotNullParameter(postEditorActivity, "this$0");
        if (z4) {
            ActivityPostEditorBinding activityPostEditorBinding = postEditorActivity.binding;
            // binding is re-read before every access. Each read throws
            // UninitializedPropertyAccessException if binding is still unset, so this handler must
            // not run before the binding is assigned.
            if (activityPostEditorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view2 = activityPostEditorBinding.clEditConfigRect;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.clEditConfigRect");
            // Visibility 0 is View.VISIBLE and 8 is View.GONE.
            view2.setVisibility(0);
            ActivityPostEditorBinding activityPostEditorBinding2 = postEditorActivity.binding;
            if (activityPostEditorBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view3 = activityPostEditorBinding2.ivChoseSendImg;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.ivChoseSendImg");
            view3.setVisibility(0);
            ActivityPostEditorBinding activityPostEditorBinding3 = postEditorActivity.binding;
            if (activityPostEditorBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view4 = activityPostEditorBinding3.ivChooseVideo;
            Intrinsics.checkNotNullExpressionValue(view4, "binding.ivChooseVideo");
            view4.setVisibility(0);
            ActivityPostEditorBinding activityPostEditorBinding4 = postEditorActivity.binding;
            if (activityPostEditorBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view5 = activityPostEditorBinding4.ivEditVote;
            Intrinsics.checkNotNullExpressionValue(view5, "binding.ivEditVote");
            // Team posts cannot carry a vote
            view5.setVisibility(Intrinsics.areEqual(postEditorActivity.publishType, "team") ^ true ? 0 : 8);
            ActivityPostEditorBinding activityPostEditorBinding5 = postEditorActivity.binding;
            if (activityPostEditorBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view6 = activityPostEditorBinding5.ivChoseSendEmoji;
            Intrinsics.checkNotNullExpressionValue(view6, "binding.ivChoseSendEmoji");
            view6.setVisibility(0);
            // The emoji panel and the image button's selected state follow whether images are
            // chosen. This branch returns early, so the hide-and-deselect path below runs only
            // when no images are chosen.
            if (postEditorActivity.hasChosenImages()) {
                ActivityPostEditorBinding activityPostEditorBinding6 = postEditorActivity.binding;
                if (activityPostEditorBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPostEditorBinding6.panelRoot.setVisibility(0);
                ActivityPostEditorBinding activityPostEditorBinding7 = postEditorActivity.binding;
                if (activityPostEditorBinding7 != null) {
                    activityPostEditorBinding7.ivChoseSendImg.setSelected(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // With no images chosen, the panel is hidden and the image button deselected, undoing
            // any earlier selected state.
            ActivityPostEditorBinding activityPostEditorBinding8 = postEditorActivity.binding;
            if (activityPostEditorBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityPostEditorBinding8.panelRoot.setVisibility(8);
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
