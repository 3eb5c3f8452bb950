/*
 * Receives the answer to the logout request that ApiRequestJumper queues and reports it to the
 * page through the fragment's callJsObject. The callback name is the page's own, or return_logout
 * when that is empty. Errors and failure responses send result false. Success first logs the
 * account out locally through AccountManager, then sends result true. Every reply fills the
 * JSONObject passed in at construction, adding callback_id beside result.
 */
package app.jsbridge;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.LogoutResponse;

import app.ui.callback.NetworkResponseHandler;
import app.image.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequestCallback extends NetworkResponseHandler<LogoutResponse> {
  public final String callbackId;
  public final String callback;
  public final WebViewFragment fragment;
  public final JSONObject object;
  public final ApiRequestJumper jumper;

  public ApiRequestCallback(JSONObject object, String callbackId, WebViewFragment fragment, ApiRequestJumper jumper, String callback) {
    this.object = object;
    this.callbackId = callbackId;
    this.fragment = fragment;
    this.jumper = jumper;
    this.callback = callback;
  }

  @Override
  public final void onError(network.NetworkError error) {
    try {
      this.object.put("callback_id", this.callbackId);
      this.object.put("result", false);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    this.fragment.callJsObject(this.jumper.orDefault(this.callback, "return_logout"), this.object);
  }

  @Override
  public boolean onFailureResponse(FailureResponse response) {
    try {
      this.object.put("callback_id", this.callbackId);
      this.object.put("result", false);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    this.fragment.callJsObject(this.jumper.orDefault(this.callback, "return_logout"), this.object);
    return false;
  }

  @Override
  public void handleSuccess(LogoutResponse response) {
    // Local state is cleared before the reply is built, so it stays cleared even if filling the
    // reply fails.
    AccountManager.getInstance().logout();
    try {
      this.object.put("callback_id", this.callbackId);
      this.object.put("result", true);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    this.fragment.callJsObject(this.jumper.orDefault(this.callback, "return_logout"), this.object);
  }
}
