/*
 * Shows IMViewModel.selectGroupName in selectGroupNameText and keeps it current. setViewModel, or
 * a change to that LiveData, sets a dirty bit and requests a rebind. executeBindings clears the
 * bits under the lock, moves its observer to the current LiveData and writes the value. Data flows
 * one way only; nothing typed or shown is written back to the view model.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.sj.R;

public class FragmentImBindingImpl extends FragmentImBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 are found by id. Slot 0 is the root LinearLayout and slot 1 is the group
        // name text, the only view with a binding expression.
        sViewsWithIds.put(R.id.top_container, 2);
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.menu_chat, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
        sViewsWithIds.put(R.id.group_game_title, 6);
        sViewsWithIds.put(R.id.session_list, 7);
    }
    /**
     * Kept in this class because its binding expression needs it, while the base class exposes
     * only the menu button and the list.
     */
    @NonNull
    public final android.widget.TextView selectGroupNameText;

    public FragmentImBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 8 slots, indices 0 through 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentImBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // type checks for the bound views the base class does not keep
        com.netease.uu.widget.ForegroundImageView background = (com.netease.uu.widget.ForegroundImageView) bindings[3];
        android.widget.FrameLayout groupGameTitle = (android.widget.FrameLayout) bindings[6];
        androidx.fragment.app.FragmentContainerView sessionList = (androidx.fragment.app.FragmentContainerView) bindings[7];
        android.widget.RelativeLayout topContainer = (android.widget.RelativeLayout) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Slot 1 is assigned after the super call because the base constructor takes no parameter
        // for it.
        this.selectGroupNameText = (android.widget.TextView) bindings[1];
        this.selectGroupNameText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass reads and shows the group name.
        invalidateAll();
    }

    /**
     * setVariable and notifyPropertyChanged identify the viewModel variable by 5.
     */
    private static final int viewModelId = 5;
    /**
     * Bits: 0x1 selectGroupName changed, 0x2 view model replaced, 0x4 full refresh. The field is
     * only touched inside synchronized(this).
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (viewModelId == variableId) {
            setViewModel((com.netease.ps.im.viewmodel.IMViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@androidx.annotation.Nullable com.netease.ps.im.viewmodel.IMViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read selectGroupName from the new view model and move
            // the observer there.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(viewModelId);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, registered in executeBindings, is selectGroupName. Returning true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectGroupName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectGroupName(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectGroupName, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id leaves the flags alone.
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
        // The bits are copied and cleared under the lock, so a change during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSelectGroupNameGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectGroupName = null;
        com.netease.ps.im.viewmodel.IMViewModel viewModel = this.viewModel;

        // Any of the three bits rebuilds the text. With a null view model the slot is unregistered
        // and the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectGroupName
                    viewModelSelectGroupName = viewModel.selectGroupName;
                }
                updateLiveDataRegistration(0, viewModelSelectGroupName);


                if (viewModelSelectGroupName != null) {
                    // read viewModel.selectGroupName.getValue()
                    viewModelSelectGroupNameGet = viewModelSelectGroupName.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText returns early when the content is unchanged, so repeated passes with the
            // same name do not rewrite the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectGroupNameText, viewModelSelectGroupNameGet);
        }
    }
}
