package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import keyboard.KeyboardUtils;
import listener.ViewClickListener;
import com.netease.uu.dialog.CommentCommonDialog;

public final class CommentHintDismissListener extends ViewClickListener {
    public final CommentCommonDialog this$0;

    public CommentHintDismissListener(CommentCommonDialog commentCommonDialog) {
        this.this$0 = commentCommonDialog;
    }

    /**
     * Opens the keyboard on the edit text, hides the hint, and records that the hint was dismissed.
     */
    @Override
    public void onViewClick(@NonNull View view) {
        KeyboardUtils.showKeyboard(this.this$0.binding.etReplyInput);
        this.this$0.binding.flProgress.setVisibility(View.GONE);
        this.this$0.uploadCancelled = true;
    }
}
