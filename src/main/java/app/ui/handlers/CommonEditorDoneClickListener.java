/*
 * On click, asks the editor activity to pick images. If the sticker toggle was selected, it also
 * hides the panel and the keyboard, and then it marks the toggle unselected.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.CommonEditorActivity;

import app.editor.PanelKeyboardUtils;
import listener.ViewClickListener;

public final class CommonEditorDoneClickListener extends ViewClickListener {
    public final CommonEditorActivity activity;

    public CommonEditorDoneClickListener(CommonEditorActivity activity) {
        this.activity = activity;
    }

    @Override // app.widget.ViewClickListener
    public final void onViewClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        this.activity.pickImages();
        View stickerToggle = this.activity.getStickerToggle();
        // A missing toggle counts as unselected, so no panel is hidden in that case.
        boolean selected = stickerToggle != null && stickerToggle.isSelected();
        if (selected) {
            PanelKeyboardUtils.hidePanelAndKeyboard(this.activity.getPanelLayout(), this.activity.getEditText());
        }
        // Runs whether or not the panel was hidden, so the toggle is off after every click.
        this.activity.updateStickerToggle(false);
    }
}
