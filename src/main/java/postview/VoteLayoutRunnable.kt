package postview

import androidx.recyclerview.widget.RecyclerView
import app.post.ui.PostDetailOpenAction
import app.post.ui.VoteTotalUpdater
import com.netease.uu.community.adapter.VoteAdapter
import com.netease.uu.community.holder.CommonPostHolder
import com.netease.uu.model.PostVote

/**
 * Puts a post's vote options into the holder's vote list. Posted to the list, so it runs once the
 * list is laid out and the option rows know the width their titles may take. The "all options"
 * row opens the post page; a vote updates the totals under the options.
 */
class VoteLayoutRunnable(
    private val list: RecyclerView,
    private val holder: CommonPostHolder,
    private val postVote: PostVote
) : Runnable {
    override fun run() {
        val post = holder.post ?: return
        list.adapter = VoteAdapter(
            holder.activity,
            list.width - list.paddingLeft - list.paddingRight,
            { PostDetailOpenAction(holder, list).invoke() },
            { voteCount, voteUserCount -> VoteTotalUpdater(holder).invoke(voteCount, voteUserCount) },
            post,
            postVote,
            holder.listType
        )
    }
}
