/*
 * Runs a GET request on its own thread: run logs the URL and passes it with the callback to
 * HttpUtil2.getRequest, so the callback fires on this worker thread.
 */
package app.mivavel;

public final class GetRequestThread extends Thread {
    public final String url;
    public final HttpUtil2.ResponseCallback callback;

    public GetRequestThread(String url, HttpUtil2.ResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Logger2.log("get request url:" + this.url);
        HttpUtil2.getRequest(this.url, this.callback);
    }
}
