/*
 * Given an inclusive start and end position, preloads the video URL of each collection listing in
 * that range of the content adapter's list. Each step walks listing, collection, content, video
 * and URL, and moves on as soon as any link is null. Positions past the list's end give null from
 * getOrNull and are skipped the same way.
 */
package app.social.ui;

import androidx.recyclerview.widget.ListAdapter;

import videoplayer.VideoPlayerManager;

import com.netease.uu.fragment.CollectionListingFragment;
import com.netease.uu.model.Collection;
import com.netease.uu.model.CollectionListing;
import com.netease.uu.model.PostContent;
import com.netease.uu.model.PostVideo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoPrefetchFunction extends Lambda implements Function2 {
   public final CollectionListingFragment fragment;

   public VideoPrefetchFunction(CollectionListingFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object start, Object end) {
      int first = ((Number) start).intValue();
      int last = ((Number) end).intValue();
      // When start is greater than end, nothing runs and the adapter is never touched.
      if (first <= last) {
         while (true) {
            // The adapter is fetched again on each step, and an unset adapter throws on the first
            // pass through the loop.
            ListAdapter contentAdapter = this.fragment.contentAdapter;
            if (contentAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("contentAdapter");
               throw null;
            }

            List currentList = contentAdapter.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "contentAdapter.currentList");
            CollectionListing listing = (CollectionListing) kotlin.collections.CollectionsKt.getOrNull(currentList, first);
            if (listing != null) {
               Collection collection = listing.getCollection();
               if (collection != null) {
                  PostContent content = collection.getContent();
                  if (content != null) {
                     PostVideo video = content.video;
                     if (video != null) {
                        String url = video.url;
                        if (url != null) {
                           VideoPlayerManager.getInstance().preload(url);
                        }
                     }
                  }
               }
            }

            // Testing equality before incrementing stops at last without computing last + 1. Start
            // 2 and end 4 visit 2, 3 and 4.
            if (first == last) {
               break;
            }

            ++first;
         }
      }

      return Unit.INSTANCE;
   }
}
