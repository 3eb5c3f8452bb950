/*
 * Binds the game search field to CreateGroupViewModel.groupTag in both directions. Setting the
 * view model, or a change to groupTag, marks a bit in dirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the lock, re-observes groupTag and writes its
 * value into searchInput. On a full refresh it also attaches a watcher whose textChangedListener
 * copies every edit back into groupTag.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.netease.sj.R;

public class FragmentCreateGroupSelectGameBindingImpl extends FragmentCreateGroupSelectGameBinding {

    /**
     * Runs after each edit once the watcher is attached. A null view model or a null groupTag
     * means the typed text is not stored.
     */
    public InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            com.netease.ps.im.viewmodel.CreateGroupViewModel viewModel = FragmentCreateGroupSelectGameBindingImpl.this.viewModel;
            // viewmodel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupTag = viewModel.groupTag;
                // viewmodel.groupTag != null
                boolean viewModelGroupTagJavaLangObjectNull = (viewModelGroupTag) != (null);
                if (viewModelGroupTagJavaLangObjectNull) {
                    // viewmodel set string data
                    viewModelGroupTag.setValue(((java.lang.String) (textStr)));
                }
            }
        }
    };

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 are found by id only. Slot 0 is the root LinearLayout and slot 1 is
        // searchInput, the one view with a binding expression.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container_search, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.container_search_show, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.btn_select, 7);
    }

    public FragmentCreateGroupSelectGameBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 8 slots, indices 0 through 7, matching the highest id slot above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCreateGroupSelectGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // back (slot 4) becomes backButton and btn_select (slot 7) becomes selectButton. The
        // argument order must match the base constructor's parameters.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (com.netease.ps.im.widget.HeaderRecyclerView) bindings[6]
            );
        // type check for the bound view the base class does not keep
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) bindings[2];
        // initialize fields
        this.searchInput.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass writes the text and attaches the watcher.
        invalidateAll();
    }

    /**
     * setVariable and notifyPropertyChanged identify the viewModel variable by 5.
     */
    private static final int viewModelId = 5;
    /**
     * Bits: 0x1 groupTag changed, 0x2 view model replaced, 0x4 full refresh. The field is only
     * touched inside synchronized(this).
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 4 passes both masks in executeBindings (0x7 and 0x4), so a full refresh skips no
            // step.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Bit 0x2 makes the next executeBindings read groupTag from the new view model and move
        // the observer to it. Any other id returns false.
        if (viewModelId == variableId) {
            this.viewModel = (com.netease.ps.im.viewmodel.CreateGroupViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(viewModelId);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; it is registered in executeBindings and carries
        // groupTag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupTag((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupTag(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGroupTag, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made during the pass schedule
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelGroupTagGet = null;
        com.netease.ps.im.viewmodel.CreateGroupViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupTag = null;

        // 0x7 covers all three bits, so the whole text path runs on any change. For example, flags
        // 0x1 after a groupTag update re-registers the same LiveData and reads its new value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.groupTag
                    viewModelGroupTag = viewModel.groupTag;
                }
                // Passing null when the view model is null drops the previous observer, so an old
                // view model stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelGroupTag);


                if (viewModelGroupTag != null) {
                    // read viewModel.groupTag.getValue()
                    viewModelGroupTagGet = viewModelGroupTag.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText returns early when the content is unchanged, which keeps a value just copied
            // in by textChangedListener from being written back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelGroupTagGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only on a full refresh, so the watcher is attached once.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangedListener);
        }
    }
}
