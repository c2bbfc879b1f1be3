package com.landetor.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.databinding.ViewGoProV1BindingImpl;

/**
 * Resolves a layout resource id plus its root view to the binding class for that layout. Adding a
 * layout means a new unique constant, a put in INTERNAL_LAYOUT_ID_LOOKUP and a case below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_VIEWGOPROV1 = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landetor.common.R.layout.view_go_pro_v1, LAYOUT_VIEWGOPROV1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWGOPROV1: {
          if ("layout/view_go_pro_v1_0".equals(tag)) {
            return new ViewGoProV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_go_pro_v1 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
