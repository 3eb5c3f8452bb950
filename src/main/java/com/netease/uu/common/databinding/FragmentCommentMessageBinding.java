/*
 * Abstract data binding that keeps the refresh layout, list, header, empty and content views
 * together with a bindable MessageViewModel. setViewModel is left to the implementation, which
 * both stores the model and schedules a rebind. Subclasses pass the views through the constructor.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.community.viewmodel.MessageViewModel;
import com.netease.uu.widget.CommunityRefreshHeader;
import com.netease.uu.widget.UUSmartRefreshLayout;

public abstract class FragmentCommentMessageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommunityRefreshHeader refreshHeader;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View errorLayout;

  /**
   * Assigning this field alone schedules no rebind. setViewModel in the implementation both stores
   * it and requests one.
   */
  @Bindable
  public MessageViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentCommentMessageBinding(Object _bindingComponent, View _root,
      TextView emptyText, RecyclerView recyclerView,
      CommunityRefreshHeader refreshHeader, UUSmartRefreshLayout refreshLayout, View emptyView,
      View contentLayout, View errorLayout) {
    // The 1 tells the base class to track one observed field: the unreadCount slot that
    // onFieldChange handles as local id 0.
    super(_bindingComponent, _root, 1);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);
}
