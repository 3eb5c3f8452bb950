package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.netease.uu.common.databinding.ItemMediaVoteLayoutBinding

/** Once an image option's results have faded out, its vote button shows again. */
class VoteResultHideListener(private val binding: ItemMediaVoteLayoutBinding) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.optionVote.visibility = View.VISIBLE
    }
}
