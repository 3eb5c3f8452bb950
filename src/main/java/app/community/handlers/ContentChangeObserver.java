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

/**
 * Observer shared by three fragments. kind 0: AllCommunityTabFragment, value is a community id.
 * kind 1: FollowedFragment, value is a Boolean refresh flag. Any other kind: MomentFragment, value
 * is a list of notification ids. The owner's type must match kind.
 */
public final class ContentChangeObserver implements Observer {
    public final int kind;
    public final UUFragment owner;

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            default: {
                final MomentFragment f = (MomentFragment)owner;
                final List list = (List)o;
                final int n = MomentFragment.defaultTab;
                Intrinsics.checkNotNullParameter((Object)f, "this$0");
                Intrinsics.checkNotNullExpressionValue((Object)list, "it");
                // An empty list does nothing; the adapter is only required when there is at least
                // one id.
                if (!list.isEmpty()) {
                    final MomentAdapter contentAdapter = f.contentAdapter;
                    if (contentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contentAdapter");
                        throw null;
                    }
                    // Every id is checked against the whole list, and each matching row is
                    // refreshed, so repeated ids refresh the same row again.
                    for (final String s : (List<String>)list) {
                        final Iterable iterable = contentAdapter.getCurrentList();
                        Intrinsics.checkNotNullExpressionValue(iterable, "currentList");
                        int n2 = 0;
                        for (final Object next : iterable) {
                            final int n3 = n2 + 1;
                            // The index only turns negative after int overflow, and this path
                            // always ends in a throw.
                            if (n2 < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            if (Intrinsics.areEqual(((InteractionNotification)next).id, s)) {
                                contentAdapter.notifyItemChanged(n2);
                            }
                            n2 = n3;
                        }
                    }
                    return;
                }
                break;
            }
            case 1: {
                final int n4 = FollowedFragment.initialPosition;
                final FollowedFragment f2 = (FollowedFragment)owner;
                final Boolean b = (Boolean)o;
                Intrinsics.checkNotNullParameter((Object)f2, "this$0");
                Intrinsics.checkNotNullExpressionValue((Object)b, "it");
                // true only starts the refresh animation; false ends it. binding must still exist
                // in both cases.
                if (b) {
                    final FragmentCommunityFollowContentBinding binding = f2.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.refreshRoot.autoRefreshAnimationOnly();
                    break;
                }
                final FragmentCommunityFollowContentBinding binding2 = f2.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.refreshRoot.finishRefresh();
                break;
            }
            case 0: {
                final AllCommunityTabFragment f3 = (AllCommunityTabFragment)owner;
                final String s2 = (String)o;
                final AllCommunityTabFragment.Factory factory = AllCommunityTabFragment.FACTORY;
                Intrinsics.checkNotNullParameter((Object)f3, "this$0");
                // Rows are refreshed only while the fragment is not resumed; changes that arrive
                // while it is resumed are not applied here.
                if (!f3.isResumed()) {
                    // A non-empty id refreshes only the first row with that community id. A null
                    // or empty id refreshes every row.
                    if (DataChecks.isNotEmpty(s2)) {
                        final CategoryCommunityAdapter2 categoryCommunityAdapter = f3.categoryCommunityAdapter;
                        if (categoryCommunityAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("categoryCommunityAdapter");
                            throw null;
                        }
                        Intrinsics.checkNotNullExpressionValue((Object)s2, "it");
                        for (int itemCount = categoryCommunityAdapter.getItemCount(), i = 0; i < itemCount; ++i) {
                            final CommunityInfo communityInfo = (CommunityInfo)categoryCommunityAdapter.getCurrentList().get(i);
                            String communityId;
                            // Null items give a null id, which never equals a non-empty id.
                            if (communityInfo != null) {
                                communityId = communityInfo.getCommunityId();
                            }
                            else {
                                communityId = null;
                            }
                            if (Intrinsics.areEqual(s2, communityId)) {
                                categoryCommunityAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    else {
                        final CategoryCommunityAdapter2 categoryCommunityAdapter2 = f3.categoryCommunityAdapter;
                        if (categoryCommunityAdapter2 != null) {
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
