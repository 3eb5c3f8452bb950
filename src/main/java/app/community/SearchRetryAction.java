/*
 * A Kotlin one-argument lambda that ignores its argument and calls the static
 * SearchCommunityActivity.retrySearch with its stored activity, then returns Unit.
 */
package app.community;

import com.netease.uu.community.activity.SearchCommunityActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchRetryAction extends Lambda implements Function1 {
    public final SearchCommunityActivity activity;

    public SearchRetryAction(SearchCommunityActivity searchCommunityActivity) {
        super(1);
        this.activity = searchCommunityActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // retrySearch is static, so the activity has to be passed to it explicitly.
        SearchCommunityActivity.retrySearch(this.activity);
        return Unit.INSTANCE;
    }
}
