/*
 * Pull-to-refresh handler for the collection listing. It reloads by handing the fragment's current
 * user ID to its view model again.
 */
package app.social.ui;

import com.netease.uu.database.viewmodel.CollectionViewModel;
import com.netease.uu.fragment.CollectionListingFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionRefreshListener implements OnRefreshListener {
   public final CollectionListingFragment fragment;

   public CollectionRefreshListener(CollectionListingFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh(RefreshLayout it) {
      CollectionListingFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      String userId = fragment.userId;
      // With no user ID, the refresh does nothing.
      if (userId != null) {
         CollectionViewModel collectionViewModel = fragment.viewModel;
         // An unset viewModel throws an uninitialized-property error, but only when a user ID is
         // present.
         if (collectionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }
         collectionViewModel.changeUser(userId);
      }
   }
}
