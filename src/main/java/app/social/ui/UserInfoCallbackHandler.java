/*
 * Takes the account extra data as a Kotlin one-argument function and writes it straight into the
 * fragment's binding views, then passes the follow state and game cards to the fragment's own
 * updateFollowButton and bindGameInfo.
 */
package app.social.ui;

import android.view.View;

import com.netease.uu.fragment.MyFragment;
import com.netease.uu.model.growth.LevelInfo;
import com.netease.uu.model.response.AccountExtraResponse;

import app.image.NumberFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws a profile's extra data on MyFragment: level medal and experience, the follow, fans, likes
 * and community counts, the follow state of a visited user, the network operator line and the game
 * cards. A null extra (nobody signed in) clears the medal and the cards.
 */
public final class UserInfoCallbackHandler implements Function1<AccountExtraResponse, Unit> {
    public final MyFragment fragment;

    public UserInfoCallbackHandler(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(AccountExtraResponse extra) {
        // The response can arrive after the view is gone, so a missing binding or detached
        // fragment drops it untouched.
        if (fragment.binding == null || !fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        if (extra == null) {
            fragment.binding.levelMedal.setVisibility(View.GONE);
            fragment.bindGameInfo(null);
            return Unit.INSTANCE;
        }
        LevelInfo levelInfo = extra.getLevelInfo();
        if (levelInfo != null) {
            fragment.binding.levelMedal.setVisibility(View.VISIBLE);
            fragment.binding.levelMedal.setLevel(levelInfo.getLevel());
            // Copies the text the medal shows, so it has to follow setLevel.
            fragment.binding.levelText.setText(fragment.binding.levelMedal.getText());
            long total = levelInfo.getTotalExperience();
            long current = levelInfo.getCurrentExperience();
            fragment.binding.pbExperience.setMax(100);
            // Progress is a percentage capped at 100: current 30 of total 120 gives 3000 / 120 =
            // 25, current above total shows 100, and a total of 0 shows 0 instead of dividing by
            // zero; the multiply is done in long.
            fragment.binding.pbExperience.setProgress(total > 0 ? (int) Math.min(100, current * 100 / total) : 0);
            // The raw numbers are shown unformatted, e.g. "30/120".
            fragment.binding.experienceNum.setText(current + "/" + total);
        } else {
            fragment.binding.levelMedal.setVisibility(View.GONE);
        }
        fragment.binding.followNum.setText(NumberFormatter.format(extra.getFollowNum(), false));
        fragment.binding.fansNum.setText(NumberFormatter.format(extra.getFansNum(), false));
        fragment.binding.likeNum.setText(NumberFormatter.format(extra.getLikeNum(), false));
        fragment.binding.communityNum.setText(NumberFormatter.format(extra.getCommunityNum(), false));
        fragment.binding.tvUserIsp.setText(extra.getIsp());
        // A null ISP hides the operator line instead of leaving it empty.
        fragment.binding.tvUserIsp.setVisibility(extra.getIsp() == null ? View.GONE : View.VISIBLE);
        // Assigned first, so updateFollowButton works from the new follow state.
        fragment.followState = extra.getFollowed();
        fragment.updateFollowButton();
        fragment.bindGameInfo(extra.getGameInfo());
        return Unit.INSTANCE;
    }
}
