/*
 * Routes LiveData updates to one of six screen handlers, chosen by an integer given at
 * construction. Each branch casts the stored target and the emitted value to the types that branch
 * needs, then updates that screen's views or adapters. The handled updates are: a team list, a
 * level-up result, a header load state, a follow-recommend check, a post-load failure flag, and a
 * dismiss signal. Nothing is shared between branches; all state lives in the target. Because the
 * target's type must match the branch, a mismatched pair fails with a ClassCastException on the
 * first update, not at construction.
 */
package app.callbacks;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LevelUpDismissAction;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.main.listeners.NoOpLambda;
import com.netease.ps.im.activity.AllRecommendTeamsActivity;
import com.netease.sj.R;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.adapter.PostListAdapter;
import com.netease.uu.common.databinding.ActivityGameInfoListBinding;
import com.netease.uu.common.databinding.FragmentCommunityContentBinding;
import com.netease.uu.common.databinding.FragmentCommunityRecommendTabBinding;
import com.netease.uu.community.activity.GameInfoListActivity;
import com.netease.uu.community.adapter.GameInfoHeaderAdapter;
import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.community.fragment.CommunityFragment;
import com.netease.uu.community.fragment.RecommendTabFragment;
import com.netease.uu.dialog.GameInfoDialogFragment;
import com.netease.uu.dialog.UserLevelUpDialog;
import com.netease.uu.model.UserGameInfo;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.UserUpgradeCheckResponse;
import com.netease.uu.utils.ViewExtKt;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import state.LoadStateMapper;
import room.Resource;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

/**
 * A single observer class serves several unrelated screens. Callers pick the behaviour by passing
 * a branch number together with the matching target object.
 */
public final class DispatchingObserver implements Observer {
    /**
     * Selects the switch branch in onChanged. Values 0 to 4 map to explicit cases, and every other
     * value falls through to the game-info dialog handler.
     */
    public final int classId;
    /**
     * The screen object the chosen branch casts and updates. It must be of the type that branch
     * expects.
     */
    public final Object target;

