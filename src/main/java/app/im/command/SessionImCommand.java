package app.im.command;

import ta.i_2;

public final class SessionImCommand extends ImCommand {

    public SessionImCommand(final String sessionId, final String imType) {
        super(new i_2<>("session_id", sessionId), new i_2<>("im_type", imType));
    }
}
