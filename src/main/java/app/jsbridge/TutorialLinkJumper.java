/*
 * Serves jump_to_user_title_baike by taking the user title tutorial URL from the saved setup and
 * opening it. It tries AppLinkRouter first, and when that does not handle the URL it opens it in a
 * WebViewActivity with an empty first argument.
 */
package app.jsbridge;

import android.content.Context;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.response.SetupResponse;

import app.imgroup.AppLinkRouter;
import com.netease.uu.web.observer.WebActivityLifeCycleObserver;
import app.image.AppPrefs;

import java.util.ArrayList;

public final class TutorialLinkJumper extends JsJumper {
  public final ArrayList<String> supportedMethods = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"jump_to_user_title_baike"});

  @Override
  public ArrayList<String> getSupportedMethods() {
    return this.supportedMethods;
  }


  // Opens the user title tutorial, in a web view if no app link handles it.
  @Override
  public boolean jump(WebViewFragment fragment) {
    String userTitleTutorial;
    SetupResponse setup = AppPrefs.getSetup();
    // Any missing piece (the setup, the context, or a null or empty URL) ends the call quietly,
    // still returning true.
    if (setup == null || fragment.getContext() == null || (userTitleTutorial = setup.baikeUrls.userTitleTutorial) == null || userTitleTutorial.length() <= 0) {
      return true;
    }
    // getContext was just checked non-null, so requireContext returns that context here.
    Context contextRequireContext = fragment.requireContext();
    if (AppLinkRouter.handleNullableUrl(contextRequireContext, userTitleTutorial)) {
      return true;
    }
    WebViewActivity.Launcher launcher = WebViewActivity.launcher;
    Context contextRequireContext2 = fragment.requireContext();
    launcher.launchWithParams(contextRequireContext2, new WebActivityLifeCycleObserver("", userTitleTutorial));
    return true;
  }
}
