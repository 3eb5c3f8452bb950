/*
 * Builds a UUAlertDialog with the dialog_comment_feedback layout. Its two buttons carry the
 * goto_feedback and continue_send_comment labels with caller-supplied listeners, and a third
 * listener handles cancel.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.netease.sj.R;

import listener.ViewClickListener;

public class CommentFeedbackDialog extends UUAlertDialog {

    public CommentFeedbackDialog(Context context, ViewClickListener positiveListener,
            ViewClickListener negativeListener, DialogInterface.OnCancelListener onCancelListener) {
        super(context);
        setContentView(R.layout.dialog_comment_feedback);
        setPositiveButton(R.string.goto_feedback, positiveListener);
        setNegativeButton(R.string.continue_send_comment, negativeListener);
        setOnCancelListener(onCancelListener);
    }
}
