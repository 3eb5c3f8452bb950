/*
 * Concrete binding that ties the empty view's height to the unreadCount LiveData of a
 * MessageViewModel. Construction maps the views into an array and invalidates everything.
 * setViewModel and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits, re-registers the LiveData observer and writes the height.
 */
package com.netease.uu.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.community.viewmodel.MessageViewModel;
import com.netease.uu.widget.CommunityRefreshHeader;
import com.netease.uu.widget.UUSmartRefreshLayout;

public class FragmentCommentMessageBindingImpl extends FragmentCommentMessageBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots 2 through 7 of the bindings array. Slots 0 (the LinearLayoutCompat
    // root) and 1 (emptyView) are not listed here, and their tags are cleared after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.refresh_header, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.empty, 5);
    sViewsWithIds.put(R.id.content_layout, 6);
    sViewsWithIds.put(R.id.error_layout, 7);
  }

  public FragmentCommentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the size of the bindings array, slots 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private FragmentCommentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes emptyView, while slot 5, id empty, becomes emptyText.
    super(bindingComponent, root
      , (TextView) bindings[5]
      , (RecyclerView) bindings[4]
      , (CommunityRefreshHeader) bindings[3]
      , (UUSmartRefreshLayout) bindings[2]
      , (View) bindings[1]
      , (View) bindings[6]
      , (View) bindings[7]
      );
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.emptyView.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the height is applied even before any view model is set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, so any earlier bits are replaced by the invalidate-all bit.
        // executeBindings still runs its block because 0x4 falls inside the 0x7 mask.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the variable id for viewModel, the same id notifyPropertyChanged uses. Any other id
    // returns false and changes nothing.
    if (5 == variableId) {
      setViewModel((MessageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable MessageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        MutableLiveData<Integer> viewModelUnreadCount = (MutableLiveData<Integer>) object;
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and resets the flags under the lock, so changes flagged while bindings run are kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer viewModelUnreadCountGet = null;
    MessageViewModel viewModel = mViewModel;
    LiveData<Integer> viewModelUnreadCount = null;
    int viewModelUnreadCountGetValue = 0;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
            // read viewModel.unreadCount
            viewModelUnreadCount = viewModel.unreadCount;
        }
        // Re-registering on each pass moves the observer to the current view model's LiveData, or
        // drops it when viewModel or unreadCount is null.
        updateLiveDataRegistration(0, viewModelUnreadCount);


        // A null view model, null LiveData or null value all unbox to 0 through safeUnbox.
        if (viewModelUnreadCount != null) {
            // read viewModel.unreadCount.getValue()
            viewModelUnreadCountGet = viewModelUnreadCount.getValue();
        }


        // read safeUnbox(viewModel.unreadCount.getValue())
        viewModelUnreadCountGetValue = ViewDataBinding.safeUnbox(viewModelUnreadCountGet);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // the empty view's height follows the unread count
      View emptyView = this.emptyView;
      ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
      // For example, an unread count of 3 sets the empty view's height to 3 pixels, and with no
      // view model the height becomes 0.
      layoutParams.height = viewModelUnreadCountGetValue;
      emptyView.setLayoutParams(layoutParams);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
   * any binding runs.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.unreadCount
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
