/*
 * A settings screen for the video auto-play option stored in AppPrefs: 0 checks the never button,
 * 1 the Wi-Fi-only button and 2 the always button. onCreate inflates the layout by hand and
 * confirms that the group and its three buttons exist before building the binding. It then
 * attaches VideoPlayOptionsCheckListener and checks the button for the stored value.
 * isVideoPlayAllowed lets other code ask whether auto-play is allowed right now.
 */
package com.netease.uu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityVideoPlayOptionsBinding;
import com.netease.uu.core.UUActivity;

import app.image.AppPrefs;
import app.image.NetworkMonitor2;

import app.ui.handlers.VideoPlayOptionsCheckListener;

public class VideoPlayOptionsActivity extends UUActivity {

    /**
     * 0 is the value that onCreate maps to the never button.
     */
    public static final int DEFAULT_OPTION = 0;

    public ActivityVideoPlayOptionsBinding binding;

    public static boolean isVideoPlayAllowed() {
        // Option 2 always allows play. Option 1 allows it only on an unmetered network, so option
        // 1 on mobile data gives false. Option 0, or any other value, gives false.
        final boolean isAlwaysAllowed =
                2 == AppPrefs.getVideoAutoPlayOption();
        final boolean isOnlyWifi =
                1 == AppPrefs.getVideoAutoPlayOption()
                        && !NetworkMonitor2.metered;
        return isAlwaysAllowed || isOnlyWifi;
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(R.layout.activity_video_play_options, null, false);
        // Starts at the group's id, so a missing group is the one reported. Each failed button
        // lookup below replaces it with that button's id.
        int missingId = R.id.options_group;
        final RadioGroup optionsGroup = ViewBindings.findChildViewById(view, R.id.options_group);
        if (optionsGroup != null) {
            if (ViewBindings.<RadioButton>findChildViewById(view, R.id.video_play_always) != null) {
                if (ViewBindings.<RadioButton>findChildViewById(view, R.id.video_play_never) != null) {
                    if (ViewBindings.<RadioButton>findChildViewById(view, R.id.video_play_only_wifi) != null) {
                        final LinearLayout root = (LinearLayout) view;
                        binding = new ActivityVideoPlayOptionsBinding(root, optionsGroup);
                        setContentView(root);

                        // The listener is attached before check(), so the initial selection also
                        // fires it with the stored option.
                        binding.speedGroup.setOnCheckedChangeListener(new VideoPlayOptionsCheckListener(this));
                        // A stored value outside 0 to 2 leaves no button checked.
                        switch (AppPrefs.getVideoAutoPlayOption()) {
                            case 0:
                                binding.speedGroup.check(R.id.video_play_never);
                                break;
                            case 1:
                                binding.speedGroup.check(R.id.video_play_only_wifi);
                                break;
                            case 2:
                                binding.speedGroup.check(R.id.video_play_always);
                                break;
                        }
                        return;
                    }
                    missingId = R.id.video_play_only_wifi;
                } else {
                    missingId = R.id.video_play_never;
                }
            } else {
                missingId = R.id.video_play_always;
            }
        }
        // Every failed lookup ends here. The message names the full resource of the first missing
        // view, for example one ending in "id/video_play_never".
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
