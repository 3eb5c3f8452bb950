/*
 * Click listener that runs an optional inner listener and then, by default, dismisses the dialog
 * it wraps.
 */
package com.netease.uu.listener;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.Nullable;

import util.DialogUtil;
import com.netease.ps.framework.view.OnViewClickListener;

public class DialogWrapperListener extends OnViewClickListener {

    private Dialog mDialog;
    @Nullable private OnViewClickListener mInnerListener;
    /**
     * When false the dialog stays open after the click; the two-argument constructor sets it to
     * true.
     */
    private boolean mDismissAfterClicked;

    public DialogWrapperListener(
            Dialog dialog,
            @Nullable OnViewClickListener listener) {
        this(dialog, listener, true);
    }

    public DialogWrapperListener(
            Dialog dialog,
            @Nullable OnViewClickListener listener,
            boolean dismissAfterClicked) {
        mDialog = dialog;
        mInnerListener = listener;
        mDismissAfterClicked = dismissAfterClicked;
    }

    @Override
    public void onViewClick(View v) {
        if (mInnerListener != null) {
            // The inner listener is invoked through onClick with the same view; a null inner
            // listener goes straight to the dismissal step.
            mInnerListener.onClick(v);
        }
        // Dismissal comes after the inner listener has run, and only when DialogUtil reports the
        // dialog can be dismissed safely.
        if (mDismissAfterClicked && DialogUtil.isActivityValid(mDialog)) {
            mDialog.dismiss();
        }
    }
}
