package app.ui.callback;

import a0.r_2;
import network.NetworkError;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.sj.R;

import app.image.AppContextKt;

public abstract class ChainedCallback implements r_2.b_2<String>, r_2.a_2 {
    @Nullable
    public ChainedCallback next;
    @Override
    public final void b(String response) {
        handleSuccess(response);
        if (next != null) {
            next.handleSuccess(response);
        }
    }

    @Override
    public final void a(@Nullable NetworkError error) {
        NetworkError error1 = error != null ? error : new NetworkError(AppContextKt.getAppContext().getString(R.string.unknown_error));
        handleError(error1);
        if (next != null) {
            next.handleError(error1);
        }
    }

    public abstract void handleSuccess(@NonNull String response);
    public abstract void handleError(@NonNull NetworkError error);
}
