/*
 * Declares the data-binding base for the first group-creation layout. It has seven view fields, a
 * bindable CreateGroupViewModel field and an abstract setViewModel that
 * FragmentCreateGroup1BindingImpl implements. inflate hands inflation and view wiring to
 * ViewDataBinding.inflateInternal, which builds the concrete binding for fragment_create_group1.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.ps.im.viewmodel.CreateGroupViewModel;

public abstract class FragmentCreateGroup1Binding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView groupChannelDesc;

    @NonNull
    public final RadioButton groupRadio;

    @NonNull
    public final RadioButton teamRadio;

    @NonNull
    public final LinearLayout gameChannelLayout;

    @NonNull
    public final LinearLayout groupChannelLayout;

    @NonNull
    public final TextView teamChannelDesc;

    /**
     * The subclass's setViewModel writes this field and its executeBindings reads it. It may be
     * null, in which case every bound value falls back to null or false.
     */
    @Bindable
    public CreateGroupViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentCreateGroup1Binding(Object _bindingComponent, View _root, TextView btnNext,
            TextView groupChannelDesc, RadioButton groupRadio, RadioButton teamRadio,
            LinearLayout gameChannelLayout, LinearLayout groupChannelLayout,
            TextView teamChannelDesc) {
        // The 6 tells ViewDataBinding how many observable slots to reserve. The subclass registers
        // LiveData in slots 0 through 5, so the two counts must stay equal.
        super(_bindingComponent, _root, 6);
        this.btnNext = btnNext;
        this.groupChannelDesc = groupChannelDesc;
        this.groupRadio = groupRadio;
        this.teamRadio = teamRadio;
        this.gameChannelLayout = gameChannelLayout;
        this.groupChannelLayout = groupChannelLayout;
        this.teamChannelDesc = teamChannelDesc;
    }

    public abstract void setViewModel(@Nullable CreateGroupViewModel paramCreateGroupViewModel);

    @NonNull
    public static FragmentCreateGroup1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The final null means no DataBindingComponent is supplied.
        return ViewDataBinding.<FragmentCreateGroup1Binding>inflateInternal(inflater,
                com.netease.sj.R.layout.fragment_create_group1, root, attachToRoot, null);
    }
}
