/*
 * Immutable holder that carries one SetupResponse.
 */
package app.event;

import com.netease.uu.model.response.SetupResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SetupResponseEvent {
    public final SetupResponse setupResponse;

    public SetupResponseEvent(SetupResponse setupResponse) {
        // Throws at construction when setupResponse is null, so the final field is never null.
        Intrinsics.checkNotNullParameter(setupResponse, "setupResponse");
        this.setupResponse = setupResponse;
    }
}
