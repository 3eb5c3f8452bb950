/*
 * Maps this module's layout resources to their generated binding classes for the data binding
 * runtime. A static table turns each R.layout id into a local code from 1 to 14, and getDataBinder
 * switches on that code. It then checks the root view's tag against the expected "layout/<name>_0"
 * string before it builds the binding. getLayoutId goes the other way, from tag to R.layout id,
 * and convertBrIdToString turns numeric variable ids into names. Layouts missing from the tables
 * give null or 0 here. collectDependencies returns three further mappers.
 */
package com.netease.ps.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.ps.im.databinding.ActivityAllRecommendTeamsBindingImpl;
import com.netease.ps.im.databinding.ActivitySearchFriendGroupBindingImpl;
import com.netease.ps.im.databinding.ActivitySearchGroupBindingImpl;
import com.netease.ps.im.databinding.FragmentCreateGroup1BindingImpl;
import com.netease.ps.im.databinding.FragmentCreateGroup2BindingImpl;
import com.netease.ps.im.databinding.FragmentCreateGroupSelectGameBindingImpl;
import com.netease.ps.im.databinding.FragmentImBindingImpl;
import com.netease.ps.im.databinding.FragmentRecentContactsBindingImpl;
import com.netease.ps.im.databinding.FragmentRecommendGroupsBindingImpl;
import com.netease.ps.im.databinding.ItemCreateGroupSelectGameBindingImpl;
import com.netease.ps.im.databinding.ItemImIconBindingImpl;
import com.netease.ps.im.databinding.ItemImSessionGameBindingImpl;
import com.netease.ps.im.databinding.ItemImTeamSearchBindingImpl;
import com.netease.ps.im.databinding.ItemRecentContactsRecomendTeamBindingImpl;
import com.netease.sj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so in getDataBinder a
   * 0 means the layout is not in this table.
   */
  private static final int LAYOUT_ACTIVITYALLRECOMMENDTEAMS = 1;

  private static final int LAYOUT_ACTIVITYSEARCHFRIENDGROUP = 2;

  private static final int LAYOUT_FRAGMENTCREATEGROUP1 = 3;

  private static final int LAYOUT_FRAGMENTCREATEGROUP2 = 4;

  private static final int LAYOUT_FRAGMENTCREATEGROUPSELECTGAME = 5;

  private static final int LAYOUT_FRAGMENTIM = 6;

  private static final int LAYOUT_FRAGMENTRECENTCONTACTS = 7;

  private static final int LAYOUT_FRAGMENTRECOMMENDGROUPS = 8;

  private static final int LAYOUT_ITEMCREATEGROUPSELECTGAME = 9;

  private static final int LAYOUT_ITEMIMICON = 10;

  private static final int LAYOUT_ITEMIMSESSIONGAME = 11;

  private static final int LAYOUT_ITEMIMTEAMSEARCH = 12;

  private static final int LAYOUT_ITEMRECENTCONTACTSRECOMENDTEAM = 13;

  /**
   * Code 14 comes last here, yet its case sits second in the switch; order there does not matter
   * because every code is distinct.
   */
  private static final int LAYOUT_ACTIVITYSEARCHGROUP = 14;

  /**
   * Keyed by R.layout id, valued by the local codes above, and sized for the 14 layouts.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(14);

  static {
    // Adding a layout needs a matching code constant, a put here, a switch case with its tag
    // check, and an entry in InnerLayoutIdLookup; missing any one of these makes that layout fall
    // through to null or 0.
    layoutCodes.put(R.layout.activity_all_recommend_teams, LAYOUT_ACTIVITYALLRECOMMENDTEAMS);
    layoutCodes.put(R.layout.activity_search_friend_group, LAYOUT_ACTIVITYSEARCHFRIENDGROUP);
    layoutCodes.put(R.layout.fragment_create_group1, LAYOUT_FRAGMENTCREATEGROUP1);
    layoutCodes.put(R.layout.fragment_create_group2, LAYOUT_FRAGMENTCREATEGROUP2);
    layoutCodes.put(R.layout.fragment_create_group_select_game, LAYOUT_FRAGMENTCREATEGROUPSELECTGAME);
    layoutCodes.put(R.layout.fragment_im, LAYOUT_FRAGMENTIM);
    layoutCodes.put(R.layout.fragment_recent_contacts, LAYOUT_FRAGMENTRECENTCONTACTS);
    layoutCodes.put(R.layout.fragment_recommend_groups, LAYOUT_FRAGMENTRECOMMENDGROUPS);
    layoutCodes.put(R.layout.item_create_group_select_game, LAYOUT_ITEMCREATEGROUPSELECTGAME);
    layoutCodes.put(R.layout.item_im_icon, LAYOUT_ITEMIMICON);
    layoutCodes.put(R.layout.item_im_session_game, LAYOUT_ITEMIMSESSIONGAME);
    layoutCodes.put(R.layout.item_im_team_search, LAYOUT_ITEMIMTEAMSEARCH);
    layoutCodes.put(R.layout.item_recent_contacts_recomend_team, LAYOUT_ITEMRECENTCONTACTSRECOMENDTEAM);
    layoutCodes.put(R.layout.activity_search_group, LAYOUT_ACTIVITYSEARCHGROUP);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.nim.uikit.DataBinderMapperImpl());
    result.add(new com.netease.uu.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId, such as a layout from another module, gives 0, skips the block and ends
    // in return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The null check runs before the switch, so every known layout fails the same way when its
      // root view carries no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.fragment_im gives code 6, and a view tagged
      // "layout/fragment_im_0" yields a FragmentImBindingImpl, while any other tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALLRECOMMENDTEAMS: {
          if("layout/activity_all_recommend_teams_0".equals(tag)) {
            return new ActivityAllRecommendTeamsBindingImpl(component, view);
          }
          // A tagged view whose tag differs from the expected string is rejected here rather than
          // bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_all_recommend_teams is invalid. Received: " + tag);
        }
        // Code 14 follows the same pattern as every other case: an exact tag match returns the
        // binding, otherwise it throws.
        case  LAYOUT_ACTIVITYSEARCHGROUP: {
          if("layout/activity_search_group_0".equals(tag)) {
            return new ActivitySearchGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFRIENDGROUP: {
          if("layout/activity_search_friend_group_0".equals(tag)) {
            return new ActivitySearchFriendGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_friend_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEGROUP1: {
          if("layout/fragment_create_group1_0".equals(tag)) {
            return new FragmentCreateGroup1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_group1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEGROUP2: {
          if("layout/fragment_create_group2_0".equals(tag)) {
            return new FragmentCreateGroup2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_group2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEGROUPSELECTGAME: {
          if("layout/fragment_create_group_select_game_0".equals(tag)) {
            return new FragmentCreateGroupSelectGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_group_select_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIM: {
          if("layout/fragment_im_0".equals(tag)) {
            return new FragmentImBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENTCONTACTS: {
          if("layout/fragment_recent_contacts_0".equals(tag)) {
            return new FragmentRecentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDGROUPS: {
          if("layout/fragment_recommend_groups_0".equals(tag)) {
            return new FragmentRecommendGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATEGROUPSELECTGAME: {
          if("layout/item_create_group_select_game_0".equals(tag)) {
            return new ItemCreateGroupSelectGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_group_select_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMICON: {
          if("layout/item_im_icon_0".equals(tag)) {
            return new ItemImIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMSESSIONGAME: {
          if("layout/item_im_session_game_0".equals(tag)) {
            return new ItemImSessionGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_session_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMTEAMSEARCH: {
          if("layout/item_im_team_search_0".equals(tag)) {
            return new ItemImTeamSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_team_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTCONTACTSRECOMENDTEAM: {
          if("layout/item_recent_contacts_recomend_team_0".equals(tag)) {
            return new ItemRecentContactsRecomendTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent_contacts_recomend_team is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, because each of the 14 codes has a
    // case that either returns or throws.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_im_0" gives R.layout.fragment_im. Checking for null before
    // unboxing avoids a NullPointerException for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }

    // For a layout in the table, only the first view's tag is checked, and an untagged first view
    // throws.
    if(layoutCodes.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the layout is known, this overload builds no binding and returns null.
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids outside 0 to 5 give null, since SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps numeric binding variable ids to their names: 0 maps to "_all", and 1 to 5 map to the
   * variables used by this module's layouts. The capacity of 6 matches the six entries.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "group");
      sKeys.put(3, "iconItem");
      sKeys.put(4, "team");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each "layout/<name>_0" tag maps to the R.layout id
   * of the same layout, with one entry for each of the 14 layouts in layoutCodes.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_all_recommend_teams_0", R.layout.activity_all_recommend_teams);
      sKeys.put("layout/activity_search_friend_group_0", R.layout.activity_search_friend_group);
      sKeys.put("layout/fragment_create_group1_0", R.layout.fragment_create_group1);
      sKeys.put("layout/fragment_create_group2_0", R.layout.fragment_create_group2);
      sKeys.put("layout/fragment_create_group_select_game_0", R.layout.fragment_create_group_select_game);
      sKeys.put("layout/fragment_im_0", R.layout.fragment_im);
      sKeys.put("layout/fragment_recent_contacts_0", R.layout.fragment_recent_contacts);
      sKeys.put("layout/fragment_recommend_groups_0", R.layout.fragment_recommend_groups);
      sKeys.put("layout/item_create_group_select_game_0", R.layout.item_create_group_select_game);
      sKeys.put("layout/item_im_icon_0", R.layout.item_im_icon);
      sKeys.put("layout/item_im_session_game_0", R.layout.item_im_session_game);
      sKeys.put("layout/item_im_team_search_0", R.layout.item_im_team_search);
      sKeys.put("layout/item_recent_contacts_recomend_team_0", R.layout.item_recent_contacts_recomend_team);
      sKeys.put("layout/activity_search_group_0", R.layout.activity_search_group);
    }
  }
}
