// Stand-in for the IM SDK's RequestCallback (the SDK itself is the maker's and is not fetched).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
