/*
 * Builds feedback endpoint URLs from the FEEDBACK host plus the version path, computed fresh on
 * each call.
 */
package com.netease.uu.core.api

import com.netease.uu.core.AbstractSeparateConfig
import com.netease.uu.core.ApiConfig

object FeedbackApi {
    private fun feedbackApiPreview() = ApiConfig.Url.getHost(AbstractSeparateConfig.Type.FEEDBACK) + ApiConfig.Url.versionPath()

    @JvmStatic
    fun feedbackList() = feedbackApiPreview() + "/feedback2"

    @JvmStatic
    fun feedbackConversation(id: String) = feedbackApiPreview() + "/feedback2/$id"

    /**
     * Uses the /feedback path, not /feedback2 as the list and conversation URLs do.
     */
    @JvmStatic
    fun feedbackReply(id: String) = "${feedbackApiPreview()}/feedback/$id"

    @JvmStatic
    fun feedbackAuto() = feedbackApiPreview() + "/feedback/auto"

    @JvmStatic
    fun feedbackManual() = feedbackApiPreview() + "/feedback/manual"

    /**
     * The flag only picks the path segment: true with id "7" ends in
     * "/feedback2/attitude/useful/7", and false ends in "/feedback2/attitude/useless/7".
     */
    @JvmStatic
    fun feedbackAttitude(useful: Boolean, id: String) =
        if (useful) "${feedbackApiPreview()}/feedback2/attitude/useful/$id"
        else "${feedbackApiPreview()}/feedback2/attitude/useless/$id"

    @JvmStatic
    fun feedbackStars(id: String) = "${feedbackApiPreview()}/feedback2/star/$id"
}
