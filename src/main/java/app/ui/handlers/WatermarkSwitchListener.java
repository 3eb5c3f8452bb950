/*
 * Saves the post-watermark switch state to the app preferences and logs the change. A single
 * shared instance without state serves every switch.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.netease.uu.activity.SettingActivity;
import com.netease.uu.model.log.community.SwitchWatermarkClickLog;

import app.eventlog.EventLogger;
import app.image.AppPrefs;

public final class WatermarkSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final WatermarkSwitchListener INSTANCE = new WatermarkSwitchListener();

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
        int code = SettingActivity.defaultCode;
        // commit() writes synchronously, so the value is stored before the log call runs.
        AppPrefs.getPrefs().edit().putBoolean("post_watermark_enable", enable).commit();
        EventLogger.logEvent(new SwitchWatermarkClickLog(enable));
    }
}
