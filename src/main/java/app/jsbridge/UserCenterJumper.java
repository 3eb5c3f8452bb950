/*
 * Opens UserCenterActivity for the page's user_id. Its supported-method list is empty, so supports
 * never matches and ChainJumper never picks it.
 */
package app.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.fragment.WebViewFragment;

import java.util.ArrayList;

public final class UserCenterJumper extends JsJumper {
  public final ArrayList<String> supportedMethods = kotlin.collections.CollectionsKt.arrayListOf(new String[]{});

  @Override
  public ArrayList<String> getSupportedMethods() {
    return this.supportedMethods;
  }


  @Override
  public boolean jump(WebViewFragment fragment) {
    String userId = getDataString("user_id");
    if (userId == null) {
      // A missing or JSON null user_id is ignored but still reported as handled.
      return true;
    }
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) {
      UserCenterActivity.launcher.launch(activity, userId);
    }
    return true;
  }
}
