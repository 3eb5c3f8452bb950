// Stand-in for the call kit's token source (the call kit is the maker's SDK and cannot be had):
// the app hands out the RTC token for a uid and channel.
package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.nimlib.sdk.RequestCallback;

public interface TokenService {
    void getToken(long uid, String channelName, RequestCallback<String> callback);
}
