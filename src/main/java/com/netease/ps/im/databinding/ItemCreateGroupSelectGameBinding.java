/*
 * Declares the abstract data binding for the item_create_group_select_game row: three views fixed
 * at construction and two bindable variables, a group and a click listener. The setters are
 * abstract, so subclasses hold the rebinding logic, while the getters return the stored fields
 * directly. The static inflate methods go through ViewDataBinding.inflateInternal, by default with
 * DataBindingUtil's default component.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.netease.ps.im.R;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.ps.im.model.IMGroup;
import com.netease.uu.widget.SubscriptIconImageView;

public abstract class ItemCreateGroupSelectGameBinding extends ViewDataBinding {
    /**
     * No observable local fields, which matches the 0 passed to the superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    @Bindable
    public IMGroup mGroup;
    @NonNull
    public final SubscriptIconImageView icon;
    @Bindable
    public View.OnClickListener mClickListener;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public final RadioButton radioSelect;

    @NonNull
    public final TextView nameText;

    public abstract void setGroup(@Nullable IMGroup group);

    public ItemCreateGroupSelectGameBinding(Object bindingComponent, View root,
                                            com.netease.uu.widget.SubscriptIconImageView icon,
                                            RadioButton radioSelect,
                                            TextView nameText) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.radioSelect = radioSelect;
        this.nameText = nameText;
    }

    @Nullable
    public IMGroup getGroup() {
        return mGroup;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ItemCreateGroupSelectGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Reads DataBindingUtil's default component at each call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCreateGroupSelectGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding cast to this type; the root
        // is added to root only when attachToRoot is true.
        return ViewDataBinding.<ItemCreateGroupSelectGameBinding>inflateInternal(inflater, R.layout.item_create_group_select_game, root, attachToRoot, component);
    }
}
