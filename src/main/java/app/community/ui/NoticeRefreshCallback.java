/*
 * Replaces the stored notices with a fresh first page. Success keeps each notice's read state,
 * swaps the table contents, rebuilds the view model's paged list over the table, sets the end flag
 * and records the fetch; error and failure replies post error or failed and clear loading.
 */
package app.community.ui;

import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;

import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.community.viewmodel.NoticeListViewModel;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.Notice;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.NoticeResponse;

import network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

import room.Resource;

public final class NoticeRefreshCallback extends NetworkResponseHandler<NoticeResponse> {

    public final NoticeListViewModel viewModel;

  public NoticeRefreshCallback(NoticeListViewModel noticeListViewModel) {
    super();
      viewModel = noticeListViewModel;
  }

  @Override
  public final void onError(NetworkError error) {
    error.printStackTrace();
    viewModel.loading = false;
    viewModel.getOperationState().setValue(Resource.error());
  }

@Override
public final boolean onFailureResponse(FailureResponse response) {
    viewModel.getOperationState().setValue(Resource.failed());
    viewModel.loading = false;
    return false;
}

@Override
public final void handleSuccess(NoticeResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      viewModel.loading = false;

      // Carry the stored read state over to the fresh notices before replacing them.
      for (Notice notice : response.timeline) {
        // Must run before deleteAll below, since after the wipe isRead has no old rows to consult;
        // this costs one query per notice.
        notice.readed = AppDatabase.getInstance().noticeDao().isRead(notice.id);
      }

      AppDatabase.getInstance().noticeDao().deleteAll();
      AppDatabase.getInstance().noticeDao().insertAll(response.timeline);
      DataSource.Factory factory = AppDatabase.getInstance().noticeDao().getNoticesPaged();
      Intrinsics.checkNotNullExpressionValue(factory, "getInstance().noticeDao().noticeByTime()");
      // A new LiveData with page size 20 replaces the field; code holding the previous reference
      // keeps observing the old one.
      viewModel.pagedNotices = (new LivePagedListBuilder(factory, 20)).build();
      // Same threshold as paging: fewer than 20 notices means no further pages.
      viewModel.endReached.setValue(response.timeline.size() < 20);
      AppPrefs.markNoticeFetched();
      viewModel.getOperationState().setValue(Resource.success((Object)null));
    }
}
