// Stand-in for the QQ connect SDK's HTTP service (not served): GET and form POST requests over
// OkHttp, with the reply's status, body and sizes.
package lib.qq.open;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OpenHttp {
    private OpenHttp() {
    }

    /** A finished request: status code, body text, and the bytes sent and received. */
    public static class Result {
        public final int statusCode;
        public final int requestSize;
        public final int responseSize;
        private final String content;

        public Result(Response response, int requestSize) throws IOException {
            this.statusCode = response.code();
            ResponseBody body = response.body();
            this.content = body == null ? "" : body.string();
            this.requestSize = requestSize;
            this.responseSize = content.getBytes("UTF-8").length;
            response.close();
        }

        public String getContent() {
            return content;
        }
    }

    public static class Service {
        private static final Service INSTANCE = new Service();

        public final OkHttpClient client = new OkHttpClient();

        public static Service getInstance() {
            return INSTANCE;
        }

        public Result get(String url, Map<String, String> params) throws IOException {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new java.net.MalformedURLException(url);
            }
            HttpUrl.Builder builder = parsed.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            Request request = new Request.Builder().url(builder.build()).get().build();
            return new Result(client.newCall(request).execute(), 0);
        }

        public Result post(String url, Map<String, String> params) throws IOException {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            FormBody body = form.build();
            Request request = new Request.Builder().url(url).post(body).build();
            return new Result(client.newCall(request).execute(), (int) body.contentLength());
        }
    }
}
