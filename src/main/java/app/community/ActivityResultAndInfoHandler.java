/*
 * Acts as one of two callbacks, depending on what target holds. As an ijkplayer info listener, it
 * expects a VideoPlayer: it moves that player's currentState through the buffering transitions,
 * logs seek and rotation events, and applies rotation. As an Activity Result callback, it expects
 * a Kotlin Function1 and passes it the TeamOptionsResponse returned by a finished activity. Each
 * method casts target without checking, so the constructor argument must match the role in use.
 */
package app.community;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.netease.ps.framework.utils.DebugUtils;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import com.netease.uu.media.player.widget.VideoPlayer;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class ActivityResultAndInfoHandler implements ActivityResultCallback<ActivityResult>, IMediaPlayer.OnInfoListener {
    /**
     * Both roles share this field, and its runtime type decides which callback method can run
     * without a ClassCastException.
     */
    public final Object target;

    @Override
    public final boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        VideoPlayer videoPlayer = (VideoPlayer) this.target;
        Objects.requireNonNull(videoPlayer);
        // The codes are IMediaPlayer info constants: 3 is rendering start, 701 and 702 are
        // buffering start and end, 801 is not seekable, and 10001 is rotation changed.
        if (what == 3) {
            int playingState = 3;
            videoPlayer.currentState = playingState;
            videoPlayer.onStateChanged(playingState);
        } else if (what == 701) {
            // Buffering keeps two paired states: 4 or 6 becomes 6, and anything else becomes 5, so
            // a player at 3 goes to 5 and one at 4 goes to 6.
            if (videoPlayer.currentState == 4 || videoPlayer.currentState == 6) {
                videoPlayer.currentState = 6;
            } else {
                videoPlayer.currentState = 5;
            }
            videoPlayer.onStateChanged(videoPlayer.currentState);
        } else if (what == 702) {
            // This undoes the buffering pair: 5 returns to 3 and 6 returns to 4. Once the first
            // test sets 3, the second test cannot match, so at most one change fires per event.
            if (videoPlayer.currentState == 5) {
                videoPlayer.currentState = 3;
                videoPlayer.onStateChanged(3);
            }
            if (videoPlayer.currentState == 6) {
                videoPlayer.currentState = 4;
                videoPlayer.onStateChanged(4);
            }
        } else if (what == 801) {
            DebugUtils.log("视频不能seekTo，为直播视频");
        } else if (what == 10001) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("onInfo ——> 视频旋转");
            stringBuilder.append(extra);
            stringBuilder.append("度");
            DebugUtils.log(stringBuilder.toString());
            // extra carries the rotation in degrees, and it is applied directly to rotatableView.
            videoPlayer.rotatableView.setRotation((float) extra);
        } else {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("onInfo ——> what：");
            logBuilder.append(what);
            DebugUtils.log(logBuilder.toString());
        }
        // Every info code, known or not, is reported as handled.
        return true;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        Function1 callback = (Function1) this.target;
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK, so a cancelled result, a missing Intent or a missing
        // team_options extra all skip the callback.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                TeamOptionsResponse teamOptions = (TeamOptionsResponse) data.getParcelableExtra("team_options");
                if (teamOptions != null) {
                    callback.invoke(teamOptions);
                }
            }
        }
    }

    public ActivityResultAndInfoHandler(Object obj) {
        this.target = obj;
    }
}
