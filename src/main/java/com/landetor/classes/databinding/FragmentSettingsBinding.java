package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;
import com.landetor.classes.ui.fragment.SettingsFragment;
import com.landetor.classes.ui.viewmodel.SettingsViewModel;

/**
 * Binding for R.layout.fragment_settings that also carries two data variables, the fragment and
 * the view model. The setters are abstract, so the concrete subclass decides how a new value
 * reaches the views. The getters here only return the stored fields.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView clCacheLabel;

  @NonNull
  public final ConstraintLayout clCacheWrap;

  @NonNull
  public final SwitchCompat csDefaultContactPhotoSwitch;

  @NonNull
  public final TextView csSettings;

  @NonNull
  public final TextView csSettingsNoContactPhotoLabel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewDivider;

  @NonNull
  public final TextView languageChoice;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final ConstraintLayout languageWrap;

  @NonNull
  public final TextView manageConsentTxt;

  @NonNull
  public final ConstraintLayout manageConsentWrap;

  @NonNull
  public final ConstraintLayout moreAppsWrap;

  @NonNull
  public final ConstraintLayout noContactWrap;

  @NonNull
  public final SwitchCompat notifSwitch;

  @NonNull
  public final ConstraintLayout notifWrap;

  @NonNull
  public final ConstraintLayout privacyWrap;

  @NonNull
  public final ConstraintLayout rateWrap;

  @NonNull
  public final ScrollView settingsScroll;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final LinearLayout settingsWrap;

  @NonNull
  public final ConstraintLayout shareWrap;

  @NonNull
  public final ConstraintLayout termsOfUseWrap;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView themeChoice;

  @NonNull
  public final ConstraintLayout themeWrap;

  @NonNull
  public final ConstraintLayout versionWrap;

  /**
   * Stays null until setFragment is called. getFragment returns whatever was last stored,
   * including null.
   */
  @Bindable
  protected SettingsFragment mFragment;

  @Bindable
  protected SettingsViewModel mViewModel;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appBarLayout, TextView appVersion, Button backButton, TextView clCacheLabel,
      ConstraintLayout clCacheWrap, SwitchCompat csDefaultContactPhotoSwitch, TextView csSettings,
      TextView csSettingsNoContactPhotoLabel, ImageView imageView, ImageView imageViewDivider,
      TextView languageChoice, TextView languageName, ConstraintLayout languageWrap,
      TextView manageConsentTxt, ConstraintLayout manageConsentWrap, ConstraintLayout moreAppsWrap,
      ConstraintLayout noContactWrap, SwitchCompat notifSwitch, ConstraintLayout notifWrap,
      ConstraintLayout privacyWrap, ConstraintLayout rateWrap, ScrollView settingsScroll,
      TextView settingsTitle, LinearLayout settingsWrap, ConstraintLayout shareWrap,
      ConstraintLayout termsOfUseWrap, TextView textView10, TextView textView11,
      TextView textView16, TextView textView17, TextView textView18, TextView textView20,
      TextView textView21, TextView textView22, TextView textView23, TextView textView25,
      TextView textView6, TextView themeChoice, ConstraintLayout themeWrap,
      ConstraintLayout versionWrap) {
    // The base class is initialised before any view field is assigned. The local field count is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appVersion = appVersion;
    this.backButton = backButton;
    this.clCacheLabel = clCacheLabel;
    this.clCacheWrap = clCacheWrap;
    this.csDefaultContactPhotoSwitch = csDefaultContactPhotoSwitch;
    this.csSettings = csSettings;
    this.csSettingsNoContactPhotoLabel = csSettingsNoContactPhotoLabel;
    this.imageView = imageView;
    this.imageViewDivider = imageViewDivider;
    this.languageChoice = languageChoice;
    this.languageName = languageName;
    this.languageWrap = languageWrap;
    this.manageConsentTxt = manageConsentTxt;
    this.manageConsentWrap = manageConsentWrap;
    this.moreAppsWrap = moreAppsWrap;
    this.noContactWrap = noContactWrap;
    this.notifSwitch = notifSwitch;
    this.notifWrap = notifWrap;
    this.privacyWrap = privacyWrap;
    this.rateWrap = rateWrap;
    this.settingsScroll = settingsScroll;
    this.settingsTitle = settingsTitle;
    this.settingsWrap = settingsWrap;
    this.shareWrap = shareWrap;
    this.termsOfUseWrap = termsOfUseWrap;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView6 = textView6;
    this.themeChoice = themeChoice;
    this.themeWrap = themeWrap;
    this.versionWrap = versionWrap;
  }

  public abstract void setFragment(@Nullable SettingsFragment fragment);

  @Nullable
  public SettingsFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. When root is null, nothing is
   * attached whatever attachToRoot says, and the layout gets no parent layout params.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own binding component. The three-argument overload
   * delegates here with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  /**
   * Never attaches to a parent, so the caller has to add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_settings layout. The cast assumes the
   * binding produced for that layout id is of this type.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
