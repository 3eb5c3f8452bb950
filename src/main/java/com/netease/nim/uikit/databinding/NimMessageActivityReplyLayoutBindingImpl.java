/*
 * Concrete reply-bar binding that maps the layout's views into an array and tracks pending work in
 * a dirty-flag word. sViewsWithIds assigns imgCancelReply slot 1 and tvReplyInfo slot 2, slot 0 is
 * the root, and mapBindings fills an array of 3 that the private constructor casts into the
 * fields. The layout has no variables or observed fields: setVariable and onFieldChange change
 * nothing, and executeBindings only clears the flags.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.R;

public class NimMessageActivityReplyLayoutBindingImpl extends NimMessageActivityReplyLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids and values are positions in the bindings array, so these numbers must
    // match the indexes read in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgCancelReply, 1);
    sViewsWithIds.put(R.id.tvReplyInfo, 2);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1, every bit set, so the binding reports pending work even before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  public NimMessageActivityReplyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NimMessageActivityReplyLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 is the local field count: no observable fields are watched.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );

    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so later lookups on that view return this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets one bit, and requestRebind schedules executeBindings, which clears it again.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until executeBindings has run after the last invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
