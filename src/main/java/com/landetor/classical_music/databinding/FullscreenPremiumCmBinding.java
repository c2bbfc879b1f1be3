/*
 * Holds typed references to the views of the premium offer layout, including three nested
 * rewarded-video bindings, and the current DialogGoPremiumViewModel. The static inflate methods
 * create a new instance by inflating the layout. The bind methods attach an instance to a view
 * that already holds this layout. The overloads without a component argument delegate to the
 * deprecated ones, passing DataBindingUtil.getDefaultComponent(). A subclass supplies
 * setViewModel, and getViewModel returns whatever is stored in mViewModel.
 */
package com.landetor.classical_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classical_music.R;
import com.landetor.classical_music.ui.viewmodel.DialogGoPremiumViewModel;

public abstract class FullscreenPremiumCmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adButtonsWrap;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final ConstraintLayout categoryContent;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final Button goPremiumBtn;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ConstraintLayout orWrapper;

  @NonNull
  public final ConstraintLayout premiumButton;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView unlockAllLabel;

  @NonNull
  public final CmViewWatchRewardedVideoVar1Binding viewWatchRVVar1;

  @NonNull
  public final CmViewWatchRewardedVideoVar2Binding viewWatchRVVar2;

  @NonNull
  public final CmViewWatchRewardedVideoVar3Binding viewWatchRVVar3;

  @NonNull
  public final TextView watchAShortAdLabel;

  @NonNull
  public final ConstraintLayout wtchAdLabelWrap;

  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * views are stored exactly as passed, so callers must hand in the views found in the inflated
   * layout.
   */
  protected FullscreenPremiumCmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adButtonsWrap, Button backBtn, ConstraintLayout categoryContent,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout5, Button goPremiumBtn,
      ImageView imageView10, ImageView imageView7, ConstraintLayout orWrapper,
      ConstraintLayout premiumButton, TextView textView4, TextView unlockAllLabel,
      CmViewWatchRewardedVideoVar1Binding viewWatchRVVar1,
      CmViewWatchRewardedVideoVar2Binding viewWatchRVVar2,
      CmViewWatchRewardedVideoVar3Binding viewWatchRVVar3, TextView watchAShortAdLabel,
      ConstraintLayout wtchAdLabelWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adButtonsWrap = adButtonsWrap;
    this.backBtn = backBtn;
    this.categoryContent = categoryContent;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout5 = constraintLayout5;
    this.goPremiumBtn = goPremiumBtn;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.orWrapper = orWrapper;
    this.premiumButton = premiumButton;
    this.textView4 = textView4;
    this.unlockAllLabel = unlockAllLabel;
    this.viewWatchRVVar1 = viewWatchRVVar1;
    this.viewWatchRVVar2 = viewWatchRVVar2;
    this.viewWatchRVVar3 = viewWatchRVVar3;
    this.watchAShortAdLabel = watchAShortAdLabel;
    this.wtchAdLabelWrap = wtchAdLabelWrap;
  }

  public abstract void setViewModel(@Nullable DialogGoPremiumViewModel viewModel);

  @Nullable
  public DialogGoPremiumViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, root only supplies layout
   * parameters, as in LayoutInflater.
   */
  @NonNull
  public static FullscreenPremiumCmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenPremiumCmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fullscreen_premium_cm and returns the binding created for
    // that layout, typed as this class.
    return ViewDataBinding.<FullscreenPremiumCmBinding>inflateInternal(inflater, R.layout.fullscreen_premium_cm, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root view gets no layout parameters from a container.
   */
  @NonNull
  public static FullscreenPremiumCmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenPremiumCmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FullscreenPremiumCmBinding>inflateInternal(inflater, R.layout.fullscreen_premium_cm, null, false, component);
  }

  /**
   * Binds an existing view that already holds this layout, using the default component.
   */
  @NonNull
  public static FullscreenPremiumCmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenPremiumCmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for R.layout.fullscreen_premium_cm is of this type;
    // any other type throws ClassCastException.
    return (FullscreenPremiumCmBinding)bind(component, view, R.layout.fullscreen_premium_cm);
  }
}
