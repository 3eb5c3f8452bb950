// Stand-in for the IM SDK's Observer (the SDK itself is the maker's and is not fetched).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
