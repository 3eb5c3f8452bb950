/*
 * Listens to the animation that hides a vote option's result. Only the start callback acts,
 * re-centring the option text; the other three callbacks only require a non-null animator.
 */
package com.netease.uu.community.adapter;

import android.animation.Animator;

import com.netease.uu.common.databinding.ItemVoteLayoutBinding;

public final class VoteAnimatorListener implements Animator.AnimatorListener {

    public final ItemVoteLayoutBinding binding;

    public VoteAnimatorListener(ItemVoteLayoutBinding itemVoteLayoutBinding) {
        this.binding = itemVoteLayoutBinding;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
        // 17 is Gravity.CENTER. It gives the text the same centred layout that the non-animated
        // path uses when nothing is selected and voting is still open.
        this.binding.content.setGravity(17);
    }
}
