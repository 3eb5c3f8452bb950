/*
 * Serves two roles, and what target holds decides which. As a refresh listener, target must be a
 * PostsCommentDetailActivity. As an activity-result callback, it must be a one-argument function.
 * A pull-to-refresh logs a refresh event, adds a continuous-refresh event when the last refresh
 * was recent, and reloads comments from page one. An OK result passes the selected communities
 * list to the function.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.SystemClock;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.netease.uu.activity.PostsCommentDetailActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.log.community.CommunityContinuousRefreshLog;
import com.netease.uu.model.log.community.CommunityRefreshLog;

import app.eventlog.EventLogger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class CommentRefreshCallback implements OnRefreshListener, ActivityResultCallback, WebViewActivity.PendingTransport {
  public final Object target;

  public CommentRefreshCallback(Object target) {
    this.target = target;
  }

  @Override
  public void onRefresh(RefreshLayout view) {
    PostsCommentDetailActivity activity = (PostsCommentDetailActivity) target;
    // A refresh that arrives while a request is in flight is ignored, so neither the logs nor
    // startTime change.
    if (!activity.isRequesting) {
      EventLogger.Holder.INSTANCE.log(new CommunityRefreshLog("post_comment_detail"));
      long timestamp = SystemClock.elapsedRealtime();
      // A startTime of -1 means there was no earlier refresh. Otherwise, refreshes up to 5000 ms
      // apart count as continuous; for example, 3000 ms after the last one logs both events.
      if (activity.startTime != -1 && timestamp - activity.startTime <= 5 * 1_000) {
        EventLogger.Holder.INSTANCE.log(new CommunityContinuousRefreshLog("post_comment_detail"));
      }
      activity.startTime = timestamp;
      activity.page = 1;
      activity.loadComment(false);
    }
  }

  @Override
  public void onActivityResult(Object v) {
    Function1 callback = (Function1) target;
    ActivityResult result = (ActivityResult) v;
    Intrinsics.checkNotNullParameter(callback, "$callback");
    // -1 is Activity.RESULT_OK. A null Intent still invokes the function, passing null.
    if (result.getResultCode() == -1) {
      Intent data = result.getData();
      callback.invoke(
          data != null ? data.getParcelableArrayListExtra("selected_communities") : null);
    }
  }
}
