/*
 * Runs a form POST on its own thread: buildQueryString form-encodes the params map, and
 * HttpUtil2.postRequest sends it and fires the callback on this worker thread.
 */
package app.mivavel;

import java.util.Map;

public final class PostRequestThread extends Thread {
    public final String url;
    public final Map params;
    public final HttpUtil2.ResponseCallback callback;

    public PostRequestThread(String url, Map params, HttpUtil2.ResponseCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // params must not be null, because toString is called here outside the try.
        Logger2.log("post request url:" + this.url + " post parameters :" + this.params.toString());

        try {
            HttpUtil2.postRequest(this.url, HttpUtil2.buildQueryString(this.params), this.callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Code 6 reports an exception that escaped buildQueryString or postRequest, such as a
            // cast failure on a key or value that is not a String.
            this.callback.onFailure(6, e.toString());
        }

    }
}
