/*
 * Maps layout resource ids and layout tags to the generated data-binding classes for the two
 * message fragment layouts, and chains to the base-adapters and uikit mappers through
 * collectDependencies. INTERNAL_LAYOUT_ID_LOOKUP turns an app layout id into a local constant that
 * getDataBinder switches on. InnerLayoutIdLookup maps a root view tag string back to its layout
 * id, and InnerBrLookup maps binding variable ids to their names.
 */
package com.netease.uu.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.uu.common.databinding.FragmentCommentMessageBindingImpl;
import com.netease.uu.common.databinding.FragmentNoticeMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.nim.uikit.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so any layout not registered in the static
    // block yields 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag identifies which layout variant was inflated. A view without a tag cannot be
      // matched, so the method fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOMMENTMESSAGE: {
          // Example: layoutId fragment_comment_message maps to 1, and the view tag must equal
          // exactly this string, or an IllegalArgumentException reports the tag it received.
          if ("layout/fragment_comment_message_0".equals(tag)) {
            return new FragmentCommentMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICEMESSAGE: {
          if ("layout/fragment_notice_message_0".equals(tag)) {
            return new FragmentNoticeMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice_message is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // No multi-root layouts are registered here, so this overload returns null on every path that
    // does not throw.
    if(view == null || view.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unregistered tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Unknown ids give null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static final int LAYOUT_FRAGMENTCOMMENTMESSAGE = 1;

  private static final int LAYOUT_FRAGMENTNOTICEMESSAGE = 2;

  /**
   * Keys are app layout ids and values are the local constants 1 and 2. The capacity of 2 fits the
   * two registered layouts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.sj.R.layout.fragment_comment_message, LAYOUT_FRAGMENTCOMMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.sj.R.layout.fragment_notice_message, LAYOUT_FRAGMENTNOTICEMESSAGE);
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_comment_message_0", com.netease.sj.R.layout.fragment_comment_message);
      sKeys.put("layout/fragment_notice_message_0", com.netease.sj.R.layout.fragment_notice_message);
    }
  }
}
