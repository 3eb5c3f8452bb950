package app.events

/**
 * Posted after a community was followed or unfollowed: whether it is now followed, which community
 * (null when several changed at once, so lists reload whole) and its new follower count if known.
 */
class FollowCommunityEvent(val followed: Boolean, val communityId: String?, val follows: Int?)
