package app.social.ui;

import android.content.Intent;
import android.view.View;

import com.netease.uu.activity.DebugActivity;

/**
 * The debug entry of the settings list (shown in debug builds only): opens the debug screen.
 */
public final class DebugClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), DebugActivity.class));
    }
}
