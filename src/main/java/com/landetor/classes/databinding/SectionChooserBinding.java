package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landetor.classes.R;

/**
 * Holds direct references to the views of R.layout.section_chooser. All lookups happen once in
 * bind, so each field is non-null for the life of the binding. There are no data variables to
 * rebind.
 */
public final class SectionChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout callScreensSection;

  @NonNull
  public final ConstraintLayout classicalMusicSection;

  @NonNull
  public final ConstraintLayout layoutWrapper;

  @NonNull
  public final ConstraintLayout liveWallpapersSection;

  @NonNull
  public final ConstraintLayout ringtonesSection;

  @NonNull
  public final TextView sectionCallScreens;

  @NonNull
  public final TextView sectionClassicalMusic;

  @NonNull
  public final ImageView sectionIconCallScreens;

  @NonNull
  public final ImageView sectionIconClassicalMusic;

  @NonNull
  public final ImageView sectionIconLiveWallpapers;

  @NonNull
  public final ImageView sectionIconRingtones;

  @NonNull
  public final ImageView sectionIconStickers;

  @NonNull
  public final ImageView sectionIconUnitConverter;

  @NonNull
  public final ImageView sectionIconWallpapers;

  @NonNull
  public final TextView sectionLiveWallpapers;

  @NonNull
  public final TextView sectionRingtones;

  @NonNull
  public final TextView sectionStickers;

  @NonNull
  public final TextView sectionUnitConverter;

  @NonNull
  public final TextView sectionWallpapers;

  @NonNull
  public final ConstraintLayout stickersSection;

  @NonNull
  public final ConstraintLayout unitConverterSection;

  @NonNull
  public final ConstraintLayout wallpapersSection;

  private SectionChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callScreensSection,
      @NonNull ConstraintLayout classicalMusicSection, @NonNull ConstraintLayout layoutWrapper,
      @NonNull ConstraintLayout liveWallpapersSection, @NonNull ConstraintLayout ringtonesSection,
      @NonNull TextView sectionCallScreens, @NonNull TextView sectionClassicalMusic,
      @NonNull ImageView sectionIconCallScreens, @NonNull ImageView sectionIconClassicalMusic,
      @NonNull ImageView sectionIconLiveWallpapers, @NonNull ImageView sectionIconRingtones,
      @NonNull ImageView sectionIconStickers, @NonNull ImageView sectionIconUnitConverter,
      @NonNull ImageView sectionIconWallpapers, @NonNull TextView sectionLiveWallpapers,
      @NonNull TextView sectionRingtones, @NonNull TextView sectionStickers,
      @NonNull TextView sectionUnitConverter, @NonNull TextView sectionWallpapers,
      @NonNull ConstraintLayout stickersSection, @NonNull ConstraintLayout unitConverterSection,
      @NonNull ConstraintLayout wallpapersSection) {
    this.rootView = rootView;
    this.callScreensSection = callScreensSection;
    this.classicalMusicSection = classicalMusicSection;
    this.layoutWrapper = layoutWrapper;
    this.liveWallpapersSection = liveWallpapersSection;
    this.ringtonesSection = ringtonesSection;
    this.sectionCallScreens = sectionCallScreens;
    this.sectionClassicalMusic = sectionClassicalMusic;
    this.sectionIconCallScreens = sectionIconCallScreens;
    this.sectionIconClassicalMusic = sectionIconClassicalMusic;
    this.sectionIconLiveWallpapers = sectionIconLiveWallpapers;
    this.sectionIconRingtones = sectionIconRingtones;
    this.sectionIconStickers = sectionIconStickers;
    this.sectionIconUnitConverter = sectionIconUnitConverter;
    this.sectionIconWallpapers = sectionIconWallpapers;
    this.sectionLiveWallpapers = sectionLiveWallpapers;
    this.sectionRingtones = sectionRingtones;
    this.sectionStickers = sectionStickers;
    this.sectionUnitConverter = sectionUnitConverter;
    this.sectionWallpapers = sectionWallpapers;
    this.stickersSection = stickersSection;
    this.unitConverterSection = unitConverterSection;
    this.wallpapersSection = wallpapersSection;
  }

  /**
   * This is the same ConstraintLayout object as layoutWrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and must be
   * added by the caller.
   */
  @NonNull
  public static SectionChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false. The parent is passed only so its layout params
    // apply to the root. Attaching is done by hand below, so that bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.section_chooser, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every id listed below. A missing id ends in a
   * NullPointerException that names it. A root of another type fails with a ClassCastException,
   * but only once the first two lookups have passed.
   */
  @NonNull
  public static SectionChooserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. At that point id still holds the value that was not found.
    missingId: {
      id = R.id.call_screens_section;
      ConstraintLayout callScreensSection = ViewBindings.findChildViewById(rootView, id);
      if (callScreensSection == null) {
        break missingId;
      }

      id = R.id.classical_music_section;
      ConstraintLayout classicalMusicSection = ViewBindings.findChildViewById(rootView, id);
      if (classicalMusicSection == null) {
        break missingId;
      }

      // The wrapper is the root itself, so it needs no lookup and no null check.
      ConstraintLayout layoutWrapper = (ConstraintLayout) rootView;

      id = R.id.live_wallpapers_section;
      ConstraintLayout liveWallpapersSection = ViewBindings.findChildViewById(rootView, id);
      if (liveWallpapersSection == null) {
        break missingId;
      }

      id = R.id.ringtones_section;
      ConstraintLayout ringtonesSection = ViewBindings.findChildViewById(rootView, id);
      if (ringtonesSection == null) {
        break missingId;
      }

      id = R.id.section_call_screens;
      TextView sectionCallScreens = ViewBindings.findChildViewById(rootView, id);
      if (sectionCallScreens == null) {
        break missingId;
      }

      id = R.id.section_classical_music;
      TextView sectionClassicalMusic = ViewBindings.findChildViewById(rootView, id);
      if (sectionClassicalMusic == null) {
        break missingId;
      }

      id = R.id.section_icon_call_screens;
      ImageView sectionIconCallScreens = ViewBindings.findChildViewById(rootView, id);
      if (sectionIconCallScreens == null) {
        break missingId;
      }

      id = R.id.section_icon_classical_music;
      ImageView sectionIconClassicalMusic = ViewBindings.findChildViewById(rootView, id);
      if (sectionIconClassicalMusic == null) {
        break missingId;
      }

      id = R.id.sectionIcon_LiveWallpapers;
      ImageView sectionIconLiveWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (sectionIconLiveWallpapers == null) {
        break missingId;
      }

      id = R.id.sectionIcon_Ringtones;
      ImageView sectionIconRingtones = ViewBindings.findChildViewById(rootView, id);
      if (sectionIconRingtones == null) {
        break missingId;
      }

      id = R.id.sectionIcon_stickers;
      ImageView sectionIconStickers = ViewBindings.findChildViewById(rootView, id);
      if (sectionIconStickers == null) {
        break missingId;
      }

      id = R.id.sectionIcon_unit_converter;
      ImageView sectionIconUnitConverter = ViewBindings.findChildViewById(rootView, id);
      if (sectionIconUnitConverter == null) {
        break missingId;
      }

      id = R.id.sectionIcon_Wallpapers;
      ImageView sectionIconWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (sectionIconWallpapers == null) {
        break missingId;
      }

      id = R.id.section_LiveWallpapers;
      TextView sectionLiveWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (sectionLiveWallpapers == null) {
        break missingId;
      }

      id = R.id.section_Ringtones;
      TextView sectionRingtones = ViewBindings.findChildViewById(rootView, id);
      if (sectionRingtones == null) {
        break missingId;
      }

      id = R.id.section_stickers;
      TextView sectionStickers = ViewBindings.findChildViewById(rootView, id);
      if (sectionStickers == null) {
        break missingId;
      }

      id = R.id.section_unit_converter;
      TextView sectionUnitConverter = ViewBindings.findChildViewById(rootView, id);
      if (sectionUnitConverter == null) {
        break missingId;
      }

      id = R.id.section_Wallpapers;
      TextView sectionWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (sectionWallpapers == null) {
        break missingId;
      }

      id = R.id.stickers_section;
      ConstraintLayout stickersSection = ViewBindings.findChildViewById(rootView, id);
      if (stickersSection == null) {
        break missingId;
      }

      id = R.id.unit_converter_section;
      ConstraintLayout unitConverterSection = ViewBindings.findChildViewById(rootView, id);
      if (unitConverterSection == null) {
        break missingId;
      }

      id = R.id.wallpapers_section;
      ConstraintLayout wallpapersSection = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersSection == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as layoutWrapper and is passed both as
      // the root and as a view field.
      return new SectionChooserBinding((ConstraintLayout) rootView, callScreensSection,
          classicalMusicSection, layoutWrapper, liveWallpapersSection, ringtonesSection,
          sectionCallScreens, sectionClassicalMusic, sectionIconCallScreens,
          sectionIconClassicalMusic, sectionIconLiveWallpapers, sectionIconRingtones,
          sectionIconStickers, sectionIconUnitConverter, sectionIconWallpapers,
          sectionLiveWallpapers, sectionRingtones, sectionStickers, sectionUnitConverter,
          sectionWallpapers, stickersSection, unitConverterSection, wallpapersSection);
    }
    // Lookups run in the order written, so only the first missing id is reported. For example,
    // with both ringtones_section and section_stickers absent, the message names
    // ringtones_section. getResourceName turns the integer id into its full "package:type/name"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
