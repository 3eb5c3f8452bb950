// Stand-in for the QQ connect SDK's HttpStatusException (not served): an HTTP reply other than 200.
package lib.qq.open.utils;

public class HttpStatusException extends Exception {
    public final int statusCode;

    public HttpStatusException(int statusCode) {
        super("http status code: " + statusCode);
        this.statusCode = statusCode;
    }
}
