/*
 * Carries no data; receiving an instance of this type is the whole message.
 */
package com.netease.uu.event.community

class FollowCommunitySuccessEvent
