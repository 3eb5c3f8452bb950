/*
 * Groups the five community link handlers into one scheme handler group, adding them in a fixed
 * order in the constructor.
 */
package app.boost;

import app.handle.SchemeHandlerGroup;

public final class CommunityLinkRegistry extends SchemeHandlerGroup {
    public CommunityLinkRegistry() {
        handlers.add(new CommunityHandler());
        handlers.add(new CommunityRecommendTabHandler());
        handlers.add(new CommunityTabHandler());
        handlers.add(new AllCommunityHandler());
        handlers.add(new GuideRecommendHandler());
    }
}
