/*
 * Groups the growth center, user center and my-tab handlers into one scheme handler group, in that
 * order.
 */
package app.boost;

import app.handle.SchemeHandlerGroup;

public final class UserLinkRegistry extends SchemeHandlerGroup {
    public UserLinkRegistry() {
        handlers.add(new GrowthCenterHandler());
        handlers.add(new UserCenterHandler());
        handlers.add(new MyTabHandler());
    }
}
