/*
 * Binds the search screen's EditText two ways to the view model's keyword LiveData; the other
 * views are exposed only as plain references. Each change sets a bit in mDirtyFlags under a lock
 * on this object and requests a rebind. executeBindings later clears the flags and pushes the
 * current keyword into the EditText. Typing flows back through editTextAttrChanged, which writes
 * into the same LiveData. That write returns through onFieldChange as bit 0x1, and the rebind that
 * follows calls setText, which leaves unchanged text alone.
 */
package com.netease.ps.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.netease.ps.im.BR;
import com.netease.ps.im.R;
import com.netease.ps.im.viewmodel.SearchViewModel;

public class ActivitySearchGroupBindingImpl extends ActivitySearchGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1, the root and edit,
        // are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_loading_failed, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.clear, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.emptyBg, 7);
        sViewsWithIds.put(R.id.progress_loading, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.keyword
            String textString = TextViewBindingAdapter.getTextString(edit);
            SearchViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSearchWords = viewModel.getKeyword();
                if (viewModelSearchWords != null) {
                    viewModelSearchWords.setValue(textString);
                }
            }
        }
    };

    public ActivitySearchGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up 9 views, one for each slot from 0 to 8, and hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 is the included loading-failed layout; it is wrapped in its own binding only when the
     * view is found, otherwise null is passed.
     */
    private ActivitySearchGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observed field, keyword, which is
        // registered as id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (bindings[2] != null) ? com.netease.uu.common.databinding.LayoutLoadingFailedBinding.bind((android.view.View) bindings[2]) : null
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the tags that mapBindings used to locate edit and the root layout.
        this.edit.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag, so the first executeBindings both loads the keyword and
        // attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone already makes executeBindings
                // redo everything: both of its checks include 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.netease.ps.im.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.netease.ps.im.viewmodel.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read keyword from the new model and move the LiveData
            // registration to it; the watcher is not reattached, since 0x4 stays clear.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the keyword LiveData registered in executeBindings; every other
                // id returns false.
                return onChangeViewModelSearchWords((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchWords(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchWords, int fieldId) {
        // LiveData changes arrive as BR._all. Only those mark keyword dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset inside the lock, so bits set during this pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchWordsGet = null;
        com.netease.ps.im.viewmodel.SearchViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchWords = null;

        // 0x7 means any flag is set: keyword changed, the view model was replaced, or a full
        // rebind.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelSearchWords = viewModel.getKeyword();
                }
                // Registers the current keyword LiveData as local field 0 and drops any earlier
                // one; with a null model it passes null, so the old LiveData stops reaching
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelSearchWords);


                if (viewModelSearchWords != null) {
                    // read viewModel.keyword.get()
                    viewModelSearchWordsGet = viewModelSearchWords.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with keyword holding "abc" and bit 0x1 set, edit shows "abc"; with no model
            // or no LiveData, the text is set from null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edit, viewModelSearchWordsGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind, so the watcher that feeds editTextAttrChanged is
            // attached once, not on every keyword change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.keyword
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
