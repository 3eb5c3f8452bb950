package vote

import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.community.holder.CommonPostHolder
import com.netease.uu.model.PostVote
import postview.VoteLayoutRunnable

/**
 * Redraws a listed post's vote options after a vote made elsewhere changed them: the options list
 * is built again from the updated vote, as when the item was bound.
 */
class VoteResultRunnable(
    private val holder: CommonPostHolder,
    private val list: RecyclerView,
    private val postVote: PostVote
) : Runnable {
    override fun run() {
        VoteLayoutRunnable(list, holder, postVote).run()
    }
}
