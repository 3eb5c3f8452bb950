/*
 * One click listener shared by several screens, with type choosing the action and target holding
 * the object it acts on. The actions are: move the create-group flow to its game-selection step,
 * close a media pager's activity, retry loading follow recommendations, open a post author's user
 * center, or hand the click to GroupCallActivity. target is cast per type, so each type must be
 * paired with the matching object.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.handlers.MediaPagerAdapter;
import com.netease.ps.im.fragment.CreateGroup1Fragment;
import com.netease.sj.R;
import com.netease.uu.common.databinding.FragmentCommunityFollowRecommendBinding;
import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.community.fragment.FollowRecommendFragment;
import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.model.Post;
import com.netease.yunxin.nertc.ui.group.GroupCallActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FragmentClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 needs a CreateGroup1Fragment target; findNavController throws if the fragment is
        // not hosted inside a navigation host.
        switch (this.type) {
            case 0:
                CreateGroup1Fragment createGroup1Fragment = (CreateGroup1Fragment) this.target;
                Intrinsics.checkNotNullParameter(createGroup1Fragment, "this$0");
                NavHostFragment.findNavController(createGroup1Fragment).navigate(R.id.createGroupSelectGameFragment);
                return;
            case 1:
                ((MediaPagerAdapter) this.target).activity.onBackPressed();
                return;
            case 2:
                FollowRecommendFragment followRecommendFragment = (FollowRecommendFragment) this.target;
                Intrinsics.checkNotNullParameter(followRecommendFragment, "this$0");
                FragmentCommunityFollowRecommendBinding fragmentCommunityFollowRecommendBinding = followRecommendFragment.binding;
                // The binding is null once the view is gone; checkNotNull turns that into an
                // exception rather than a silent skip.
                Intrinsics.checkNotNull(fragmentCommunityFollowRecommendBinding);
                // The failure layout is hidden before the retry starts loading.
                fragmentCommunityFollowRecommendBinding.loadingFailedLayout.getRoot().setVisibility(View.GONE);
                followRecommendFragment.loadRecommendations();
                return;
            case 3:
                CommonPostHolder commonPostHolder = (CommonPostHolder) this.target;
                Intrinsics.checkNotNullParameter(commonPostHolder, "this$0");
                // Clicks from a holder whose listType is 10 do nothing; every other list type
                // opens the author's user center.
                if (commonPostHolder.listType != 10) {
                    UserCenterActivity.Companion companion = UserCenterActivity.companion;
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "it.context");
                    Post post = commonPostHolder.post;
                    // The post must be bound before the click; a null post or a null author id
                    // throws instead of launching.
                    Intrinsics.checkNotNull(post);
                    String userId = post.userInfo.id;
                    Intrinsics.checkNotNullExpressionValue(userId, "post.userInfo.id");
                    companion.launch(context, userId);
                    return;
                }
                return;
            default:
                // Any type other than 0 to 3 routes the clicked view to GroupCallActivity.o.
                GroupCallActivity.o((GroupCallActivity) this.target, view);
                return;
        }
    }
}
