/*
 * Serves two roles, depending on what owner is. As a refresh listener, it calls refresh on a
 * SearchResultFragment. As an activity result callback, it passes the returned post title and
 * VoteInfo extra to a two-argument Kotlin function.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.netease.uu.fragment.SearchResultFragment;
import com.netease.uu.model.VoteInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ResultCallbackAdapter implements ActivityResultCallback<ActivityResult>, OnRefreshListener {
    /**
     * owner must be a SearchResultFragment when used for refresh and a Function2 when used for
     * results. In the other role, the cast throws ClassCastException.
     */
    public ResultCallbackAdapter(Object obj) {
        owner = obj;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshlayout) {
        Intrinsics.checkNotNullParameter((SearchResultFragment)owner, "this$0");
        Intrinsics.checkNotNullParameter(refreshlayout, "it");
        ((SearchResultFragment)owner).refresh();
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        obj = (ActivityResult)obj;
        Intent data = ((ActivityResult) (obj)).getData();
        // A result with no data gives null for both the title and the VoteInfo, and the function
        // is still invoked.
        String title = data != null ? data.getStringExtra("extra_post_title") : null;
        Intent data1 = ((ActivityResult) (obj)).getData();
        ((Function2)owner).invoke(title, data1 != null ? (VoteInfo) data1.getParcelableExtra("extra_use_draft") : null);
    }

    public final Object owner;
}
