/*
 * On a click, logs an OpenSettingUILog that records whether the settings red point was visible at
 * that moment, then opens SettingActivity from the clicked view's context.
 */
package app.social.ui;

import android.view.View;

import com.netease.uu.activity.SettingActivity;
import com.netease.uu.common.databinding.FragmentSettingBinding;
import com.netease.uu.fragment.SettingFragment;
import com.netease.uu.model.log.OpenSettingUILog;

import listener.ViewClickListener;
import app.eventlog.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class OpenSettingsClickListener extends ViewClickListener {
    public final SettingFragment fragment;

    public OpenSettingsClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onViewClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        final EventLogger instance = EventLogger.InstanceHolder.INSTANCE;
        FragmentSettingBinding binding = fragment.binding;
        // An unset binding throws UninitializedPropertyAccessException, and then neither the log
        // nor the navigation happens.
        if (binding != null) {
            final View seventhIcon = binding.settingRedpoint;
            // The visibility is read before the activity starts, so the log reflects what was
            // shown when the user clicked.
            instance.log(new OpenSettingUILog(seventhIcon.getVisibility() == View.VISIBLE));
            SettingActivity.start(v.getContext());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
