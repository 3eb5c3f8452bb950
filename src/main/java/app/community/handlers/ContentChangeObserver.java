/*
 * A LiveData observer shared by three fragments, where kind sets both the owner's type and how the
 * emitted value is read. Kind 0 expects an AllCommunityTabFragment and a changed community id
 * String. Kind 1 expects a FollowedFragment and a refreshing Boolean. Any other kind expects a
 * MomentFragment and a List of notification ids. Each branch casts owner and value to those types,
 * so a mismatched kind throws ClassCastException. The branches only update views: they rebind
 * adapter rows or start and stop the refresh animation.
 */
package app.community.handlers;

import androidx.lifecycle.Observer;

import com.netease.uu.common.databinding.FragmentCommunityFollowContentBinding;
import com.netease.uu.community.adapter.CategoryCommunityAdapter2;
import com.netease.uu.community.adapter.MomentAdapter;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.community.fragment.FollowedFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.core.UUFragment;
import com.netease.uu.fragment.MomentFragment;
import com.netease.uu.model.comment.InteractionNotification;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

public final class ContentChangeObserver implements Observer {
    /**
     * Chooses the branch in onChanged and must agree with the concrete type of owner.
     */
    public final int kind;
    public final UUFragment owner;

    @Override
    public final void onChanged(final Object value) {
        switch (kind) {
            default: {
                final MomentFragment momentFragment = (MomentFragment)owner;
                final List list = (List)value;
                Intrinsics.checkNotNullParameter(momentFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // An empty id list leaves the adapter untouched.
                if (!list.isEmpty()) {
                    final MomentAdapter contentAdapter = momentFragment.contentAdapter;
                    if (contentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contentAdapter");
                        throw null;
                    }
                    // For each id the whole current list is scanned, so the cost is ids times
                    // items. Every matching row is rebound, not only the first.
                    for (final String notificationId : (List<String>)list) {
                        final Iterable iterable = contentAdapter.getCurrentList();
                        Intrinsics.checkNotNullExpressionValue(iterable, "currentList");
                        int index = 0;
                        for (final Object next : iterable) {
                            final int nextIndex = index + 1;
                            // index can only go negative if the count wraps past
                            // Integer.MAX_VALUE, and then it throws instead.
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Every item is cast to InteractionNotification, so the adapter's list
                            // must hold only that type.
                            if (Intrinsics.areEqual(((InteractionNotification)next).id, notificationId)) {
                                contentAdapter.notifyItemChanged(index);
                            }
                            index = nextIndex;
                        }
                    }
                    return;
                }
                break;
            }
            case 1: {
                final FollowedFragment followedFragment = (FollowedFragment)owner;
                final Boolean refreshing = (Boolean)value;
                Intrinsics.checkNotNullParameter(followedFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(refreshing, "it");
                // true shows the refresh animation through autoRefreshAnimationOnly; false ends it
                // with finishRefresh. Both paths need a live binding.
                if (refreshing) {
                    final FragmentCommunityFollowContentBinding binding = followedFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.refreshRoot.autoRefreshAnimationOnly();
                    break;
                }
                final FragmentCommunityFollowContentBinding binding2 = followedFragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.refreshRoot.finishRefresh();
                break;
            }
            case 0: {
                final AllCommunityTabFragment tabFragment = (AllCommunityTabFragment)owner;
                final String changedId = (String)value;
                final AllCommunityTabFragment.Factory factory = AllCommunityTabFragment.FACTORY;
                Intrinsics.checkNotNullParameter(tabFragment, "this$0");
                // The adapter is updated only while the tab is not resumed; a resumed tab ignores
                // the change.
                if (!tabFragment.isResumed()) {
                    // A non-empty id rebinds only the first row with that community id. For
                    // example, a match at position 3 calls notifyItemChanged(3) and stops. An
                    // empty or null id rebinds every row.
                    if (DataChecks.isNotEmpty(changedId)) {
                        final CategoryCommunityAdapter2 categoryCommunityAdapter = tabFragment.categoryCommunityAdapter;
                        if (categoryCommunityAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("categoryCommunityAdapter");
                            throw null;
                        }
                        Intrinsics.checkNotNullExpressionValue(changedId, "it");
                        for (int itemCount = categoryCommunityAdapter.getItemCount(), i = 0; i < itemCount; ++i) {
                            // A null entry gives a null id, which never equals a non-empty
                            // changedId.
                            final CommunityInfo communityInfo = (CommunityInfo)categoryCommunityAdapter.getCurrentList().get(i);
                            String communityId;
                            if (communityInfo != null) {
                                communityId = communityInfo.getCommunityId();
                            }
                            else {
                                communityId = null;
                            }
                            if (Intrinsics.areEqual(changedId, communityId)) {
                                categoryCommunityAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    else {
                        final CategoryCommunityAdapter2 categoryCommunityAdapter2 = tabFragment.categoryCommunityAdapter;
                        if (categoryCommunityAdapter2 != null) {
                            // Covers positions 0 to itemCount - 1; with zero items nothing is
                            // rebound.
                            categoryCommunityAdapter2.notifyItemRangeChanged(0, categoryCommunityAdapter2.getItemCount());
                            break;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("categoryCommunityAdapter");
                        throw null;
                    }
                }
                break;
            }
        }
    }

    public ContentChangeObserver(final UUFragment owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
