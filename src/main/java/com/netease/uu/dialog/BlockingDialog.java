/*
 * Shows a modal dialog with the dialog_blocking layout that back press and outside touches cannot
 * close; show and dismiss act only when AppUtils.isAlive returns true for this dialog.
 */
package com.netease.uu.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.netease.sj.R;

import com.netease.uu.utils.AppUtils;

public class BlockingDialog extends AppCompatDialog {

    public BlockingDialog(Context context) {
        super(context, R.style.Widget_AppTheme_Dialog_Blocking);

        setContentView(R.layout.dialog_blocking);

        // With both flags off, no user gesture closes the dialog, so only code that calls dismiss
        // or cancel does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        if (AppUtils.isAlive(this)) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (AppUtils.isAlive(this)) {
            super.show();
        }
    }
}
