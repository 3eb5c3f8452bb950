/*
 * Binds each ScoringInfo of a fixed list to an item_scoring row: avatar, nickname, rating, text
 * and a formatted like count. A tap opens the scoring's detail page for the game gid. Each holder
 * keeps the ScoringInfo it was last bound to, so code that reads holders, such as the exposure
 * tracker, can tell which scoring a row shows. With brief set, the text is capped at three lines.
 */
package shared.platform.client.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.main.web.param.ScoringDetailParam
import app.image.ImageLoader2
import com.netease.sj.R
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.model.score.ScoringInfo

/**
 * A game's scorings: author, hearts, text and likes; a tap opens the scoring's page. The brief
 * form (inside a game's page) cuts the text to three lines.
 */
class ScoringAdapter(
    private val list: List<ScoringInfo>,
    private val gid: String,
    private val brief: Boolean
) : RecyclerView.Adapter<ScoringAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = ViewCompat.requireViewById(view, R.id.iv_scoring_avatar)
        val nickname: TextView = ViewCompat.requireViewById(view, R.id.tv_scoring_nickname)
        val score: RatingBar = ViewCompat.requireViewById(view, R.id.rb_scoring_score)
        val content: TextView = ViewCompat.requireViewById(view, R.id.tv_scoring_content)
        val likes: TextView = ViewCompat.requireViewById(view, R.id.tv_scoring_like_count)
        /**
         * Null until the first bind, then replaced on every bind as the holder is reused.
         */
        var info: ScoringInfo? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_scoring, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = list[position]
        holder.info = info
        ImageLoader2.loadImage(info.userInfo.avatar, holder.avatar)
        holder.nickname.text = info.userInfo.nickname
        holder.score.rating = info.userScore.toFloat()
        holder.content.text = info.content.desc
        // Set on every bind because holders are recycled, so a full-length row never keeps an
        // earlier cap.
        holder.content.maxLines = if (brief) 3 else Int.MAX_VALUE
        holder.likes.text = holder.itemView.context.getString(R.string.scoring_likes, info.likeCount)
        // The listener captures this bind's info, so a recycled holder opens the scoring it now
        // shows.
        holder.itemView.setOnClickListener {
            WebViewActivity.start(it.context, ScoringDetailParam(gid, info.scoreId))
        }
    }
}
