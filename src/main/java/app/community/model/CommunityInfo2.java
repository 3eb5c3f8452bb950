/*
 * Holds a community's id together with its CommunityHeader; both values are set once at
 * construction and cannot be reassigned.
 */
package app.community.model;

import com.netease.uu.model.CommunityHeader;

import kotlin.jvm.internal.Intrinsics;

public final class CommunityInfo2 {

    public final String communityId;
    public final CommunityHeader communityHeader;

    public CommunityInfo2(String communityId, CommunityHeader communityHeader) {
        // The Kotlin null checks throw before any field is assigned, so a constructed instance
        // never holds null.
        Intrinsics.checkNotNullParameter(communityId, "communityId");
        Intrinsics.checkNotNullParameter(communityHeader, "communityHeader");

        this.communityId = communityId;
        this.communityHeader = communityHeader;
    }
}
