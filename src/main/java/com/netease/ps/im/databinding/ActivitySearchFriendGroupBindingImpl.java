/*
 * Two-way binds the search input to the view model's errorMessage LiveData. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings then observes the LiveData,
 * copies its value into the input and, on a full invalidation, installs a text watcher that writes
 * typed text back. onFieldChange sets a dirty bit when the observed LiveData changes.
 */
package com.netease.ps.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netease.ps.im.viewmodel.SearchViewModel;
import com.netease.sj.R;

public class ActivitySearchFriendGroupBindingImpl extends ActivitySearchFriendGroupBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Runs when the user edits the search input and writes the text into errorMessage. With no
     * view model or no LiveData, the edit is dropped.
     */
    public InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActivitySearchFriendGroupBindingImpl.this.searchInput);
            SearchViewModel viewModel = ActivitySearchFriendGroupBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.errorMessage;
                if (liveData != null) {
                    liveData.setValue(textString);
                }
            }
        }
    };
    /**
     * Bit 1 means the observed LiveData changed, bit 2 means a new view model was set, and bit 4
     * means a full invalidation. -1 keeps everything pending until invalidateAll sets the value to
     * 4.
     */
    public long dirtyFlags = -1;

    static {
        // Slots 0 and 1, the root and the search input, are not listed here. Only the other five
        // views are mapped by id.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.clear, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.viewpager2, 6);
    }

    public ActivitySearchFriendGroupBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivitySearchFriendGroupBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (TextView) bindings[3], (ImageView) bindings[4], (EditText) bindings[1],
                (TabLayout) bindings[5], (ViewPager2) bindings[6]);
        Toolbar toolbar = (Toolbar) bindings[2];
        searchInput.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String text;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Flags are read and cleared under the lock, so changes arriving during this pass set
            // new bits for the next pass.
            this.dirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        // 7 covers bits 1, 2 and 4, so any pending change rereads the LiveData. For example, flags
        // 2 after setViewModel re-registers slot 0 on the new model's errorMessage and copies its
        // value into the input.
        long refreshFlags = flags & 7;
        if (refreshFlags != 0) {
            LiveData<String> errorLiveData = viewModel != null ? viewModel.errorMessage : null;
            // Slot 0 tracks this LiveData. Registering a different or null one replaces the old
            // observer, and its changes return through onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, errorLiveData);
            if (errorLiveData != null) {
                text = errorLiveData.getValue();
            } else {
                text = null;
            }
        } else {
            text = null;
        }
        if (refreshFlags != 0) {
            TextViewBindingAdapter.setText(this.searchInput, text);
        }
        // Only a full invalidation installs the watcher, so it is added once rather than on every
        // value change.
        if ((flags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchTextListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData<String> liveData = (MutableLiveData) object;
        // fieldId 0 reports a whole-value change of the LiveData. It sets bit 1 so the next pass
        // copies the new value into the input.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 != variableId) {
            return false;
        }
        setViewModel((SearchViewModel) variable);
        return true;
    }
}
