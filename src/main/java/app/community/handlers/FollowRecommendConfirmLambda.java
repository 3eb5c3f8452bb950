/*
 * Confirm action on the recommended-users screen. It takes the recycler view's adapter from the
 * fragment's binding, keeps the checked RecommendFollowUser entries from the adapter's current
 * list, and maps them to their ids. It logs a confirm-follow click with those ids. It then sends
 * one FollowUserRequest through the request dispatcher, with a callback tied to the fragment's
 * recommend view model.
 */
package app.community.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.adapter.RecommendUserAdapter;
import com.netease.uu.common.databinding.FragmentRecommendUserBinding;
import com.netease.uu.community.fragment.FollowRecommendUserFragment;
import com.netease.uu.community.viewmodel.RecommendFollowUserViewModel;
import com.netease.uu.model.RecommendFollowUser;
import com.netease.uu.model.log.ConfirmFollowClickLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.api.FollowUserRequest;
import app.community.ui.RecommendFollowUserCallback;
import app.eventlog.EventLogger;
import app.image.AppContextKt;
import network.RequestDispatcher;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowRecommendConfirmLambda extends Lambda<Unit> implements Function1<View, Unit> {

    public final FollowRecommendUserFragment fragment;

    public FollowRecommendConfirmLambda(final FollowRecommendUserFragment followRecommendUserFragment) {
        super(1);
        fragment = followRecommendUserFragment;
    }

    // Follows every checked user in the list.
    Unit invoke1(final View view) {
        final FragmentRecommendUserBinding binding = fragment.binding;
        // A null binding throws here instead of the click being skipped.
        Intrinsics.checkNotNull((Object)binding);
        final RecyclerView.Adapter adapter       = binding.recyclerView.getAdapter();
        // Any other adapter type turns the whole click into a no-op: nothing is logged and nothing
        // is sent.
        final boolean isUserAdapter              = adapter instanceof RecommendUserAdapter;
        RecommendUserAdapter recommendUserAdapter;
        if (isUserAdapter) {
            recommendUserAdapter = (RecommendUserAdapter)adapter;
        }
        else {
            recommendUserAdapter = null;
        }
        if (recommendUserAdapter != null) {
            final Iterable iterable = (Iterable)recommendUserAdapter.getCurrentList();
            if (iterable != null) {
                final Collection<Object> list = new ArrayList<Object>();
                for (final Object next : iterable) {
                    // Each item is cast without a check, and list order is kept. For example, A
                    // (checked), B and C (checked) give [A, C].
                    if (((RecommendFollowUser)next).getChecked()) {
                        list.add(next);
                    }
                }
                // The capacity equals the size of the filtered list, because it is a Collection.
                // The ids keep the filtered order, so [A, C] becomes [A's id, C's id].
                final ArrayList<String> list2 = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(list, 10));
                final Iterator iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    list2.add(((RecommendFollowUser)iterator2.next()).getId());
                }
                final FollowRecommendUserFragment userFragment = fragment;
                // The event is logged before the view model is checked. An empty selection still
                // logs, and then sends an empty id list.
                EventLogger.logEvent(new ConfirmFollowClickLog(list2));
                final RecommendFollowUserViewModel recommendFollowUserViewModel = userFragment.recommendFollowUserViewModel;
                if (recommendFollowUserViewModel != null) {
                    // The dispatcher is obtained with the application context. The
                    // RecommendFollowUserCallback reports the result to the view model.
                    RequestDispatcher.getInstance(AppContextKt.getAppContext()).send(new FollowUserRequest(list2, new RecommendFollowUserCallback(recommendFollowUserViewModel)));
                }
                else {
                    // A missing view model throws here, after the click has already been logged.
                    Intrinsics.throwUninitializedPropertyAccessException("recommendFollowUserViewModel");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Unit invoke(final View view) {
        return this.invoke1(view);
    }
}
