/*
 * Maps each paging CombinedLoadStates update for the community search to the visibility of four
 * views: the empty hint, the loading view, the loading-failed layout and the confirm button. Only
 * the source refresh state and the current search text are consulted; the append and prepend
 * states are never read. binding is re-read before each view, and any read throws if it is still
 * unset; categoryCommunityAdapter throws the same way when it is needed. Views are updated in
 * order, so a throw part way through leaves the earlier views already changed.
 */
package app.community;

import android.view.View;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingDataAdapter;

import com.netease.uu.common.databinding.ActivitySearchCommunityBinding;
import com.netease.uu.community.activity.SearchCommunityActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchStateCallback extends Lambda implements Function1 {
    public final SearchCommunityActivity activity;

    public SearchStateCallback(SearchCommunityActivity searchCommunityActivity) {
        super(1);
        this.activity = searchCommunityActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        CombinedLoadStates combinedLoadStates = (CombinedLoadStates) obj;
        // A null update throws here, before any view changes.
        Intrinsics.checkNotNullParameter(combinedLoadStates, "it");
        boolean loadingVisible = false;
        ActivitySearchCommunityBinding binding = this.activity.binding;
        if (binding != null) {
            View emptyView = binding.empty;
            Intrinsics.checkNotNullExpressionValue(emptyView, "binding.empty");
            ActivitySearchCommunityBinding currentBinding = this.activity.binding;
            if (currentBinding != null) {
                CharSequence text = currentBinding.edit.getText();
                Intrinsics.checkNotNullExpressionValue(text, "binding.edit.text");
                boolean emptyVisible = false;
                // The empty hint needs three things: non-empty text, a finished refresh
                // (NotLoading) and an adapter holding zero items. For example, text "abc" with
                // refresh NotLoading and 0 items shows the hint, but the same text with 3 items,
                // or while still Loading, hides it.
                if ((text.length() > 0) && (combinedLoadStates.getSource().getRefresh() instanceof LoadState.NotLoading)) {
                    PagingDataAdapter categoryCommunityAdapter = this.activity.categoryCommunityAdapter;
                    // The adapter is read only inside this branch, so an unset adapter throws only
                    // when the first two conditions hold.
                    if (categoryCommunityAdapter != null) {
                        if (categoryCommunityAdapter.getItemCount() == 0) {
                            emptyVisible = true;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("categoryCommunityAdapter");
                        throw null;
                    }
                }
                // GONE, not INVISIBLE, so the hidden hint takes no space.
                emptyView.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
                currentBinding = this.activity.binding;
                if (currentBinding != null) {
                    View loadingView = currentBinding.loading.getRoot();
                    Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loading.root");
                    ActivitySearchCommunityBinding textBinding = this.activity.binding;
                    if (textBinding != null) {
                        CharSequence searchText = textBinding.edit.getText();
                        Intrinsics.checkNotNullExpressionValue(searchText, "binding.edit.text");
                        // loadingVisible becomes true here only for non-empty text, and the next
                        // test clears it unless refresh is also Loading. An empty field therefore
                        // never shows the loading view.
                        if (searchText.length() > 0) {
                            loadingVisible = true;
                        }
                        if (!(loadingVisible && (combinedLoadStates.getSource().getRefresh() instanceof LoadState.Loading))) {
                            loadingVisible = false;
                        }
                        loadingView.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
                        currentBinding = this.activity.binding;
                        if (currentBinding != null) {
                            View loadingFailedView = currentBinding.layoutLoadingFailed.getRoot();
                            Intrinsics.checkNotNullExpressionValue(loadingFailedView, "binding.layoutLoadingFailed.root");
                            // The failure layout follows the refresh state alone, so an Error
                            // shows it even when the search text is empty.
                            loadingFailedView.setVisibility((combinedLoadStates.getSource().getRefresh() instanceof LoadState.Error) ? View.VISIBLE : View.GONE);
                            // If isConfirmVisible is false, the confirm button is left untouched
                            // and keeps its previous visibility. Otherwise it shows only once
                            // refresh is NotLoading.
                            if (this.activity.isConfirmVisible()) {
                                ActivitySearchCommunityBinding confirmBinding = this.activity.binding;
                                if (confirmBinding != null) {
                                    View confirmView = confirmBinding.confirm;
                                    Intrinsics.checkNotNullExpressionValue(confirmView, "binding.confirm");
                                    confirmView.setVisibility((combinedLoadStates.getSource().getRefresh() instanceof LoadState.NotLoading) ? View.VISIBLE : View.GONE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
