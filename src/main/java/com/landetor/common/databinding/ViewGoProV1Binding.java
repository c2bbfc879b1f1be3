/*
 * Declares the binding for the view_go_pro_v1 layout. It holds final references to that layout's
 * buttons, price and period texts, feature rows, images and scroll container, plus one bindable
 * GoProInterface variable. Instances come from the static inflate and bind factories, which
 * delegate to ViewDataBinding with the view_go_pro_v1 layout id. A subclass receives the already
 * located views through the protected constructor and must implement setFragment. Until
 * setFragment is given a non-null interface, clicks on the bound controls do nothing.
 */
package com.landetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.R;
import com.landetor.common.ui.interfaces.CommonInterfaces;

public abstract class ViewGoProV1Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activeBg;

  @NonNull
  public final TextView additionalSubsTxt;

  @NonNull
  public final TextView allCsNum;

  @NonNull
  public final TextView allLiveWllpNum;

  @NonNull
  public final TextView allRngtNum;

  @NonNull
  public final TextView allWllpNum;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button6;

  @NonNull
  public final ConstraintLayout cmIconWrap;

  @NonNull
  public final ConstraintLayout ctaButton;

  @NonNull
  public final ConstraintLayout feature1;

  @NonNull
  public final ConstraintLayout feature2;

  @NonNull
  public final ConstraintLayout feature3;

  @NonNull
  public final ConstraintLayout feature4;

  @NonNull
  public final ConstraintLayout feature5;

  @NonNull
  public final ConstraintLayout feature6;

  @NonNull
  public final ConstraintLayout feature7;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView133;

  @NonNull
  public final ImageView imageView134;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageViewBackgroundCm;

  @NonNull
  public final ImageView imageViewIconCm;

  @NonNull
  public final ConstraintLayout inappDurableCta;

  @NonNull
  public final ConstraintLayout links;

  @NonNull
  public final TextView listenMusicInBackground;

  @NonNull
  public final ConstraintLayout monthly;

  @NonNull
  public final TextView monthlyPeriod;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final ConstraintLayout offerWrap;

  @NonNull
  public final ConstraintLayout pageTitle;

  @NonNull
  public final TextView periodDurable;

  @NonNull
  public final NestedScrollView premiumFeaturesWrap;

  @NonNull
  public final TextView priceDurable;

  @NonNull
  public final ConstraintLayout priceWrap;

  @NonNull
  public final LinearLayout scrollChild;

  @NonNull
  public final Button selectedSubCta;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView193;

  @NonNull
  public final TextView textView194;

  @NonNull
  public final ConstraintLayout yearly;

  @NonNull
  public final TextView yearlyPeriod;

  @NonNull
  public final TextView yearlyPrice;

  /**
   * Holds the interface that click handlers call; it stays null until setFragment runs, and
   * getFragment returns whatever is stored, null included.
   */
  @Bindable
  protected CommonInterfaces.GoProInterface mFragment;

  /**
   * Every view arrives already resolved and is stored unchanged in the matching final field. The
   * parameter order must match the order in which a subclass passes the views. The Impl casts
   * array slots in exactly this order, so swapping two parameters of the same type would silently
   * wire the wrong view, and swapping different types would throw ClassCastException.
   * _localFieldCount is handed to ViewDataBinding as the number of observed local fields.
   */
  protected ViewGoProV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activeBg, TextView additionalSubsTxt, TextView allCsNum,
      TextView allLiveWllpNum, TextView allRngtNum, TextView allWllpNum, Button backButton,
      Button button, Button button6, ConstraintLayout cmIconWrap, ConstraintLayout ctaButton,
      ConstraintLayout feature1, ConstraintLayout feature2, ConstraintLayout feature3,
      ConstraintLayout feature4, ConstraintLayout feature5, ConstraintLayout feature6,
      ConstraintLayout feature7, ImageView imageView12, ImageView imageView13,
      ImageView imageView133, ImageView imageView134, ImageView imageView15, ImageView imageView20,
      ImageView imageViewBackgroundCm, ImageView imageViewIconCm, ConstraintLayout inappDurableCta,
      ConstraintLayout links, TextView listenMusicInBackground, ConstraintLayout monthly,
      TextView monthlyPeriod, TextView monthlyPrice, ConstraintLayout offerWrap,
      ConstraintLayout pageTitle, TextView periodDurable, NestedScrollView premiumFeaturesWrap,
      TextView priceDurable, ConstraintLayout priceWrap, LinearLayout scrollChild,
      Button selectedSubCta, TextView textView13, TextView textView193, TextView textView194,
      ConstraintLayout yearly, TextView yearlyPeriod, TextView yearlyPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeBg = activeBg;
    this.additionalSubsTxt = additionalSubsTxt;
    this.allCsNum = allCsNum;
    this.allLiveWllpNum = allLiveWllpNum;
    this.allRngtNum = allRngtNum;
    this.allWllpNum = allWllpNum;
    this.backButton = backButton;
    this.button = button;
    this.button6 = button6;
    this.cmIconWrap = cmIconWrap;
    this.ctaButton = ctaButton;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.feature4 = feature4;
    this.feature5 = feature5;
    this.feature6 = feature6;
    this.feature7 = feature7;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView133 = imageView133;
    this.imageView134 = imageView134;
    this.imageView15 = imageView15;
    this.imageView20 = imageView20;
    this.imageViewBackgroundCm = imageViewBackgroundCm;
    this.imageViewIconCm = imageViewIconCm;
    this.inappDurableCta = inappDurableCta;
    this.links = links;
    this.listenMusicInBackground = listenMusicInBackground;
    this.monthly = monthly;
    this.monthlyPeriod = monthlyPeriod;
    this.monthlyPrice = monthlyPrice;
    this.offerWrap = offerWrap;
    this.pageTitle = pageTitle;
    this.periodDurable = periodDurable;
    this.premiumFeaturesWrap = premiumFeaturesWrap;
    this.priceDurable = priceDurable;
    this.priceWrap = priceWrap;
    this.scrollChild = scrollChild;
    this.selectedSubCta = selectedSubCta;
    this.textView13 = textView13;
    this.textView193 = textView193;
    this.textView194 = textView194;
    this.yearly = yearly;
    this.yearlyPeriod = yearlyPeriod;
    this.yearlyPrice = yearlyPrice;
  }

  /**
   * Convenience form that uses the default binding component and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static ViewGoProV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_go_pro_v1 under root. With attachToRoot true the new view is added to root; with
   * false, root only supplies layout parameters, as LayoutInflater does.
   */
  @NonNull
  @Deprecated
  public static ViewGoProV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGoProV1Binding>inflateInternal(inflater, R.layout.view_go_pro_v1, root, attachToRoot, component);
  }

  /**
   * Parentless form: it uses the default component and delegates to the overload that passes a
   * null root.
   */
  @NonNull
  public static ViewGoProV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGoProV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the returned binding's root view has no parent and
    // gets no layout parameters from a container.
    return ViewDataBinding.<ViewGoProV1Binding>inflateInternal(inflater, R.layout.view_go_pro_v1, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, rather than inflating a new one,
   * using the default component.
   */
  public static ViewGoProV1Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGoProV1Binding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding build the binding type for view_go_pro_v1 around
    // the given view.
    return ViewDataBinding.<ViewGoProV1Binding>bind(component, view, R.layout.view_go_pro_v1);
  }

  /**
   * Returns the current interface, or null before setFragment has been called or after it was
   * called with null.
   */
  @Nullable
  public CommonInterfaces.GoProInterface getFragment() {
    return mFragment;
  }

  /**
   * Implementations store the interface and request a rebind. In the Impl, clicks read the stored
   * value at click time, so replacing it takes effect on the next click.
   */
  public abstract void setFragment(@Nullable CommonInterfaces.GoProInterface fragment);
}
