// Stand-in for the IM SDK's InvocationFuture: the local stand-in completes each call at once,
// so setCallback reports the stored outcome right away.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
