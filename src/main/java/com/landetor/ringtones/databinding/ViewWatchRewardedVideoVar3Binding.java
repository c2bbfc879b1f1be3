/*
 * Declares the two bound variables of the var_3 watch-video button and the ways to obtain its
 * binding. Subclasses implement the setters, which must also schedule a rebind. The getters just
 * return the last stored value, which is null until a setter runs.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState;

/**
 * Abstract holder for view_watch_rewarded_video_var_3, a design of the go-premium dialog's
 * watch-video button. Its variables: the design the dialog shows and whether a video can be shown.
 */
public abstract class ViewWatchRewardedVideoVar3Binding extends ViewDataBinding {
  /**
   * Stored by setViewState and read when the bindings run.
   */
  @Bindable
  protected WatchVideoBtnViewState mViewState;

  @Bindable
  protected Boolean mVideoAvailable;

  /**
   * _localFieldCount is passed on unchanged; the subclass in this document passes 0.
   */
  protected ViewWatchRewardedVideoVar3Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewState(@Nullable WatchVideoBtnViewState viewState);

  @Nullable
  public WatchVideoBtnViewState getViewState() {
    return mViewState;
  }

  public abstract void setVideoAvailable(@Nullable Boolean videoAvailable);

  @Nullable
  public Boolean getVideoAvailable() {
    return mVideoAvailable;
  }

  /**
   * Inflates R.layout.view_watch_rewarded_video_var_3 with the default binding component; with
   * attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ViewWatchRewardedVideoVar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWatchRewardedVideoVar3Binding>inflateInternal(inflater, com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component and casts the result to this type.
   */
  public static ViewWatchRewardedVideoVar3Binding bind(@NonNull View view) {
    return (ViewWatchRewardedVideoVar3Binding)bind(DataBindingUtil.getDefaultComponent(), view, com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_3);
  }
}
