/*
 * Applies a refreshed moments reply to a moment view model; every reply clears the loading flag.
 * On success it patches held moments by id with the reply's subject, reply, post, comment and vote
 * fields, tags patched ones whose post is missing or non-zero, drops entries whose post has status
 * 0, publishes the list and tags, then caches published reply moments.
 */
package app.community.ui;

import android.content.Context;
import android.os.SystemClock;

import app.image.AppContextKt;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.community.viewmodel.MomentViewModel;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.response.AccountMomentResponse;
import com.netease.uu.model.response.FailureResponse;

import network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

import room.Resource;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import webview.PostCacheManager;

public final class MomentRefreshCallback extends NetworkResponseHandler<AccountMomentResponse> {

  public final MomentViewModel viewModel;

  public MomentRefreshCallback(MomentViewModel momentViewModel) {
    super();
      viewModel = momentViewModel;
  }

  @Override
  public final void onError(NetworkError error) {
    viewModel.loading = false;
  }

@Override
public final boolean onFailureResponse(FailureResponse response) {
    viewModel.loading = false;
    return false;
}


@Override
public final void handleSuccess(AccountMomentResponse response) {
    Intrinsics.checkNotNullParameter(response, "response");
    viewModel.loading = false;
    // seenIds is emptied on every success, even when the reply carries no moments.
    viewModel.seenIds.clear();
    Iterable moments = response.getMoments();
    if (moments != null) {
      final MomentViewModel viewModel1 = viewModel;
      final ArrayList<String> newTags = new ArrayList<String>();
      for(Object element : moments) {
        InteractionNotification notification = (InteractionNotification)element;
        // Only the first held moment with the same id is patched; reply moments with no match are
        // not added.
        for(InteractionNotification viewModeltem : viewModel1.moments){
          if(Intrinsics.areEqual(viewModeltem.id, notification.id)){
            viewModeltem.subject = notification.subject;
            viewModeltem.reply = notification.reply;
            viewModeltem.post = notification.post;
            viewModeltem.comment = notification.comment;
            viewModeltem.voteComment = notification.voteComment;
            // Tested after the post field is replaced, so it reflects the reply's post, not the
            // old one.
            if(viewModeltem.post == null || viewModeltem.post.status != 0){
              String id = notification.id;
              Intrinsics.checkNotNullExpressionValue(id, "item.id");
              newTags.add(id);
            }
            break;
          }
        }
      }

      // Tagged entries survive this, since their post is null or non-zero; an untouched held entry
      // whose post has status 0 is dropped as well.
      CollectionsKt.removeAll(viewModel1.moments, InteractionPostFilter.INSTANCE);
      viewModel1.lastLoadTime = SystemClock.elapsedRealtime();
      viewModel1.tags.setValue(newTags);
      // Publishes a copy, so later edits to moments do not change the published list.
      viewModel1.getMomentsLiveData().setValue(Resource.success(CollectionsKt.toList(viewModel1.moments)));

      Context context = AppContextKt.getAppContext();

      // Only published moments whose post has status 1 are cached.
      ArrayList published = new ArrayList<>();
      // Walks the reply's moments, not the held list, so unmatched reply entries can still be
      // cached; a PUBLISH moment with a null post or status 2 is skipped.
      for(Object element : moments) {
        boolean cacheable;
        InteractionNotification moment = (InteractionNotification) element;
        if (Intrinsics.areEqual(moment.momentType, "PUBLISH")) {
          if ((moment.post != null && moment.post.status == 1)) {
            cacheable = true;
          } else {
            cacheable = false;
          }
        } else {
          cacheable = false;
        }

        if (cacheable) {
          published.add(element);
        }
      }
      PostCacheManager.cacheNotifications(context, published);

    }
  }
}
