/*
 * Given a start and an end position, preloads the video of each post in that range of the post
 * list and passes over posts without video.
 */
package app.social.ui;

import videoplayer.VideoPlayerManager;

import com.netease.uu.fragment.PostListFragment;
import com.netease.uu.model.Post;
import com.netease.uu.model.PostVideo;

import kotlin.jvm.functions.Function2;

public final class PostVideoPrefetcher implements Function2 {
   public final PostListFragment fragment;

   public PostVideoPrefetcher(PostListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object start, Object end) {
      PostListFragment fragment = this.fragment;
      Integer first = (Integer) start;
      Integer last = (Integer) end;
      // Nothing happens without an adapter or for a negative start. The end is clamped to the last
      // list index, so start 3 and end 10 on a 6-item list preload positions 3 to 5.
      if (fragment.adapter != null && first.intValue() >= 0) {
         for (int position = first; position <= Math.min(last.intValue(), fragment.adapter.getCurrentList().size() - 1); position++) {
            PostVideo video = ((Post) fragment.adapter.getCurrentList().get(position)).content.video;
            if (video != null) {
               VideoPlayerManager.getInstance().preload(video.url);
            }
         }
      }

      return null;
   }
}
