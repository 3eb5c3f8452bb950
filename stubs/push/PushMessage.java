// Stand-in for the Oppo push SDK's data message (obfuscated package push; the SDK is not served):
// the content, a JSON text, that the push service on the device delivered.
package push;

public class PushMessage {
    private final String content;

    public PushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
