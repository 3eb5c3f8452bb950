/*
 * Observes the recommended-users load result and drives the recommend-user fragment's screen. The
 * Resource status is mapped through LoadStateMapper and the fragment's TypeMapping table. On
 * failure the content and follow bar are hidden and the failed layout shown. On success the failed
 * and loading views are hidden, the list is shown and its data submitted, and the RecyclerView
 * adapter is created on the first result. A non-empty result also logs the shown user ids and sets
 * the select-all checkbox from whether every user is checked.
 */
package app.community.handlers;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.adapter.RecommendUserAdapter;
import com.netease.uu.common.databinding.FragmentRecommendUserBinding;
import com.netease.uu.community.fragment.FollowRecommendUserFragment;
import com.netease.uu.community.viewmodel.RecommendFollowUserViewModel;
import com.netease.uu.model.RecommendFollowUser;
import com.netease.uu.model.log.RecommendUsersPageShowLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import state.LoadStateMapper;
import room.Resource;

public final class RecommendUsersObserver implements Observer {
    public final FollowRecommendUserFragment fragment;
    public final RecommendFollowUserViewModel viewModel;

    @Override
    public final void onChanged(final Object value) {
        final FollowRecommendUserFragment f = this.fragment;
        final RecommendFollowUserViewModel recommendFollowUserViewModel = this.viewModel;
        final Resource resource = (Resource)value;
        final int n = FollowRecommendUserFragment.TYPE_DEFAULT;
        Intrinsics.checkNotNullParameter((Object)f, "this$0");
        Intrinsics.checkNotNullParameter((Object)recommendFollowUserViewModel, "$this_apply");
        final int status = resource.status;
        int n2;
        // Status 0 gives -1 and changes nothing on screen. A mapped 1 takes the success branch,
        // and 2 or 3 the failure branch.
        if (status == 0) {
            n2 = -1;
        }
        else {
            n2 = FollowRecommendUserFragment.TypeMapping.typeMapping[LoadStateMapper.map(status)];
        }
        boolean hasUnchecked = false;
        if (n2 != 1) {
            if (n2 == 2 || n2 == 3) {
                final FragmentRecommendUserBinding binding = f.binding;
                Intrinsics.checkNotNull(binding);
                final View scrollView = binding.scrollView;
                Intrinsics.checkNotNullExpressionValue(scrollView, "binding.scrollView");
                scrollView.setVisibility(View.GONE);
                final FragmentRecommendUserBinding binding2 = f.binding;
                Intrinsics.checkNotNull(binding2);
                final View clFollow = binding2.clFollow;
                Intrinsics.checkNotNullExpressionValue(clFollow, "binding.clFollow");
                clFollow.setVisibility(View.GONE);
                final FragmentRecommendUserBinding binding3 = f.binding;
                Intrinsics.checkNotNull(binding3);
                final View root = binding3.layoutLoadingFailed.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.layoutLoadingFailed.root");
                // Only the failed layout remains visible; the scroll view and the follow bar are
                // hidden above.
                root.setVisibility(View.VISIBLE);
            }
        }
        else {
            final FragmentRecommendUserBinding binding4 = f.binding;
            Intrinsics.checkNotNull(binding4);
            final View root2 = binding4.layoutLoadingFailed.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "binding.layoutLoadingFailed.root");
            root2.setVisibility(View.GONE);
            final FragmentRecommendUserBinding binding5 = f.binding;
            Intrinsics.checkNotNull(binding5);
            final View scrollView2 = binding5.scrollView;
            Intrinsics.checkNotNullExpressionValue(scrollView2, "binding.scrollView");
            scrollView2.setVisibility(View.VISIBLE);
            final FragmentRecommendUserBinding binding6 = f.binding;
            Intrinsics.checkNotNull(binding6);
            final View clFollow2 = binding6.clFollow;
            Intrinsics.checkNotNullExpressionValue(clFollow2, "binding.clFollow");
            clFollow2.setVisibility(View.VISIBLE);
            final FragmentRecommendUserBinding binding7 = f.binding;
            Intrinsics.checkNotNull(binding7);
            final View root3 = binding7.loading.getRoot();
            Intrinsics.checkNotNullExpressionValue(root3, "binding.loading.root");
            root3.setVisibility(View.GONE);
            final FragmentRecommendUserBinding binding8 = f.binding;
            Intrinsics.checkNotNull(binding8);
            final RecyclerView recyclerView = binding8.recyclerView;
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            Unit instance;
            // An existing adapter is cast to RecommendUserAdapter and just receives the new list.
            if (adapter != null) {
                ((RecommendUserAdapter)adapter).submitList((List)resource.data);
                instance = Unit.INSTANCE;
            }
            else {
                instance = null;
            }
            // On the first result there is no adapter yet, so one is built from the data, or from
            // an empty list when the data is null, with a callback bound to the fragment.
            if (instance == null) {
                final FragmentRecommendUserBinding binding9 = f.binding;
                Intrinsics.checkNotNull(binding9);
                final RecyclerView recyclerView2 = binding9.recyclerView;
                final List list = (List)resource.data;
                List emptyList;
                if (list != null) {
                    emptyList = list;
                }
                else {
                    emptyList = EmptyList.INSTANCE;
                }
                recyclerView2.setAdapter(new RecommendUserAdapter(emptyList, new FollowRecommendUserStateLambda(f)));
            }
            final List list2 = (List)resource.data;
            // n2 is reused here as a flag for whether the list is non-empty.
            if (list2 != null && !list2.isEmpty()) {
                n2 = 1;
            }
            else {
                n2 = 0;
            }
            if (n2 != 0) {
                final Iterable iterable = (Iterable)resource.data;
                Intrinsics.checkNotNull(iterable);
                final Iterable iterable2 = iterable;
                int n3 = 10;
                // Holds one id per user in list order. Capacity is the collection's size, or 10
                // when the size is unknown.
                final ArrayList<String> list3 = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(iterable2, n3));
                final Iterator iterator = iterable2.iterator();
                while (iterator.hasNext()) {
                    list3.add(((RecommendFollowUser)iterator.next()).getId());
                }
                // The show event is logged on every successful non-empty emission, including
                // repeated ones.
                EventLogger.logEvent(new RecommendUsersPageShowLog(list3));
                final FragmentRecommendUserBinding binding10 = f.binding;
                Intrinsics.checkNotNull(binding10);
                final CompoundButton checkBox = binding10.checkBox;
                final Iterable iterable3 = (Iterable)resource.data;
                Intrinsics.checkNotNull(iterable3);
                final Iterable iterable4 = iterable3;
                // "select all" is checked only when every recommended user is checked
                if (!(iterable4 instanceof Collection) || !((Collection)iterable4).isEmpty()) {
                    final Iterator iterator2 = iterable4.iterator();
                    while (iterator2.hasNext()) {
                        if (!((RecommendFollowUser)iterator2.next()).getChecked()) {
                            hasUnchecked = true;
                            break;
                        }
                    }
                }
                checkBox.setChecked(!hasUnchecked);
            }
        }
    }

    public RecommendUsersObserver(final FollowRecommendUserFragment fragment, final RecommendFollowUserViewModel viewModel) {
        super();
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
}
