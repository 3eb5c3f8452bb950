/*
 * Callback whose success, failure and exception handlers all do nothing, so the result of the
 * request it is attached to is discarded.
 */
package app.im.coroutines;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * @see CreateTeamCallback
 */
public final class UpdateTeamCallback implements RequestCallback {

    @Override
    public final void onException(Throwable throwable) {}

    @Override
    public final void onFailed(int code) {}

    @Override
    public final void onSuccess(Object param) {}

}
