/*
 * Deferred task that, when its flag is set, scrolls a fragment's recycler view back to position 0.
 * One class serves two fragment types, picked by kind. Each branch casts the fragment to its own
 * type, so kind must match the fragment passed in. With the flag false, run only checks the
 * fragment and returns.
 */
package app.social.ui;

import com.netease.uu.common.databinding.FragmentCollectionListingBinding;
import com.netease.uu.common.databinding.FragmentNoticeListBinding;
import com.netease.uu.core.UUFragment;
import com.netease.uu.fragment.CollectionListingFragment;
import com.netease.uu.fragment.NoticeListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopRunnable implements Runnable {
   public final int kind;
   public final boolean scrollToTop;
   public final UUFragment fragment;

   /**
    * The argument order differs from the field order: the flag comes first and kind last.
    */
   public ScrollToTopRunnable(boolean scrollToTop, UUFragment fragment, int kind) {
      this.kind = kind;
      this.scrollToTop = scrollToTop;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // kind 0 is a collection listing, anything else a notice list
      switch (this.kind) {
         case 0: {
            boolean scrollToTop = this.scrollToTop;
            CollectionListingFragment listingFragment = (CollectionListingFragment) this.fragment;
            Intrinsics.checkNotNullParameter(listingFragment, "this$0");
            if (scrollToTop) {
               FragmentCollectionListingBinding binding = listingFragment.binding;
               // The binding must exist when run executes; a null binding throws an
               // uninitialized-property error.
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               // scrollToPosition jumps straight to the top without animation.
               binding.recyclerView.scrollToPosition(0);
            }
            return;
         }
         default: {
            boolean scrollToTop = this.scrollToTop;
            NoticeListFragment noticeFragment = (NoticeListFragment) this.fragment;
            Intrinsics.checkNotNullParameter(noticeFragment, "this$0");
            if (scrollToTop) {
               FragmentNoticeListBinding binding = noticeFragment.binding;
               // Same rule as the other branch: the notice list's binding must be set by the time
               // this runs.
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.recyclerView.scrollToPosition(0);
            }
            return;
         }
      }
   }
}
