/*
 * A Kotlin one-argument lambda that ignores its argument and closes the search activity through
 * finishAfterTransition, so any exit transition runs before the activity finishes; it then returns
 * Unit.
 */
package app.community;

import com.netease.uu.community.activity.SearchCommunityActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackClickAction extends Lambda implements Function1 {
    public final SearchCommunityActivity activity;

    public BackClickAction(SearchCommunityActivity searchCommunityActivity) {
        super(1);
        this.activity = searchCommunityActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.finishAfterTransition();
        return Unit.INSTANCE;
    }
}
