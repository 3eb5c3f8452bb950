/*
 * Settles a UserInfoViewModel's mute state once a mute or unmute request ends. The state becomes
 * the requested value on success and its opposite on failure or exception, and a failure code also
 * produces a toast.
 */
package app.im.coroutines;

import app.image.AppContextKt;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.ps.im.viewmodel.UserInfoViewModel;
import com.netease.uu.widget.UUToast;

import error.ErrorMessages;

public final class MuteToggleCallback implements RequestCallback {
    public final UserInfoViewModel viewModel;
    /**
     * Requested mute state; for example, target false with a failure code leaves muteState true.
     */
    public final boolean target;

    @Override
    public final void onException(Throwable exception) {
        if (exception != null) {
            exception.printStackTrace();
        }
        viewModel.getMuteState().setValue(!target);
    }

    @Override
    public final void onFailed(int code) {
        UUToast.display(ErrorMessages.forCode(AppContextKt.getContext(), code));
        viewModel.getMuteState().setValue(!target);
    }

    @Override
    public final void onSuccess(Object param) {
        viewModel.getMuteState().setValue(target);
    }

    public MuteToggleCallback(UserInfoViewModel viewModel, boolean target) {
        this.viewModel = viewModel;
        this.target = target;
    }
}
