/*
 * Completes a CompletableDeferred with the team member list from a callback. It substitutes an
 * empty list for null so awaiters never get null, and it checks neither the success flag nor the
 * status.
 */
package app.im.coroutines;

import com.netease.nim.uikit.api.model.SimpleCallback;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.CompletableDeferred;

public final class FriendListCallback implements SimpleCallback<List<TeamMember>> {
    public final CompletableDeferred deferred;

    @Override
    public final void onResult(boolean success, List<TeamMember> data, int status) {
        List list = data;
        deferred.complete(list == null ? EmptyList.INSTANCE : list);
    }

    public FriendListCallback(CompletableDeferred deferred) {
        this.deferred = deferred;
    }
}
