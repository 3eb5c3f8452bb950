package app.event;

import com.netease.uu.model.response.SetupResponse;

import fb.j_2;

public final class SetupResponseEvent {
    public final SetupResponse setupResponse;

    public SetupResponseEvent(SetupResponse setupResponse) {
        j_2.g(setupResponse, "setupResponse");
        this.setupResponse = setupResponse;
    }
}
