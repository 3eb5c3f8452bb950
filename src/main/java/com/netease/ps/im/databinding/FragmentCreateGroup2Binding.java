package com.netease.ps.im.databinding;

import android.view.View;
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

/**
 * Data-binding base for the second create-group step. The subclass supplies setViewModel and the
 * expression evaluation.
 */
public abstract class FragmentCreateGroup2Binding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView groupMaxMemberText;

    @NonNull
    public final EditText groupNameInput;

    @NonNull
    public final RadioButton groupPublic;

    @NonNull
    public final RadioButton groupUnPublic;

    @NonNull
    public final RadioButton inviteRadio;

    @NonNull
    public final RecyclerView recyclerGroupMember;

    @NonNull
    public final ShapeableImageView targetAvatarImage;

    /**
     * Assign this through setViewModel. Writing the field alone schedules no rebind.
     */
    @Bindable
    public CreateGroupViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentCreateGroup2Binding(Object _bindingComponent, View _root,
            TextView groupMaxMemberText, EditText groupNameInput, RadioButton groupPublic,
            RadioButton groupUnPublic, RadioButton inviteRadio, RecyclerView recyclerGroupMember,
            ShapeableImageView targetAvatarImage) {
        // Reserves four local observable-field slots for the subclass's registrations. Every id it
        // observes must fall below this count.
        super(_bindingComponent, _root, 4);
        this.groupMaxMemberText = groupMaxMemberText;
        this.groupNameInput = groupNameInput;
        this.groupPublic = groupPublic;
        this.groupUnPublic = groupUnPublic;
        this.inviteRadio = inviteRadio;
        this.recyclerGroupMember = recyclerGroupMember;
        this.targetAvatarImage = targetAvatarImage;
    }

    public abstract void setViewModel(@Nullable CreateGroupViewModel paramCreateGroupViewModel);
}
