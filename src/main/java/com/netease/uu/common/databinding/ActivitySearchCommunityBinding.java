/*
 * Inflates the activity_search_community layout and binds its RelativeLayout root, ten child views
 * and two included layouts wrapped as LayoutLoadingFailedBinding and LayoutLoadingBinding. bind
 * checks twelve ids in a fixed order and hands each included layout to its own binding's bind as
 * soon as it is found. It throws with the name of the first missing id. Three fields are filled
 * from other parameters, so each of those pairs is two names for one object.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivitySearchCommunityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchButton;

  /**
   * Only the wrapping binding is stored. The raw included view found under loading_failed_layout
   * has no field of its own.
   */
  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Plain View type, so any view class with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  /** The same views as searchInput, loadingLayout and loadingFailedLayout, under the names the
   * screen's handlers use. */
  @NonNull
  public final EditText edit;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  /** Shown when a search found nothing. */
  @NonNull
  public final TextView empty;

  /** The confirm bar of the select mode; emptyText is its button. */
  @NonNull
  public final LinearLayout confirm;

  /**
   * Thirteen parameters fill sixteen fields, because three fields reuse other arguments.
   * cancelText, emptyText, searchButton and empty are all TextViews, so swapped arguments compile
   * and cross those fields.
   */
  public ActivitySearchCommunityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView cancelText, @NonNull ImageView clearButton, @NonNull TextView emptyText,
      @NonNull EditText searchInput, @NonNull TextView searchButton,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView resultList,
      @NonNull View divider, @NonNull Toolbar toolbar, @NonNull TextView empty,
      @NonNull LinearLayout confirm) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.clearButton = clearButton;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.loadingFailedLayout = loadingFailedLayout;
    this.loadingLayout = loadingLayout;
    this.resultList = resultList;
    this.divider = divider;
    this.toolbar = toolbar;
    // The alias shares the object, not a copy. edit and searchInput are one EditText, so text or
    // listeners set through either name apply to both.
    this.edit = searchInput;
    this.loading = loadingLayout;
    this.layoutLoadingFailed = loadingFailedLayout;
    this.empty = empty;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the RelativeLayout root, not parent, is returned for
    // bind. A null parent with attachToParent true then fails at addView.
    View root = inflater.inflate(com.netease.sj.R.layout.activity_search_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCommunityBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so the error path can name whichever lookup failed.
    int id;
    missingId: {
      id = com.netease.sj.R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.loading_failed_layout;
      // The included layout is looked up as a plain View and wrapped on the next line. The wrap
      // runs before later ids are checked, so it still happens when a later lookup then fails.
      View loadingFailedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedLayoutView == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding loadingFailedLayout = LayoutLoadingFailedBinding.bind(loadingFailedLayoutView);
      id = com.netease.sj.R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
      id = com.netease.sj.R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // empty and emptyText are separate required ids, so the layout must contain both.
      id = com.netease.sj.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.confirm;
      LinearLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }
      // Reached only after all twelve lookups succeed. The cast requires a RelativeLayout root.
      return new ActivitySearchCommunityBinding((RelativeLayout) rootView, cancelText, clearButton, emptyText, searchInput, searchButton, loadingFailedLayout, loadingLayout, resultList, divider, toolbar, empty, confirm);
    }
    // For example, if result_list is absent, both included layouts have already been wrapped and
    // id holds R.id.result_list, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
