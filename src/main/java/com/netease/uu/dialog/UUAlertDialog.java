/*
 * Alert dialog that builds its view binding from an inflated layout, then lets callers fill in a
 * message, two labelled buttons and an optional custom content view through chained setters.
 * Custom content set with any setContentView overload replaces whatever is in the frame container,
 * while the dialog root itself is installed once in the constructor. Layout choices that depend on
 * measured text wait until show(): a one-shot pre-draw listener left-aligns multi-line messages
 * unless customMessage was set, and stacks the buttons when all three are visible. show() and
 * dismiss() only reach the framework when DialogUtil.isActivityValid accepts this dialog.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;
import com.netease.uu.common.databinding.DialogUuAlertBinding;

import util.DialogUtil;

import listener.ViewClickListener;

public class UUAlertDialog extends BaseDialog {
    public DialogUuAlertBinding binding;
    /**
     * Set by the setMessageWithFlag methods; when true, show() leaves a multi-line message with
     * its layout gravity instead of switching it to START.
     */
    public boolean customMessage;

    public UUAlertDialog(@NonNull Context context) {
        super(context, R.style.Widget_AppTheme_Dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_uu_alert, null, false);
        // missingId tracks the view being looked up, so the exception at the end names the first
        // missing one; the horizontal divider and ignore views are checked but not kept.
        int missingId = R.id.button_container;
        LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button_container);
        if (buttonContainer != null) {
            missingId = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, R.id.container);
            if (container != null) {
                missingId = R.id.hint;
                TextView hint = (TextView) ViewBindings.findChildViewById(view, R.id.hint);
                if (hint != null) {
                    missingId = R.id.horizontal_divider;
                    if (ViewBindings.findChildViewById(view, R.id.horizontal_divider) != null) {
                        missingId = R.id.ignore;
                        if ((CheckedTextView) ViewBindings.findChildViewById(view, R.id.ignore) != null) {
                            missingId = R.id.message;
                            TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.message);
                            if (message != null) {
                                missingId = R.id.negative;
                                TextView negative = (TextView) ViewBindings.findChildViewById(view, R.id.negative);
                                if (negative != null) {
                                    missingId = R.id.neutral;
                                    TextView neutral = (TextView) ViewBindings.findChildViewById(view, R.id.neutral);
                                    if (neutral != null) {
                                        missingId = R.id.positive;
                                        TextView positive = (TextView) ViewBindings.findChildViewById(view, R.id.positive);
                                        if (positive != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            binding = new DialogUuAlertBinding(root, buttonContainer, container, hint,
                                                    message, negative, neutral, positive);
                                            // Calls super because this class's setContentView
                                            // overrides put views into the container; routing the
                                            // root through them would try to nest it inside its
                                            // own child.
                                            super.setContentView(root);
                                            binding.message.setHighlightColor(Color.TRANSPARENT);
                                            // LinkMovementMethod makes clickable spans in the
                                            // message respond to taps, and the transparent
                                            // highlight hides the tint drawn behind a pressed
                                            // link.
                                            binding.message.setMovementMethod(LinkMovementMethod.getInstance());
                                            return;
                                        }
                                    }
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
    public final void setContentView(int layoutResID) {
        // Only one custom content view is held at a time: earlier content is removed before the
        // new one is inflated and added.
        binding.container.removeAllViews();
        View contentView = View.inflate(getContext(), layoutResID, null);
        binding.container.addView(contentView);
    }

    @Override
    public final void setContentView(View view) {
        binding.container.removeAllViews();
        binding.container.addView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        binding.container.removeAllViews();
        binding.container.addView(view, params);
    }

    /**
     * Resolves the string resource as styled text and delegates, so a message set by ID behaves
     * like one set directly.
     */
    public UUAlertDialog setMessage(@StringRes int messageId) {
        setMessage(getContext().getText(messageId));
        return this;
    }

    public UUAlertDialog setMessage(@Nullable CharSequence message) {
        // Forces the message visible each time text is set, even when the text is null or empty.
        binding.message.setVisibility(View.VISIBLE);
        binding.message.setText(message);
        return this;
    }

    public final UUAlertDialog setMessageWithFlag(@StringRes int messageId) {
        CharSequence message = getContext().getText(messageId);
        // The flag is set before delegating, so the message keeps its layout gravity even after
        // show() measures more than one line.
        customMessage = true;
        setMessage(message);
        return this;
    }

    public final UUAlertDialog setMessageWithFlag(@Nullable CharSequence message) {
        customMessage = true;
        setMessage(message);
        return this;
    }

    public final UUAlertDialog setPositiveButton(@StringRes int textId, @Nullable final ViewClickListener listener) {
        setPositiveButton(getContext().getText(textId), listener);
        return this;
    }

    public final UUAlertDialog setPositiveButton(CharSequence text, @Nullable final ViewClickListener listener) {
        binding.negative.setVisibility(View.VISIBLE);
        binding.negative.setText(text);
        // The wrapper dismisses the dialog before calling the caller's listener, and a null
        // listener still gives a button that just dismisses.
        binding.negative.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public final UUAlertDialog setNegativeButton(@StringRes int textId, @Nullable final ViewClickListener listener) {
        setNegativeButton(getContext().getText(textId), listener);
        return this;
    }

    public final UUAlertDialog setNegativeButton(CharSequence text, @Nullable final ViewClickListener listener) {
        binding.positive.setVisibility(View.VISIBLE);
        binding.positive.setText(text);
        // Same wrapper as above: dismiss first, then the optional listener.
        binding.positive.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    @Override
    public final void show() {
        // A new listener is added on each show() call; it fires at the next pre-draw of the
        // message, when getLineCount reflects the laid-out text.
        binding.message.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                // Removing itself first makes each listener run exactly once.
                binding.message.getViewTreeObserver().removeOnPreDrawListener(this);
                if (binding.message.getLineCount() > 1 && !customMessage) {
                    binding.message.setGravity(Gravity.START);
                }
                // stack the buttons vertically when all three are shown
                if (binding.neutral.getVisibility() == View.VISIBLE &&
                        binding.negative.getVisibility() == View.VISIBLE &&
                        binding.positive.getVisibility() == View.VISIBLE) {
                    // From top to bottom the stack becomes positive, neutral, negative, each
                    // stretched to the container width.
                    binding.buttonContainer.removeAllViews();
                    binding.buttonContainer.setOrientation(LinearLayout.VERTICAL);
                    binding.buttonContainer.addView(binding.positive);
                    binding.buttonContainer.addView(binding.neutral);
                    binding.buttonContainer.addView(binding.negative);
                    for (View view : new View[]{binding.positive, binding.neutral, binding.negative}) {
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        view.setLayoutParams(params);
                    }
                }
                // Returning false cancels this draw pass, so the frame is drawn again with the new
                // gravity and button layout.
                return false;
            }
        });
        // When DialogUtil.isActivityValid rejects the dialog, show() does nothing beyond
        // registering the pre-draw listener.
        if (DialogUtil.isActivityValid(this)) {
            super.show();
        }
    }

    @Override
    public final void dismiss() {
        // Same guard as show(): dismissal is skipped when the activity check fails.
        if (DialogUtil.isActivityValid(this)) {
            super.dismiss();
        }
    }
}
