// Stand-in for the IM UIKit's NimHttpClient (the maker's UIKit library is not fetched): sends a GET
// (or a POST of the body) with the given headers over OkHttp and hands the reply text and status
// code, or the error, to the callback on OkHttp's worker thread.
package com.netease.nim.uikit.common.http;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NimHttpClient {
    public interface NimHttpCallback {
        void onResponse(String response, int code, Throwable exception);
    }

    private static final NimHttpClient instance = new NimHttpClient();
    private OkHttpClient client;

    public static NimHttpClient getInstance() {
        return instance;
    }

    /** Makes the HTTP client ahead of the first request. */
    public void init(Context context) {
        client();
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public void execute(String url, Map<String, String> headers, String body, boolean post, NimHttpCallback callback) {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
        }
        if (post) {
            request.post(RequestBody.create(body == null ? "" : body, MediaType.get("application/json;charset=utf-8")));
        }
        client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResponse(null, -1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response reply = response) {
                    callback.onResponse(reply.body().string(), reply.code(), null);
                }
            }
        });
    }
}
