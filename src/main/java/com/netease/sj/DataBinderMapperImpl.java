/*
 * Resolves data-binding lookups: getLayoutId finds a tag in LayoutIds, convertBrIdToString reads
 * the fixed BrIds table, and collectDependencies supplies four further mappers. Both getDataBinder
 * overloads return null, throwing only when a layout is flagged in brIdFlags and its view has no
 * tag.
 */
package com.netease.sj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 此类包含了DataBinder相关方法
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for absent keys, so only layouts stored with a positive value
   * trigger the tag check.
   */
  public static final SparseIntArray brIdFlags = new SparseIntArray(0);
  
  public static final class BrIds {
    /**
     * Filled once by the static block below with ids 0 to 5.
     */
    public static final SparseArray<String> brNames = new SparseArray<>(6);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "clickListener");
      brNames.put(2, "group");
      brNames.put(3, "iconItem");
      brNames.put(4, "team");
      brNames.put(5, "viewModel");
    }
  }
  
  public DataBinderMapperImpl() {
  }
  
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    if (brIdFlags.get(layoutId) > 0) {  // use data binding
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning here keeps views[0] from being read on a null or empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    if (brIdFlags.get(layoutId) > 0) {  // use data binding
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing tag gives null here, mapped to 0 below rather than unboxed into a
    // NullPointerException.
    final Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localizedId) {
    // Ids outside 0 to 5 return null.
    return BrIds.brNames.get(localizedId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> res = new ArrayList<>(4);
    res.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    res.add(new com.netease.nim.uikit.DataBinderMapperImpl());
    res.add(new com.netease.ps.im.DataBinderMapperImpl());
    res.add(new com.netease.uu.common.DataBinderMapperImpl());
    return res;
  }
  
  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(0);
  }
}
