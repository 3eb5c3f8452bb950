/*
 * Applies the server's push notification states to the message push settings: each state is saved
 * into AppPrefs, and the IM state also sets the refreshing flag of AppUtils2.client, on only when
 * IM is enabled locally as well. After saving, it either runs the supplied callback or, when none
 * was given, sets the five option switches from the response. Network errors and failure responses
 * leave preferences and switches untouched.
 */
package app.ui.handlers;

import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.GetInteractivePushStateResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.image.AppPrefs;
import app.image.AppUtils2;
import app.ui.callback.NetworkResponseHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import network.NetworkError;

public final class PushSettingLoadCallback extends NetworkResponseHandler<com.netease.uu.model.response.GetInteractivePushStateResponse> {
    public final MessagePushSettingActivity activity;
    /**
     * Optional; when non-null it runs instead of the direct switch update below.
     */
    public final Function0<Unit> callback;

    @Override
    public final void onError(NetworkError requestError) {
    }

    @Override
    public final boolean onFailureResponse(FailureResponse response) {
        return false;
    }

    @Override
    public final void handleSuccess(com.netease.uu.model.response.GetInteractivePushStateResponse uuNetworkResponse) {
        GetInteractivePushStateResponse response = (GetInteractivePushStateResponse) uuNetworkResponse;
        AppPrefs.setLikeNoticePushState(response.getLikeAndFavorite());
        AppPrefs.setCommentNoticePushState(response.getComment());
        AppPrefs.setActivityNoticePushState(response.getActivity());

        AppPrefs.setImPushEnabled(response.getIm());
        AppUtils2.client.setRefreshing(response.getIm() && AppPrefs.isImEnabled());
        AppPrefs.setGameRecordPushState(response.getGameRecord());
        Unit unit;
        Function0<Unit> function0 = this.callback;
        // unit stays null only when there is no callback, and that is what selects the switch
        // update below.
        if (function0 != null) {
            function0.invoke();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // 没有回调时直接刷新各开关
        if (unit == null) {
            ActivityMessagePushSettingBinding activityMessagePushSettingBinding = activity.binding;
            // Switch mapping: fifth is likes and favorites, second comments, first activity,
            // fourth IM, third game records.
            activityMessagePushSettingBinding.fifthOption.setChecked(response.getLikeAndFavorite());
            activityMessagePushSettingBinding.secondOption.setChecked(response.getComment());
            activityMessagePushSettingBinding.firstOption.setChecked(response.getActivity());
            activityMessagePushSettingBinding.fourthOption.setChecked(response.getIm());
            activityMessagePushSettingBinding.thirdOption.setChecked(response.getGameRecord());
        }
    }

    public PushSettingLoadCallback(Function0<Unit> function0, MessagePushSettingActivity messagePushSettingActivity) {
        super();
        this.callback = function0;
        this.activity = messagePushSettingActivity;
    }
}
