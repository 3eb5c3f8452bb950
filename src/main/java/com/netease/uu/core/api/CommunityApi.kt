/*
 * Builds community endpoint URLs as plain strings from the host that ApiConfig.Url returns for the
 * COMMUNITY type. Most methods append a fixed path, or one carrying an id, to that host plus the
 * version path. The web page URLs skip the version path and point at /community/index.html, with
 * the route held in the fragment. Each call rebuilds the string, so the current host is read every
 * time. Only the @JvmStatic members can be called from Java as static methods; the rest go through
 * CommunityApi.INSTANCE.
 */
package com.netease.uu.core.api

import com.netease.uu.core.AbstractSeparateConfig
import com.netease.uu.core.ApiConfig

object CommunityApi {
    /**
     * The prefix is the host followed directly by versionPath() with no separator added, so any
     * slash between them must come from versionPath().
     */
    private fun communityApiPrefix() = ApiConfig.Url.getHost(AbstractSeparateConfig.Type.COMMUNITY) + ApiConfig.Url.versionPath()

    fun getMyFollowedCommunities() = communityApiPrefix() + "/community/tab/my/followed"

    fun getRecommendCommunities() = communityApiPrefix() + "/community/tab/follow/recommend"

    @JvmStatic
    fun getLikeMsg() = communityApiPrefix() + "/interactive/like"

    @JvmStatic
    fun getFavoriteMsg() = communityApiPrefix() + "/interactive/favorite"

    @JvmStatic
    fun getInteractionMsg() = communityApiPrefix() + "/community/interactive"

    fun followCommunities() = communityApiPrefix() + "/community/tab/follow/new"

    fun deletePost() = communityApiPrefix() + "/community/post/delete"

    /**
     * The id is placed as the last path segment exactly as given. Follow and unfollow differ only
     * in the verb segment.
     */
    fun followCommunity(communityId: String) = "${communityApiPrefix()}/community/follow/$communityId"

    fun unfollowCommunity(communityId: String) = "${communityApiPrefix()}/community/unfollow/$communityId"

    fun getZoneInfo() = communityApiPrefix() + "/zone/mine"

    /**
     * This produces exactly the same string as getZoneData for a given id.
     */
    fun zoneIncrementRefresh(id: String) = "${communityApiPrefix()}/zone/$id"

    fun getZoneData(id: String) = "${communityApiPrefix()}/zone/$id"

    fun pubgChangeClothesEntry() = communityApiPrefix() + "/tools/pubg/entry"

    fun batchPosts() = communityApiPrefix() + "/community/batch_posts"

    fun vote() = communityApiPrefix() + "/community/vote"

    fun cancelVote() = communityApiPrefix() + "/community/unvote"

    fun newPost() = communityApiPrefix() + "/community/post/new"

    /**
     * This is a web page URL, not an API path. communityId fills both game_id and coid; for
     * example, ids "12" and "34" give host +
     * "/community/index.html#/topic?game_id=12&coid=12&topic_id=34&app=sj".
     */
    @JvmStatic
    fun postDetail(communityId: String, postId: String) =
        "${ApiConfig.Url.getHost(AbstractSeparateConfig.Type.COMMUNITY)}/community/index.html#/topic?game_id=$communityId&coid=$communityId&topic_id=$postId&app=sj"

    /**
     * This is the same page as postDetail, without the fragment.
     */
    @JvmStatic
    fun preloadPostIndexHtml() = ApiConfig.Url.getHost(AbstractSeparateConfig.Type.COMMUNITY) + "/community/index.html"

    fun taskNotice() = communityApiPrefix() + "/growth/task/task_notice"

    fun taskReport() = communityApiPrefix() + "/growth/task_report"

    fun userUpgradeCheck() = communityApiPrefix() + "/growth/upgrade_check"

    @JvmStatic
    fun growthCenter() = ApiConfig.Url.getHost(AbstractSeparateConfig.Type.COMMUNITY) + "/community/index.html#/growth?app=sj"

    @JvmStatic
    fun boutiquePost(communityId: String) = "${communityApiPrefix()}/community/boutique/$communityId"

    fun getCommunityCategories() = communityApiPrefix() + "/community/tab/categories"

    @JvmStatic
    fun communityCategories(communityId: String) = "${communityApiPrefix()}/community/categories/$communityId"

    fun getCommunityList(categoryId: String) = "${communityApiPrefix()}/community/tab/category/$categoryId"

    /**
     * The community id comes before the category id in the path.
     */
    @JvmStatic
    fun communityList(communityId: String, categoryId: String) = "${communityApiPrefix()}/community/$communityId/$categoryId"

    fun getPublishListing() = communityApiPrefix() + "/account/publish"

    fun getFavoriteListing() = communityApiPrefix() + "/account/favorite"

    fun favoritePost(postId: String) = "${communityApiPrefix()}/community/favorite/$postId"

    fun unFavoritePost(postId: String) = "${communityApiPrefix()}/community/unfavorite/$postId"

    @JvmStatic
    fun postLike(postId: String) = "${communityApiPrefix()}/community/like/$postId"

    @JvmStatic
    fun postDiskLike(postId: String) = "${communityApiPrefix()}/community/dislike/$postId"

    fun getUrlCacheConfig() = communityApiPrefix() + "/community/urlcache"

    fun searchCommunities() = communityApiPrefix() + "/community/search"

    fun communityTabFollowed() = communityApiPrefix() + "/community/tab/followed"

    fun communityTabRecommend() = communityApiPrefix() + "/community/tab/recommend"

    fun boostWebView() = communityApiPrefix() + "/boost/webview"

    fun communitySetup() = communityApiPrefix() + "/community/setup"

    fun operationWindow() = communityApiPrefix() + "/community/window"

    @JvmStatic
    fun commentProxy() = communityApiPrefix() + "/comment/proxy"
}
