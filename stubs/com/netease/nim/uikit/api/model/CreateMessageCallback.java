// Stand-in for the IM UIKit's CreateMessageCallback (the maker's UIKit library is not fetched):
// the outcome of building a message (e.g. a merged forward of several messages).
package com.netease.nim.uikit.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface CreateMessageCallback {
    void onFinished(IMMessage message);

    void onFailed(int code);

    void onException(Throwable exception);
}
