/*
 * Bundles a community id with its CommunityHeader in one read-only object.
 */
package com.netease.uu.community.event

import com.netease.uu.model.CommunityHeader

class CommunityHeaderChangeEvent(val communityId: String, val communityHeader: CommunityHeader)
