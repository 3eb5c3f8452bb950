/*
 * Base binding for the IM fragment layout. It exposes the chat menu button and the list, holds an
 * IMViewModel as a bindable property, and leaves setViewModel to the concrete subclass, which
 * tracks the one observable slot declared by the 1 passed to the parent constructor.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.ps.im.viewmodel.IMViewModel;

public abstract class FragmentImBinding extends ViewDataBinding {
    @NonNull
    public final ImageView menuChatButton;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public IMViewModel viewModel;

    public FragmentImBinding(Object _bindingComponent, View _root, ImageView menuChatButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 1);
        this.menuChatButton = menuChatButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable IMViewModel viewModel);
}
