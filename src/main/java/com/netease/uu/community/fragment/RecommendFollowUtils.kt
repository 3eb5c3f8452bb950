package com.netease.uu.community.fragment

import android.app.Activity
import android.content.Intent
import com.netease.sj.activity.MainActivity

/** Where the follow-recommendation guide leaves to once the user followed or closed it. */
object RecommendFollowUtils {
    /**
     * When the guide may jump, goes to the main screen (its community tab) and closes the guide's
     * own screen. A guide that may not jump stays; the follow itself was sent by the view model
     * (followIds and tags are that choice, the main screen needs none of it).
     */
    @JvmStatic
    fun goToCommunity(activity: Activity?, followIds: List<String>, tags: List<String>, canJump: Boolean) {
        if (!canJump || activity == null || activity.isFinishing) return
        if (activity !is MainActivity) {
            activity.startActivity(Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            activity.finish()
        }
    }
}
