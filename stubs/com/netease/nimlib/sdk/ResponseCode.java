// Stand-in for the IM SDK's ResponseCode constants used by the local stand-in.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNKNOWN = 400;
    int RES_ENONEXIST = 404;
    int RES_ETIMEOUT = 408;
    int RES_EPARAM = 414;
    int RES_EXCEPTION = 1000;
    int RES_TEAM_ENACCESS = 802;
}
