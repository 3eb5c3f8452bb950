/*
 * Holds one static proxy callback. Subclasses implement filterData, and each instance carries a
 * map from string keys to listener lists.
 */
package app.monitor;

import android.util.ArrayMap;

import app.listener.ListenerGroup;
import app.proxy.ProxyServer;

import java.util.List;

public final class ListenerRegistry {
    public static BaseCallback callback;

    public static abstract class BaseCallback implements ProxyServer.ProxyHandler {
        public ArrayMap<String, List<ListenerGroup.Listener>> listeners = new ArrayMap<>();

        @Override
        public abstract byte[] filterData(ProxyServer.ProxyInfo proxyInfo, byte[] data, int length);
    }
}
