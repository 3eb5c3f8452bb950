/*
 * Receives the reply to the post-edit request sent by EditPostLoginCallback. On success it logs an
 * event and opens PostEditorActivity, filled from the response, for the same post ID. On a network
 * error it prints the trace and shows a retry toast, and on a failure reply it stays silent. Each
 * of the three paths completes EditPostRoute's deferred with true so the awaiting handler resumes.
 */
package app.boost;

import android.content.Context;

import app.eventlog.EventLogger;
import app.model.EditPostResponse;
import network.NetworkError;
import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.model.log.EditNoPassPostLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

final class EditPostCallback extends NetworkResponseHandler {
  private final Context context;
  private final String postId;
  private final EditPostRoute route;

  EditPostCallback(final Context ctx, final String pid, final EditPostRoute r) {
    context = ctx;
    postId = pid;
    route = r;
  }

  @Override
  public void onError(final NetworkError error) {
    error.printStackTrace();
    UUToast.display(R.string.network_error_retry);
    route.getDeferred().complete(true);
  }

  @Override
  public boolean onFailureResponse(final FailureResponse response) {
    route.getDeferred().complete(true);
    return false;
  }

  @Override
  public void handleSuccess(final UUNetworkResponse response) {
    EditPostResponse resp = (EditPostResponse) response;
    EventLogger.logEvent(EditNoPassPostLog.Companion.notice());
    PostEditorActivity.Companion.startFromResponse(context, postId, resp);
    // Completed only after the editor launch has been requested, so the route resumes after the
    // user is sent on.
    route.getDeferred().complete(true);
  }
}
