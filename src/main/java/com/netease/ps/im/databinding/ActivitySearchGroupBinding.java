/*
 * Gives typed access to the views of the activity_search_group layout and to the SearchViewModel
 * bound to it. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_search_group. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setViewModel, which stores
 * the model in mViewModel and schedules a rebind, and getViewModel reads that same field back.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.ps.im.R;
import com.netease.ps.im.viewmodel.SearchViewModel;
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding;

public abstract class ActivitySearchGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout emptyBg;

  /**
   * Binding of an included layout rather than a plain view, so its own child views are reached
   * through this object.
   */
  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  @NonNull
  public final LottieAnimationView progressLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel; until a model is set it stays null, and getViewModel
   * returns null.
   */
  @Bindable
  public SearchViewModel mViewModel;

  /**
   * Receives views the subclass has already looked up and keeps them in the final fields;
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  public ActivitySearchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, ImageView clear, EditText edit, LinearLayout emptyBg,
      LayoutLoadingFailedBinding layoutLoadingFailed, LottieAnimationView progressLoading,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clear = clear;
    this.edit = edit;
    this.emptyBg = emptyBg;
    this.layoutLoadingFailed = layoutLoadingFailed;
    this.progressLoading = progressLoading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchGroupBinding>inflateInternal(inflater, R.layout.activity_search_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivitySearchGroupBinding>inflateInternal(inflater, R.layout.activity_search_group, null, false, component);
  }

  @Deprecated
  public static ActivitySearchGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from activity_search_group instead of inflating a new
    // one, and casts the result to this type.
    return (ActivitySearchGroupBinding)bind(component, view, R.layout.activity_search_group);
  }
}
