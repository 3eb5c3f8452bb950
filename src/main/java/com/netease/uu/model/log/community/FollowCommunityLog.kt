/*
 * Follow and unfollow logs are made only through four factories, since the constructor is private;
 * each picks one event name, and all four share a value that makeValue builds from the community
 * id under the key coid.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import app.common.base.json.Strings
import com.netease.uu.model.log.OthersLog

/**
 * type is passed to OthersLog as the event name, so the factories below are the only place these
 * names are set.
 */
class FollowCommunityLog private constructor(type: String, communityId: String) :
    OthersLog(type, makeValue(communityId)) {

    companion object {
        private fun makeValue(communityId: String): JsonObject {
            return Strings.jsonObjectOf("coid", communityId)
        }

        @JvmStatic
        fun followCommunity(communityId: String): FollowCommunityLog {
            return FollowCommunityLog("FOLLOW_COMMUNITY", communityId)
        }

        @JvmStatic
        fun followCommunitySuccess(communityId: String): FollowCommunityLog {
            return FollowCommunityLog("FOLLOW_COMMUNITY_SUCCESS", communityId)
        }

        @JvmStatic
        fun unfollowCommunity(communityId: String): FollowCommunityLog {
            return FollowCommunityLog("UNFOLLOW_COMMUNITY", communityId)
        }

        @JvmStatic
        fun unfollowCommunitySuccess(communityId: String): FollowCommunityLog {
            return FollowCommunityLog("UNFOLLOW_COMMUNITY_SUCCESS", communityId)
        }
    }
}
