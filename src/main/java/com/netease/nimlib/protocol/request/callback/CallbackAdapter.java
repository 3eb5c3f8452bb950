/*
 * One object serves as four different callbacks, and each casts the captured target to the type it
 * needs. kind only chooses the branch inside transform. The insets, f and a callbacks ignore kind
 * and assume the target already has the matching type. The insets callback hands its work to
 * NavigationBarView, f restarts loading of a fans list after hiding the failure layout, and a
 * copies a field of its argument into the target.
 */
package com.netease.nimlib.protocol.request.callback;

import android.util.Pair;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.netease.nimlib.message.MessageListHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.util.function.Transformer;
import com.netease.uu.common.databinding.FragmentFansListBinding;
import com.netease.uu.community.viewmodel.FansViewModel;
import com.netease.uu.fragment.FansListFragment;
import com.netease.uu.widget.NavigationBarView;

import fb.j_2;
import fb.y_2;

import java.util.List;

import ui.scroll.f_2;
import y8.g_2;
import y9.m1_2;
import y9.n1_2;

public final class CallbackAdapter implements Transformer, g_2, OnApplyWindowInsetsListener, n1_2 {
  public final Object target;

  // Selects which branch of transform runs for the captured target.
  public final int kind;

  public CallbackAdapter(Object paramObject, int paramInt) {
    this.kind = paramInt;
    this.target = paramObject;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View paramView, WindowInsetsCompat paramWindowInsetsCompat) {
    return NavigationBarView.handleWindowInsets((NavigationBarView)this.target, paramView, paramWindowInsetsCompat);
  }

  @Override
  public final Object transform(Object paramObject) {
    switch (this.kind) {
      case 0:
        // kind 0 expects an AppLogger target and a Pair argument. Every other kind value falls to
        // the default branch, which expects a List target and an IMMessage argument; a mismatch
        // fails with ClassCastException.
        return AppLogger.transformPair((AppLogger)this.target, (Pair)paramObject);
      default:
        return MessageListHelper.mapMessage((List)this.target, (IMMessage)paramObject);
    } 
  }

  @Override
  public final void f(f_2 it) {
    // The target must be a FansListFragment. binding, viewModel and userId are each checked in
    // turn, and a null one goes to j_2.n followed by throw null, so refresh is reached only when
    // all three are set.
    FansListFragment fansListFragment = (FansListFragment)this.target;
    FansListFragment.Factory factory = FansListFragment.Factory;
    j_2.g(fansListFragment, "this$0");
    j_2.g(it, "it");
    FragmentFansListBinding fragmentFansListBinding = fansListFragment.binding;
    if (fragmentFansListBinding == null) {
      j_2.n("binding");
      throw null;
    }
    View view = fragmentFansListBinding.layoutLoadingFailed.root;
    j_2.f(view, "binding.layoutLoadingFailed.root");
    // The failure layout is hidden before the reload starts.
    view.setVisibility(View.GONE);
    FansViewModel fansViewModel = fansListFragment.viewModel;
    if (fansViewModel == null) {
      j_2.n("viewModel");
      throw null;
    }
    String str = fansListFragment.userId;
    if (str == null) {
      j_2.n("userId");
      throw null;
    }
    // refresh gets the fragment's own userId and tab, so the reload targets the same user and tab
    // the fragment was showing.
    fansViewModel.refresh(str, fansListFragment.tab);
  }

  @Override
  public final void a(m1_2 it) {
    // This branch only works when the adapter was built around a y_2; its a field is overwritten
    // with the argument's b value.
    y_2 transaction = (y_2)this.target;
    j_2.g(transaction, "$transaction");
    j_2.g(it, "it");
    transaction.a = it.b;
  }
}
