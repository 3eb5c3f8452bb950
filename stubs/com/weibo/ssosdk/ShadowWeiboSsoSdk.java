// Stand-in for the Weibo SDK's native SSO library (libsharewind), which can't be loaded on the JVM:
// a Robolectric shadow registered in src/test/resources/robolectric.properties. Nothing is loaded,
// and the visitor sign-in (a sign-in service posting to Weibo's server) answers nothing, as on a
// device without Weibo.
package com.weibo.ssosdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.weibo.ssosdk.WeiboSsoSdk", isInAndroidSdk = false)
public class ShadowWeiboSsoSdk {
    @Implementation
    protected static void __staticInitializer__() {
        // The library's static block only loads the native library.
    }

    @Implementation
    protected void __constructor__() {
        // The library's constructor starts the background sign-in thread; there is none here.
    }

    @Implementation
    protected void visitorLogin(VisitorLoginListener listener) {
        // No visitor sign-in here.
    }
}