    public DispatchingObserver(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit = null;
        switch (this.classId) {
            case 0: {
                AllRecommendTeamsActivity activity = (AllRecommendTeamsActivity) this.target;
                List teams = (List) obj;
                AllRecommendTeamsActivity.Companion companion = AllRecommendTeamsActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The emitted list goes straight to the ListAdapter, which diffs it against the
                // previous list. If the adapter field was never set, an uninitialized-property
                // exception is thrown instead.
                ListAdapter listAdapter = activity.adapter;
                if (listAdapter != null) {
                    listAdapter.submitList(teams);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            case 1: {
                MainFragment fragment = (MainFragment) this.target;
                UserUpgradeCheckResponse response = (UserUpgradeCheckResponse) obj;
                int defaultTabIndex = MainFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A response without an upgrade ends here, so no dialog is created or shown.
                if (!response.getHasUpgrade()) {
                    return;
                }
                // Reuses the dialog stored on the fragment if there is one. A new dialog is built
                // only on the first upgrade, and it is saved back on the fragment at the end of
                // this branch.
                UserLevelUpDialog userLevelUpDialog = fragment.userLevelUpDialog;
                if (userLevelUpDialog == null) {
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    userLevelUpDialog = new UserLevelUpDialog(requireContext);
                }
                long level = response.getLevelInfo().getLevel();
                String title = response.getTitle();
                String desc = response.getDesc();
                NoOpLambda callback = NoOpLambda.instance;
                Intrinsics.checkNotNullParameter(callback, "positiveClickCallback");
                // A null title or description leaves that view's visibility and text as they were.
                // A reused dialog can therefore still show text from an earlier upgrade.
                if (title != null) {
                    View titleView = userLevelUpDialog.binding.titleText;
                    Intrinsics.checkNotNullExpressionValue(titleView, "binding.title");
                    titleView.setVisibility(View.VISIBLE);
                    userLevelUpDialog.binding.titleText.setText(title);
                }
                if (desc != null) {
                    View contentView = userLevelUpDialog.binding.messageText;
                    Intrinsics.checkNotNullExpressionValue(contentView, "binding.content");
                    contentView.setVisibility(View.VISIBLE);
                    TextView contentText = userLevelUpDialog.binding.messageText;
                    SpannableString spannableString = new SpannableString(desc);
                    // Looks for the first occurrence of "Lv." followed by the level number,
                    // matching case. If it is not found, the description is shown without
                    // colouring.
                    int levelStart = StringsKt.indexOf(desc, "Lv." + level, 0, false);
                    if (levelStart != -1) {
                        // The end offset is the start plus the marker's length. For desc "You
                        // reached Lv.5 now" with level 5, the marker "Lv.5" starts at 12, so
                        // characters 12 to 16 are coloured.
                        int levelEnd = ("Lv." + level).length() + levelStart;
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(userLevelUpDialog.getContext(), R.color.user_level_up_dialog_content_level)), levelStart, levelEnd, 18);
                    }
                    contentText.setText(spannableString);
                }
                Button button = userLevelUpDialog.binding.confirmButton;
                Intrinsics.checkNotNullExpressionValue(button, "binding.positive");
                // The confirm button's click handler is set again on every upgrade. It pairs the
                // no-op callback with the dialog being shown.
                ViewExtKt.setClickHandler(button, new LevelUpDismissAction(callback, userLevelUpDialog));
                // Guards against calling show a second time when the dialog is already on screen
                // from an earlier upgrade.
                if (!userLevelUpDialog.isShowing()) {
                    userLevelUpDialog.show();
                }
                fragment.userLevelUpDialog = userLevelUpDialog;
                return;
            }
            case 2: {
                GameInfoListActivity activity = (GameInfoListActivity) this.target;
                Resource resource = (Resource) obj;
                GameInfoListActivity.Companion companion = GameInfoListActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A status of 0 skips the lookup table and keeps -1. Any other status is turned
                // into an ordinal by LoadStateMapper and then mapped through the activity's table.
                int mappedState = -1;
                int status = resource.status;
                if (status != 0) {
                    mappedState = GameInfoListActivity.ItemTypes.order[LoadStateMapper.ordinal(status)];
                }
                // A mapped value of 1 changes nothing. A value of 2 applies the loaded data, and
                // every other value, including -1, clears the header.
                if (mappedState != 1) {
                    if (mappedState != 2) {
                        ActivityGameInfoListBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The pull-to-refresh indicator is stopped both when the header is cleared
                        // and when data is applied.
                        binding.refreshLayout.finishRefresh();
                        GameInfoHeaderAdapter headerAdapter = activity.headerAdapter;
                        if (headerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                            throw null;
                        }
                        // Clears the header's game info and redraws only adapter position 0, where
                        // the header item sits.
                        headerAdapter.userGameInfo = null;
                        headerAdapter.notifyItemChanged(0);
                    } else {
                        ActivityGameInfoListBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.refreshLayout.finishRefresh();
                        // If the data is null, the header keeps its previous game info and only
                        // the refresh is finished.
                        UserGameInfo userGameInfo = (UserGameInfo) resource.data;
                        if (userGameInfo != null) {
                            GameInfoHeaderAdapter headerAdapter = activity.headerAdapter;
                            if (headerAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                                throw null;
                            }
                            headerAdapter.userGameInfo = userGameInfo;
                            headerAdapter.notifyItemChanged(0);
                        }
                    }
                }
                return;
            }
            case 3: {
                CommunityFragment fragment = (CommunityFragment) this.target;
                Resource resource = (Resource) obj;
                int defaultValue = CommunityFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Acts only when the raw status equals 2 and the list is non-empty. Null data and
                // empty lists are ignored.
                if (resource.status == 2) {
                    List list = (List) resource.data;
                    if (!(list == null || list.isEmpty())) {
                        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                        // Requires a logged-in user whose id the preferences do not flag. A null
                        // user or a flagged user ends the branch without action.
                        if (userInfo != null && !AppPrefs.isCommunityRecommendUser(userInfo.id)) {
                            boolean onSecondPage = true;
                            CommunityContentFragment communityContentFragment = fragment.contentFragment;
                            if (communityContentFragment != null) {
                                FragmentCommunityContentBinding contentBinding = communityContentFragment.binding;
                                // The content fragment's binding must be non-null here. If the
                                // fragment exists but its view binding is gone, this check throws.
                                Intrinsics.checkNotNull(contentBinding);
                                // The follow recommendation is shown only while the content
                                // fragment's view pager is on page index 1, or on no page at all
                                // if the content fragment is missing.
                                if (!(contentBinding.viewPager.getCurrentItem() == 1)) {
                                    onSecondPage = false;
                                }
                            } else {
                                onSecondPage = false;
                            }
                            if (onSecondPage) {
                                fragment.showFollowRecommend(false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                RecommendTabFragment fragment = (RecommendTabFragment) this.target;
                Boolean loadFailed = (Boolean) obj;
                RecommendTabFragment.Companion companion = RecommendTabFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentCommunityRecommendTabBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                // Only a ConcatAdapter is searched for a post list. Any other adapter type, or no
                // adapter, goes to the fallback below.
                ConcatAdapter concatAdapter = adapter instanceof ConcatAdapter ? (ConcatAdapter) adapter : null;
                if (concatAdapter != null) {
                    List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> adapters = concatAdapter.getAdapters();
                    if (adapters != null) {
                        RecyclerView.Adapter postAdapter = null;
                        // Stops at the first PostListAdapter among the concatenated adapters.
                        // Adapters after it are not checked.
                        Iterator<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> iterator = adapters.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            RecyclerView.Adapter next = iterator.next();
                            if (next instanceof PostListAdapter) {
                                postAdapter = next;
                                break;
                            }
                        }
                        if (postAdapter != null) {
                            Intrinsics.checkNotNullExpressionValue(loadFailed, "it");
                            // When a load fails but posts are already listed, the list stays
                            // visible and a toast reports the error. For example, a failure with
                            // 10 items shows the toast, while a failure with 0 items shows the
                            // failure layout.
                            if (loadFailed.booleanValue() && postAdapter.getItemCount() > 0) {
                                UUToast.display(R.string.network_error_retry);
                            } else {
                                // The failure layout and the refresh root are shown in opposite
                                // states. A true flag shows the failure layout and hides the list,
                                // and a false flag does the reverse.
                                FragmentCommunityRecommendTabBinding failedBinding = fragment.binding;
                                Intrinsics.checkNotNull(failedBinding);
                                View view = failedBinding.layoutLoadingFailed.getRoot();
                                Intrinsics.checkNotNullExpressionValue(view, "binding.layoutLoadingFailed.root");
                                view.setVisibility(loadFailed.booleanValue() ? View.VISIBLE : View.GONE);
                                FragmentCommunityRecommendTabBinding refreshBinding = fragment.binding;
                                Intrinsics.checkNotNull(refreshBinding);
                                View root = refreshBinding.refreshRoot;
                                Intrinsics.checkNotNullExpressionValue(root, "binding.refreshRoot");
                                root.setVisibility(loadFailed.booleanValue() ^ true ? View.VISIBLE : View.GONE);
                            }
                            // Marks the update as handled so the fallback below is skipped.
                            unit = Unit.INSTANCE;
                        }
                    }
                }
                // Reached with a null unit when there is no ConcatAdapter or no PostListAdapter
                // inside it. The same visibility toggle is then applied without the toast check.
                if (unit != null) {
                    return;
                }
                // No post list adapter: show or hide the failure layout directly.
                FragmentCommunityRecommendTabBinding failedBinding = fragment.binding;
                Intrinsics.checkNotNull(failedBinding);
                View view2 = failedBinding.layoutLoadingFailed.getRoot();
                Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutLoadingFailed.root");
                // A null flag fails this check and throws before any view is changed.
                Intrinsics.checkNotNullExpressionValue(loadFailed, "it");
                view2.setVisibility(loadFailed.booleanValue() ? View.VISIBLE : View.GONE);
                FragmentCommunityRecommendTabBinding refreshBinding = fragment.binding;
                Intrinsics.checkNotNull(refreshBinding);
                View root2 = refreshBinding.refreshRoot;
                Intrinsics.checkNotNullExpressionValue(root2, "binding.refreshRoot");
                root2.setVisibility(!loadFailed.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            // Covers every branch number outside 0 to 4. The target must be a
            // GameInfoDialogFragment and the value a Boolean.
            default:
                GameInfoDialogFragment.onDismissSignal((GameInfoDialogFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
