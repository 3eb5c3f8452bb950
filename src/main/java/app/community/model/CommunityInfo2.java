package app.community.model;

import com.netease.uu.model.CommunityHeader;

import fb.j_2;

public final class CommunityInfo2 {

    public final String communityId;
    public final CommunityHeader communityHeader;

    public CommunityInfo2(String communityId, CommunityHeader communityHeader) {
        j_2.g(communityId, "communityId");
        j_2.g(communityHeader, "communityHeader");

        this.communityId = communityId;
        this.communityHeader = communityHeader;
    }
}
