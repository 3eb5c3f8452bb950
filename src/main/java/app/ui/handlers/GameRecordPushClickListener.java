package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.MessagePushSettingActivity;

import app.image.AppPrefs;

/**
 * Click on the game-record push option. The option stops taking clicks, then GameRecordPushToggle
 * runs; with all pushes off it goes through the master-switch flow first, as the other options do.
 */
public final class GameRecordPushClickListener implements View.OnClickListener {
    public final MessagePushSettingActivity activity;

    public GameRecordPushClickListener(MessagePushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.thirdOption.setClickable(false);
        GameRecordPushToggle toggleAction = new GameRecordPushToggle(activity);
        if (!AppPrefs.isAllPushEnabled()) {
            activity.onMasterSwitchChanged(toggleAction);
        } else {
            toggleAction.invoke();
        }
    }
}
