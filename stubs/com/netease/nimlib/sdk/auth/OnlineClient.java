// Stand-in for the IM SDK's OnlineClient (the maker's SDK is not fetched): another device where
// the same account is signed in.
package com.netease.nimlib.sdk.auth;

public interface OnlineClient {
    int getClientType();

    String getOs();

    long getLoginTime();

    String getCustomTag();
}
