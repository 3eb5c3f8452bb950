/*
 * Zero-argument factory that builds a SearchCommunitiesPagingSource for a fixed keyword, bound to
 * the captured SearchCommunityViewModel.
 */
package app.community.ui;

import com.netease.uu.community.viewmodel.SearchCommunityViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchCommunitiesPagingSourceFactory extends Lambda implements Function0 {
    public final String keyword;
    public final SearchCommunityViewModel model;

    public SearchCommunitiesPagingSourceFactory(SearchCommunityViewModel searchCommunityViewModel, String str) {
        super(0);
        this.model = searchCommunityViewModel;
        this.keyword = str;
    }

    @Override
    public final Object invoke() {
        // Each call creates a new inner-class paging source tied to this model and keyword.
        return model.new SearchCommunitiesPagingSource(keyword);
    }
}
