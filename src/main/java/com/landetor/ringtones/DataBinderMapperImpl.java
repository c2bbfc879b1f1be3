/*
 * Turns a layout resource id and an inflated root view into a new binding instance for six layouts
 * of this module. A static SparseIntArray first maps the resource id to a small private constant.
 * getDataBinder then requires the root's tag to equal that layout's expected string and constructs
 * the matching Impl class around the view. Layout ids not in the table fall through to a null
 * result.
 */
package com.landetor.ringtones;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.databinding.FragmentRingtonesBindingImpl;
import com.landetor.ringtones.databinding.FullscreenPremiumWithCategoriesRtBindingImpl;
import com.landetor.ringtones.databinding.RingtoneListItemBindingImpl;
import com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar1BindingImpl;
import com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar2BindingImpl;
import com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar3BindingImpl;

/**
 * Resolves a layout resource id plus its root view to the binding class for that layout. Adding a
 * layout means a new unique constant, a put in INTERNAL_LAYOUT_ID_LOOKUP and a case below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 or less as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTRINGTONES = 1;

  private static final int LAYOUT_RINGTONELISTITEM = 2;

  private static final int LAYOUT_FULLSCREENPREMIUMWITHCATEGORIESRT = 3;

  private static final int LAYOUT_VIEWWATCHREWARDEDVIDEOVAR1 = 4;

  private static final int LAYOUT_VIEWWATCHREWARDEDVIDEOVAR2 = 5;

  private static final int LAYOUT_VIEWWATCHREWARDEDVIDEOVAR3 = 6;

  /**
   * The capacity of 6 matches the six puts below. It is only an initial size, so a seventh layout
   * would still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.ringtones.R.layout.fragment_ringtones, LAYOUT_FRAGMENTRINGTONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.ringtones.R.layout.ringtone_list_item, LAYOUT_RINGTONELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.ringtones.R.layout.fullscreen_premium_with_categories_rt, LAYOUT_FULLSCREENPREMIUMWITHCATEGORIESRT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_1, LAYOUT_VIEWWATCHREWARDEDVIDEOVAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_2, LAYOUT_VIEWWATCHREWARDEDVIDEOVAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_3, LAYOUT_VIEWWATCHREWARDEDVIDEOVAR3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table, such as a layout from another module, yields 0 here, and the method
    // reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each known layout's root carries a tag of the form layout/<name>_0. A known layout whose
      // root has no tag is rejected with an exception, not with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTRINGTONES: {
          // The string is compared with equals on the tag object. A tag of another type or with a
          // different suffix therefore throws instead of binding the wrong class.
          if ("layout/fragment_ringtones_0".equals(tag)) {
            return new FragmentRingtonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ringtones is invalid. Received: " + tag);
        }
        case  LAYOUT_RINGTONELISTITEM: {
          if ("layout/ringtone_list_item_0".equals(tag)) {
            return new RingtoneListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ringtone_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENPREMIUMWITHCATEGORIESRT: {
          if ("layout/fullscreen_premium_with_categories_rt_0".equals(tag)) {
            return new FullscreenPremiumWithCategoriesRtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fullscreen_premium_with_categories_rt is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWATCHREWARDEDVIDEOVAR1: {
          if ("layout/view_watch_rewarded_video_var_1_0".equals(tag)) {
            return new ViewWatchRewardedVideoVar1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_watch_rewarded_video_var_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWATCHREWARDEDVIDEOVAR2: {
          if ("layout/view_watch_rewarded_video_var_2_0".equals(tag)) {
            return new ViewWatchRewardedVideoVar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_watch_rewarded_video_var_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWATCHREWARDEDVIDEOVAR3: {
          if ("layout/view_watch_rewarded_video_var_3_0".equals(tag)) {
            return new ViewWatchRewardedVideoVar3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_watch_rewarded_video_var_3 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, because each known id either returns a binding or
    // throws.
    return null;
  }
}
