/*
 * Final two steps of the progress bar's finish sequence. When the fill-to-full animation ends, the
 * bar fades out, and when the fade ends, its progress is reset to zero for the next page.
 */
package app.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.netease.uu.common.databinding.ActivityWebviewX5Binding;
import com.netease.uu.web.activity.X5WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FadeOutListener extends AnimatorListenerAdapter {
    public final X5WebViewActivity activity;

    public FadeOutListener(X5WebViewActivity x5WebViewActivity) {
        this.activity = x5WebViewActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // The fade is skipped once the activity is finishing or destroyed, so no new view
        // animation starts on a closing screen.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            ActivityWebviewX5Binding binding = this.activity.binding;
            Intrinsics.checkNotNull(binding);
            binding.progressBar.animate().alpha(0.0f).setListener(new ProgressResetListener(this.activity)).start();
        }
    }

    public static final class ProgressResetListener extends AnimatorListenerAdapter {
        public final X5WebViewActivity activity;

        public ProgressResetListener(X5WebViewActivity x5WebViewActivity) {
            this.activity = x5WebViewActivity;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animation");
            ActivityWebviewX5Binding binding = this.activity.binding;
            Intrinsics.checkNotNull(binding);
            // The reset happens only after alpha reaches 0, so the bar's drop back to empty is not
            // visible.
            binding.progressBar.setProgress(0.0f);
        }
    }
}
