/*
 * IM_SEND_MESSAGE command built with exactly two parameters, session_id and then im_type.
 */
package app.im.command;

import kotlin.Pair;

public final class SessionImCommand extends ImCommand {

    public SessionImCommand(final String sessionId, final String imType) {
        super(new Pair<>("session_id", sessionId), new Pair<>("im_type", imType));
    }
}
