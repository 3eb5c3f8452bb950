package listener;

import android.view.View;

/**
 * The app's click listener base: subclasses (and anonymous listeners) handle the click in
 * onViewClick. Imported under several package names; this is the one class.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
