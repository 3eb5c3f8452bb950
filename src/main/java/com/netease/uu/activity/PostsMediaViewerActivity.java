/*
 * Shows a full-screen viewer for a post's images or for a single video. The static builders and
 * starters put extras into an intent, optionally with a scene transition from a tapped thumbnail.
 * onCreate reads those extras back and picks one of three setups: the deletable image pager, the
 * image pager with share and save buttons, or the video player. Two static fields carry state
 * across activities. currentPosition tells the caller's exit callback which thumbnail receives the
 * return transition. sharedVideoPlayer hands a player in before start, and finish hands it back to
 * VideoPlayerManager. The enter transition is postponed until the shown page is about to draw.
 */
package com.netease.uu.activity;

import android.app.ActivityOptions;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.sj.databinding.ActivityPostsMediaViewerBinding;
import com.netease.uu.common.databinding.LayoutPostMediaVideoControllerBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.media.player.PostsMediaVideoPlayerController;
import com.netease.uu.media.player.VideoPlayerController;
import com.netease.uu.media.player.widget.VideoPlayer;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.ListServerParams;
import com.netease.uu.model.PostVideo;
import com.netease.uu.model.ViewImages;
import com.netease.uu.model.log.community.ViewMediaLog;
import com.netease.uu.utils.ViewExtKt;
import com.netease.uu.widget.LabelImageLayout;
import com.netease.uu.widget.NavigationBarView;
import com.netease.uu.widget.UUToast;
import com.netease.uu.widget.ViewPagerFixed;

import app.image.ImageUtils;
import app.image.FileHtmlUtils;
import com.netease.uu.utils.StatusBarUtils;
import app.image.NumberFormatter;
import app.image.ImageUrls;
import app.image.LimitSizeBitmapLoader;
import app.image.SaveImageTarget;
import app.image.TypeSystemAdapter;

import app.ui.handlers.BottomInsetsListener;

