package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable
import com.netease.uu.model.growth.LevelInfo
import com.netease.uu.model.response.UUNetworkResponse

/**
 * Properties are filled from the JSON keys named in SerializedName. entryCodeRegex and the two
 * enable flags are non-null in Kotlin, but Gson can still leave them unset when a key is missing.
 */
data class CommunitySetupResponse(
    @Expose @SerializedName("enable_user_post") val enableUserPost: Boolean,
    @Expose @SerializedName("enable_user_comment") val enableUserComment: Boolean,
    @Expose @SerializedName("web_assets_cache_switch") var webAssetsCacheEnable: Boolean,
    @Expose @SerializedName("web_assets_cache_domains") var webAssetsCacheDomains: List<String>?,
    @Expose @SerializedName("entry_code_regex") val entryCodeRegex: MutableMap<String, String>,
    @Expose @SerializedName("default_selected_tab") var defaultSelectedTab: String? = null,
    @Expose @SerializedName("initial_level_info") var levelInfo: LevelInfo? = null,
    @Expose @SerializedName("level_medal_url") var levelMedalUrl: String? = null,
    @Expose @SerializedName("preload_urls") var webPreloadUrls: List<String>?,
    @Expose @SerializedName("enable_intercept_url_regexes") var webEnableInterceptUrlRegexes : List<String>?,
    // The community-tab A/B test group the server put this user in; null when no test runs.
    @Expose @SerializedName("ab_test") var abTest: String? = null,
    // The community link that posts' and comments' link buttons open; null when none is set.
    @Expose @SerializedName("url") var url: String? = null,
    // Whether the search page keeps and shows the search history; a reply without the key leaves it on.
    @Expose @SerializedName("enable_search_history") var searchHistoryEnabled: Boolean? = null,
    // Regexes of the web pages that reload after a game card is bound; none when the key is missing.
    @Expose @SerializedName("refresh_url_patterns") var refreshUrlRegexes: List<String>? = null,
) : UUNetworkResponse(), Validatable {
    fun isHistoryEnabled(): Boolean = searchHistoryEnabled != false

    fun refreshUrlPatterns(): List<String> = refreshUrlRegexes ?: emptyList()

    /** The same group, under the name the main screen reads. */
    val abTestGroup: String?
        get() = abTest

    /**
     * This always returns true and checks no field, so a setup reply is never rejected here.
     */
    override fun isValid(): Boolean {
        return true
    }
}
