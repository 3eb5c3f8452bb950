/*
 * Serves baike_attitude by reading id and the boolean useful from the request data. It sends a
 * BaikeAttitudeRequest through the fragment with a FeedbackCallback that has no page to reply to.
 */
package app.jsbridge;

import com.google.gson.JsonElement;
import com.netease.uu.fragment.WebViewFragment;

import app.api.BaikeAttitudeRequest;

import java.util.ArrayList;

public final class FeedbackJumper extends JsJumper {
  public final ArrayList<String> supportedMethods = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"baike_attitude"});

  @Override
  public ArrayList<String> getSupportedMethods() {
    return this.supportedMethods;
  }


  @Override
  public boolean jump(WebViewFragment fragment) {
    boolean useful;
    String dataString = getDataString("id");
    JsonElement requestData = getRequestData();
    kotlin.jvm.internal.Intrinsics.checkNotNull(requestData);
    // This reads useful directly rather than through readElement, so a missing member gives a null
    // from get and the following getAsBoolean throws.
    useful = requestData.getAsJsonObject().get("useful").getAsBoolean();
    fragment.sendRequest(new BaikeAttitudeRequest(useful, dataString, new FeedbackCallback()));
    return true;
  }
}
