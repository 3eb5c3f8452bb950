/*
 * Glide targets that load an operation window's image as a file before the window is shown. The
 * outer target handles the first attempt. When that fails, it starts a second load of the
 * original-size image URL into the nested fallback, which shows the window on success. Both
 * targets hand over to the fragment's sign-up task check when their load is cleared. The fallback
 * also does so when its own load fails, so the fragment moves on when no image can be had.
 */
package app.main.listeners;

import android.graphics.drawable.Drawable;

import app.image.ImageUrls;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.model.response.OperationWindowResponse;

import java.io.File;

public final class OperationWindowTarget extends CustomTarget {
   public final MainFragment fragment;
   public final OperationWindowResponse response;

   public OperationWindowTarget(MainFragment fragment, OperationWindowResponse response) {
      this.fragment = fragment;
      this.response = response;
   }

   /**
    * Called when Glide clears this target; the window is not shown and the sign-up check runs
    * instead.
    */
   @Override
   public final void onLoadCleared(Drawable placeholder) {
      this.fragment.checkSignUpTask();
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      RequestManager requestManager = Glide.with(this.fragment.requireContext());
      String imgUrl = this.response.imgUrl;
      // A null imgUrl is passed through as a null model instead of being mapped to an
      // original-size URL.
      RequestBuilder requestBuilder = requestManager.asFile().load(imgUrl != null ? ImageUrls.getOriginalSizeUrl(imgUrl) : null);
      // Load the original-size image as a fallback
      requestBuilder.into(new Fallback(this.fragment, this.response));
   }

   @Override
   public final void onResourceReady(Object resource, Transition transition) {
      File file = (File) resource;
      // The file itself is not passed on; showing the window uses the response alone.
      MainFragment.showOperationWindow(this.fragment, this.response);
   }

   public static final class Fallback extends CustomTarget {
      public final MainFragment fragment;
      public final OperationWindowResponse response;

      public Fallback(MainFragment fragment, OperationWindowResponse response) {
         this.fragment = fragment;
         this.response = response;
      }

      @Override
      public final void onLoadCleared(Drawable placeholder) {
         this.fragment.checkSignUpTask();
      }

      @Override
      public final void onLoadFailed(Drawable errorDrawable) {
         // A second failure gets no further retry, so the window is skipped and the sign-up check
         // runs.
         this.fragment.checkSignUpTask();
      }

      @Override
      public final void onResourceReady(Object resource, Transition transition) {
         File file = (File) resource;
         MainFragment.showOperationWindow(this.fragment, this.response);
      }
   }
}
