/*
 * Maps the app's data-binding layouts to their binding classes so inflating a layout yields the
 * right binding object. A static table turns each layout resource id into a small local constant,
 * and getDataBinder switches on that constant and checks the root view's tag against the layout's
 * expected tag string before constructing the matching BindingImpl. Two lazily initialised nested
 * tables serve the reverse lookups: getLayoutId turns a tag string back into a layout resource id,
 * and convertBrIdToString turns a binding property id into its name. All four tables (the
 * constants, the static lookup, the switch and the tag map) list the same 25 layouts, so adding or
 * removing a layout means touching each of them.
 */
package com.landetor.classical_music;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landetor.classical_music.databinding.BottomSheetMoreOptionsBindingImpl;
import com.landetor.classical_music.databinding.CategoryListItemCmBindingImpl;
import com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar1BindingImpl;
import com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar2BindingImpl;
import com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar3BindingImpl;
import com.landetor.classical_music.databinding.FragmentCateogriesCmBindingImpl;
import com.landetor.classical_music.databinding.FragmentFavoritesCmBindingImpl;
import com.landetor.classical_music.databinding.FragmentHomeCmBindingImpl;
import com.landetor.classical_music.databinding.FragmentLoadingCmBindingImpl;
import com.landetor.classical_music.databinding.FragmentPermissionsBindingImpl;
import com.landetor.classical_music.databinding.FragmentPlayerBindingImpl;
import com.landetor.classical_music.databinding.FragmentSearchCmBindingImpl;
import com.landetor.classical_music.databinding.FragmentSongsBindingImpl;
import com.landetor.classical_music.databinding.FullscreenPlayerBindingImpl;
import com.landetor.classical_music.databinding.FullscreenPremiumCmBindingImpl;
import com.landetor.classical_music.databinding.FullscreenPremiumWithCategoriesCmBindingImpl;
import com.landetor.classical_music.databinding.PlayerViewBottomBindingImpl;
import com.landetor.classical_music.databinding.SearchLabelListItemCmBindingImpl;
import com.landetor.classical_music.databinding.SearchResultsEmptyQueryStateCmBindingImpl;
import com.landetor.classical_music.databinding.SearchResultsFoundResultsStateCmBindingImpl;
import com.landetor.classical_music.databinding.SearchResultsInitialStateCmBindingImpl;
import com.landetor.classical_music.databinding.SearchResultsNoResultsStateCmBindingImpl;
import com.landetor.classical_music.databinding.SongBioViewBindingImpl;
import com.landetor.classical_music.databinding.SongListItemBindingImpl;
import com.landetor.classical_music.databinding.ViewFavoriteListEmptyCmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding library's mapper, whose overridden methods the library calls when it
 * needs a binding for an inflated layout; this mapper reports no dependent mappers, so only these
 * 25 layouts resolve here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run densely from 1 to 25 and 0 is never used, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats any value not above 0
   * as an unknown layout.
   */
  private static final int LAYOUT_BOTTOMSHEETMOREOPTIONS = 1;

  private static final int LAYOUT_CATEGORYLISTITEMCM = 2;

  private static final int LAYOUT_CMVIEWWATCHREWARDEDVIDEOVAR1 = 3;

  private static final int LAYOUT_CMVIEWWATCHREWARDEDVIDEOVAR2 = 4;

  private static final int LAYOUT_CMVIEWWATCHREWARDEDVIDEOVAR3 = 5;

  private static final int LAYOUT_FRAGMENTCATEOGRIESCM = 6;

  private static final int LAYOUT_FRAGMENTFAVORITESCM = 7;

  private static final int LAYOUT_FRAGMENTHOMECM = 8;

  private static final int LAYOUT_FRAGMENTLOADINGCM = 9;

  private static final int LAYOUT_FRAGMENTPERMISSIONS = 10;

  private static final int LAYOUT_FRAGMENTPLAYER = 11;

  private static final int LAYOUT_FRAGMENTSEARCHCM = 12;

  private static final int LAYOUT_FRAGMENTSONGS = 13;

  private static final int LAYOUT_FULLSCREENPLAYER = 14;

  private static final int LAYOUT_FULLSCREENPREMIUMCM = 15;

  private static final int LAYOUT_FULLSCREENPREMIUMWITHCATEGORIESCM = 16;

  private static final int LAYOUT_PLAYERVIEWBOTTOM = 17;

  private static final int LAYOUT_SEARCHLABELLISTITEMCM = 18;

  private static final int LAYOUT_SEARCHRESULTSEMPTYQUERYSTATECM = 19;

  private static final int LAYOUT_SEARCHRESULTSFOUNDRESULTSSTATECM = 20;

  private static final int LAYOUT_SEARCHRESULTSINITIALSTATECM = 21;

  private static final int LAYOUT_SEARCHRESULTSNORESULTSSTATECM = 22;

  private static final int LAYOUT_SONGBIOVIEW = 23;

  private static final int LAYOUT_SONGLISTITEM = 24;

  private static final int LAYOUT_VIEWFAVORITELISTEMPTYCM = 25;

  /**
   * Sized for the 25 entries put below; keys are R.layout resource ids and values are the local
   * constants above, so the switch can use small compile-time case labels.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can read it; a
    // layout left out here is never bound, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.bottom_sheet_more_options, LAYOUT_BOTTOMSHEETMOREOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.category_list_item_cm, LAYOUT_CATEGORYLISTITEMCM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.cm_view_watch_rewarded_video_var_1, LAYOUT_CMVIEWWATCHREWARDEDVIDEOVAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.cm_view_watch_rewarded_video_var_2, LAYOUT_CMVIEWWATCHREWARDEDVIDEOVAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.cm_view_watch_rewarded_video_var_3, LAYOUT_CMVIEWWATCHREWARDEDVIDEOVAR3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fragment_cateogries_cm, LAYOUT_FRAGMENTCATEOGRIESCM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fragment_favorites_cm, LAYOUT_FRAGMENTFAVORITESCM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fragment_home_cm, LAYOUT_FRAGMENTHOMECM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fragment_loading_cm, LAYOUT_FRAGMENTLOADINGCM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fragment_permissions, LAYOUT_FRAGMENTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fragment_search_cm, LAYOUT_FRAGMENTSEARCHCM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fragment_songs, LAYOUT_FRAGMENTSONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fullscreen_player, LAYOUT_FULLSCREENPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fullscreen_premium_cm, LAYOUT_FULLSCREENPREMIUMCM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.fullscreen_premium_with_categories_cm, LAYOUT_FULLSCREENPREMIUMWITHCATEGORIESCM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.player_view_bottom, LAYOUT_PLAYERVIEWBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.search_label_list_item_cm, LAYOUT_SEARCHLABELLISTITEMCM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.search_results_empty_query_state_cm, LAYOUT_SEARCHRESULTSEMPTYQUERYSTATECM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.search_results_found_results_state_cm, LAYOUT_SEARCHRESULTSFOUNDRESULTSSTATECM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.search_results_initial_state_cm, LAYOUT_SEARCHRESULTSINITIALSTATECM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.search_results_no_results_state_cm, LAYOUT_SEARCHRESULTSNORESULTSSTATECM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.song_bio_view, LAYOUT_SONGBIOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.song_list_item, LAYOUT_SONGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.classical_music.R.layout.view_favorite_list_empty_cm, LAYOUT_VIEWFAVORITELISTEMPTYCM);
  }

  /**
   * Builds the binding for a single root view. The layout id is first translated to a local
   * constant, the view's tag is required, and the tag must equal the expected string exactly or
   * the call throws instead of binding the wrong class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id not in the table this yields 0, which skips straight to the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The expected tags have the form "layout/<layout name>_0", and getLayoutId maps the same
      // strings in reverse, so the two methods agree on which tag belongs to which layout.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is a hard error (an unchecked RuntimeException)
      // rather than a null result, so a view inflated outside data binding fails at this call
      // rather than later.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws IllegalArgumentException naming the
      // layout and the tag received; no case falls through, and since the lookup only yields
      // constants from 1 to 25, the switch has no default.
      switch(localizedLayoutId) {
        // Cases appear in the same order as the constants; the order has no effect on behaviour,
        // but keeping the tables aligned makes a missing entry easy to spot.
        case  LAYOUT_BOTTOMSHEETMOREOPTIONS: {
          if ("layout/bottom_sheet_more_options_0".equals(tag)) {
            return new BottomSheetMoreOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_more_options is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYLISTITEMCM: {
          if ("layout/category_list_item_cm_0".equals(tag)) {
            return new CategoryListItemCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_list_item_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_CMVIEWWATCHREWARDEDVIDEOVAR1: {
          if ("layout/cm_view_watch_rewarded_video_var_1_0".equals(tag)) {
            return new CmViewWatchRewardedVideoVar1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cm_view_watch_rewarded_video_var_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CMVIEWWATCHREWARDEDVIDEOVAR2: {
          if ("layout/cm_view_watch_rewarded_video_var_2_0".equals(tag)) {
            return new CmViewWatchRewardedVideoVar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cm_view_watch_rewarded_video_var_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CMVIEWWATCHREWARDEDVIDEOVAR3: {
          if ("layout/cm_view_watch_rewarded_video_var_3_0".equals(tag)) {
            return new CmViewWatchRewardedVideoVar3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cm_view_watch_rewarded_video_var_3 is invalid. Received: " + tag);
        }
        // The tag string, the layout name in the exception message and the binding class must all
        // spell the layout name exactly as the resource does, because the tag comparison is an
        // exact string equality.
        case  LAYOUT_FRAGMENTCATEOGRIESCM: {
          if ("layout/fragment_cateogries_cm_0".equals(tag)) {
            return new FragmentCateogriesCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cateogries_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITESCM: {
          if ("layout/fragment_favorites_cm_0".equals(tag)) {
            return new FragmentFavoritesCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites_cm is invalid. Received: " + tag);
        }
        // Worked case: inflating R.layout.fragment_home_cm gives local constant 8; a root tag of
        // "layout/fragment_home_cm_0" returns a new FragmentHomeCmBindingImpl, while any other
        // non-null tag throws with that tag in the message.
        case  LAYOUT_FRAGMENTHOMECM: {
          if ("layout/fragment_home_cm_0".equals(tag)) {
            return new FragmentHomeCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADINGCM: {
          if ("layout/fragment_loading_cm_0".equals(tag)) {
            return new FragmentLoadingCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONS: {
          if ("layout/fragment_permissions_0".equals(tag)) {
            return new FragmentPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHCM: {
          if ("layout/fragment_search_cm_0".equals(tag)) {
            return new FragmentSearchCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGS: {
          if ("layout/fragment_songs_0".equals(tag)) {
            return new FragmentSongsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_songs is invalid. Received: " + tag);
        }
        // A tag from another known layout still throws here, because each case accepts only the
        // single tag of its own layout.
        case  LAYOUT_FULLSCREENPLAYER: {
          if ("layout/fullscreen_player_0".equals(tag)) {
            return new FullscreenPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fullscreen_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENPREMIUMCM: {
          if ("layout/fullscreen_premium_cm_0".equals(tag)) {
            return new FullscreenPremiumCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fullscreen_premium_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENPREMIUMWITHCATEGORIESCM: {
          if ("layout/fullscreen_premium_with_categories_cm_0".equals(tag)) {
            return new FullscreenPremiumWithCategoriesCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fullscreen_premium_with_categories_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERVIEWBOTTOM: {
          if ("layout/player_view_bottom_0".equals(tag)) {
            return new PlayerViewBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_view_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLABELLISTITEMCM: {
          if ("layout/search_label_list_item_cm_0".equals(tag)) {
            return new SearchLabelListItemCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_label_list_item_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSEMPTYQUERYSTATECM: {
          if ("layout/search_results_empty_query_state_cm_0".equals(tag)) {
            return new SearchResultsEmptyQueryStateCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_results_empty_query_state_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSFOUNDRESULTSSTATECM: {
          if ("layout/search_results_found_results_state_cm_0".equals(tag)) {
            return new SearchResultsFoundResultsStateCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_results_found_results_state_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSINITIALSTATECM: {
          if ("layout/search_results_initial_state_cm_0".equals(tag)) {
            return new SearchResultsInitialStateCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_results_initial_state_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSNORESULTSSTATECM: {
          if ("layout/search_results_no_results_state_cm_0".equals(tag)) {
            return new SearchResultsNoResultsStateCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_results_no_results_state_cm is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGBIOVIEW: {
          if ("layout/song_bio_view_0".equals(tag)) {
            return new SongBioViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for song_bio_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGLISTITEM: {
          if ("layout/song_list_item_0".equals(tag)) {
            return new SongListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for song_list_item is invalid. Received: " + tag);
        }
        // Last of the 25 cases; a new layout needs a case like this one in addition to its
        // constant, its static put and its tag-map entry.
        case  LAYOUT_VIEWFAVORITELISTEMPTYCM: {
          if ("layout/view_favorite_list_empty_cm_0".equals(tag)) {
            return new ViewFavoriteListEmptyCmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_favorite_list_empty_cm is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the 25 listed, letting the caller treat the
    // layout as having no binding from this mapper.
    return null;
  }

  /**
   * Overload for a layout whose content is given as several root views. A null or empty array
   * returns null; for a known layout the first view's tag is still required, but the method
   * returns null on every path that does not throw, so no binding is built through it here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing views[0], which would otherwise throw for an empty array or
    // dereference null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag scheme used in getDataBinder: given a root view tag, returns the layout
   * resource id it stands for. A null tag or an unknown tag returns 0, which here means no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap returns null for a tag it does not hold, for example one from a layout not
    // listed in InnerLayoutIdLookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes first because unboxing a null Integer to int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for a binding property id, or null when the id is not in
   * InnerBrLookup, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new empty list on each call, so no other mapper is consulted after this one; the
   * capacity of 0 matches the empty result.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Property id to name table read only by convertBrIdToString. As a nested class its static block
   * runs on first access rather than when the outer class loads, so apps that never convert ids
   * never fill it.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 14 entries put in the block below; the ids are not contiguous, which suits a
     * SparseArray over a plain array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 maps to "_all"; ids not listed here, including gaps between the listed ones, resolve
      // to null.
      sKeys.put(0, "_all");
      sKeys.put(8192000, "activity");
      sKeys.put(8192001, "category");
      sKeys.put(1, "fragment");
      sKeys.put(2, "imageUrl");
      sKeys.put(8192002, "image_url");
      sKeys.put(8192003, "isFavorite");
      sKeys.put(8192004, "label_value");
      sKeys.put(4, "nativeItemTag");
      sKeys.put(8192005, "song");
      sKeys.put(8192006, "songListItem");
      sKeys.put(8192007, "videoAvailable");
      sKeys.put(8192008, "viewModel");
      sKeys.put(8192009, "viewState");
    }
  }

  /**
   * Tag to layout id table read only by getLayoutId; like InnerBrLookup it is filled on first
   * access. Its keys must match the tag strings compared in getDataBinder exactly, since the two
   * methods convert in opposite directions.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same 25 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag instead of resource id,
     * with an initial capacity equal to that count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each value is the raw R.layout resource id, not the local constant, so getLayoutId returns
      // an id that can be passed straight back into getDataBinder.
      sKeys.put("layout/bottom_sheet_more_options_0", com.landetor.classical_music.R.layout.bottom_sheet_more_options);
      sKeys.put("layout/category_list_item_cm_0", com.landetor.classical_music.R.layout.category_list_item_cm);
      sKeys.put("layout/cm_view_watch_rewarded_video_var_1_0", com.landetor.classical_music.R.layout.cm_view_watch_rewarded_video_var_1);
      sKeys.put("layout/cm_view_watch_rewarded_video_var_2_0", com.landetor.classical_music.R.layout.cm_view_watch_rewarded_video_var_2);
      sKeys.put("layout/cm_view_watch_rewarded_video_var_3_0", com.landetor.classical_music.R.layout.cm_view_watch_rewarded_video_var_3);
      sKeys.put("layout/fragment_cateogries_cm_0", com.landetor.classical_music.R.layout.fragment_cateogries_cm);
      sKeys.put("layout/fragment_favorites_cm_0", com.landetor.classical_music.R.layout.fragment_favorites_cm);
      sKeys.put("layout/fragment_home_cm_0", com.landetor.classical_music.R.layout.fragment_home_cm);
      sKeys.put("layout/fragment_loading_cm_0", com.landetor.classical_music.R.layout.fragment_loading_cm);
      sKeys.put("layout/fragment_permissions_0", com.landetor.classical_music.R.layout.fragment_permissions);
      sKeys.put("layout/fragment_player_0", com.landetor.classical_music.R.layout.fragment_player);
      sKeys.put("layout/fragment_search_cm_0", com.landetor.classical_music.R.layout.fragment_search_cm);
      sKeys.put("layout/fragment_songs_0", com.landetor.classical_music.R.layout.fragment_songs);
      sKeys.put("layout/fullscreen_player_0", com.landetor.classical_music.R.layout.fullscreen_player);
      sKeys.put("layout/fullscreen_premium_cm_0", com.landetor.classical_music.R.layout.fullscreen_premium_cm);
      sKeys.put("layout/fullscreen_premium_with_categories_cm_0", com.landetor.classical_music.R.layout.fullscreen_premium_with_categories_cm);
      sKeys.put("layout/player_view_bottom_0", com.landetor.classical_music.R.layout.player_view_bottom);
      sKeys.put("layout/search_label_list_item_cm_0", com.landetor.classical_music.R.layout.search_label_list_item_cm);
      sKeys.put("layout/search_results_empty_query_state_cm_0", com.landetor.classical_music.R.layout.search_results_empty_query_state_cm);
      sKeys.put("layout/search_results_found_results_state_cm_0", com.landetor.classical_music.R.layout.search_results_found_results_state_cm);
      sKeys.put("layout/search_results_initial_state_cm_0", com.landetor.classical_music.R.layout.search_results_initial_state_cm);
      sKeys.put("layout/search_results_no_results_state_cm_0", com.landetor.classical_music.R.layout.search_results_no_results_state_cm);
      sKeys.put("layout/song_bio_view_0", com.landetor.classical_music.R.layout.song_bio_view);
      sKeys.put("layout/song_list_item_0", com.landetor.classical_music.R.layout.song_list_item);
      // A layout added to the switch but not to this map would still bind from a view, yet
      // getLayoutId would return 0 for its tag.
      sKeys.put("layout/view_favorite_list_empty_cm_0", com.landetor.classical_music.R.layout.view_favorite_list_empty_cm);
    }
  }
}
