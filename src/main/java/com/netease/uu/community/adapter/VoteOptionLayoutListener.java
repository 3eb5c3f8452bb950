/*
 * Shows or hides one vote option's result once its views have been laid out. Registered as a
 * global layout listener, it reads the option's flags and then does one of two things. It either
 * animates the text, percentage, selected flag and progress bar together for 600 ms, or it sets
 * their final state directly. Finally it unregisters itself, so it runs once per registration.
 */
package com.netease.uu.community.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.uu.common.databinding.ItemVoteLayoutBinding;
import com.netease.uu.model.VoteOption;

import util.DensityUtils;

public final class VoteOptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ItemVoteLayoutBinding binding;
    public final VoteOption option;

    public VoteOptionLayoutListener(VoteOption voteOption, ItemVoteLayoutBinding itemVoteLayoutBinding) {
        this.option = voteOption;
        this.binding = itemVoteLayoutBinding;
    }

    @Override
    public final void onGlobalLayout() {
        // The animated path looks only at hasItemSelected; the termination flag matters only on
        // the static path below.
        if (this.option.getAnim()) {
            AnimatorSet animatorSet = new AnimatorSet();
            if (this.option.getHasItemSelected()) {
                this.binding.content.setGravity(16);
                // The offset moves the text from its laid-out left edge to 12 dp from its parent's
                // left. For example, a left of 300 px with 12 dp at 3x density (36 px) gives a
                // translationX of -(300 - 36) = -264.
                ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this.binding.content,
                        "translationX", -((float) this.binding.content.getLeft()
                                - DensityUtils.dpToPx(this.binding.root.getContext(), 12.0f)));
                ObjectAnimator percentageAnimator = ObjectAnimator.ofFloat(this.binding.percentage, "alpha",
                        0.0f, 1.0f);
                ObjectAnimator flagAnimator = ObjectAnimator.ofFloat(this.binding.selectedFlagView, "alpha",
                        0.0f, 1.0f);
                ObjectAnimator progressAnimator = ObjectAnimator.ofInt(this.binding.progressBar, "progress", 0,
                        this.option.getProgress());
                animatorSet.playTogether(translateAnimator, percentageAnimator, flagAnimator,
                        progressAnimator);
            } else {
                // Hiding reverses every property, and the progress empties from its current value
                // rather than from the option's value. VoteAnimatorListener re-centres the text as
                // this starts.
                ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this.binding.content,
                        "translationX", 0.0f);
                ObjectAnimator percentageAnimator = ObjectAnimator.ofFloat(this.binding.percentage, "alpha",
                        1.0f, 0.0f);
                ObjectAnimator flagAnimator = ObjectAnimator.ofFloat(this.binding.selectedFlagView, "alpha",
                        1.0f, 0.0f);
                ProgressBar progressBar = this.binding.progressBar;
                ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar,
                        "progress", progressBar.getProgress(), 0);
                animatorSet.playTogether(translateAnimator, percentageAnimator, flagAnimator,
                        progressAnimator);
                animatorSet.addListener(new VoteAnimatorListener(this.binding));
            }
            animatorSet.setDuration(600L);
            animatorSet.start();
        } else {
            ProgressBar progressBar2 = this.binding.progressBar;
            // Results are hidden only when nothing is selected and voting has not ended, so a
            // terminated vote shows its progress even with no selection.
            boolean hideResult = !this.option.getHasItemSelected() && !this.option.getTermination();
            progressBar2.setProgress(!hideResult ? this.option.getProgress() : 0);
            TextView textView = this.binding.content;
            boolean centered = !this.option.getHasItemSelected() && !this.option.getTermination();
            int gravity = 17;
            if (!centered) {
                gravity = 16;
            }
            textView.setGravity(gravity);
            if (!centered) {
                TextView textView2 = this.binding.content;
                // This is the same left offset as in the animated path, applied at once. getLeft
                // holds a real value because this runs after layout.
                textView2.setTranslationX(-((float) textView2.getLeft()
                        - DensityUtils.dpToPx(this.binding.root.getContext(), 12.0f)));
            }
        }
        // Without this removal, every later layout pass of the tree would run the listener again
        // and restart the animation.
        this.binding.content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
