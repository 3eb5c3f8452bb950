/*
 * Reacts to a new choice in the speed radio group of the video autoplay settings. It redraws the
 * check icons and saves the chosen autoplay option in the app preferences.
 */
package app.ui.handlers;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.image.AppPrefs;
import com.netease.sj.R;
import com.netease.uu.activity.VideoPlayOptionsActivity;

public final class VideoPlayOptionsCheckListener implements RadioGroup.OnCheckedChangeListener {
    public VideoPlayOptionsCheckListener(VideoPlayOptionsActivity videoplayoptionsactivity) {
        activity = videoplayoptionsactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        int j = 0;
        VideoPlayOptionsActivity videoplayoptionsactivity = activity;
        // Show the check mark only on the selected option
        for(int k = videoplayoptionsactivity.binding.speedGroup.getChildCount(); j < k; j++) {
            RadioButton radiobutton = (RadioButton)videoplayoptionsactivity.binding.speedGroup.getChildAt(j);
            if (radiobutton.isChecked()) {
                radiobutton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected, 0);
            } else {
                // Zero resource ids remove all compound drawables, including the right-hand check
                // mark.
                radiobutton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // video_play_never stores 0, video_play_only_wifi stores 1 and video_play_always stores 2.
        // Any other id saves nothing, but the icons have already been redrawn.
        if (i == R.id.video_play_never) {
            AppPrefs.setVideoAutoPlayOption(0);
        } else if (i == R.id.video_play_only_wifi) {
            AppPrefs.setVideoAutoPlayOption(1);
        } else if (i == R.id.video_play_always) {
            AppPrefs.setVideoAutoPlayOption(2);
        }
    }

    public final VideoPlayOptionsActivity activity;
}
