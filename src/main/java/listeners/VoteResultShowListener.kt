package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.netease.uu.common.databinding.ItemMediaVoteLayoutBinding

/** While an image option's results fade in, its vote button gives way (keeping its space). */
class VoteResultShowListener(private val binding: ItemMediaVoteLayoutBinding) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        binding.optionVote.visibility = View.INVISIBLE
    }
}
