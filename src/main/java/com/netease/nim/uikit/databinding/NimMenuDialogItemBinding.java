/*
 * Binds one menu dialog row, exposing its divider, text button, selection icon and the clickable
 * row itself. bind looks up divider_line, menu_button and menu_select_icon in that order and stops
 * at the first one not found, throwing with that id's resource name. The click layout needs no
 * lookup: it is the root view cast to RelativeLayout, so menuButtonClickLayout and getRoot()
 * return the same object.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMenuDialogItemBinding implements ViewBinding {
    private final @NonNull RelativeLayout rootView;

    public final @NonNull View dividerLine;

    public final @NonNull TextView menuButton;

    /**
     * Same object as rootView, so a listener set here covers the whole row.
     */
    public final @NonNull RelativeLayout menuButtonClickLayout;

    public final @NonNull ImageView menuSelectIcon;

    private NimMenuDialogItemBinding(@NonNull RelativeLayout rootView, @NonNull View dividerLine,
            @NonNull TextView menuButton, @NonNull RelativeLayout menuButtonClickLayout,
            @NonNull ImageView menuSelectIcon) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.menuButton = menuButton;
        this.menuButtonClickLayout = menuButtonClickLayout;
        this.menuSelectIcon = menuSelectIcon;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull NimMenuDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NimMenuDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to the parent afterwards, so bind receives the row root;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.nim_menu_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NimMenuDialogItemBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            // Order only affects the error: if both the divider and the button are absent, the
            // message names divider_line.
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.menu_button;
            TextView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            // The root itself serves as the click layout, so this step has no id to report and
            // cannot break out, though the cast throws ClassCastException for a non-RelativeLayout
            // root.
            RelativeLayout menuButtonClickLayout = (RelativeLayout) rootView;

            id = R.id.menu_select_icon;
            ImageView menuSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuSelectIcon == null) {
                break missingId;
            }

            return new NimMenuDialogItemBinding((RelativeLayout) rootView, dividerLine, menuButton,
                    menuButtonClickLayout, menuSelectIcon);
        }
        // Getting here means a lookup returned null; id holds the last id assigned, which is the
        // one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
