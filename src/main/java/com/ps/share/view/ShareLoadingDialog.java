package com.ps.share.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner the share sheet shows while a share is being prepared. The user cannot dismiss it.
 */
public class ShareLoadingDialog extends Dialog {
    public ShareLoadingDialog(Context context) {
        super(context);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(frame);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
