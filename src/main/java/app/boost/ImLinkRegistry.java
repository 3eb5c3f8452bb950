/*
 * Collects the four IM link handlers in one scheme handler group, added in the constructor in a
 * fixed order.
 */
package app.boost;

import app.handle.SchemeHandlerGroup;

public final class ImLinkRegistry extends SchemeHandlerGroup {
    public ImLinkRegistry() {
        handlers.add(new ImGroupHandler());
        handlers.add(new ImJoinTeamHandler());
        handlers.add(new ImShareUrlHandler());
        handlers.add(new ImWorldChannelHandler());
    }
}
