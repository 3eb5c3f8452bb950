/*
 * Binds the menu dialog layout: a RelativeLayout root holding a LinearLayout found by the id
 * menu_dialog_items_root. inflate(inflater) delegates with a null parent and no attachment, the
 * three-argument inflate inflates and optionally attaches, and both hand the root to bind, which
 * throws a NullPointerException naming the id when the container is not found under the root.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMenuDialogBinding implements ViewBinding {
    private final @NonNull RelativeLayout rootView;

    public final @NonNull LinearLayout menuDialogItemsRoot;

    private NimMenuDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout menuDialogItemsRoot) {
        this.rootView = rootView;
        this.menuDialogItemsRoot = menuDialogItemsRoot;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull NimMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NimMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater use it for layout parameters, while false keeps the
        // result detached until the addView below.
        View root = inflater.inflate(R.layout.nim_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NimMenuDialogBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        // The labeled block lets a failed lookup jump straight to the error path with id still set
        // to the id that failed.
        missingId: {
            id = R.id.menu_dialog_items_root;
            LinearLayout menuDialogItemsRoot = ViewBindings.findChildViewById(rootView, id);
            if (menuDialogItemsRoot == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a RelativeLayout.
            return new NimMenuDialogBinding((RelativeLayout) rootView, menuDialogItemsRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