import app.ui.handlers.DeleteViewedImageClickListener;
import app.ui.handlers.PostsMediaLoadTask;
import app.ui.handlers.PostsMediaViewerClickHandler;
import app.ui.handlers.ImageViewerSaveClickListener;
import app.ui.handlers.InsetsPaddingListener;
import app.ui.handlers.DrawableBinder;
import app.ui.handlers.BitmapLoadCallback;
import app.ui.handlers.RunnableTask;
import app.ui.handlers.PostsMediaResumeTask;
import app.ui.handlers.MediaPagerAdapter;
import app.ui.handlers.MediaPageChangeListener;
import app.ui.handlers.PostsMediaLoadCallback;
import app.ui.handlers.PostsMediaTransitionListener;
import app.ui.handlers.PostsMediaPlainCallback;
import app.ui.handlers.SharedElementMapCallback;
import app.ui.handlers.PostsMediaPlayerListener;
import app.ui.handlers.PostsMediaTransitionListener2;
import app.ui.handlers.PostsMediaViewerClickListener;
import app.ui.handlers.DispatchClickListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.api.ShareImageRequest;
import app.share.ImageViewerShareCallback;
import app.eventlog.EventLogger;
import app.model.TextPair;
import app.event.MutableFlagEvent;
import com.netease.uu.event.community.PostLikeChangedEvent;
import share.CommentShareDialog;
import util.DensityUtils;
import videoplayer.VideoPlayerManager;
import util.DataChecks;
import util.IntentUtil;
import network.RequestDispatcher;
import app.settings.CommentSettings;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PostsMediaViewerActivity extends UUActivity {
  /**
   * Static handoff slot for a caller's player; the video setup in onCreate moves it into
   * videoPlayer and clears it, and finish clears it again, so it only reaches the next viewer that
   * opens in video mode.
   */
  public static VideoPlayer sharedVideoPlayer;
  /**
   * Static index of the page being shown, written by initFromIntent (images) or set to 0 (video);
   * the callback built in setExitSharedElementCallback reads it after the viewer closes to choose
   * the thumbnail that takes the return transition.
   */
  public static int currentPosition;

  public ActivityPostsMediaViewerBinding binding;

  /**
   * Read from the "has_transition" extra in onCreate; when true the enter transition is postponed
   * and loadImage holds back loading until that transition runs.
   */
  public boolean hasTransition = false;
  /**
   * Guards prepareSharedTransition so the transition name and pre-draw listener are applied to a
   * single view only.
   */
  public boolean sharedElementSet = false;
  /**
   * Read by loadImage: while a transition is expected and this is still false, loading is deferred
   * to an enter-transition listener instead of starting at once.
   */
  public boolean transitionStarted = false;
  /**
   * Bumped by one in onCommentCreated before it is formatted into the comment counter.
   */
  public long commentNumber = 0L;
  public com.airbnb.lottie.LottieDrawable likeAnimation;
  public com.airbnb.lottie.LottieDrawable favoriteAnimation;
  /**
   * Created anew by each setupCommentAndLike call.
   */
  public RunnableTask commentHelper;
  public View currentPageView;
  public boolean playerPrepared = false;
  /**
   * Non-null only in show_delete mode; when it holds entries, onBackPressed returns them as the
   * "deleted" result extra.
   */
  public ArrayList<String> deletedImageUrls = null;
  public ArrayList<String> imageUrls = null;
  /**
   * Set at the end of onCreate from elapsedRealtime; finish subtracts it to get the viewing time
   * it logs.
   */
  public long startTime = 0L;
  public int enterFrom = 0;
  public ListServerParams listServerParams;
  public String communityId;
  public String postId;
  public String title;
  public boolean enableUserComment;
  public boolean selfLike;
  public long likeNumber;

  /**
   * Player taken from sharedVideoPlayer in video mode, null in image mode; finish gives it back to
   * VideoPlayerManager and reattaches it.
   */
  public VideoPlayer videoPlayer;

  /**
   * Builds a video-mode intent (viewer_type 1, has_transition always true) with no image list.
   * Since "hide_post_operate" is left unset, onCreate starts PostsMediaLoadTask for it. The
   * comment flag is passed through CommentSettings.isReplyAllowed before it is stored.
   */
  public static Intent buildPostVideoIntent(@NonNull BaseActivity activity,
      @NonNull String communityId, @Nullable CommunityCategory category, @NonNull String postId,
      @NonNull String title, @NonNull PostVideo video, long likeNumber, long commentNumber,
      boolean selfLike, boolean enableUserComment, int enterFrom,
      @Nullable ListServerParams listServerParams) {
    Intent intent = new Intent(activity, PostsMediaViewerActivity.class);
    intent.putExtra("community_id", communityId);
    intent.putExtra("post_id", postId);
    intent.putExtra("title", title);
    intent.putExtra("category", category);
    intent.putExtra("video", video);
    intent.putExtra("position", 0L);
    intent.putExtra("self_like", selfLike);
    intent.putExtra("like_number", likeNumber);
    intent.putExtra("comment_number", commentNumber);
    intent.putExtra("enable_user_comment", CommentSettings.isReplyAllowed(enableUserComment));
    intent.putExtra("viewer_type", 1);
    intent.putExtra("has_transition", true);
    intent.putExtra("enter_from", enterFrom);
    intent.putExtra("list_server_params", listServerParams);
    return intent;
  }

  /**
   * With a non-empty pid, opens the post viewer with gid as the community id and post operations
   * hidden; otherwise it opens a bare image list.
   */
  public static void startFromViewImages(@Nullable View view, @NonNull BaseActivity activity,
      @NonNull ViewImages images) {
    if (DataChecks.isNotEmpty(images.pid)) {
      startWithTransition(view, activity, images.gid, null, images.pid, null, images.getImageUrls(),
          images.index, 0L, 0L, false, false, true, 0, null);
    } else {
      startImageList(view, activity, images.getImageUrls(), images.index, false);
    }
  }

  /**
   * With a source view, that view gets the transition name for the index and the activity starts
   * with a scene transition, so has_transition is true. Without one, it starts with no transition
   * through startActivitySafely, adding FLAG_ACTIVITY_NEW_TASK.
   */
  public static void startImageList(@Nullable View view, @NonNull BaseActivity activity,
      @NonNull List<String> imageUrls, int index, boolean isVideoMsg) {
    if (view != null) {
      view.setTransitionName(transitionNameFor(index));
      ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view,
          view.getTransitionName());
      activity.startActivity(buildImageListIntent(activity, imageUrls, index, true, isVideoMsg),
          options.toBundle());
    } else {
      Intent intent = buildImageListIntent(activity, imageUrls, index, false, isVideoMsg);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      IntentUtil.startActivitySafely(activity, intent);
    }
  }

  /**
   * Starts the image viewer for a post with post operations hidden, no counts, likes or comments,
   * and enterFrom 0.
   */
  public static void startSharedImages(@Nullable View view, @NonNull BaseActivity activity,
      @Nullable String communityId, @Nullable String postId, @NonNull List<String> imageUrls,
      int index) {
    startWithTransition(view, activity, communityId, null, postId, null, imageUrls, index, 0L, 0L,
        false, false, true, 0, null);
  }

  /**
   * Same split as startImageList. The intent is built by buildImagesIntent with showDelete always
   * false, so this path never opens the delete mode.
   */
  public static void startWithTransition(@Nullable View view, @NonNull BaseActivity activity,
      @Nullable String communityId, @Nullable CommunityCategory category, @Nullable String postId,
      @Nullable String title, @NonNull List<String> imageUrls, int index, long likeNumber,
      long commentNumber, boolean selfLike, boolean enableUserComment, boolean hidePostOperate,
      int enterFrom, @Nullable ListServerParams listServerParams) {
    if (view != null) {
      view.setTransitionName(transitionNameFor(index));
      ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view,
          view.getTransitionName());
      activity.startActivity(
          buildImagesIntent(activity, communityId, category, postId, title, imageUrls, index,
              likeNumber, commentNumber, selfLike, enableUserComment, hidePostOperate, true, false,
              enterFrom, listServerParams),
          options.toBundle());
    } else {
      final Intent intent = buildImagesIntent(activity, communityId, category, postId, title,
          imageUrls, index, likeNumber, commentNumber, selfLike, enableUserComment, hidePostOperate,
          false, false, enterFrom, listServerParams);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      IntentUtil.startActivitySafely(activity, intent);
    }
  }

  /**
   * Because hide_post_operate is true, onCreate never starts the post load task for this intent.
   * isVideoMsg becomes hide_bottom, which keeps the share and save bar hidden.
   */
  public static Intent buildImageListIntent(@NonNull BaseActivity activity,
      @NonNull List<String> imageUrls, int index, boolean hasTransition, boolean isVideoMsg) {
    Intent intent = new Intent(activity, PostsMediaViewerActivity.class);
    intent.putStringArrayListExtra("image_urls", new ArrayList<>(imageUrls));
    intent.putExtra("position", index);
    intent.putExtra("hide_post_operate", true);
    intent.putExtra("hide_bottom", isVideoMsg);
    intent.putExtra("viewer_type", 0);
    intent.putExtra("has_transition", hasTransition);
    return intent;
  }

  /**
   * The URL goes into "video_url" with no "video_duration" extra, so onCreate reads a length of 0
   * for it.
   */
  public static Intent buildVideoUrlIntent(@NonNull BaseActivity activity, @NonNull String videoUrl) {
    Intent intent = new Intent(activity, PostsMediaViewerActivity.class);
    intent.putExtra("video_url", videoUrl);
    intent.putExtra("hide_bottom", true);
    intent.putExtra("hide_post_operate", true);
    intent.putExtra("viewer_type", 1);
    intent.putExtra("has_transition", true);
    return intent;
  }

  /**
   * hide_post_operate is forced to true when communityId is null, so a post without a community
   * never runs the load task. For example, communityId null with hidePostOperate false still
   * stores true.
   */
  public static Intent buildImagesIntent(@NonNull Context context, @Nullable String communityId,
      @Nullable CommunityCategory category, @Nullable String postId, @Nullable String title,
      @NonNull List<String> imageUrls, int index, long likeNumber, long commentNumber,
      boolean selfLike, boolean enableUserComment, boolean hidePostOperate, boolean hasTransition,
      boolean showDelete, int enterFrom, @Nullable ListServerParams listServerParams) {
    Intent intent = new Intent(context, PostsMediaViewerActivity.class);
    intent.putStringArrayListExtra("image_urls", new ArrayList<>(imageUrls));
    intent.putExtra("position", index);
    intent.putExtra("community_id", communityId);
    intent.putExtra("post_id", postId);
    intent.putExtra("title", title);
    intent.putExtra("category", category);
    intent.putExtra("self_like", selfLike);
    intent.putExtra("like_number", likeNumber);
    intent.putExtra("comment_number", commentNumber);
    intent.putExtra("enable_user_comment", CommentSettings.isReplyAllowed(enableUserComment));
    intent.putExtra("hide_post_operate", hidePostOperate || communityId == null);
    intent.putExtra("viewer_type", 0);
    intent.putExtra("has_transition", hasTransition);
    intent.putExtra("show_delete", showDelete);
    intent.putExtra("enter_from", enterFrom);
    intent.putExtra("list_server_params", listServerParams);
    return intent;
  }

  /**
   * Clamps negative positions to 0, so -1 gives "anim_image_view0" and 3 gives "anim_image_view3".
   * The prefix has to match the one prepareSharedTransition builds, or the shared element pair
   * will not be found.
   */
  public static String transitionNameFor(int position) {
    if (position < 0) {
      position = 0;
    }
    return "anim_image_view" + position;
  }

  /**
   * Glide is bound to the application context, so the download is not tied to this activity's
   * lifecycle; SaveImageTarget handles the downloaded file.
   */
  public static void saveImage(PostsMediaViewerActivity activity, String url) {
    Context context = activity.getApplicationContext();
    Glide.with(context).downloadOnly().load(url).into(new SaveImageTarget(context));
  }

  /**
   * When a transition is expected but has not started, the work is attached to the window's enter
   * transition through PostsMediaTransitionListener. Otherwise it asks Glide for the original-size
   * URL from cache only, so no network fetch starts here; PostsMediaLoadCallback receives the
   * outcome.
   */
  public static void loadImage(PostsMediaViewerActivity activity, String url,
      SubsamplingScaleImageView scaleImageView, ImageView imageView,
      CircularProgressIndicator progressIndicator) {
    if (activity.hasTransition && !activity.transitionStarted) {
      // Loading waits until the enter transition has run
      PostsMediaTransitionListener listener = new PostsMediaTransitionListener(activity, imageView,
          url, scaleImageView, progressIndicator);
      activity.getWindow().getEnterTransition().addListener(listener);
    } else {
      Glide.with(imageView).downloadOnly().load(ImageUrls.getOriginalSizeUrl(url)).onlyRetrieveFromCache(true)
          .into(new PostsMediaLoadCallback(activity, scaleImageView, imageView, progressIndicator,
          url));
    }
  }

  /**
   * Switches between immersive and normal display: hiding sets FLAG_FULLSCREEN and removes the top
   * bar, bottom bar and background, and showing reverses each step. The shadow controller's
   * activated state follows the visibility.
   */
  public static void setBarsVisible(PostsMediaViewerActivity activity, boolean visible) {
    if (visible) {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      activity.binding.clTop.setVisibility(View.VISIBLE);
      activity.binding.clBottom.setVisibility(View.VISIBLE);
      activity.binding.imgBackground.setVisibility(View.VISIBLE);
      activity.binding.ivShadowController.setActivated(true);
    } else {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      activity.binding.clTop.setVisibility(View.GONE);
      activity.binding.clBottom.setVisibility(View.GONE);
      activity.binding.imgBackground.setVisibility(View.GONE);
      activity.binding.ivShadowController.setActivated(false);
    }
  }

  public static void showImageFile(PostsMediaViewerActivity activity, File file,
      SubsamplingScaleImageView scaleImageView, ImageView imageView,
      CircularProgressIndicator progressIndicator) {
    // GIFs are played by Glide directly, with the drawable already shown kept as the placeholder
    // so the view does not blank while decoding.
    if (ImageUtils.isGifFile(file)) {
      Drawable placeholder = imageView.getDrawable();
      Glide.with(imageView).asGif().load(file).placeholder(placeholder)
          .into(imageView);
      progressIndicator.setVisibility(View.GONE);
    } else {
      Size size = ImageUtils.getImageSize(activity.getApplicationContext(), file);
      int width = size.getWidth();
      // Very large images are shown by subsampling instead of a full bitmap
      if (size.getHeight() * width > 10485760) {
        Uri uri = FileHtmlUtils.getFileUri(file);
        // When no URI can be built, nothing is displayed but the spinner is still hidden.
        if (uri != null) {
          scaleImageView.setVisibility(View.VISIBLE);
          scaleImageView.setImage(ImageSource.uri(uri));
        }
        progressIndicator.setVisibility(View.GONE);
      } else {
        // Smaller images are decoded on the IO dispatcher with a size cap equal to the screen
        // width; the progress indicator stays up until BitmapLoadCallback runs.
        int maxSize = DensityUtils.getScreenWidth(activity.getActivity());
        BitmapLoadCallback callback = new BitmapLoadCallback(activity, imageView, progressIndicator);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new LimitSizeBitmapLoader(file, maxSize, callback, null));
      }
    }
  }

  public static void downloadImage(PostsMediaViewerActivity activity, String url,
      SubsamplingScaleImageView scaleImageView, ImageView imageView,
      CircularProgressIndicator progressIndicator) {
    // Unlike loadImage, this fetch is not cache-only, so it can go to the network; the request is
    // bound to the activity rather than to the image view.
    Glide.with(activity.getActivity()).downloadOnly().load(ImageUrls.getOriginalSizeUrl(url))
        .into(new PostsMediaPlainCallback(activity, scaleImageView, imageView, progressIndicator));
  }

  public static void shareImage(PostsMediaViewerActivity activity, View view, String url,
      boolean isSave) {
    Context context = view.getContext();
    String postId = activity.postId;
    // The post detail link is passed twice to ShareImageRequest; isSave and the image URL go to
    // the callback, which handles the response.
    String link = com.netease.uu.core.api.CommunityApi.postDetail(activity.communityId, postId);
    RequestDispatcher.getInstance(context).add(
        new ShareImageRequest(postId, link, link, new ImageViewerShareCallback(isSave, url, context)));
  }

  /**
   * Must run after binding is assigned, since it writes to the indicator and pager. A missing or
   * empty "image_urls" list shows a toast, calls finish and returns, but onCreate still continues
   * after that return.
   */
  public final void initFromIntent(@NonNull Intent intent) {
    imageUrls = intent.getStringArrayListExtra("image_urls");
    if (imageUrls == null || imageUrls.isEmpty()) {
      UUToast.display(R.string.param_error);
      finish();
      return;
    }

    int position = intent.getIntExtra("position", 0);
    // A negative position leaves the static currentPosition as it was.
    if (position >= 0) {
      currentPosition = position;
    }

    List<String> urls = imageUrls;

    binding.tvPostIndicator.setVisibility(View.VISIBLE);
    binding.vpPostImages.setVisibility(View.VISIBLE);
    // With position 2 and five URLs the indicator reads "3/5" and the pager opens on item 2.
    updatePageIndicator(currentPosition, urls.size());

    MediaPagerAdapter adapter = new MediaPagerAdapter(this, urls);
    binding.vpPostImages.setAdapter(adapter);

    binding.vpPostImages.setCurrentItem(currentPosition);
    // The listener is added after setCurrentItem, so it does not receive the initial jump to
    // currentPosition.
    binding.vpPostImages.addOnPageChangeListener(new MediaPageChangeListener(this, urls));
  }

  /**
   * Runs at setup time and again from onLikeChangedEvent, each time creating a new RunnableTask.
   * The like button gets its click handler only when user comments are enabled; otherwise it is
   * disabled.
   */
  public final void setupCommentAndLike() {
    commentHelper = new RunnableTask(this, 0);

    updateLikeState(false);

    if (!enableUserComment) {
      binding.tvPostLike.setEnabled(false);
      return;
    }
    binding.tvPostLike.setOnClickListener(new DispatchClickListener(this, 1));
  }

  /**
   * The counter text and activated state come from likeNumber and selfLike. Whether the icon
   * animates is left to TypeSystemAdapter, which receives both Lottie drawables and a
   * DrawableBinder for this activity.
   */
  public final void updateLikeState(boolean withAnimation) {
    binding.tvPostLike.setText(NumberFormatter.format(likeNumber, true));
    binding.tvPostLike.setActivated(selfLike);

    TypeSystemAdapter.animateLikeToggle(likeAnimation, favoriteAnimation, selfLike, withAnimation,
        new DrawableBinder(this));
  }

  /**
   * Acts only for the page matching currentPosition, and only once. It names the view with the
   * same prefix as transitionNameFor. The one-shot pre-draw listener resumes the enter transition
   * postponed in onCreate, and returning false skips that frame so the transition starts from the
   * laid-out view.
   */
  public final void prepareSharedTransition(View view, int position) {
    if (hasTransition && !sharedElementSet && currentPosition == position) {
      view.setTransitionName("anim_image_view" + position);
      sharedElementSet = true;

      view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public final boolean onPreDraw() {
          view.getViewTreeObserver().removeOnPreDrawListener(this);
          startPostponedEnterTransition();
          return false;
        }
      });
    }
  }

  /**
   * The parameter shadows the static field. Positions are zero-based, so position 0 of 4 reads
   * "1/4".
   */
  public final void updatePageIndicator(int currentPosition, int count) {
    binding.tvPostIndicator.setText(
        String.format(Locale.getDefault(), "%d/%d", currentPosition + 1, count));
  }

  /**
   * Installed on the calling activity before it opens the viewer. When the viewer comes back on a
   * different page than originalPosition, this remaps the return transition to the matching
   * thumbnail in container. It then removes itself, so it applies to a single return only.
   */
  public static void setExitSharedElementCallback(@NonNull final BaseActivity activity,
      ViewGroup container, int originalPosition, int maxPosition) {
    activity.setExitSharedElementCallback(new SharedElementCallback() {
      @Override
      public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        int computedPosition = currentPosition;
        // If the page is unchanged or there is no container, the default mapping is left
        // untouched.
        if (container != null && originalPosition != computedPosition) {
          names.clear();
          sharedElements.clear();

          // An over-range page is pulled back: with maxPosition 6 and currentPosition 7 the target
          // becomes 5. It is then capped to the last child and floored at 0.
          if (computedPosition > maxPosition) {
            computedPosition = maxPosition - 1;
          }
          int index = Math.max(
              computedPosition >= container.getChildCount() ? container.getChildCount() - 1
                  : computedPosition,
              0);

          // foundIndex counts only ImageViews, so non-image children do not shift the match. For
          // example, with index 2, the third ImageView found is the one that gets the name.
          int foundIndex = 0;
          for (int i = 0; i < container.getChildCount(); ++i) {
            View view = container.getChildAt(i);

            // Thumbnails can be wrapped: a LabelImageLayout is unwrapped to its image and a
            // ConstraintLayout to its iv_had_chose_image child.
            if (view instanceof LabelImageLayout) {
              LabelImageLayout labelImageLayout = (LabelImageLayout) view;
              view = labelImageLayout.getImage();
            } else if (view instanceof ConstraintLayout) {
              view = view.findViewById(R.id.iv_had_chose_image);
            }

            if (view instanceof ImageView) {
              // Every counted image loses its name first, so only one view carries the transition
              // name when the mapping is returned.
              view.setTransitionName(null);

              if (index == foundIndex) {
                view.setTransitionName(transitionNameFor(currentPosition));
                names.add(view.getTransitionName());
                sharedElements.put(view.getTransitionName(), view);
              }
              foundIndex++;
            }
          }
        }
        activity.setExitSharedElementCallback((SharedElementCallback) null);
      }
    });
  }

  @Override
  public final void onBackPressed() {
    // A player in full-screen or tiny-window mode takes the back press for exiting that mode, and
    // the activity stays open.
    boolean consumed = false;
    VideoPlayer currentPlayer = VideoPlayerManager.getInstance().videoPlayer;
    if (currentPlayer != null) {
      if (currentPlayer.isFullScreen()) {
        consumed = currentPlayer.exitFullScreen();
      } else if (currentPlayer.isTinyWindow()) {
        consumed = currentPlayer.exitTinyWindow();
      }
    }
    if (consumed) {
      return;
    }
    // Pauses the current managed player when there is no own player, or when the managed player's
    // media player differs from the own one. A shared player is left running so it can be handed
    // back in finish.
    if (videoPlayer == null || (VideoPlayerManager.getInstance().videoPlayer != null
        && VideoPlayerManager.getInstance().videoPlayer.getMediaPlayer()
            != videoPlayer.getMediaPlayer())) {
      VideoPlayerManager.getInstance().pauseCurrent();
    }
    // For the image pager with a transition, the current page's image gets the transition name and
    // a shared element callback, and the pager is hidden before the return transition runs.
    if (binding.vpPostImages.isShown()
        && currentPageView != null
        && hasTransition) {
      View imageView = currentPageView.findViewById(com.sdk.R.id.image);
      imageView.setTransitionName(transitionNameFor(currentPosition));
      setEnterSharedElementCallback(new SharedElementMapCallback(imageView));
      binding.vpPostImages.setVisibility(View.GONE);
    }
    // Only the delete mode fills this list, so only that mode returns RESULT_OK with the "deleted"
    // URLs.
    if (deletedImageUrls != null && !deletedImageUrls.isEmpty()) {
      setResult(RESULT_OK, new Intent().putStringArrayListExtra("deleted", deletedImageUrls));
    }
    super.onBackPressed();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCommentCreated(TextPair commentPair) {
    // Events for other posts, or arriving when postId is empty, are ignored. The counter updates
    // even when the activity is not resumed; only the share dialog is skipped then.
    if (DataChecks.isNotEmpty(postId) && postId.equals(commentPair.key)) {
      binding.tvPostComment.setText(NumberFormatter.format(++commentNumber, true));
      if (!isActivityResumed()) {
        return;
      }
      CommentShareDialog dialog = CommentShareDialog.create(this.getActivity());
      dialog.setCommunityId(communityId);
      dialog.setPostId(postId);
      dialog.setContent(commentPair.value);
      dialog.source = "comment";
      dialog.show();
    }
  }

  @Override
  public final void onConfigurationChanged(@NonNull final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The bottom bar's insets listener is set again on return to portrait. The video setup in
    // onCreate sets it once as well.
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      binding.clBottom.setOnApplyWindowInsetsListener(BottomInsetsListener.INSTANCE);
    }
  }

  /**
   * The error names the missing view by its resource name, read from root's resources.
   */
  private static NullPointerException missingView(View root, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each required view is looked up by hand; if any is missing, onCreate throws a
    // NullPointerException that names it, before setContentView runs.
    View root = getLayoutInflater().inflate(R.layout.activity_posts_media_viewer, null, false);
    FrameLayout clBottom = ViewBindings.findChildViewById(root, R.id.cl_bottom);
    if (clBottom == null) {
      throw missingView(root, R.id.cl_bottom);
    }
    ConstraintLayout clButton = ViewBindings.findChildViewById(root, R.id.cl_button);
    if (clButton == null) {
      throw missingView(root, R.id.cl_button);
    }
    ConstraintLayout clTop = ViewBindings.findChildViewById(root, R.id.cl_top);
    if (clTop == null) {
      throw missingView(root, R.id.cl_top);
    }
    View imgBackground = ViewBindings.findChildViewById(root, R.id.img_background);
    if (imgBackground == null) {
      throw missingView(root, R.id.img_background);
    }
    ImageView ivDelete = ViewBindings.findChildViewById(root, R.id.iv_delete);
    if (ivDelete == null) {
      throw missingView(root, R.id.iv_delete);
    }
    ImageView ivImageSave = ViewBindings.findChildViewById(root, R.id.iv_image_save);
    if (ivImageSave == null) {
      throw missingView(root, R.id.iv_image_save);
    }
    ImageView ivImageShare = ViewBindings.findChildViewById(root, R.id.iv_image_share);
    if (ivImageShare == null) {
      throw missingView(root, R.id.iv_image_share);
    }
    ImageView ivShadowController = ViewBindings.findChildViewById(root, R.id.iv_shadow_controller);
    if (ivShadowController == null) {
      throw missingView(root, R.id.iv_shadow_controller);
    }
    NavigationBarView navigationView = ViewBindings.findChildViewById(root, R.id.navigation_view);
    if (navigationView == null) {
      throw missingView(root, R.id.navigation_view);
    }
    View statusBar = ViewBindings.findChildViewById(root, R.id.status_bar);
    if (statusBar == null) {
      throw missingView(root, R.id.status_bar);
    }
    Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
    if (toolbar == null) {
      throw missingView(root, R.id.toolbar);
    }
    TextView tvGoToDetail = ViewBindings.findChildViewById(root, R.id.tv_go_to_detail);
    if (tvGoToDetail == null) {
      throw missingView(root, R.id.tv_go_to_detail);
    }
    TextView tvPostComment = ViewBindings.findChildViewById(root, R.id.tv_post_comment);
    if (tvPostComment == null) {
      throw missingView(root, R.id.tv_post_comment);
    }
    TextView tvPostIndicator = ViewBindings.findChildViewById(root, R.id.tv_post_indicator);
    if (tvPostIndicator == null) {
      throw missingView(root, R.id.tv_post_indicator);
    }
    TextView tvPostLike = ViewBindings.findChildViewById(root, R.id.tv_post_like);
    if (tvPostLike == null) {
      throw missingView(root, R.id.tv_post_like);
    }
    View videoBackground = ViewBindings.findChildViewById(root, R.id.video_background);
    if (videoBackground == null) {
      throw missingView(root, R.id.video_background);
    }
    ViewPagerFixed vpPostImages = ViewBindings.findChildViewById(root, R.id.vp_post_images);
    if (vpPostImages == null) {
      throw missingView(root, R.id.vp_post_images);
    }
    VideoPlayer vpPostVideo = ViewBindings.findChildViewById(root, R.id.vp_post_video);
    if (vpPostVideo == null) {
      throw missingView(root, R.id.vp_post_video);
    }
    binding = new ActivityPostsMediaViewerBinding((ConstraintLayout) root, clBottom, clButton,
        clTop, imgBackground, ivDelete, ivImageSave, ivImageShare, ivShadowController,
        navigationView, statusBar, toolbar, tvGoToDetail, tvPostComment, tvPostIndicator,
        tvPostLike, videoBackground, vpPostImages, vpPostVideo);
    setContentView(root);

    hasTransition = getIntent().getBooleanExtra("has_transition", false);
    // Postponing holds the enter transition until prepareSharedTransition's pre-draw listener
    // starts it, so the target view is laid out first.
    if (hasTransition) {
      postponeEnterTransition();
    }

    StatusBarUtils.setTransparent(this);
    setSupportActionBar(binding.toolbar);
    binding.toolbar.setNavigationIcon(R.drawable.ic_back_white);

    binding.statusBar.setOnApplyWindowInsetsListener(new InsetsPaddingListener(this));

    // Registration is paired with the unregister in onDestroy; onCommentCreated and
    // onLikeChangedEvent receive events only in between.
    EventBus.getDefault().register(this);

    Intent intent = getIntent();
    // The delete mode shows the pager and the delete button only; it reads no post fields, so
    // postId stays null and finish logs nothing.
    if (intent.getBooleanExtra("show_delete", false)) {
      initFromIntent(intent);
      deletedImageUrls = new ArrayList<>();
      binding.ivDelete.setVisibility(View.VISIBLE);
      binding.ivDelete.setOnClickListener(new DeleteViewedImageClickListener(this));
    } else {
      if (!intent.getBooleanExtra("hide_post_operate", false)) {
        // The load task runs on the serial executor, only when post operations are shown.
        new PostsMediaLoadTask(this, intent).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
      }

      postId = intent.getStringExtra("post_id");
      title = intent.getStringExtra("title");
      enableUserComment = intent.getBooleanExtra("enable_user_comment", true);
      communityId = intent.getStringExtra("community_id");

      // viewer_type 0 sets up the image pager, and any other value sets up the video player.
      int viewerType = getIntent().getIntExtra("viewer_type", 0);
      boolean singleImage = viewerType == 0;

      if (singleImage) {
        initFromIntent(intent);
        boolean hideBottom = intent.getBooleanExtra("hide_bottom", false);

        if (!hideBottom) {
          ViewExtKt.setPressedAlpha(binding.ivImageShare, 0.5f);
          ViewExtKt.setPressedAlpha(binding.ivImageSave, 0.5f);

          binding.clBottom.setVisibility(View.VISIBLE);
          // Share is offered only when both postId and communityId are non-empty, since shareImage
          // builds its link from both.
          binding.ivImageShare.setVisibility(
              DataChecks.allNotEmpty(postId, communityId) ? View.VISIBLE : View.GONE);
          binding.ivImageShare.setOnClickListener(new PostsMediaViewerClickHandler(this));

          binding.ivImageSave.setVisibility(View.VISIBLE);
          binding.ivImageSave.setOnClickListener(new ImageViewerSaveClickListener(this));

          binding.imgBackground.setVisibility(View.VISIBLE);
          binding.videoBackground.setVisibility(View.GONE);
          binding.clTop.setBackgroundResource(R.drawable.bg_image_shadow_top);
          binding.ivShadowController.setVisibility(View.VISIBLE);
          binding.ivShadowController.setActivated(true);
          binding.ivShadowController.setOnClickListener(new PostsMediaViewerClickListener(this));
        }
      } else {
        // Video mode always uses page 0, matching the prepareSharedTransition call below.
        currentPosition = 0;

        String videoUrl = "";
        long duration = 0L;
        // An invalid source only skips the player setup; the bars below are still set up
        boolean validSource = true;

        if (intent.hasExtra("video")) {
          PostVideo postVideo = intent.getParcelableExtra("video");
          if (postVideo == null) {
            UUToast.display(R.string.param_error);
            finish();
            validSource = false;
          } else {
            videoUrl = postVideo.url;
            // The stored time is multiplied by 1000 for the controller, so a time of 15 gives a
            // length of 15000.
            duration = postVideo.time * 1000L;
          }
        } else if (intent.hasExtra("video_url")) {
          videoUrl = intent.getStringExtra("video_url");
          duration = intent.getLongExtra("video_duration", 0L);
          // An empty URL aborts the player setup. When neither extra is present, validSource stays
          // true with an empty URL.
          if (!DataChecks.isNotEmpty(videoUrl)) {
            UUToast.display(R.string.param_error);
            finish();
            validSource = false;
          }
        }

        if (validSource) {
          if (getWindow().getSharedElementReturnTransition() != null) {
            getWindow()
                .getSharedElementReturnTransition()
                .addListener(new PostsMediaTransitionListener2(this));
          }

          binding.vpPostVideo.setVisibility(View.VISIBLE);
          binding.vpPostVideo.setPlayerBackgroundResource(R.drawable.bg_video_post);
          VideoPlayer player = binding.vpPostVideo;
          player.uri = Uri.parse(videoUrl);
          player.headers = null;
          binding.vpPostVideo.setLooping(true);

          // Taking the static player and clearing it means a later viewer cannot pick up the same
          // one.
          videoPlayer = sharedVideoPlayer;
          sharedVideoPlayer = null;

          // The caller's media player is adopted only when arriving through a transition;
          // otherwise videoPlayer is kept only for the handback in finish.
          if (hasTransition && videoPlayer != null) {
            VideoPlayerManager.getInstance().setCurrentPlayer(videoPlayer);
            binding.vpPostVideo.setShareMediaPlayer(videoPlayer);
          }

          PostsMediaVideoPlayerController controller = new PostsMediaVideoPlayerController(this);
          controller.setOnTopBottomVisibleListener(new PostsMediaPlayerListener(this));
          binding.clBottom.setOnApplyWindowInsetsListener(BottomInsetsListener.INSTANCE);
          controller.setLength(duration);
          controller.showPlayIcon = false;
          LayoutPostMediaVideoControllerBinding controllerBinding = controller.binding;
          controllerBinding.playIcon.setVisibility(View.GONE);
          binding.vpPostVideo.setController(controller);
          // Posted so the resume task runs after the player view has been attached and laid out.
          binding.vpPostVideo.post(new PostsMediaResumeTask(this, controller));
          prepareSharedTransition(binding.vpPostVideo, 0);
        }

        boolean hideBottom = intent.getBooleanExtra("hide_bottom", false);

        if (!hideBottom) {
          // In video mode the button group is aligned to the start edge, and the video background
          // replaces the image background.
          FrameLayout.LayoutParams params =
              (FrameLayout.LayoutParams) binding.clButton.getLayoutParams();
          params.gravity = Gravity.START;
          binding.clButton.setLayoutParams(params);

          binding.imgBackground.setVisibility(View.GONE);
          binding.videoBackground.setVisibility(View.VISIBLE);
          binding.ivShadowController.setVisibility(View.GONE);
          binding.navigationView.setBackgroundResource(R.color.common_translucence_dark);
        }

        binding.clTop.setBackgroundResource(R.color.common_translucence_dark);
      }
    }

    // These are read after every branch, including the delete mode. startTime is taken last, so
    // the logged time starts when setup has finished.
    listServerParams = intent.getParcelableExtra("list_server_params");
    enterFrom = intent.getIntExtra("enter_from", 0);
    startTime = SystemClock.elapsedRealtime();
  }

  @Override
  public final void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLikeChangedEvent(PostLikeChangedEvent event) {
    if (DataChecks.isNotEmpty(postId) && postId.equals(event.postId)) {
      likeNumber = event.likeCount;
      selfLike = event.liked;
      setupCommentAndLike();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
    VideoPlayer videoPlayer = videoPlayerManager.videoPlayer;
    // On return to the foreground, the managed player resumes if it was paused or paused while
    // buffering.
    if (videoPlayer != null && (videoPlayer.isPaused() || videoPlayer.isBufferingPaused())) {
      videoPlayer.restart();
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    // The managed player is paused unless it is this activity's own handed-in player.
    if (VideoPlayerManager.getInstance().videoPlayer != videoPlayer) {
      VideoPlayerManager.getInstance().pauseCurrent();
    }
  }

  @Override
  public final void onNetworkStateChanged2(MutableFlagEvent event) {
    // Network changes are passed to the video controller only while the video view is shown.
    if (binding.vpPostVideo.getVisibility() == View.VISIBLE) {
      VideoPlayer player = binding.vpPostVideo;
      boolean value = event.value;
      VideoPlayerController controller = player.controller;
      if (controller != null) {
        controller.onNetworkStateChanged(value);
      }
    }
  }

  @Override
  public final void finish() {
    super.finish();
    if (DataChecks.isNotEmpty(postId)) {
      // The video log's percentage is computed from the position clamped to the length: 45000 of
      // 60000 gives 75, and a zero length skips the log.
      long duration = SystemClock.elapsedRealtime() - startTime;
      if (binding.vpPostVideo.getVisibility() == View.VISIBLE) {
        long videoDuration = binding.vpPostVideo.getDuration();
        if (videoDuration != 0L) {
          long videoPosition = binding.vpPostVideo.getCurrentPosition();
          if (videoPosition > videoDuration) {
            videoPosition = videoDuration;
          }
          int percentage = (int) (100L * videoPosition / videoDuration);
          EventLogger.logEvent(ViewMediaLog.videoDuration(communityId, postId, duration, enterFrom,
              videoPosition, videoDuration, percentage, listServerParams));
        }
      } else {
        EventLogger.logEvent(
            ViewMediaLog.imageDuration(communityId, postId, duration, enterFrom, listServerParams));
      }
    }
    if (videoPlayer != null) {
      // A handed-in player is paused along with this view when
      // VideoPlayOptionsActivity.isVideoPlayAllowed returns false.
      if (!VideoPlayOptionsActivity.isVideoPlayAllowed()) {
        binding.vpPostVideo.pause();
        videoPlayer.pause();
      }

      VideoPlayer player = videoPlayer;
      // When the handed-back player is muted, its media player's volume is set to zero on both
      // channels.
      if (player.muted) {
        player.muted = true;
        IMediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
          mediaPlayer.setVolume(0.0f, 0.0f);
        }
      }
      // When both players have the same key, this view's media player is shared back into the
      // caller's player. The manager then records the position, makes that player current, and
      // reattaches it before this view releases its display.
      if (videoPlayer.getKey().equals(binding.vpPostVideo.getKey())) {
        videoPlayer.setShareMediaPlayer(binding.vpPostVideo);
      }
      VideoPlayerManager.getInstance().rememberPosition();
      VideoPlayerManager.getInstance().setCurrentPlayer(videoPlayer);
      videoPlayer.attach();
      binding.vpPostVideo.releaseDisplay();
    }
    // The static slot is cleared even in image mode, so a player left in it is not picked up by a
    // later viewer.
    sharedVideoPlayer = null;
  }
}
