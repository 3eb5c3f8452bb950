/*
 * Handles the network reply to a community follow request and drives the recommendation view
 * model's loading status. Errors and failure replies set FAILED. A success completes the
 * follow-community task, marks the cached user as following, posts a follow event and sets SUCCESS
 * last.
 */
package app.community.ui;

import com.netease.uu.community.viewmodel.FollowRecommendViewModel;
import com.netease.uu.database.LoadState;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SimpleResponse;

import network.NetworkError;
import app.image.AccountManager;
import app.image.TaskNoticeRewards;
import app.ui.callback.NetworkResponseHandler;

import app.events.FollowCommunityEvent;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class FollowRecommendCallback extends NetworkResponseHandler<SimpleResponse> {

    public final FollowRecommendViewModel viewModel;

    public FollowRecommendCallback(FollowRecommendViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

  @Override
  public final boolean onFailureResponse(FailureResponse response) {
    // FAILED on any failure, SUCCESS only after a successful follow.
    viewModel.loadingData.setValue(LoadState.Status.FAILED);
    return false;
  }

  @Override
  public final void onError(NetworkError error) {
    viewModel.loadingData.setValue(LoadState.Status.FAILED);
  }

  @Override
  public final void handleSuccess(SimpleResponse simpleResponse) {
    SimpleResponse response = simpleResponse;
    Intrinsics.checkNotNullParameter(response, "response");
    // Both arguments are null here, and the task is completed before any local user state is
    // touched.
    TaskNoticeRewards.completeFollowCommunityTask(null, null);
    AccountManager accountManager = AccountManager.getInstance();
    UserInfo userInfo = accountManager.getUserInfo();
    // When no user info is held, a refresh is requested instead of setting the followed flag
    // locally.
    if (userInfo == null) {
      accountManager.refreshUserInfo();
    } else {
      userInfo.userCommunityInfo.setFollowed(true);
      accountManager.updateUserInfo(userInfo);
    }
    // The event carries followed set to true with its other two arguments null, and is posted
    // before the status changes to SUCCESS.
    EventBus.getDefault().post(new FollowCommunityEvent(true, null, null));
    viewModel.loadingData.setValue(LoadState.Status.SUCCESS);
  }
}
