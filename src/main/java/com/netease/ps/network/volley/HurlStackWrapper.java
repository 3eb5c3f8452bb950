package com.netease.ps.network.volley;

import com.android.volley.toolbox.HurlStack;
import com.netease.ps.network.NetworkManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley's HttpURLConnection stack, with each connection opened through the network library's
 * local proxy (which does the IP-direct rewriting) once that proxy is up; before that, directly.
 */
public class HurlStackWrapper extends HurlStack {
    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(NetworkManager.INSTANCE.getSProxy());
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        return connection;
    }
}
