/*
 * Task that resumes video playback in the media viewer. If the activity is still resumed and not
 * finishing, it may warn about cellular data. Then, with any network, it hides the player
 * controls, starts the video view and schedules a FragmentRunnable one second later; without a
 * network, nothing plays.
 */
package app.ui.handlers;

import com.netease.sj.R;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.media.player.PostsMediaVideoPlayerController;
import com.netease.uu.media.player.widget.VideoPlayer;
import com.netease.uu.widget.UUToast;
import util.NetworkUtil;
import app.image.AppPrefs;
import app.image.MainThreadHandler;
import app.chat.FragmentRunnable;

public final class PostsMediaResumeTask implements Runnable {
    public final PostsMediaViewerActivity activity;
    public final PostsMediaVideoPlayerController controller;

    public PostsMediaResumeTask(PostsMediaViewerActivity activity, PostsMediaVideoPlayerController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public final void run() {
        PostsMediaViewerActivity activity = this.activity;
        PostsMediaVideoPlayerController controller = this.controller;
        VideoPlayer player = PostsMediaViewerActivity.sharedVideoPlayer;
        if (!activity.isFinishing() && activity.isActivityResumed()) {
            // Warn about cellular data use when playing on a non-Wi-Fi connection
            if (AppPrefs.getVideoAutoPlayOption() != 2
                    && !NetworkUtil.isWifiConnected(activity.getActivity())
                    && NetworkUtil.isNetworkConnected(activity.getActivity())) {
                UUToast.display(R.string.cellular_tips);
            }

            if (NetworkUtil.isNetworkConnected(activity.getActivity())) {
                controller.setTopBottomVisible(false);
                activity.binding.vpPostVideo.start();
                MainThreadHandler.postDelayed(new FragmentRunnable(activity, 2), 1000L);
            }
        }
    }
}
