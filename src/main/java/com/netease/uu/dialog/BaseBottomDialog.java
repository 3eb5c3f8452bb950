/*
 * Wraps any content a subclass sets inside a full-screen container that has a bottom sheet frame
 * and a touch-outside view, and cancels the dialog when that outside view is tapped. The three
 * public fields hold the cancel state. The setters keep these fields in step with the framework
 * dialog, and the outside-tap handler reads them. When no one has set the outside-cancel value,
 * the handler takes it from the theme's windowCloseOnTouchOutside attribute. Showing and
 * dismissing are skipped unless DialogUtil.isActivityValid passes for this dialog.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

import listener.ViewClickListener;

import com.netease.sj.R;

import util.DialogUtil;

public class BaseBottomDialog extends AppCompatDialog {
    public boolean canceledOnTouchOutside;
    public boolean touchOutsideResolved;
    public boolean cancelable = true;

    protected BaseBottomDialog(Context context) {
        super(context);
    }

    @Override
    public final void show() {
        if (DialogUtil.isActivityValid(this)) {
            super.show();
        }
    }

    @Override
    public final void dismiss() {
        if (DialogUtil.isActivityValid(this)) {
            super.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Sizing the window to match the parent in both directions lets the wrapper container
            // span the screen instead of wrapping its content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning outside-cancel on also turns cancelable on, because the outside-tap handler
        // ignores every tap while cancelable is false.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        // Marks the value as set explicitly, so the outside-tap handler never replaces it with the
        // theme value.
        touchOutsideResolved = true;
    }

    @Override
    public final void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    /**
     * Puts the content into the bottom sheet container and cancels the dialog on
     * outside touches when allowed.
     */
    public final View wrapInBottomSheet(final int layoutResId, View view,
                                   final ViewGroup.LayoutParams params) {
        final ViewGroup container = (ViewGroup) View.inflate(getContext(),
                R.layout.dialog_base_bottom, null);
        // The layout id is used only when no view is given. Its root is inflated with the
        // container as parent but is not attached, so it can be added to the sheet frame below.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, container, false);
        }

        FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }

        container.findViewById(R.id.touch_outside).setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(View v) {
                // Taps do nothing while the dialog is not cancelable or not showing. The first
                // accepted tap after no explicit setCanceledOnTouchOutside reads the theme
                // attribute once, defaulting to true, and caches it.
                if (cancelable && isShowing()) {
                    if (!touchOutsideResolved) {
                        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        canceledOnTouchOutside = a.getBoolean(0, true);
                        a.recycle();
                        touchOutsideResolved = true;
                    }

                    if (canceledOnTouchOutside) {
                        cancel();
                    }
                }
            }
        });

        return container;
    }
}
