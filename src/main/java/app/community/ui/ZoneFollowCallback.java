/*
 * Handles the reply to a zone follow request. On success it reloads the zone list through
 * ZoneViewModel.Companion.fetchZones. On any error or failure it passes a message to the
 * caller-supplied errorHandler.
 */
package app.community.ui;

import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.community.viewmodel.ZoneViewModel;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import network.NetworkError;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ZoneFollowCallback extends NetworkResponseHandler {
    public final Function1<String, Unit> errorHandler;
    public final ZoneViewModel viewModel;

    @Override
    public final void handleSuccess(UUNetworkResponse uUNetworkResponse) {
        Intrinsics.checkNotNullParameter((SimpleResponse) uUNetworkResponse, "response");
        ZoneViewModel.Companion.fetchZones(this.viewModel, false, null, false);
    }

    @Override
    public final void onError(NetworkError networkError) {
        // Network errors carry no server message, so the handler receives null.
        this.errorHandler.invoke(null);
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        // Failure responses forward the server's message text to the handler as it is.
        this.errorHandler.invoke(failureResponse.message);
        return false;
    }

    public ZoneFollowCallback(ZoneViewModel zoneViewModel, Function1<? super String, Unit> function1) {
        this.viewModel = zoneViewModel;
        // The cast narrows Function1<? super String, Unit> to Function1<String, Unit>. Any
        // consumer of a supertype of String accepts a String, so the calls made here stay valid.
        this.errorHandler = (Function1<String, Unit>) function1;
    }
}
