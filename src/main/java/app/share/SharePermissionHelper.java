/*
 * Asks the server whether the user may share, and reports the answer. The request is queued on the
 * dispatcher obtained for the context, and the anonymous handler reacts to the reply. A successful
 * reply passes its enabled flag to callback and, when the flag is false, also shows the deny tip.
 * A network error or a failure reply calls onDenied instead of callback and shows the same tip, so
 * callback hears only from successful replies.
 */
package app.share;

import android.content.Context;

import app.community.request.SharePermissionRequest;
import app.ui.callback.NetworkResponseHandler;

import com.netease.sj.R;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SharePermissionResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import network.NetworkError;
import network.RequestDispatcher;

public final class SharePermissionHelper {

    public final static void requestSharePermission(
            Context context,
            Function1<? super Boolean, Unit> callback,
            Function0<Unit> onDenied
    ) {
        RequestDispatcher requestDispatcher = RequestDispatcher.getInstance(context);
        SharePermissionRequest request = new SharePermissionRequest(
                new NetworkResponseHandler() {
                    @Override
                    public void handleSuccess(UUNetworkResponse response) {
                        SharePermissionResponse permissionResponse = (SharePermissionResponse)response;
                        // callback has no null check, unlike onDenied, so it must be non-null. It
                        // runs before any toast is shown.
                        callback.invoke(permissionResponse.getEnabled());
                        if (!permissionResponse.getEnabled()){
                            UUToast.display(R.string.deny_share_tip);
                        }
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        // onDenied is optional. When it is null, only the deny tip is shown.
                        if (onDenied != null) {
                            onDenied.invoke();
                        }
                        UUToast.display(R.string.deny_share_tip);
                    }

                    @Override
                    public boolean onFailureResponse(FailureResponse response) {
                        if (onDenied != null) {
                            onDenied.invoke();
                        }
                        UUToast.display(R.string.deny_share_tip);
                        return false;
                    }
                }
        );
        // Returns as soon as the request is queued; the answer arrives later through the handler.
        requestDispatcher.add(request);
    }
}
