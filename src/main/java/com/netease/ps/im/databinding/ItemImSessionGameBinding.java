/*
 * Abstract data binding for the item_im_session_game row: five views fixed at construction and two
 * bindable variables, a click listener and a group. The setters are abstract, so the update logic
 * lives in subclasses, while the getters return the stored fields. inflate uses
 * ViewDataBinding.inflateInternal for item_im_session_game, by default with DataBindingUtil's
 * default component.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.netease.ps.im.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.ps.im.model.IMGroup;

public abstract class ItemImSessionGameBinding extends ViewDataBinding {

    /**
     * No observable local fields, which matches the 0 passed to the superclass.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    @Bindable
    public View.OnClickListener mClickListener;

    @Bindable
    public IMGroup mGroup;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setGroup(@Nullable IMGroup group);

    @NonNull
    public final View divider;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final ImageView iconSelect;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView redPoint;

    public ItemImSessionGameBinding(Object bindingComponent, View root,
                                    View divider,
                                    ShapeableImageView icon,
                                    ImageView iconSelect,
                                    RelativeLayout container,
                                    ImageView redPoint) {
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.icon = icon;
        this.iconSelect = iconSelect;
        this.container = container;
        this.redPoint = redPoint;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public IMGroup getGroup() {
        return mGroup;
    }

    @NonNull
    public static ItemImSessionGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Reads DataBindingUtil's default component at each call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemImSessionGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates and casts to this type; the result is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ItemImSessionGameBinding>inflateInternal(inflater, R.layout.item_im_session_game, root, attachToRoot, component);
    }
}
