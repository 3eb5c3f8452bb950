package app.im.coroutines;

import com.netease.nim.uikit.api.model.SimpleCallback;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.CompletableDeferred;

public final class FriendListCallback implements SimpleCallback {
    public final CompletableDeferred deferred;

    @Override
    public final void onResult(boolean success, Object data, int status) {
        List list = (List) data;
        deferred.complete(list == null ? EmptyList.INSTANCE : list);
    }

    public FriendListCallback(CompletableDeferred deferred) {
        this.deferred = deferred;
    }
}
