/*
 * Looks a layout id up in INTERNAL_LAYOUT_ID_LOOKUP to get the module's own index, requires the
 * root view to carry a tag, and builds NimMessageActivityReplyLayoutBindingImpl only for the one
 * matching tag. Layout ids it does not know get null. collectDependencies adds the base-adapters
 * mapper, and the two inner tables serve the reverse lookups from tag to layout id and from BR id
 * to name.
 */
package com.netease.nim.uikit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.databinding.NimMessageActivityReplyLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout ids and view tags to the IM UIKit module's generated bindings. Its one data-binding
 * layout is the reply bar of the message screen.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get gives 0 for an unknown key, so 0 means the layout is not this module's.
    // The reply layout maps to 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A data-binding root carries its layout tag, so a missing tag is an error here rather than
      // a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_NIMMESSAGEACTIVITYREPLYLAYOUT) {
        // Only the exact tag of variant 0 of the reply layout is accepted. Any other tag for this
        // layout id throws.
        if ("layout/nim_message_activity_reply_layout_0".equals(tag)) {
          return new NimMessageActivityReplyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nim_message_activity_reply_layout is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    if (view == null || view.length == 0) {
      return null;
    }
    // This module has no layout bound from several root views. A known id only gets its first
    // view's tag checked, and the result is null either way.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if (view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      // 0 stands for "no layout", as it does in the lookup table.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0, named "_all", is known. Any other id returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static final int LAYOUT_NIMMESSAGEACTIVITYREPLYLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_message_activity_reply_layout, LAYOUT_NIMMESSAGEACTIVITYREPLYLAYOUT);
  }

  private static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/nim_message_activity_reply_layout_0", R.layout.nim_message_activity_reply_layout);
    }
  }
}
