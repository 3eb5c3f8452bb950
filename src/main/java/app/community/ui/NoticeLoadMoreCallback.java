/*
 * Handles a next-page notice reply: success appends the page to the notice table and sets the end
 * flag, while error and failure replies post error or failed; every path clears the loading flag.
 */
package app.community.ui;

import com.netease.uu.community.viewmodel.NoticeListViewModel;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.NoticeResponse;

import network.NetworkError;

import app.ui.callback.NetworkResponseHandler;

import kotlin.jvm.internal.Intrinsics;

import room.Resource;

public final class NoticeLoadMoreCallback extends NetworkResponseHandler<NoticeResponse> {
    public final NoticeListViewModel viewModel;

    public NoticeLoadMoreCallback(NoticeListViewModel noticeListViewModel) {
        super();
        viewModel = noticeListViewModel;
    }

    @Override
    public final void onError(NetworkError error) {
      error.printStackTrace();
      viewModel.getOperationState().setValue(Resource.error());
      viewModel.loading = false;
    }

@Override
public final boolean onFailureResponse(FailureResponse response) {
        viewModel.loading = false;
        viewModel.getOperationState().setValue(Resource.failed());
    return false;
}

@Override
public final void handleSuccess(NoticeResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      // Pages are expected to hold 20 notices: 12 returned sets end reached, while exactly 20
      // leaves it false even if nothing follows.
      viewModel.endReached.setValue(response.timeline.size() < 20);
      AppDatabase.getInstance().noticeDao().insertAll(response.timeline);
      viewModel.loading = false;
      // Success carries no payload; the page itself is only written to the database.
      viewModel.getOperationState().setValue(Resource.success((Object)null));
    }
}
