/*
 * Holds the five values a more-options screen is opened with (a song item, a type, a category and
 * two flags) in one untyped map keyed by argument name, and converts them to and from a Bundle or
 * a SavedStateHandle. fromBundle and fromSavedStateHandle read every key and throw if one is
 * missing or, for the three object values, null, so each instance they return carries all five
 * entries. The nested Builder fills all five the same way or copies an existing instance, and its
 * setters replace single values. The typed getters, equals, hashCode and toString all read back
 * through that map, and toBundle and toSavedStateHandle write the same key names the two readers
 * expect.
 */
package com.landetor.classical_music.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.landetor.core.ui.model.classicalmusic.data.CategoryCMItem;
import com.landetor.core.ui.model.classicalmusic.data.SongItem;

import java.io.Serializable;
import java.util.HashMap;

public class MoreOptionsFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map themselves before returning the
   * instance.
   */
  private MoreOptionsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MoreOptionsFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the arguments in a fixed order (songItem, isLocked, type, category,
   * wasRingtoneCheckMarkActivated) and throws IllegalArgumentException at the first absent one, so
   * a bundle lacking both isLocked and type reports only isLocked.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static MoreOptionsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MoreOptionsFragmentArgs __result = new MoreOptionsFragmentArgs();
    // Set before any value is read so that the app's own Parcelable or Serializable classes can be
    // resolved when the bundle is unparcelled.
    bundle.setClassLoader(MoreOptionsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("songItem")) {
      // The type check runs before the value is read, so if SongItem is neither Parcelable nor
      // Serializable the call fails with UnsupportedOperationException even though the key is
      // present.
      if (!Parcelable.class.isAssignableFrom(SongItem.class) && !Serializable.class.isAssignableFrom(SongItem.class)) {
        throw new UnsupportedOperationException(SongItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      @SuppressWarnings("unchecked")
      SongItem songItem;
      // bundle.get returns whatever object is stored; the cast throws ClassCastException if the
      // key holds some other type.
      songItem = (SongItem)bundle.get("songItem");
      // A key that is present but holds null is an error here, not a missing optional value.
      if (songItem == null) {
        throw new IllegalArgumentException("Argument \"songItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("songItem", songItem);
    } else {
      throw new IllegalArgumentException("Required argument \"songItem\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isLocked")) {
      boolean isLocked;
      // Only reached after containsKey succeeds, so getBoolean's false default for an absent key
      // does not come into play.
      isLocked = bundle.getBoolean("isLocked");
      __result.arguments.put("isLocked", isLocked);
    } else {
      throw new IllegalArgumentException("Required argument \"isLocked\" is missing and does not have an android:defaultValue");
    }
    // Same check, read and null rejection as for songItem, applied to FragmentType.
    if (bundle.containsKey("type")) {
      if (!Parcelable.class.isAssignableFrom(FragmentType.class) && !Serializable.class.isAssignableFrom(FragmentType.class)) {
        throw new UnsupportedOperationException(FragmentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      @SuppressWarnings("unchecked")
      FragmentType type;
      type = (FragmentType)bundle.get("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    // Same pattern again for CategoryCMItem; any failure here happens after songItem, isLocked and
    // type were already accepted.
    if (bundle.containsKey("category")) {
      if (!Parcelable.class.isAssignableFrom(CategoryCMItem.class) && !Serializable.class.isAssignableFrom(CategoryCMItem.class)) {
        throw new UnsupportedOperationException(CategoryCMItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      @SuppressWarnings("unchecked")
      CategoryCMItem category;
      category = (CategoryCMItem)bundle.get("category");
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("category", category);
    } else {
      throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
    }
    // Second required flag; like isLocked it has no null check because a primitive is read.
    if (bundle.containsKey("wasRingtoneCheckMarkActivated")) {
      boolean wasRingtoneCheckMarkActivated;
      wasRingtoneCheckMarkActivated = bundle.getBoolean("wasRingtoneCheckMarkActivated");
      __result.arguments.put("wasRingtoneCheckMarkActivated", wasRingtoneCheckMarkActivated);
    } else {
      throw new IllegalArgumentException("Required argument \"wasRingtoneCheckMarkActivated\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Mirrors fromBundle for a SavedStateHandle with the same key order and the same errors, but
   * without the Parcelable or Serializable checks and without a class-loader step, since get hands
   * back the stored objects.
   */
  @NonNull
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  public static MoreOptionsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MoreOptionsFragmentArgs __result = new MoreOptionsFragmentArgs();
    if (savedStateHandle.contains("songItem")) {
      @SuppressWarnings("unchecked")
      SongItem songItem;
      // The cast throws ClassCastException if something other than a SongItem was stored under
      // this key.
      songItem = (SongItem)savedStateHandle.get("songItem");
      if (songItem == null) {
        throw new IllegalArgumentException("Argument \"songItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("songItem", songItem);
    } else {
      throw new IllegalArgumentException("Required argument \"songItem\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isLocked")) {
      boolean isLocked;
      // The stored object is unboxed into a primitive, so it must be a Boolean.
      isLocked = savedStateHandle.get("isLocked");
      __result.arguments.put("isLocked", isLocked);
    } else {
      throw new IllegalArgumentException("Required argument \"isLocked\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("type")) {
      @SuppressWarnings("unchecked")
      FragmentType type;
      type = (FragmentType)savedStateHandle.get("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("category")) {
      @SuppressWarnings("unchecked")
      CategoryCMItem category;
      category = (CategoryCMItem)savedStateHandle.get("category");
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("category", category);
    } else {
      throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("wasRingtoneCheckMarkActivated")) {
      boolean wasRingtoneCheckMarkActivated;
      wasRingtoneCheckMarkActivated = savedStateHandle.get("wasRingtoneCheckMarkActivated");
      __result.arguments.put("wasRingtoneCheckMarkActivated", wasRingtoneCheckMarkActivated);
    } else {
      throw new IllegalArgumentException("Required argument \"wasRingtoneCheckMarkActivated\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Every instance holds all five keys, because both readers throw on any absent one and both
   * Builder constructors fill all five, so each getter returns a stored value and the boolean
   * getters can unbox it.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SongItem getSongItem() {
    return (SongItem) arguments.get("songItem");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsLocked() {
    return (boolean) arguments.get("isLocked");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FragmentType getType() {
    return (FragmentType) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CategoryCMItem getCategory() {
    return (CategoryCMItem) arguments.get("category");
  }

  @SuppressWarnings("unchecked")
  public boolean getWasRingtoneCheckMarkActivated() {
    return (boolean) arguments.get("wasRingtoneCheckMarkActivated");
  }

  /**
   * Writes each entry present in the map under its own key, so fromBundle can read the result back
   * into an instance with the same values.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("songItem")) {
      SongItem songItem = (SongItem) arguments.get("songItem");
      // The choice follows the declared class, not the runtime object: putParcelable if SongItem
      // implements Parcelable, otherwise putSerializable, otherwise an
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(SongItem.class) || songItem == null) {
        __result.putParcelable("songItem", (Parcelable) Parcelable.class.cast(songItem));
      } else if (Serializable.class.isAssignableFrom(SongItem.class)) {
        __result.putSerializable("songItem", (Serializable) Serializable.class.cast(songItem));
      } else {
        throw new UnsupportedOperationException(SongItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isLocked")) {
      boolean isLocked = (boolean) arguments.get("isLocked");
      __result.putBoolean("isLocked", isLocked);
    }
    if (arguments.containsKey("type")) {
      FragmentType type = (FragmentType) arguments.get("type");
      // Same selection for FragmentType, by declared class, before falling back to Serializable.
      if (Parcelable.class.isAssignableFrom(FragmentType.class) || type == null) {
        __result.putParcelable("type", (Parcelable) Parcelable.class.cast(type));
      } else if (Serializable.class.isAssignableFrom(FragmentType.class)) {
        __result.putSerializable("type", (Serializable) Serializable.class.cast(type));
      } else {
        throw new UnsupportedOperationException(FragmentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("category")) {
      CategoryCMItem category = (CategoryCMItem) arguments.get("category");
      if (Parcelable.class.isAssignableFrom(CategoryCMItem.class) || category == null) {
        __result.putParcelable("category", (Parcelable) Parcelable.class.cast(category));
      } else if (Serializable.class.isAssignableFrom(CategoryCMItem.class)) {
        __result.putSerializable("category", (Serializable) Serializable.class.cast(category));
      } else {
        throw new UnsupportedOperationException(CategoryCMItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("wasRingtoneCheckMarkActivated")) {
      boolean wasRingtoneCheckMarkActivated = (boolean) arguments.get("wasRingtoneCheckMarkActivated");
      __result.putBoolean("wasRingtoneCheckMarkActivated", wasRingtoneCheckMarkActivated);
    }
    return __result;
  }

  /**
   * Same branching as toBundle, but each value is stored with set, giving a handle that
   * fromSavedStateHandle reads back under the same keys.
   */
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("songItem")) {
      SongItem songItem = (SongItem) arguments.get("songItem");
      if (Parcelable.class.isAssignableFrom(SongItem.class) || songItem == null) {
        __result.set("songItem", (Parcelable) Parcelable.class.cast(songItem));
      } else if (Serializable.class.isAssignableFrom(SongItem.class)) {
        __result.set("songItem", (Serializable) Serializable.class.cast(songItem));
      } else {
        throw new UnsupportedOperationException(SongItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isLocked")) {
      boolean isLocked = (boolean) arguments.get("isLocked");
      __result.set("isLocked", isLocked);
    }
    if (arguments.containsKey("type")) {
      FragmentType type = (FragmentType) arguments.get("type");
      if (Parcelable.class.isAssignableFrom(FragmentType.class) || type == null) {
        __result.set("type", (Parcelable) Parcelable.class.cast(type));
      } else if (Serializable.class.isAssignableFrom(FragmentType.class)) {
        __result.set("type", (Serializable) Serializable.class.cast(type));
      } else {
        throw new UnsupportedOperationException(FragmentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("category")) {
      CategoryCMItem category = (CategoryCMItem) arguments.get("category");
      if (Parcelable.class.isAssignableFrom(CategoryCMItem.class) || category == null) {
        __result.set("category", (Parcelable) Parcelable.class.cast(category));
      } else if (Serializable.class.isAssignableFrom(CategoryCMItem.class)) {
        __result.set("category", (Serializable) Serializable.class.cast(category));
      } else {
        throw new UnsupportedOperationException(CategoryCMItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("wasRingtoneCheckMarkActivated")) {
      boolean wasRingtoneCheckMarkActivated = (boolean) arguments.get("wasRingtoneCheckMarkActivated");
      __result.set("wasRingtoneCheckMarkActivated", wasRingtoneCheckMarkActivated);
    }
    return __result;
  }

  /**
   * Compares, for each of the five arguments in declaration order, first whether the key is
   * present and then the value, using equals for the object values and == for the flags; the first
   * difference returns false.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    MoreOptionsFragmentArgs that = (MoreOptionsFragmentArgs) object;
    if (arguments.containsKey("songItem") != that.arguments.containsKey("songItem")) {
      return false;
    }
    if (getSongItem() != null ? !getSongItem().equals(that.getSongItem()) : that.getSongItem() != null) {
      return false;
    }
    if (arguments.containsKey("isLocked") != that.arguments.containsKey("isLocked")) {
      return false;
    }
    if (getIsLocked() != that.getIsLocked()) {
      return false;
    }
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
      return false;
    }
    if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
      return false;
    }
    if (arguments.containsKey("wasRingtoneCheckMarkActivated") != that.arguments.containsKey("wasRingtoneCheckMarkActivated")) {
      return false;
    }
    if (getWasRingtoneCheckMarkActivated() != that.getWasRingtoneCheckMarkActivated()) {
      return false;
    }
    return true;
  }

  /**
   * Folds the five values in the order equals compares them, multiplying by 31 at each step; a
   * flag adds 1 for true and 0 for false. With every object hash taken as 0 and both flags true
   * the running value goes 1, 31, 962, 29822, 924482, 28658943.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSongItem() != null ? getSongItem().hashCode() : 0);
    result = 31 * result + (getIsLocked() ? 1 : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    result = 31 * result + (getWasRingtoneCheckMarkActivated() ? 1 : 0);
    return result;
  }

  /**
   * Uses each value's own toString, so the text depends on how SongItem, FragmentType and
   * CategoryCMItem print themselves.
   */
  @Override
  public String toString() {
    return "MoreOptionsFragmentArgs{"
        + "songItem=" + getSongItem()
        + ", isLocked=" + getIsLocked()
        + ", type=" + getType()
        + ", category=" + getCategory()
        + ", wasRingtoneCheckMarkActivated=" + getWasRingtoneCheckMarkActivated()
        + "}";
  }

  /**
   * Mutable map-backed counterpart used to create or change instances; setters overwrite one key
   * and return this for chaining, and build copies the current map into a new instance.
   */
  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so only the values set afterwards differ
     * from the original.
     */
    public Builder(@NonNull MoreOptionsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects nulls as they arrive, in parameter order, so a null type is reported before category
     * is checked; the constructor throws instead of returning a partly filled builder.
     */
    public Builder(@NonNull SongItem songItem, boolean isLocked, @NonNull FragmentType type,
        @NonNull CategoryCMItem category, boolean wasRingtoneCheckMarkActivated) {
      if (songItem == null) {
        throw new IllegalArgumentException("Argument \"songItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("songItem", songItem);
      this.arguments.put("isLocked", isLocked);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      this.arguments.put("wasRingtoneCheckMarkActivated", wasRingtoneCheckMarkActivated);
    }

    @NonNull
    public MoreOptionsFragmentArgs build() {
      MoreOptionsFragmentArgs result = new MoreOptionsFragmentArgs(arguments);
      return result;
    }

    /**
     * Null is refused here as in the constructor, which keeps every object value non-null for the
     * getters.
     */
    @NonNull
    public Builder setSongItem(@NonNull SongItem songItem) {
      if (songItem == null) {
        throw new IllegalArgumentException("Argument \"songItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("songItem", songItem);
      return this;
    }

    @NonNull
    public Builder setIsLocked(boolean isLocked) {
      this.arguments.put("isLocked", isLocked);
      return this;
    }

    @NonNull
    public Builder setType(@NonNull FragmentType type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public Builder setCategory(@NonNull CategoryCMItem category) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      return this;
    }

    @NonNull
    public Builder setWasRingtoneCheckMarkActivated(boolean wasRingtoneCheckMarkActivated) {
      this.arguments.put("wasRingtoneCheckMarkActivated", wasRingtoneCheckMarkActivated);
      return this;
    }

    /**
     * Reads the builder's current map, so it reflects every setter call made so far.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SongItem getSongItem() {
      return (SongItem) arguments.get("songItem");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLocked() {
      return (boolean) arguments.get("isLocked");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FragmentType getType() {
      return (FragmentType) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CategoryCMItem getCategory() {
      return (CategoryCMItem) arguments.get("category");
    }

    @SuppressWarnings("unchecked")
    public boolean getWasRingtoneCheckMarkActivated() {
      return (boolean) arguments.get("wasRingtoneCheckMarkActivated");
    }
  }
}
