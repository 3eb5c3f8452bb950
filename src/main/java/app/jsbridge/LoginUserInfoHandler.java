/*
 * Makes the user log in for the fragment's activity through AccountManager.requireLogin. It passes
 * a UserInfoCallback built from the page's callback name and id, which sends the user info to the
 * page. Before the login starts, the same callback name and id are also written into the
 * fragment's loginCallback and loginCallbackId fields.
 */
package app.jsbridge;

import com.netease.uu.fragment.WebViewFragment;

import app.image.AccountManager;
import com.netease.lava.nertc.base.CollectionUtils;

import java.util.ArrayList;

public final class LoginUserInfoHandler extends JsJumper {

    public final ArrayList<String> supportedMethods = CollectionUtils.newArrayList(new String[]{"show_login"});

    @Override
    public final boolean jump(WebViewFragment fragment) {
        String callback = getDataString("callback");
        String callbackId = getDataString("callback_id");
        UserInfoCallback cb = new UserInfoCallback(callback, callbackId, fragment);
        fragment.loginCallback = callback;
        fragment.loginCallbackId = callbackId;
        AccountManager.getInstance().requireLogin(fragment.getActivity(), cb);
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
