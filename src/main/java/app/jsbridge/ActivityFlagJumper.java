/*
 * Handles the page's account_logoff_success call by setting returnToMain on the hosting
 * WebViewActivity.
 */
package app.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;

import java.util.ArrayList;

public final class ActivityFlagJumper extends JsJumper {
  public final ArrayList<String> supportedMethods = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"account_logoff_success"});

  @Override
  public ArrayList<String> getSupportedMethods() {
    return this.supportedMethods;
  }


  @Override
  public boolean jump(WebViewFragment fragment) {
    FragmentActivity activity = fragment.getActivity();
    WebViewActivity webViewActivity = activity instanceof WebViewActivity ? (WebViewActivity) activity : null;
    if (webViewActivity == null) {
      // A null activity also fails the instanceof test and lands here, and the call still counts
      // as handled.
      return true;
    }
    webViewActivity.returnToMain = true;
    return true;
  }
}
