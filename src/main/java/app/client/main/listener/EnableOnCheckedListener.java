package app.client.main.listener;

import android.view.View;
import android.widget.CompoundButton;

/** Enables the given view while the box is checked, and disables it while unchecked. */
public final class EnableOnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final View target;

    public EnableOnCheckedListener(View target) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.setEnabled(isChecked);
    }
}
