/*
 * Relays an API bridge response back to the page as JSON keyed by callback_id. It is sent through
 * callJs under the given callback name, or api_bridge_response when that is empty. Before replying
 * it checks that the fragment still has a web view and that networkState.a is set, and if either
 * check fails nothing reaches the page. On success the raw response string is first passed to the
 * function held in callbackRef.a, if there is one, whatever the page check later decides.
 */
package app.jsbridge;

import com.netease.sj.R;
import com.netease.uu.fragment.WebViewFragment;

import app.ui.callback.ChainedCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeResponseCallback extends ChainedCallback {
  public final fb.y_2<kotlin.jvm.functions.Function1<String, kotlin.Unit>> callbackRef;
  public final String callbackId;
  public final String callbackName;
  public final WebViewFragment fragment;
  public final ApiJumper jumper;
  public final fb.v_2 networkState;

  public BridgeResponseCallback(fb.y_2<kotlin.jvm.functions.Function1<String, kotlin.Unit>> callbackRef, WebViewFragment fragment, fb.v_2 networkState, String callbackId, ApiJumper jumper, String callbackName) {
    this.callbackRef = callbackRef;
    this.fragment = fragment;
    this.networkState = networkState;
    this.callbackId = callbackId;
    this.jumper = jumper;
    this.callbackName = callbackName;
  }

  @Override
  public void handleError(network.NetworkError error) {
    if (this.fragment.getWebView() == null || !this.networkState.a) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("callback_id", this.callbackId);
      JSONObject responseObject = new JSONObject();
      // A network error is reported inside response as status bad network with the localized
      // network_sucks message.
      responseObject.put("status", "bad network");
      responseObject.put("message", this.fragment.getString(R.string.network_sucks));
      jsonObject.put("response", responseObject);
      this.fragment.callJs(this.jumper.orDefault(this.callbackName, "api_bridge_response"), jsonObject.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void handleSuccess(String response) {
    kotlin.jvm.functions.Function1<String, kotlin.Unit> onResponse = this.callbackRef.a;
    if (onResponse != null) {
      onResponse.invoke(response);
    }
    if (this.fragment.getWebView() == null || !this.networkState.a) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("callback_id", this.callbackId);
      // The response string is stored as a string value, not parsed into a nested JSON object.
      jsonObject.put("response", response);
      this.fragment.callJs(this.jumper.orDefault(this.callbackName, "api_bridge_response"), jsonObject.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
