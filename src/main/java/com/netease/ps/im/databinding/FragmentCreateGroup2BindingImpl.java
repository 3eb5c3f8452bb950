/*
 * Keeps the create-group form's views in step with a CreateGroupViewModel in both directions.
 * Setting the view model, or a change in one of its four observed LiveData fields, sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers only the LiveData whose bits are set, and pushes their values into the text
 * field and the three radio buttons. Typing in groupNameInput goes the other way through
 * textChangedListener, which writes the text into groupDescription. Bit 0x20 stands for a full
 * refresh and is the only case that attaches the text watcher.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.netease.sj.R;

public class FragmentCreateGroup2BindingImpl extends FragmentCreateGroup2Binding {

    /**
     * Inverse-binding callback that the text watcher installed in executeBindings runs after each
     * edit. It reads groupNameInput's current text and stores it in groupDescription. When the
     * view model or that LiveData is null, the edit is simply not stored anywhere.
     */
    public InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(groupNameInput);
            com.netease.ps.im.viewmodel.CreateGroupViewModel viewModel = FragmentCreateGroup2BindingImpl.this.viewModel;
            // viewmodel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupDescription = viewModel.groupDescription;
                // viewmodel.groupDescription != null
                boolean viewModelGroupDescriptionJavaLangObjectNull = (viewModelGroupDescription) != (null);
                if (viewModelGroupDescriptionJavaLangObjectNull) {
                    // viewmodel set string data
                    viewModelGroupDescription.setValue(((java.lang.String) (textStr)));
                }
            }
        }
    };

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array for views that are found only by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 8 are id-only views, and slots 0 to 4 are the root and the views that
        // mapBindings finds by their binding tags.
        sViewsWithIds.put(R.id.select_image, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.radio_group, 7);
        sViewsWithIds.put(R.id.btn_create, 8);
    }

    public FragmentCreateGroup2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 9 entries, one per slot 0 through 8. The
        // count must cover the highest slot used below, or an index would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentCreateGroup2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must follow the superclass constructor's parameter order. Each cast
        // throws ClassCastException if the layout puts a different view type at that slot.
        super(bindingComponent, root
                , (android.widget.TextView) bindings[8]
                , (android.widget.EditText) bindings[1]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
        );
        // type check for the bound view the base class does not keep
        android.widget.RadioGroup radioGroup = (android.widget.RadioGroup) bindings[7];
        // initialize fields
        this.groupNameInput.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Clearing the tags that mapBindings used to locate these views leaves them free for other
        // uses.
        this.publicRadio.setTag(null);
        this.privateRadio.setTag(null);
        this.inviteRadio.setTag(null);
        // setRootTag links root back to this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pushes every value and attaches
        // the text watcher.
        invalidateAll();
    }

    /**
     * setVariable and notifyPropertyChanged both use 5 to identify the viewModel variable.
     */
    private static final int viewModelId = 5;
    /**
     * Bit layout: 0x1 isPrivateVerify, 0x2 isFreeVerify, 0x4 groupDescription, 0x8 isApplyVerify,
     * 0x10 the view model itself, 0x20 full refresh. The field is read and written only inside
     * synchronized(this). Its initial -1 is replaced by 32 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending field bits. That is harmless, because
            // 0x20 is part of every mask checked in executeBindings, so a full refresh reaches
            // every branch.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout. A wrong object type for id 5 throws ClassCastException.
        if (viewModelId == variableId) {
            setViewModel((com.netease.ps.im.viewmodel.CreateGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.netease.ps.im.viewmodel.CreateGroupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is part of the 0x31, 0x32, 0x34 and 0x38 masks, so all four LiveData
            // registrations are redone against the new object on the next pass.
            dirtyFlags |= 0x10L;
        }
        // Observers of this binding's viewModel property are told first, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(viewModelId);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // isPrivateVerify, 1 isFreeVerify, 2 groupDescription, 3 isApplyVerify. A true return
        // makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsPrivateVerify((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIsFreeVerify((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelGroupDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelIsApplyVerify((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsPrivateVerify(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPrivateVerify, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsFreeVerify(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFreeVerify, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGroupDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGroupDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsApplyVerify(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsApplyVerify, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stay in place when the view model is null: false unchecks the radios and
        // a null string empties the text.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPrivateVerifyGet = false;
        com.netease.ps.im.viewmodel.CreateGroupViewModel viewModel = this.viewModel;
        java.lang.String viewModelGroupDescriptionGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGroupDescription = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsApplyVerifyGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsApplyVerify = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsFreeVerifyGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPrivateVerify = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFreeVerify = null;

        // 0x3f covers all six bits, so any pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // 0x31 is the isPrivateVerify bit 0x1 plus the view-model bit 0x10 plus the
            // full-refresh bit 0x20. For example, flags 0x10 after setViewModel gives 0x10 & 0x31
            // = 0x10, so this field is re-read. The following blocks use 0x2, 0x4 and 0x8 the same
            // way.
            if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel != null ? viewModel.isPrivateVerify : null
                viewModelIsPrivateVerify = ((viewModelJavaLangObjectNull) ? (viewModel.isPrivateVerify) : (null));
                // Moves the slot-0 observer to this LiveData, or drops it when the value is null.
                // This is what routes later changes back through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelIsPrivateVerify);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isPrivateVerify : null)
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsPrivateVerifyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPrivateVerify != null ? viewModelIsPrivateVerify.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                // read viewModel != null ? viewModel.isFreeVerify : null
                viewModelIsFreeVerify = ((viewModelJavaLangObjectNull) ? (viewModel.isFreeVerify) : (null));
                updateLiveDataRegistration(1, viewModelIsFreeVerify);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isFreeVerify : null)
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsFreeVerifyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFreeVerify != null ? viewModelIsFreeVerify.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel != null ? viewModel.groupDescription : null
                viewModelGroupDescription = ((viewModelJavaLangObjectNull) ? (viewModel.groupDescription) : (null));
                updateLiveDataRegistration(2, viewModelGroupDescription);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                // read viewModel != null ? viewModel.isApplyVerify : null
                viewModelIsApplyVerify = ((viewModelJavaLangObjectNull) ? (viewModel.isApplyVerify) : (null));
                updateLiveDataRegistration(3, viewModelIsApplyVerify);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isApplyVerify : null)
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsApplyVerifyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsApplyVerify != null ? viewModelIsApplyVerify.getValue() : null);
            }


            // The value is read after the registration above, so it comes from the LiveData now
            // being observed.
            if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel.groupDescription.getValue()
                viewModelGroupDescriptionGet = viewModelGroupDescription != null ? viewModelGroupDescription.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // TextViewBindingAdapter.setText returns early when the content is unchanged. Writing
            // back a value that textChangedListener just stored therefore does not reset the text
            // or set off another change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameInput, viewModelGroupDescriptionGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full refresh, so the watcher is attached once rather than on every
            // text update.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.groupNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangedListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The pairing follows the field bits: publicRadio shows isApplyVerify (0x8),
            // privateRadio isFreeVerify (0x2), and inviteRadio isPrivateVerify (0x1).
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.publicRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelIsApplyVerifyGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.privateRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelIsFreeVerifyGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.inviteRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelIsPrivateVerifyGet);
        }
    }
}
