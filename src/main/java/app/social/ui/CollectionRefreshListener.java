package app.social.ui;

import com.netease.uu.database.viewmodel.CollectionViewModel;
import com.netease.uu.fragment.CollectionListingFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reloads the collection list by setting the same user again on the view model.
 */
public final class CollectionRefreshListener implements y8.g_2 {
   public final CollectionListingFragment fragment;

   public CollectionRefreshListener(CollectionListingFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void f(v8.f_2 it) {
      CollectionListingFragment fragment = this.fragment;
      Intrinsics.g(fragment, "this$0");
      Intrinsics.g(it, "it");
      String userId = fragment.userId;
      // Without a userId, nothing is reloaded.
      if (userId != null) {
         CollectionViewModel collectionViewModel = fragment.viewModel;
         // An uninitialized view model throws rather than skipping the reload.
         if (collectionViewModel == null) {
            Intrinsics.n("viewModel");
            throw null;
         }
         collectionViewModel.changeUser(userId);
      }
   }
}
