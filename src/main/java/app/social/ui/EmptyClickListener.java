package app.social.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import event.OpenSettingDrawerEvent;
import listener.ViewClickListener;

/**
 * The Me tab's setting entries: a tap asks the main screen to open its settings drawer.
 */
public final class EmptyClickListener extends ViewClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public void onViewClick(View view) {
        EventBus.getDefault().post(new OpenSettingDrawerEvent());
    }
}
