/*
 * Abstract data binding for the item_im_icon layout: an image, a selection indicator and the
 * container around them, plus two bindable variables, an icon URL and a click listener. Both
 * setters are abstract, so the update logic lives in subclasses, while the getters return the
 * stored fields directly. inflate goes through ViewDataBinding.inflateInternal, by default with
 * DataBindingUtil's default component.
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

public abstract class ItemImIconBinding extends ViewDataBinding {

    /**
     * No observable local fields, the same 0 passed to the superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    @Bindable
    public String mIconUrl;

    @Bindable
    public View.OnClickListener mClickListener;

    public abstract void setIconUrl(@Nullable String iconUrl);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final ImageView iconSelect;

    @NonNull
    public final RelativeLayout container;

    /**
     * ItemImIconBinding
     *
     * @param _bindingComponent The binding component.
     * @param _root             The root View.
     * @param icon              Binding of icon.
     * @param iconSelect        Binding of icon_select.
     * @param container         Binding of container.
     */
    public ItemImIconBinding(Object _bindingComponent,
                             View _root,
                             ShapeableImageView icon,
                             ImageView iconSelect,
                             RelativeLayout container) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.iconSelect = iconSelect;
        this.container = container;
    }

    @Nullable
    public String getIconUrl() {
        return mIconUrl;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ItemImIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Reads the default component at each call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemImIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Builds the binding for item_im_icon and casts it to this type; it is added to root only
        // when attachToRoot is true.
        return ViewDataBinding.<ItemImIconBinding>inflateInternal(inflater, R.layout.item_im_icon, root, attachToRoot, component);
    }
}
