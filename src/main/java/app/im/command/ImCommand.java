/*
 * Command whose name is always IM_SEND_MESSAGE, carrying any number of key-value parameters as
 * Kotlin Pairs.
 */
package app.im.command;

import kotlin.Pair;

public class ImCommand {
    public final String command;
    public final Pair<String, Object>[] params;

    public ImCommand(Pair<String, Object>... params) {
        command = "IM_SEND_MESSAGE";
        this.params = params;
    }
}
