/*
 * Declares the data-binding shape of the notice message layout: a TabLayout, a ViewPager and a
 * MessageViewModel slot. Views arrive through the constructor and the model through the abstract
 * setter, while getViewModel only reads mViewModel back.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.netease.uu.community.viewmodel.MessageViewModel;

/**
 * Data-binding base for fragment_notice_message: the notice tabs above their pager. The Impl
 * subclass supplies the bindings and the view model setter.
 */
public abstract class FragmentNoticeMessageBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public MessageViewModel mViewModel;

  public FragmentNoticeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }
}
