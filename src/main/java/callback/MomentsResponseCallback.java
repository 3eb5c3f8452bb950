package callback;

import com.netease.uu.community.viewmodel.MomentViewModel;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.response.AccountMomentResponse;
import com.netease.uu.model.response.FailureResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.AppContextKt;
import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;
import room.Resource;
import webview.PostCacheManager;

/**
 * Answer to the re-fetch of the moments seen while the list was away (MomentFragment's
 * onRealResume): fresh copies take the place of the shown ones, matched by id, in the same order;
 * moments not shown are not added. Loading ends and the seen ids are dropped either way.
 */
public final class MomentsResponseCallback extends NetworkResponseHandler<AccountMomentResponse> {
    private final MomentViewModel viewModel;

    public MomentsResponseCallback(MomentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleSuccess(AccountMomentResponse response) {
        viewModel.setLoading(false);
        viewModel.getSeenIds().clear();
        List<InteractionNotification> fresh = response.getMoments();
        if (fresh == null) {
            return;
        }
        Map<String, InteractionNotification> byId = new HashMap<>();
        for (InteractionNotification moment : fresh) {
            byId.put(moment.id, moment);
        }
        List<InteractionNotification> merged = new ArrayList<>();
        for (InteractionNotification shown : viewModel.getMoments()) {
            InteractionNotification update = byId.get(shown.id);
            merged.add(update != null ? update : shown);
        }
        viewModel.getMoments().clear();
        viewModel.getMoments().addAll(merged);
        viewModel.getMomentsLiveData().setValue(Resource.success(merged));
        PostCacheManager.cacheNotifications(AppContextKt.getAppContext(), fresh);
    }

    @Override
    public void onError(NetworkError error) {
        viewModel.setLoading(false);
    }

    @Override
    public boolean onFailureResponse(FailureResponse<AccountMomentResponse> response) {
        viewModel.setLoading(false);
        return false;
    }
}
