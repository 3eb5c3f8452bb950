/*
 * Bottom sheet with an optional header (title, description) and a vertical list of tappable items
 * separated by 1dp divider lines. The constructor inflates and checks its required child views,
 * installs the root, opens the sheet at full height without drag, and wires the cancel button to
 * cancel(). Callers then set the header and append items in order with addItem or addResItem.
 * show() drops the leading divider when no header view is visible, and both show() and dismiss()
 * only proceed when DialogUtil.isActivityValid accepts the dialog.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.sj.R;
import com.netease.uu.common.databinding.DialogBottomSheetBinding;

import app.ui.callback.DialogClickListener;

import util.DensityUtils;
import util.DialogUtil;

import listener.ViewClickListener;

public class UUBottomDialog extends BottomSheetDialog {
    public final static int DEFAULT_VALUE = 0;

    public final DialogBottomSheetBinding binding;

    public UUBottomDialog(@NonNull Context context) {
        super(context, R.style.UUBottomDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null, false);
        // Each lookup updates missingId first, so the exception at the end names the first child
        // the layout lacks.
        int missingId = R.id.button_cancel;
        TextView buttonCancel = (TextView) ViewBindings.findChildViewById(view, R.id.button_cancel);
        if (buttonCancel != null) {
            missingId = R.id.button_container;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button_container);
            if (buttonContainer != null) {
                missingId = R.id.content;
                TextView content = (TextView) ViewBindings.findChildViewById(view, R.id.content);
                if (content != null) {
                    missingId = R.id.desc;
                    TextView desc = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
                    if (desc != null) {
                        missingId = R.id.space_bottom;
                        View spaceBottom = ViewBindings.findChildViewById(view, R.id.space_bottom);
                        if (spaceBottom != null) {
                            missingId = R.id.space_top;
                            View spaceTop = ViewBindings.findChildViewById(view, R.id.space_top);
                            if (spaceTop != null) {
                                missingId = com.sdk.R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(view, com.sdk.R.id.title);
                                if (title != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new DialogBottomSheetBinding(root, buttonCancel, buttonContainer, content,
                                            desc, spaceBottom, spaceTop, title);
                                    setContentView(root);
                                    // A peek height of Integer.MAX_VALUE exceeds any sheet height,
                                    // so the sheet opens fully expanded rather than at a partial
                                    // peek, and with dragging off it cannot be swiped down.
                                    getBehavior().setPeekHeight(Integer.MAX_VALUE);
                                    getBehavior().setDraggable(false);
                                    buttonCancel.setOnClickListener(new ViewClickListener() {
                                        @Override
                                        public final void onViewClick(View v) {
                                            // cancel() rather than dismiss(), so any cancel
                                            // listener runs before the sheet closes.
                                            cancel();
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setTitle(@StringRes int titleId) {
        // Resolves the resource to a String and delegates, so both overloads reveal the top spacer
        // and the title.
        setTitle(getContext().getString(titleId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        binding.spaceTop.setVisibility(View.VISIBLE);
        binding.title.setVisibility(View.VISIBLE);
        binding.title.setText(title);
    }

    /** Keeps the title on one line (ellipsized at the end) or lets it wrap. */
    public final void setSingleLineTitle(boolean singleLine) {
        binding.title.setSingleLine(singleLine);
        binding.title.setEllipsize(singleLine ? TextUtils.TruncateAt.END : null);
    }

    public final void setDescription(CharSequence description) {
        binding.spaceTop.setVisibility(View.VISIBLE);
        binding.spaceBottom.setVisibility(View.VISIBLE);
        binding.content.setVisibility(View.VISIBLE);
        // The description goes into the content view, not desc, and both spacers around it are
        // shown.
        binding.content.setText(description);
        // Once a description is present the title is left-aligned instead of keeping its layout
        // gravity.
        binding.title.setGravity(Gravity.LEFT);
    }

    public final UUBottomDialog addResItem(@StringRes int textId,
                                           @ColorInt int textColor,
                                           boolean enable,
                                           @Nullable ViewClickListener listener) {
        // Items added this way dismiss the dialog by default, the same as the five-argument
        // overload called with true.
        return addResItem(textId, textColor, enable, listener, true);
    }

    public final UUBottomDialog addResItem(@StringRes int textId,
                                           @ColorInt int textColor,
                                           boolean enable,
                                           @Nullable ViewClickListener listener,
                                           boolean dismissByDefault) {
        return addItem(getContext().getString(textId), textColor, enable, listener, dismissByDefault);
    }

    public final UUBottomDialog addItem(String text,
                                        @ColorInt int textColor,
                                        boolean enable,
                                        @Nullable ViewClickListener listener,
                                        boolean dismissByDefault) {
        // the line
        View line = new View(getContext());
        // Every item adds two children, a divider and then the button, so the container's child
        // count is twice the item count; show() relies on this.
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_light_bg));
        // Width -1 is MATCH_PARENT; the height is 1dp converted to pixels.
        line.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(getContext(), 1.0F)));
        binding.buttonContainer.addView(line);

        // the item
        AppCompatTextView button = new AppCompatTextView(getContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

        int padding = DensityUtils.dpToPx(getContext(), 16.0F);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setBackgroundResource(R.drawable.item_bg_light);
        // enable only switches the text to bold here; the button stays clickable either way.
        if (enable) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Click handling goes through DialogClickListener with this dialog, the caller's listener
        // and the dismissByDefault flag.
        button.setOnClickListener(new DialogClickListener(this, listener, dismissByDefault));
        binding.buttonContainer.addView(button);
        return this;
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The cancel button follows cancelability and is hidden with GONE when the sheet cannot be
        // cancelled.
        binding.buttonCancel.setVisibility(cancelable ? View.VISIBLE: View.GONE);
    }

    @Override
    public final void show() {
        if (DialogUtil.isActivityValid(this)) {
            // The description from setDescription lives in content, so any of title, content or
            // desc counts as a header.
            boolean hasTitle =
                    (binding.title.getVisibility() == View.VISIBLE
                            || binding.content.getVisibility() == View.VISIBLE
                            || binding.desc.getVisibility() == View.VISIBLE);
            // without a header the first divider line is not needed
            if (!hasTitle && binding.buttonContainer.getChildCount() > 0 && binding.buttonContainer.getChildCount() % 2 == 0) {
                // With three items the container holds six children; removing index 0 drops the
                // first item's divider and leaves five. The even-count check keeps a second show()
                // from also removing the first button, since after removal the count is odd.
                binding.buttonContainer.removeViewAt(0);
            }
            super.show();
        }
    }

    @Override
    public final void dismiss() {
        // Dismissal is skipped when the activity check fails.
        if (DialogUtil.isActivityValid(this)) {
            super.dismiss();
        }
    }
}
