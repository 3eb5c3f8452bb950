package app.community.handlers

import com.netease.uu.community.fragment.FollowRecommendUserFragment
import kotlinx.coroutines.delay

// Lets the view be clicked again after a short pause.
internal suspend fun clickEnableContinuation(fragment: FollowRecommendUserFragment) {
    // delay is cancellable; if cancelled, the checkbox stays unclickable.
    delay(800)
    fragment.binding!!.checkBox.isClickable = true
}
