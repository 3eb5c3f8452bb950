package app.core.main.activity

import android.widget.RatingBar
import app.core.main.utils.ScoreUtils
import com.netease.uu.activity.ScoringEditorActivity

/** The hearts the user picks become the scoring's score, its words and the send button's state. */
class RatingChangeListener(private val activity: ScoringEditorActivity) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        activity.ratingScore = ScoreUtils.progressToScore(rating)
        activity.binding.tvGameScoreDesc.text =
            if (activity.ratingScore > 0) ScoreUtils.getScoreDesc(activity, activity.ratingScore) else ""
        activity.refreshSendButton()
    }
}
