/*
 * Declares the views of the fullscreen premium-with-categories layout, its single bindable
 * variable (a DialogGoPremiumViewModel) and static factories to inflate or bind it. The three
 * watch-video designs are held as nested bindings of their own layouts, so their variables are set
 * through those fields and not here. Both inflate paths end in ViewDataBinding.inflateInternal
 * with this layout id, and both bind paths end in ViewDataBinding.bind with the same id.
 */
package com.landetor.ringtones.databinding;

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

import com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel;

/**
 * Abstract holder for the fullscreen premium-with-categories layout. Every view field is final and
 * set once in the constructor; the implementing class supplies the binding logic.
 */
public abstract class FullscreenPremiumWithCategoriesRtBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adButtonsWrap;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final ConstraintLayout bottomLayoutGroup;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * goPremiumBtn and premiumButton are ConstraintLayout containers, not Button widgets, despite
   * their names.
   */
  @NonNull
  public final ConstraintLayout goPremiumBtn;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final TextView periodDurable;

  @NonNull
  public final ConstraintLayout premiumButton;

  @NonNull
  public final TextView priceDurable;

  @NonNull
  public final ConstraintLayout topLayoutGroup;

  @NonNull
  public final TextView unlockAllLabel;

  @NonNull
  public final TextView unlockAllPremiumLabel;

  /**
   * The three watch-video fields have distinct types, one per design layout. Each has its own
   * viewState and videoAvailable variables, which callers set through these fields rather than on
   * this binding.
   */
  @NonNull
  public final ViewWatchRewardedVideoVar1Binding viewWatchRVVar1;

  @NonNull
  public final ViewWatchRewardedVideoVar2Binding viewWatchRVVar2;

  @NonNull
  public final ViewWatchRewardedVideoVar3Binding viewWatchRVVar3;

  @NonNull
  public final ConstraintLayout watchAdBackground;

  /**
   * Null until setViewModel is called on the implementation; getViewModel returns this field as
   * is.
   */
  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots the implementation uses; the view arguments
   * must arrive in this order.
   */
  protected FullscreenPremiumWithCategoriesRtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout adButtonsWrap, Button backBtn,
      ConstraintLayout bottomLayoutGroup, ConstraintLayout constraintLayout3,
      ConstraintLayout goPremiumBtn, ImageView imageView10, ImageView imageView7, TextView orLabel,
      TextView periodDurable, ConstraintLayout premiumButton, TextView priceDurable,
      ConstraintLayout topLayoutGroup, TextView unlockAllLabel, TextView unlockAllPremiumLabel,
      ViewWatchRewardedVideoVar1Binding viewWatchRVVar1,
      ViewWatchRewardedVideoVar2Binding viewWatchRVVar2,
      ViewWatchRewardedVideoVar3Binding viewWatchRVVar3, ConstraintLayout watchAdBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adButtonsWrap = adButtonsWrap;
    this.backBtn = backBtn;
    this.bottomLayoutGroup = bottomLayoutGroup;
    this.constraintLayout3 = constraintLayout3;
    this.goPremiumBtn = goPremiumBtn;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.orLabel = orLabel;
    this.periodDurable = periodDurable;
    this.premiumButton = premiumButton;
    this.priceDurable = priceDurable;
    this.topLayoutGroup = topLayoutGroup;
    this.unlockAllLabel = unlockAllLabel;
    this.unlockAllPremiumLabel = unlockAllPremiumLabel;
    this.viewWatchRVVar1 = viewWatchRVVar1;
    this.viewWatchRVVar2 = viewWatchRVVar2;
    this.viewWatchRVVar3 = viewWatchRVVar3;
    this.watchAdBackground = watchAdBackground;
  }

  /**
   * How a new view model reaches the views is left to the implementation that DataBinderMapperImpl
   * builds for this layout.
   */
  public abstract void setViewModel(@Nullable DialogGoPremiumViewModel viewModel);

  @Nullable
  public DialogGoPremiumViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * These overloads use the default component; the overloads taking an explicit component are
   * deprecated.
   */
  @NonNull
  public static FullscreenPremiumWithCategoriesRtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a non-null parent, LayoutInflater adds the inflated root to
    // parent; with false, parent only supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenPremiumWithCategoriesRtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The type argument only types the result. inflateInternal returns whatever binding the
    // library creates for this layout id.
    return ViewDataBinding.<FullscreenPremiumWithCategoriesRtBinding>inflateInternal(inflater, com.landetor.ringtones.R.layout.fullscreen_premium_with_categories_rt, parent, attachToParent, component);
  }

  @NonNull
  public static FullscreenPremiumWithCategoriesRtBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenPremiumWithCategoriesRtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is not attached and gets no parent layout params.
    return ViewDataBinding.<FullscreenPremiumWithCategoriesRtBinding>inflateInternal(inflater, com.landetor.ringtones.R.layout.fullscreen_premium_with_categories_rt, null, false, component);
  }

  /**
   * The view must have been inflated from fullscreen_premium_with_categories_rt, the layout id
   * passed to the overload below.
   */
  public static FullscreenPremiumWithCategoriesRtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullscreenPremiumWithCategoriesRtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl builds
    // FullscreenPremiumWithCategoriesRtBindingImpl for this layout. If the root's tag is not
    // layout/fullscreen_premium_with_categories_rt_0, the mapper throws before any cast happens.
    return (FullscreenPremiumWithCategoriesRtBinding)bind(component, view, com.landetor.ringtones.R.layout.fullscreen_premium_with_categories_rt);
  }
}
