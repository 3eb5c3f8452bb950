/*
 * Fixed user-agreement prompt that inflates its layout, verifies each required child view, and
 * shows the agreement text with tappable, recoloured links above two buttons. Back presses and
 * outside touches do not close it. The window is 360dp wide, and its height follows the content.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;
import com.netease.uu.common.databinding.DialogUserAgreementBinding;

import app.image.FileHtmlUtils;

import util.DataChecks;
import util.DensityUtils;

public class UserAgreementDialog extends AppCompatDialog {

    public DialogUserAgreementBinding binding;

    public UserAgreementDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null, false);
        // missingId follows each lookup so the exception names the first absent view; the scroll
        // container, divider and title are checked but not kept in the binding.
        int missingId = R.id.content;
        TextView contentView = (TextView) ViewBindings.findChildViewById(view, R.id.content);
        if (contentView != null) {
            missingId = R.id.content_container;
            if ((ScrollView) ViewBindings.findChildViewById(view, R.id.content_container) != null) {
                missingId = R.id.divider;
                if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
                    missingId = R.id.negative;
                    Button negative = (Button) ViewBindings.findChildViewById(view, R.id.negative);
                    if (negative != null) {
                        missingId = R.id.positive;
                        Button positive = (Button) ViewBindings.findChildViewById(view, R.id.positive);
                        if (positive != null) {
                            missingId = com.sdk.R.id.title;
                            if ((TextView) ViewBindings.findChildViewById(view, com.sdk.R.id.title) != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                binding = new DialogUserAgreementBinding(root, contentView, negative, positive);
                                setContentView(root);
                                setCancelable(false);
                                setCanceledOnTouchOutside(false);
                                final String content = context.getString(R.string.user_agreement_dialog_content);
                                // When the string resource is empty, the content view keeps
                                // whatever text the layout gives it.
                                if (DataChecks.isNotEmpty(content)) {
                                    // The movement method lets the link spans receive taps, and
                                    // colorizeLinks is given the protocol_text colour for those
                                    // links.
                                    binding.content.setMovementMethod(LinkMovementMethod.getInstance());
                                    binding.content.setText(FileHtmlUtils.colorizeLinks(getContext(), content, ContextCompat.getColor(getContext(), R.color.protocol_text)));
                                }
                                // getWindow() can return null, so the size and background are set
                                // only when a window exists; the width is 360dp converted to
                                // pixels.
                                if (getWindow() != null) {
                                    getWindow().setLayout(DensityUtils.dpToPx(context, 360.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}
