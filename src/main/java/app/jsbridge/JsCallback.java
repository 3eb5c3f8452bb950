package app.jsbridge;

/**
 * The JS callback a reply to the page goes to: names the function to call, or the given fallback
 * when the page named none.
 */
public interface JsCallback {
    String orDefault(String callbackName, String fallback);
}
