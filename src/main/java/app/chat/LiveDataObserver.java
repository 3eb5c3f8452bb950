/*
 * One observer class serves five fragments, and the kind given at construction chooses the branch.
 * The fragment passed in must be the type that branch casts to, and the observed value must match
 * it as well. Kind 0 turns a Resource of contacts into the friend list's loading, failed or list
 * state; kind 1 runs splash start-up work once a Boolean is true; kind 2 fills a community zone's
 * publish entries and pager from a categories response; kind 3 passes a no-more flag to the
 * recommend list's footer. Any other kind hands a list to
 * ZonePreferenceDialogFragment.deliverResult.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.ps.im.databinding.FragmentContactFriendBinding;
import com.netease.ps.im.fragment.ContactFriendFragment;
import com.netease.sj.R;
import com.netease.sj.activity.MainActivity;
import com.netease.sj.fragment.SplashFragment;
import com.netease.uu.adapter.PostListFooterAdapter;
import com.netease.uu.common.databinding.FragmentCommunityRecommendTabBinding;
import com.netease.uu.community.fragment.CommunityZoneFragment;
import com.netease.uu.community.fragment.RecommendTabFragment;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;
import com.netease.uu.model.PublishEntry;
import com.netease.uu.model.response.CommunityCategoriesResponse;
import room.Resource;
import kotlin.jvm.internal.Intrinsics;
import state.LoadStateMapper;
import app.image.EmojiManager2;
import app.image.PushPermissionHelper;
import app.image.QuickLoginManager;
import app.image.MainThreadHandler;
import app.image.AppPrefs;
import app.prefs.FirstStartPrefs;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LiveDataObserver implements Observer {
    /**
     * The branch selector is fixed at construction, and every value outside 0 to 3 falls to the
     * default branch.
     */
    public final int kind;
    /**
     * The target fragment is cast in each branch to the type that kind expects, so a mismatch
     * throws ClassCastException on the first change.
     */
    public final Fragment fragment;

    public LiveDataObserver(Fragment fragment, int i10) {
        this.kind = i10;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ContactFriendFragment contactFriendFragment = (ContactFriendFragment)this.fragment;
                // The observed value must be a Resource. Its status chooses which views show, and
                // its data is the list submitted to the adapter.
                Resource resource = (Resource)obj;
                Intrinsics.checkNotNullParameter(contactFriendFragment, "this$0");
                int status = resource.status;
                // a status of 0 stands for no status
                // The fragment's when-table over loading, success, failed, error: loading is 1, failed 2.
                int state = status == 0 ? -1 : new int[]{1, 0, 2, 0}[LoadStateMapper.map(status)];
                // Status 0 gives -1. Otherwise LoadStateMapper.map picks an index into {1, 0, 2,
                // 0}: index 0 gives 1, index 2 gives 2, and index 1 or 3 gives 0. Both 0 and -1
                // fall through to the final else, which shows the list.
                if (state == 1) {
                    // Loading hides the list, the empty text and the letter index behind the
                    // loading layout, and the adapter keeps whatever list it already had.
                    FragmentContactFriendBinding fragmentContactFriendBinding = contactFriendFragment.binding;
                    if (fragmentContactFriendBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View nECommonLoadingLayout = fragmentContactFriendBinding.loading.getRoot();
                    Intrinsics.checkNotNullExpressionValue(nECommonLoadingLayout, "binding.loading.root");
                    nECommonLoadingLayout.setVisibility(View.VISIBLE);
                    FragmentContactFriendBinding fragmentContactFriendBinding2 = contactFriendFragment.binding;
                    if (fragmentContactFriendBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = fragmentContactFriendBinding2.rvFriend;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvFriend");
                    recyclerView.setVisibility(View.GONE);
                    FragmentContactFriendBinding fragmentContactFriendBinding3 = contactFriendFragment.binding;
                    if (fragmentContactFriendBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = fragmentContactFriendBinding3.empty;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.empty");
                    textView.setVisibility(View.GONE);
                    FragmentContactFriendBinding fragmentContactFriendBinding4 = contactFriendFragment.binding;
                    if (fragmentContactFriendBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View letterIndexView = fragmentContactFriendBinding4.letterIndex;
                    Intrinsics.checkNotNullExpressionValue(letterIndexView, "binding.letterIndex");
                    letterIndexView.setVisibility(View.GONE);
                } else {
                    if (state == 2) {
                        // The failed branch still submits resource.data. It then hides the loading
                        // layout, the list and the letter index, and shows the empty view with the
                        // contact_friend_empty_tips text.
                        ListAdapter contactFriendAdapter = contactFriendFragment.friendAdapter;
                        if (contactFriendAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("friendAdapter");
                            throw null;
                        }
                        contactFriendAdapter.submitList((List)resource.data);
                        FragmentContactFriendBinding fragmentContactFriendBinding6 = contactFriendFragment.binding;
                        if (fragmentContactFriendBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View nECommonLoadingLayout = fragmentContactFriendBinding6.loading.getRoot();
                        Intrinsics.checkNotNullExpressionValue(nECommonLoadingLayout, "binding.loading.root");
                        nECommonLoadingLayout.setVisibility(View.GONE);
                        FragmentContactFriendBinding fragmentContactFriendBinding7 = contactFriendFragment.binding;
                        if (fragmentContactFriendBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView = fragmentContactFriendBinding7.rvFriend;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvFriend");
                        recyclerView.setVisibility(View.GONE);
                        FragmentContactFriendBinding fragmentContactFriendBinding8 = contactFriendFragment.binding;
                        if (fragmentContactFriendBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View letterIndexView = fragmentContactFriendBinding8.letterIndex;
                        Intrinsics.checkNotNullExpressionValue(letterIndexView, "binding.letterIndex");
                        letterIndexView.setVisibility(View.GONE);
                        FragmentContactFriendBinding fragmentContactFriendBinding9 = contactFriendFragment.binding;
                        if (fragmentContactFriendBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentContactFriendBinding9.empty.setText(contactFriendFragment.getString(R.string.contact_friend_empty_tips));
                        FragmentContactFriendBinding fragmentContactFriendBinding10 = contactFriendFragment.binding;
                        if (fragmentContactFriendBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = fragmentContactFriendBinding10.empty;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.empty");
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        // Every other state shows the list and the letter index and submits the
                        // data. Whether the empty view shows depends only on whether the data is
                        // null or empty.
                        FragmentContactFriendBinding fragmentContactFriendBinding11 = contactFriendFragment.binding;
                        if (fragmentContactFriendBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View nECommonLoadingLayout = fragmentContactFriendBinding11.loading.getRoot();
                        Intrinsics.checkNotNullExpressionValue(nECommonLoadingLayout, "binding.loading.root");
                        nECommonLoadingLayout.setVisibility(View.GONE);
                        FragmentContactFriendBinding fragmentContactFriendBinding12 = contactFriendFragment.binding;
                        if (fragmentContactFriendBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView = fragmentContactFriendBinding12.rvFriend;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvFriend");
                        recyclerView.setVisibility(View.VISIBLE);
                        FragmentContactFriendBinding fragmentContactFriendBinding13 = contactFriendFragment.binding;
                        if (fragmentContactFriendBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View letterIndexView = fragmentContactFriendBinding13.letterIndex;
                        Intrinsics.checkNotNullExpressionValue(letterIndexView, "binding.letterIndex");
                        letterIndexView.setVisibility(View.VISIBLE);
                        ListAdapter contactFriendAdapter2 = contactFriendFragment.friendAdapter;
                        if (contactFriendAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("friendAdapter");
                            throw null;
                        }
                        contactFriendAdapter2.submitList((List)resource.data);
                        Collection collection = (Collection)resource.data;
                        boolean bl2 = collection == null || collection.isEmpty();
                        // A null or empty list also replaces the empty text with
                        // contact_friend_search_empty. A non-empty list leaves the text as it was,
                        // and the view is hidden below.
                        if (bl2) {
                            FragmentContactFriendBinding fragmentContactFriendBinding14 = contactFriendFragment.binding;
                            if (fragmentContactFriendBinding14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            fragmentContactFriendBinding14.empty.setText(contactFriendFragment.getString(R.string.contact_friend_search_empty));
                        }
                        FragmentContactFriendBinding fragmentContactFriendBinding5 = contactFriendFragment.binding;
                        if (fragmentContactFriendBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = fragmentContactFriendBinding5.empty;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.empty");
                        Collection collection2 = (Collection)resource.data;
                        // The emptiness test is repeated on the same resource.data, so the empty
                        // view becomes VISIBLE exactly when the search-empty text was just set.
                        boolean bl3 = collection2 == null || collection2.isEmpty();
                        textView.setVisibility(bl3 ? View.VISIBLE : View.GONE);
                    }
                }
                return;
            }
            case 1: {
                SplashFragment splashFragment = (SplashFragment)this.fragment;
                // For kind 1, the value must be a non-null Boolean, which is checked before use;
                // false does nothing.
                Boolean bl3 = (Boolean)obj;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bl3, "it");
                if (bl3.booleanValue()) {
                    // Push settings are applied only while the fragment has an activity. Push off
                    // calls disablePush, and all-push on calls enablePush with requireActivity.
                    // Push on without all-push makes neither call.
                    if (splashFragment.getActivity() != null) {
                        if (!AppPrefs.isPushEnabled()) {
                            PushPermissionHelper.disablePush(null);
                        } else if (AppPrefs.isAllPushEnabled()) {
                            PushPermissionHelper.enablePush(splashFragment.requireActivity(), true, null);
                        }
                    }
                    // The quick-login prefetch, the emoji load and the emoji update check run
                    // whether or not an activity is attached.
                    QuickLoginManager.InstanceHolder.INSTANCE.prefetch();
                    EmojiManager2.ensureLoaded();
                    EmojiManager2.scheduleUpdateCheck(false);
                    // When the first-start login flag is set, MainActivity.onSplashFinished is
                    // called at once, but only if the host activity is a MainActivity. Otherwise a
                    // FragmentRunnable for this fragment with argument 1 is posted to the main
                    // thread after 2000 ms.
                    if (FirstStartPrefs.INSTANCE.isFirstStartShowLogin()) {
                        FragmentActivity fragmentActivity = splashFragment.getActivity();
                        MainActivity mainActivity = fragmentActivity instanceof MainActivity ? (MainActivity)fragmentActivity : null;
                        if (mainActivity != null) {
                            mainActivity.onSplashFinished();
                        }
                    } else {
                        MainThreadHandler.postDelayed(new FragmentRunnable(splashFragment, 1), 2000L);
                    }
                }
                return;
            }
            case 2: {
                CommunityZoneFragment communityZoneFragment = (CommunityZoneFragment)this.fragment;
                CommunityCategoriesResponse zoneCategoriesResponse = (CommunityCategoriesResponse)obj;
                Intrinsics.checkNotNullParameter(communityZoneFragment, "this$0");
                List<PublishEntry> list = zoneCategoriesResponse.publishEntry;
                // Publish entries are cleared and refilled in place only when the response carries
                // a list, so a null list keeps the previous entries. The view pager is rebuilt
                // from the categories with 0 in either case.
                if (list != null) {
                    communityZoneFragment.getPublishEntries().clear();
                    communityZoneFragment.getPublishEntries().addAll(list);
                }
                communityZoneFragment.initViewPager(zoneCategoriesResponse.categories, 0);
                return;
            }
            case 3: {
                RecommendTabFragment recommendTabFragment = (RecommendTabFragment)this.fragment;
                Boolean bl4 = (Boolean)obj;
                Intrinsics.checkNotNullParameter(recommendTabFragment, "this$0");
                FragmentCommunityRecommendTabBinding binding = recommendTabFragment.binding;
                // checkNotNull throws if the binding is already null. The footer is the first
                // PostListFooterAdapter among the ConcatAdapter's children.
                Intrinsics.checkNotNull(binding);
                RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                ConcatAdapter concatAdapter = adapter instanceof ConcatAdapter ? (ConcatAdapter)adapter : null;
                List adapters;
                RecyclerView.Adapter footerAdapter = null;
                if (concatAdapter != null && (adapters = concatAdapter.getAdapters()) != null) {
                    Iterator iterator = adapters.iterator();
                    while (iterator.hasNext()) {
                        Object e10 = iterator.next();
                        if ((RecyclerView.Adapter)e10 instanceof PostListFooterAdapter) {
                            footerAdapter = (RecyclerView.Adapter)e10;
                            break;
                        }
                    }
                }
                PostListFooterAdapter postListFooterAdapter2 = null;
                if (footerAdapter instanceof PostListFooterAdapter) {
                    postListFooterAdapter2 = (PostListFooterAdapter)footerAdapter;
                }
                // If the RecyclerView's adapter is not a ConcatAdapter or has no footer child, the
                // flag is dropped. Otherwise the non-null Boolean goes straight to setNoMore.
                if (postListFooterAdapter2 != null) {
                    Intrinsics.checkNotNullExpressionValue(bl4, "it");
                    postListFooterAdapter2.setNoMore(bl4);
                }
                return;
            }
            default:
                // For any other kind, the dialog fragment and the value, cast to a List, go to
                // deliverResult.
                ZonePreferenceDialogFragment.deliverResult((ZonePreferenceDialogFragment)this.fragment, (List)obj);
                return;
        }
    }
}
