/*
 * Confirms the selection on the search screen. It returns the view model's selected community list
 * under "selected_communities", with "need_finish" set to true, as an OK result, then finishes the
 * activity.
 */
package app.community;

import android.content.Intent;
import android.view.View;

import com.netease.uu.community.activity.SearchCommunityActivity;
import com.netease.uu.community.viewmodel.SearchCommunityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchCommunitySelectConfirmClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final SearchCommunityActivity activity;

    public SearchCommunitySelectConfirmClick(SearchCommunityActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view) {
        Intent intent = new Intent();
        SearchCommunityViewModel searchCommunityViewModel = this.activity.viewModel;
        intent.putParcelableArrayListExtra("selected_communities", searchCommunityViewModel.getSelectedCommunityList());
        intent.putExtra("need_finish", true);
        // -1 is Activity.RESULT_OK; the result has to be set before finish() for the caller to get
        // it.
        this.activity.setResult(-1, intent);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
