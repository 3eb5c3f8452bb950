/*
 * Handles the jump scheme: it uses the platform and base parameters to ask the server for a target
 * URL, then waits until JumpCallback delivers one to open. open sends in-app links to
 * AppLinkRouter and completes the deferred with false. Any other non-null URL goes to
 * WebViewActivity, and the deferred completes with true. A call from a context other than
 * UUSchemeActivity is replayed through that activity, because the request is queued on it with
 * addRequest.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.api.JumpRequest;
import app.handle.AsyncSchemeHandler;
import app.image.FileHtmlUtils;
import app.imgroup.AppLinkRouter;
import com.netease.sj.R;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.widget.UUToast;
import kotlin.coroutines.Continuation;
import util.DataChecks;

import java.util.Objects;

public final class JumpRoute extends AsyncSchemeHandler {
  public JumpRoute() {
    super("jump");
  }

  // 应用内链接直接处理，否则用WebView打开
  public static void open(final JumpRoute handler, final UUSchemeActivity activity, final String url) {
    // If the activity is already finishing, nothing is opened and the deferred is left as it is.
    if (!activity.isFinishing()) {
      if (AppLinkRouter.isInternalUrl(url)) {
        AppLinkRouter.handleNullableUrl(activity, url);
        handler.getDeferred().complete(false);
      } else {
        // A null external URL opens nothing but still completes the deferred with true.
        if (url != null) {
          WebViewActivity.launcher.launch(activity, "", url);
        }
        handler.getDeferred().complete(true);
      }
    }
  }

  @Override
  public Object handleAsync(
      final Context context, final Uri uri, final Continuation<? super Boolean> completion) {
    final String platform = uri.getQueryParameter("platform");
    final String base = uri.getQueryParameter("base");
    // Both parameters must be non-empty. Otherwise a parameter-error toast is shown and true is
    // returned with no request sent.
    if (DataChecks.isNotEmpty(platform) && DataChecks.isNotEmpty(base)) {
      if (context instanceof UUSchemeActivity) {
        final UUSchemeActivity activity = (UUSchemeActivity) context;
        Objects.requireNonNull(platform);
        Objects.requireNonNull(base);
        // The resolved base URL serves both as the request argument and as the fallback that
        // JumpCallback opens on error.
        final String url = FileHtmlUtils.resolveUrl(base);
        final JumpCallback cb = new JumpCallback(this, activity, url);
        Objects.requireNonNull(url);
        activity.addRequest(new JumpRequest(platform, url, cb));
        return getDeferred().await(completion);
      } else {
        // Replays the whole URI inside UUSchemeActivity and returns false here, without touching
        // the deferred.
        UUSchemeActivity.COMPANION.startScheme(context, uri.toString());
        return false;
      }
    }
    UUToast.display(R.string.param_error);
    return true;
  }
}
