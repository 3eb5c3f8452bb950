/*
 * Serves three unrelated roles, chosen by which interface method is called. It refreshes comment
 * messages on pull-to-refresh, builds tabs for the friend and group search screen, and marks a
 * video player's error state. Each method casts owner to the type its role needs.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.view.LayoutInflater;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.ps.im.databinding.ActivitySearchFriendGroupBinding;
import com.netease.sj.R;
import com.netease.uu.common.databinding.ItemCommunityListTabBinding;
import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.media.player.widget.VideoPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class FooterClickListener implements TabLayoutMediator.TabConfigurationStrategy, OnRefreshListener, IMediaPlayer.OnErrorListener {
   /**
    * Must be a CommentMessageFragment for onRefresh, a SearchFriendGroupActivity for
    * onConfigureTab and a VideoPlayer for onError; a mismatch throws ClassCastException.
    */
   public final Object owner;

   public FooterClickListener(Object owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh(RefreshLayout layout) {
      CommentMessageFragment fragment = (CommentMessageFragment)this.owner;
      fragment.refreshMessages();
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      SearchFriendGroupActivity activity = (SearchFriendGroupActivity)this.owner;
      SearchFriendGroupActivity.Companion companion = SearchFriendGroupActivity.Companion;
      LayoutInflater inflater = LayoutInflater.from(activity);
      ActivitySearchFriendGroupBinding binding = activity.binding;
      ItemCommunityListTabBinding tabBinding = ItemCommunityListTabBinding.inflate(inflater, binding.tabs);
      // Position 0 gets the bold friend label and 1 the team label; any other position keeps the
      // layout's default text.
      if (position != 0) {
         if (position == 1) {
            tabBinding.nameText.setText(activity.getString(R.string.team));
         }
      } else {
         tabBinding.nameText.setText(activity.getString(R.string.im_friend));
         tabBinding.nameText.setTypeface(Typeface.DEFAULT_BOLD);
      }

      tab.setCustomView(tabBinding.getRoot());
   }

   @Override
   public final boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
      VideoPlayer player = (VideoPlayer)this.owner;
      // The state field and onStateChanged both receive -1, and returning true reports the error
      // to the player as handled.
      player.currentState = -1;
      player.onStateChanged(-1);
      return true;
   }
}
