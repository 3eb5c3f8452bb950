/*
 * Wraps a native object: create stores the handle returned by init and reports whether it is
 * non-zero, and dispose calls uninit and reports success as a zero code.
 */
package com.netease.nimlib.rts.internal.net;

public class Netlib {

    private static final String TAG = "Netlib";

    /**
     * Handle from init; zero means creation failed.
     */
    private long native_object;

    /**
     * 初始化
     */
    public boolean create() {
        native_object = init();
        if (native_object == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 析构
     */
    public boolean dispose() {
        // Catches Throwable, not just Exception, so an Error from the native call also yields
        // false instead of propagating.
        try {
            int errCode = uninit();
            return errCode == 0;
        } catch (Throwable e) {
            e.printStackTrace();
            com.netease.nimlib.l.b.b.a.d(TAG, "dispose Throwable:" + e, e);
            return false;
        }
    }

    private native long init();

    private native int uninit();

    /**
     * 登陆时调用
     */
    public native int login(net_config config);

    /**
     * 重新登陆时调用
     */
    public native int relogin();

    /**
     * 注销时调用
     */
    public native int logout();

    /**
     * 设置回调，进行信息传递
     */
    public native int set_object(net_callback callback, user_info userInfo, auth_result authResult);

    public native int send_data_to(byte[] data, int size, long index);
}
