package app.share.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ps.share.ShareProActivity;

/**
 * In landscape the picture gets side margins; before the next draw this moves the close button
 * in by the same margin so it stays at the picture's corner, once.
 */
public final class FooterClickListener implements ViewTreeObserver.OnPreDrawListener {
    public final ShareProActivity activity;
    public final int horizontalMargin;

    public FooterClickListener(ShareProActivity activity, int horizontalMargin) {
        this.activity = activity;
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public boolean onPreDraw() {
        View close = activity.closeButton;
        close.getViewTreeObserver().removeOnPreDrawListener(this);
        if (close.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) close.getLayoutParams();
            params.rightMargin = horizontalMargin;
            close.setLayoutParams(params);
        }
        return true;
    }
}
