package com.netease.nim.uikit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.databinding.NimMessageActivityReplyLayoutBindingImpl;
import com.netease.sj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the IM UI kit module's one data-binding layout (the message reply bar) to its binding
 * class, the way the data binding compiler writes a module's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_NIMMESSAGEACTIVITYREPLYLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_message_activity_reply_layout, LAYOUT_NIMMESSAGEACTIVITYREPLYLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_NIMMESSAGEACTIVITYREPLYLAYOUT) {
        if ("layout/nim_message_activity_reply_layout_0".equals(tag)) {
          return new NimMessageActivityReplyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nim_message_activity_reply_layout is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    return "layout/nim_message_activity_reply_layout_0".equals(tag) ? R.layout.nim_message_activity_reply_layout : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
