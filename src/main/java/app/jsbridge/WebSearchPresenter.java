package app.jsbridge;

import com.google.gson.JsonElement;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;

/**
 * The JS bridge's web search handler: a search result the page hands over (its request data holds
 * "title" and "url") is opened in a new web screen from the fragment that shows the page.
 */
public class WebSearchPresenter extends JsJumper {

  /** The jumper a search result click carries. */
  public static class Jumper extends JsJumper {}

  public static void openWithFragment(WebSearchPresenter presenter, JsonElement requestData, WebViewFragment fragment) {
    String url = presenter.readString(requestData, "url");
    if (url != null && fragment.getContext() != null) {
      WebViewActivity.start(fragment.requireContext(), presenter.readString(requestData, "title"), url);
    }
  }
}
