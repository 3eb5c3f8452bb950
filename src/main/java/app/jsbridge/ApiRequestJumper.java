/*
 * Serves the page's logout method and reads callback and callback_id from the request data. When
 * AccountManager holds user info, a LogoutRequest carrying the device id is queued on
 * RequestDispatcher. ApiRequestCallback then replies later and uses this jumper for its default
 * callback name. The requestSent value only records which branch ran, and a null means the reply
 * is built here.
 */
package app.jsbridge;

import android.content.Context;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.utils.DeviceUtils;

import network.RequestDispatcher;
import app.image.AccountManager;
import account.request.LogoutRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequestJumper extends JsJumper {
  // Logs the user out; without a logged-in user the callback gets a success result at once.
  @Override
  public boolean jump(WebViewFragment fragment) {
    try {
      String callback = getDataString("callback");
      String callbackID = getDataString("callback_id");
      Context context = fragment.getContext();
      JSONObject jsonObject = new JSONObject();
      AccountManager accountManager = AccountManager.getInstance();
      kotlin.Unit requestSent;
      if (accountManager.getUserInfo() != null) {
        RequestDispatcher dispatcher = RequestDispatcher.with(context);
        dispatcher.add(new LogoutRequest(DeviceUtils.getDeviceId2(), new ApiRequestCallback(jsonObject, callbackID, fragment, this, callback)));
        requestSent = kotlin.Unit.INSTANCE;
      } else {
        requestSent = null;
      }
      if (requestSent == null) {
        jsonObject.put("callback_id", callbackID);
        jsonObject.put("result", true);
        // The reply goes as a string through callJs here, while ApiRequestCallback passes the
        // object to callJsObject.
        fragment.callJs(this.orDefault(callback, "return_logout"), jsonObject.toString());
      }
      return true;
    } catch (JSONException e) {
      // The JSONException reaches the caller unchecked and unwrapped.
      throw sneakyThrow(e);
    }
  }

  @Override
  public ArrayList<String> getSupportedMethods() {
    // A new list is built on each call.
    return kotlin.collections.CollectionsKt.arrayListOf(new String[]{"logout"});
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
