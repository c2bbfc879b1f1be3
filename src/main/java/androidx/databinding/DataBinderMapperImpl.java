package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's merged mapper, which DataBindingUtil asks for every layout: it holds one mapper per
 * package that has bindings and returns the first binding one of them makes. A package that gets
 * bindings adds its own DataBinderMapperImpl here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private final List<DataBinderMapper> mMappers = new ArrayList<DataBinderMapper>();

  DataBinderMapperImpl() {
    mMappers.add(new com.landetor.classes.DataBinderMapperImpl());
    mMappers.add(new com.landetor.common.DataBinderMapperImpl());
    mMappers.add(new com.landetor.ringtones.DataBinderMapperImpl());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }
}
