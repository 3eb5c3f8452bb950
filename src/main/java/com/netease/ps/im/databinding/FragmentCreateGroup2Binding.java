/*
 * Declares the data-binding base for the second group-creation layout: a title, a group-name
 * input, three radio buttons, a member RecyclerView and a ShapeableImageView, plus a bindable
 * CreateGroupViewModel. inflate delegates to ViewDataBinding.inflateInternal, which inflates
 * fragment_create_group2 and returns the concrete binding for it. setViewModel is abstract, so
 * that concrete binding must provide it.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.ps.im.viewmodel.CreateGroupViewModel;

public abstract class FragmentCreateGroup2Binding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText groupNameInput;

    @NonNull
    public final RadioButton publicRadio;

    @NonNull
    public final RadioButton privateRadio;

    @NonNull
    public final RadioButton inviteRadio;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final ShapeableImageView groupAvatar;

    @Bindable
    public CreateGroupViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentCreateGroup2Binding(Object _bindingComponent, View _root,
            TextView titleText, EditText groupNameInput, RadioButton publicRadio,
            RadioButton privateRadio, RadioButton inviteRadio, RecyclerView memberList,
            ShapeableImageView groupAvatar) {
        // The 4 reserves four observable slots in ViewDataBinding, so a concrete subclass can
        // register LiveData only in slots 0 to 3.
        super(_bindingComponent, _root, 4);
        this.titleText = titleText;
        this.groupNameInput = groupNameInput;
        this.publicRadio = publicRadio;
        this.privateRadio = privateRadio;
        this.inviteRadio = inviteRadio;
        this.memberList = memberList;
        this.groupAvatar = groupAvatar;
    }

    public abstract void setViewModel(@Nullable CreateGroupViewModel paramCreateGroupViewModel);

    @NonNull
    public static FragmentCreateGroup2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root with attachToRoot false gives a detached view. With a root and attachToRoot
        // true, the inflated view is added to that root.
        return ViewDataBinding.<FragmentCreateGroup2Binding>inflateInternal(inflater,
                com.netease.sj.R.layout.fragment_create_group2, root, attachToRoot, null);
    }
}
