package app.core.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Each edit of the scoring text: the clear button shows while there is text, and send is re-checked. */
public class ContentTextWatcher implements TextWatcher {
    private final BaseScoringActivity activity;

    public ContentTextWatcher(BaseScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.getDeleteContentView().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.refreshSendButton();
    }
}
