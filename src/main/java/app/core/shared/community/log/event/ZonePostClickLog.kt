package app.core.shared.community.log.event

import com.netease.uu.model.log.OthersLogKt

/**
 * Logs a tap on a post listed in a zone, with the zone, the post's community and the post id.
 */
class ZonePostClickLog(zoneId: String, communityId: String, postId: String) : OthersLogKt(
    "COMMUNITY_ZONE_POST_CLICK",
    Pair("zone_id", zoneId), Pair("coid", communityId), Pair("post_id", postId)
)
