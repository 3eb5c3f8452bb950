/*
 * A Kotlin one-argument function that ignores its argument and makes the recent-contacts fragment
 * refresh its messages with true. It returns Unit, as a Kotlin Function1 with no result must.
 */
package app.chat;

import com.netease.ps.im.fragment.RecentContactsFragment;

public final class RefreshOnResultLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RecentContactsFragment fragment;

    public RefreshOnResultLambda(RecentContactsFragment recentContactsFragment) {
        super(1);
        this.fragment = recentContactsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        this.fragment.refreshMessages(true);
        return kotlin.Unit.INSTANCE;
    }
}
