/*
 * Task that fetches groups for a list of ids: createCall wraps a GroupsRequest around the stored
 * ids and the caller's handler.
 */
package app.im.api;

import app.api.ApiRequest2;
import app.ui.callback.NetworkResponseHandler;

import java.util.List;

public final class GroupListRequest extends NetworkRequestTask<GroupListResponse> {

    public final List<String> groupIds;

    public GroupListRequest(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    @Override
    public final ApiRequest2<GroupListResponse> createCall(NetworkResponseHandler<GroupListResponse> networkResponseHandler) {
        try {
            return new GroupsRequest(this.groupIds, networkResponseHandler);
        } catch (Throwable th) {
            // Any throwable from the request constructor, checked or not, escapes unchanged, since
            // rethrowUnchecked lets it out without a throws clause on createCall.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
