/*
 * Inflates the dialog_virtual layout as this dialog's content. It fails fast with a
 * NullPointerException naming the first of its three required child views that is absent. Both
 * setMessage overloads write into that layout's message TextView and never call the parent's
 * versions.
 */
package com.netease.uu.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.sj.R;

import com.netease.uu.common.databinding.DialogVirtualBinding;

public class VirtualDialog extends UUAlertDialog {
    public final DialogVirtualBinding binding;

    @SuppressLint("InflateParams")
    public VirtualDialog(Context context) {
        super(context);
        // Inflated with no parent, so the view stays unattached until setContentView below
        // installs it as the dialog's content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_virtual, null, false);
        int id;
        // Each lookup stores its ID in id before the null check, so breaking out of this block
        // leaves id naming the first missing view for the error thrown below.
        missingId:
        {
            id = R.id.item_container;
            LinearLayout itemContainer = view.findViewById(id);
            if (itemContainer == null) break missingId;
            id = R.id.message;
            TextView message = view.findViewById(id);
            if (message == null) break missingId;
            id = R.id.tutorial;
            TextView tutorial = view.findViewById(id);
            if (tutorial == null) break missingId;
            LinearLayout root = (LinearLayout) view;
            binding = new DialogVirtualBinding(root, itemContainer, message, tutorial);
            // Reached only after every required view was found, so the final binding field is
            // always assigned before the content is shown.
            setContentView(root);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public UUAlertDialog setMessage(final int resId) {
        // Returns this dialog for chaining; the text goes only to the binding's message view.
        binding.message.setText(resId);
        return this;
    }

    @Override
    public UUAlertDialog setMessage(final CharSequence message) {
        binding.message.setText(message);
        return this;
    }
}
