package app.im.command;

import ta.i_2;

public class ImCommand {
    public final String command;
    public final i_2<String, Object>[] params;

    public ImCommand(i_2<String, Object>... params) {
        command = "IM_SEND_MESSAGE";
        this.params = params;
    }
}
