/*
 * Implements the notice message binding. It maps the root, tab layout and pager into a three-slot
 * array and passes the two views to the base class. Pending work is tracked in mDirtyFlags, which
 * invalidateAll sets and executeBindings clears under the binding's own lock.
 */
package com.netease.uu.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;
import com.netease.uu.community.viewmodel.MessageViewModel;

public class FragmentNoticeMessageBindingImpl extends FragmentNoticeMessageBinding {

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
   * tab_layout goes to slot 1 and view_pager to slot 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  public FragmentNoticeMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentNoticeMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TabLayout) bindings[1]
      , (ViewPager) bindings[2]
      );
    ((View) bindings[0]).setTag(null);
    // The root's tag was cleared just above. setRootTag then tags the root with this binding, and
    // invalidateAll marks it dirty and requests the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only flag this binding uses. Any non-zero value makes hasPendingBindings report
      // true until executeBindings resets it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 5 is the view model's id, as in the other message layouts.
    if (5 == variableId) {
      setViewModel((MessageViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MessageViewModel viewModel) {
    // Stores the model without touching mDirtyFlags or requesting a rebind.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count passed to the base is 0, so
    // there is never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The layout binds no expressions: the view model is only held for the fragment.
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll runs after this initializer and
   * replaces it with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
