/*
 * Click handler for TopImageDialog that forwards the click to imgClickListener when one is set and
 * then cancels the dialog.
 */
package app.dialog;

import android.view.View;

import listener.ViewClickListener;
import com.netease.uu.dialog.TopImageDialog;

public final class TopImageClickListener extends ViewClickListener {
    public final TopImageDialog this$0;
    public final ViewClickListener imgClickListener;

    public TopImageClickListener(TopImageDialog topImageDialog) {
        this.this$0 = topImageDialog;
        this.imgClickListener = null;
    }

    @Override
    public void onViewClick(View view) {
        ViewClickListener listener = this.imgClickListener;
        // The forwarded click runs before cancel, so its handler acts while the dialog is still
        // showing.
        if (listener != null) {
            listener.onClick(view);
        }
        this.this$0.cancel();
    }
}
