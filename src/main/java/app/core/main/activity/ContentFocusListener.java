package app.core.main.activity;

import android.view.View;

/** Typing into the scoring text closes the emoji panel, so the keyboard takes its place. */
public class ContentFocusListener implements View.OnFocusChangeListener {
    private final BaseScoringActivity activity;

    public ContentFocusListener(BaseScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.showEmojiPanel(false);
        }
    }
}
