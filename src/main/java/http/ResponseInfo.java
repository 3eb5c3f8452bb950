/*
 * Wraps an OkHttp response with its status code, the attempt number it came from, its declared
 * body length, and body text that is read on first use and then cached.
 */
package http;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseInfo {
    public String bodyText = null;
    public int bodyLength;
    public Response response;
    public int statusCode;
    public int attempt;

    public ResponseInfo(Response response, int attempt) {
        long contentLength;
        this.response = response;
        this.attempt = attempt;
        this.statusCode = response.code();
        ResponseBody body = this.response.body();
        if (body != null) {
            contentLength = body.contentLength();
        } else {
            contentLength = 0;
        }
        // OkHttp reports -1 when the length is unknown, and that value is stored unchanged.
        this.bodyLength = (int) contentLength;
    }

    /**
     * Reads the body at most once, because an OkHttp body can be consumed only once. Later calls
     * return the cached text, and a missing body gives an empty string.
     */
    public final String readBody() throws IOException {
        if (this.bodyText == null) {
            ResponseBody body = this.response.body();
            if (body != null) {
                this.bodyText = body.string();
            }
            String text = this.bodyText;
            if (text == null) {
                text = "";
            }
            this.bodyText = text;
        }
        String result = this.bodyText;
        return result == null ? "" : result;
    }
}
