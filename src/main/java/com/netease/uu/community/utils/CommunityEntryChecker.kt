/*
 * Answers community feature checks from the community setup, which is re-read through PrefUtils on
 * every access, so each call sees the latest stored value. When no setup is stored, comments and
 * posts stay allowed, web asset caching is off, and entry messages fall back to a string resource.
 * No state is kept, so the calls need no order.
 */
package com.netease.uu.community.utils

import com.netease.uu.common.R
import com.netease.uu.community.model.response.CommunitySetupResponse
import com.netease.uu.utils.PrefUtils
import com.netease.uu.utils.getString
import java.util.regex.Pattern

object CommunityEntryChecker {
    /**
     * Only a non-null code starting with "0" passes: "01" gives true, while "10" or null gives
     * false.
     */
    fun checkEntry(entryCode: String?): Boolean = entryCode?.startsWith("0") == true

    /**
     * A missing setup, a missing map or an unknown code all fall back to the default failure
     * message.
     */
    fun getContent(entryCode: String?): String =
        communitySetup?.entryCodeRegex?.get(entryCode) ?: getString(R.string.community_entry_fail_default_msg)

    @JvmStatic
    @JvmOverloads
    fun enableUserComment(
        localEnableComment: Boolean = true,
    ): Boolean =
        if (localEnableComment) {
            communitySetup?.enableUserComment ?: true
        } else {
            false
        }

    @JvmStatic
    @JvmOverloads
    fun enableUserPost(
        localEnablePost: Boolean = true,
    ): Boolean =
        if (localEnablePost) {
            communitySetup?.enableUserPost ?: true
        } else {
            false
        }

    @JvmStatic
    fun enableWebAssetCache(url: String? = null): Boolean {
        val enable = communitySetup?.webAssetsCacheEnable ?: false
        if (url != null) {
            communitySetup?.webEnableInterceptUrlRegexes?.forEach {
                if (Pattern.compile(it).matcher(url).matches()) {
                    return enable
                }
            }
            return false
        }
        return enable
    }

    @JvmStatic
    fun checkHostNeedCacheAsset(host: String?): Boolean =
        communitySetup?.webAssetsCacheDomains
        ?.any {
            // This return is non-local, leaving checkHostNeedCacheAsset itself through the inline
            // any. Suffix matching lets subdomains of a listed entry pass, and a null host never
            // matches.
            if (host?.endsWith(it) == true) {
                return true
            }
            false
        } ?: false

    private val communitySetup: CommunitySetupResponse?
        get() = PrefUtils.getCommunitySetup()
}
