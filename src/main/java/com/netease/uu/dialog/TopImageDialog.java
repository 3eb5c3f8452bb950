/*
 * Transparent-themed dialog that inflates its layout by hand and checks its required child views
 * before use. The constructor looks up each child in a fixed order and keeps the ID being looked
 * up in missingId, so a failed lookup ends the chain and the thrown exception names exactly that
 * view. Once all of them are found, the image, message and two button views go into the binding
 * and the root becomes the content view.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.sj.R;
import com.netease.uu.common.databinding.DialogTopImageBinding;

public class TopImageDialog extends BaseDialog {
    public DialogTopImageBinding binding;

    public TopImageDialog(Context context) {
        super(context, R.style.Widget_AppTheme_Dialog_Transparent);
        View view = getLayoutInflater().inflate(R.layout.dialog_top_image, null, false);
        int missingId = R.id.hint;
        // The hint view is only checked for presence; it is not kept in the binding.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.hint) != null) {
            missingId = com.sdk.R.id.image;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, com.sdk.R.id.image);
            if (image != null) {
                missingId = R.id.message;
                TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.message);
                if (message != null) {
                    missingId = R.id.negative;
                    TextView negative = (TextView) ViewBindings.findChildViewById(view, R.id.negative);
                    if (negative != null) {
                        missingId = R.id.positive;
                        TextView positive = (TextView) ViewBindings.findChildViewById(view, R.id.positive);
                        if (positive != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new DialogTopImageBinding(root, image, message, negative, positive);
                            setContentView(root);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
