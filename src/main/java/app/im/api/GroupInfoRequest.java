/*
 * Adapts a team search to the suspendable task base: each createCall builds a SearchTeamsRequest
 * from the stored group id and type, wired to the given handler.
 */
package app.im.api;

import app.api.ApiRequest2;
import app.im.response.TeamsPageResponse;
import app.ui.callback.NetworkResponseHandler;

public final class GroupInfoRequest extends NetworkRequestTask<TeamsPageResponse> {

    public final String groupId;
    public final int type;

    public GroupInfoRequest(String str, int i) {
        this.groupId = str;
        this.type = i;
    }

    @Override
    public final ApiRequest2<TeamsPageResponse> createCall(NetworkResponseHandler<TeamsPageResponse> networkResponseHandler) {
        return new SearchTeamsRequest(this.groupId, this.type, networkResponseHandler);
    }
}
