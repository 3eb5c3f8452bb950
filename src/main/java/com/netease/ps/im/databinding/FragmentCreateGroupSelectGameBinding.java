/*
 * Base binding for the game-picking step of group creation. It holds the six views that callers
 * reach by name and the CreateGroupViewModel bound to the layout, and its static inflate method
 * creates the concrete binding through the library. The 1 passed to the parent constructor is the
 * number of observable slots, which the subclass uses for the groupTag LiveData.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.ps.im.viewmodel.CreateGroupViewModel;
import com.netease.ps.im.widget.HeaderRecyclerView;

public abstract class FragmentCreateGroupSelectGameBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView selectButton;

    @NonNull
    public final RelativeLayout searchContainer;

    @NonNull
    public final RelativeLayout searchShowContainer;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final HeaderRecyclerView recyclerView;

    @Bindable
    public CreateGroupViewModel viewModel;

    public FragmentCreateGroupSelectGameBinding(Object _bindingComponent, View _root, TextView backButton, TextView selectButton,
                                                   RelativeLayout searchContainer, RelativeLayout searchShowContainer, EditText searchInput, HeaderRecyclerView recyclerView) {
        super(_bindingComponent, _root, 1);
        this.backButton = backButton;
        this.selectButton = selectButton;
        this.searchContainer = searchContainer;
        this.searchShowContainer = searchShowContainer;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCreateGroupSelectGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_create_group_select_game and returns the binding class registered for
        // that layout. The null component means the default DataBindingComponent is used.
        return ViewDataBinding.<FragmentCreateGroupSelectGameBinding>inflateInternal(inflater,
                com.netease.sj.R.layout.fragment_create_group_select_game, root, attachToRoot, null);
    }
}
