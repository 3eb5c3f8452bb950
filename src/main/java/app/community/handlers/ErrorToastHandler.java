/*
 * Shows an error message as a toast and substitutes the fragment's network-error-retry string when
 * the message is null. ZoneListUpdateHandler passes it to ZoneFollowCallback together with the
 * zone view model.
 */
package app.community.handlers;

import com.netease.sj.R;
import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorToastHandler extends Lambda implements Function1 {
    public final CommunityContentFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String error = (String) obj;
        // Only null is replaced; an empty string is shown as it is. Fragment.getString needs the
        // fragment attached to a context at the moment the message arrives.
        if (error == null) {
            error = this.fragment.getString(R.string.network_error_retry);
            Intrinsics.checkNotNullExpressionValue(error, "getString(R.string.network_error_retry)");
        }
        UUToast.display(error);
        return Unit.INSTANCE;
    }

    public ErrorToastHandler(CommunityContentFragment communityContentFragment) {
        super(1);
        this.fragment = communityContentFragment;
    }
}
