// Stand-in for the IM SDK's AuthProvider (an SDKOptions setting; the local stand-in keeps it only).
package com.netease.nimlib.sdk.auth;

public interface AuthProvider {
    String getToken(String account);
}
