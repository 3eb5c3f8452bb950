/*
 * A single click listener whose behavior is picked by kind, with target cast to a different type
 * in each branch. Kind 0 closes an image preview with forceFinish set. Kind 1 asks for login
 * before toggling a post like. Kind 2 forwards a camera-cell click to the adapter's listener. Any
 * other kind presses back on the hosting activity when that activity is a user center.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.uu.activity.ChosenImagePreviewActivity;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.adapter.ChooseImageAdapter;
import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.fragment.MyFragment;
import com.netease.uu.media.player.widget.VideoPlayer;

import app.image.AccountManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DispatchClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public DispatchClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public void onClick(View view) {
    // A target whose type does not match kind fails with a ClassCastException at the cast.
    switch (kind) {
      case 0: {
        ChosenImagePreviewActivity activity = (ChosenImagePreviewActivity) target;
        ChosenImagePreviewActivity.ChosenImagePreviewCompanion companion = ChosenImagePreviewActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.forceFinish = true;
        activity.finish();
        return;
      }
      case 1: {
        PostsMediaViewerActivity activity = (PostsMediaViewerActivity) target;

        VideoPlayer player = PostsMediaViewerActivity.sharedVideoPlayer;
        Objects.requireNonNull(activity);
        // PostLikeCallback runs only once a logged-in user is available, and it receives the
        // clicked view so it can post delayed work on it.
        AccountManager.getInstance().requireLogin(view.getContext(), new PostLikeCallback(activity, view));
        return;
      }
      case 2: {
        ChooseImageAdapter activity = (ChooseImageAdapter) target;
        int typeCamera = ChooseImageAdapter.TYPE_CAMERA;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ChooseImageAdapter.ChooseImageListener listener = activity.onChooseListener;
        // An unset onChooseListener throws UninitializedPropertyAccessException instead of
        // ignoring the click.
        if (listener == null) {
          Intrinsics.throwUninitializedPropertyAccessException("onChooseListener");
          throw null;
        }
        listener.onCameraClick();
        return;
      }
      default: {
        Fragment activity = (MyFragment) target;
        int defaultState = MyFragment.DEFAULT_STATE;
        // Outside a UserCenterActivity the click has no effect.
        if (activity.getActivity() instanceof UserCenterActivity) {
          activity.getActivity().onBackPressed();
        }
      }
    }
  }
}
