/*
 * Reads, stores and writes the five arguments of the ringtones screen. fromBundle fills every key,
 * taking the default for an absent one and refusing a present null string. Builder sets keys one
 * by one and may leave some out, and toBundle writes defaults for any absent keys. equals compares
 * key presence as well as values, so two instances can differ even when their toBundle results are
 * identical.
 */
package com.landetor.ringtones.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the arguments of the ringtones screen in one map keyed by argument name. Each argument
 * has its default from the navigation graph, so a missing key takes the default.
 */
public class RingtonesFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private RingtonesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RingtonesFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RingtonesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RingtonesFragmentArgs __result = new RingtonesFragmentArgs();
    // Bundle reads then resolve stored classes with this class's loader.
    bundle.setClassLoader(RingtonesFragmentArgs.class.getClassLoader());
    // Example: a bundle holding only categoryName "Rock" gives categoryId "", categoryImageUrl "",
    // numberofRingtones 0 and headerBackgroundColor "#FF3F2A56", with "Rock" as the name.
    if (bundle.containsKey("categoryId")) {
      String categoryId;
      categoryId = bundle.getString("categoryId");
      // A present key mapped to null is rejected rather than defaulted, because the argument is
      // non-null.
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoryId", categoryId);
    } else {
      __result.arguments.put("categoryId", "");
    }
    if (bundle.containsKey("categoryName")) {
      String categoryName;
      categoryName = bundle.getString("categoryName");
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoryName", categoryName);
    } else {
      __result.arguments.put("categoryName", "");
    }
    if (bundle.containsKey("categoryImageUrl")) {
      String categoryImageUrl;
      categoryImageUrl = bundle.getString("categoryImageUrl");
      if (categoryImageUrl == null) {
        throw new IllegalArgumentException("Argument \"categoryImageUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoryImageUrl", categoryImageUrl);
    } else {
      __result.arguments.put("categoryImageUrl", "");
    }
    if (bundle.containsKey("numberofRingtones")) {
      int numberofRingtones;
      // getInt has no null case; a value of another type under this key reads as 0.
      numberofRingtones = bundle.getInt("numberofRingtones");
      __result.arguments.put("numberofRingtones", numberofRingtones);
    } else {
      __result.arguments.put("numberofRingtones", 0);
    }
    if (bundle.containsKey("headerBackgroundColor")) {
      String headerBackgroundColor;
      headerBackgroundColor = bundle.getString("headerBackgroundColor");
      if (headerBackgroundColor == null) {
        throw new IllegalArgumentException("Argument \"headerBackgroundColor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("headerBackgroundColor", headerBackgroundColor);
    } else {
      __result.arguments.put("headerBackgroundColor", "#FF3F2A56");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCategoryId() {
    // For an instance from fromBundle the key is always present, so the cast sees a String.
    return (String) arguments.get("categoryId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCategoryName() {
    return (String) arguments.get("categoryName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCategoryImageUrl() {
    return (String) arguments.get("categoryImageUrl");
  }

  @SuppressWarnings("unchecked")
  public int getNumberofRingtones() {
    // The cast to int unboxes the stored Integer.
    return (int) arguments.get("numberofRingtones");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getHeaderBackgroundColor() {
    return (String) arguments.get("headerBackgroundColor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Every key is written, so the bundle always holds five values, whatever the map lacks.
    Bundle __result = new Bundle();
    if (arguments.containsKey("categoryId")) {
      String categoryId = (String) arguments.get("categoryId");
      __result.putString("categoryId", categoryId);
    } else {
      __result.putString("categoryId", "");
    }
    if (arguments.containsKey("categoryName")) {
      String categoryName = (String) arguments.get("categoryName");
      __result.putString("categoryName", categoryName);
    } else {
      __result.putString("categoryName", "");
    }
    if (arguments.containsKey("categoryImageUrl")) {
      String categoryImageUrl = (String) arguments.get("categoryImageUrl");
      __result.putString("categoryImageUrl", categoryImageUrl);
    } else {
      __result.putString("categoryImageUrl", "");
    }
    if (arguments.containsKey("numberofRingtones")) {
      // Written with putInt, so fromBundle's getInt reads it back.
      int numberofRingtones = (int) arguments.get("numberofRingtones");
      __result.putInt("numberofRingtones", numberofRingtones);
    } else {
      __result.putInt("numberofRingtones", 0);
    }
    if (arguments.containsKey("headerBackgroundColor")) {
      String headerBackgroundColor = (String) arguments.get("headerBackgroundColor");
      __result.putString("headerBackgroundColor", headerBackgroundColor);
    } else {
      __result.putString("headerBackgroundColor", "#FF3F2A56");
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Because getClass is compared, an instance of a subclass is never equal to one of this class.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RingtonesFragmentArgs that = (RingtonesFragmentArgs) object;
    // Presence is compared before value. Example: Builder().build() holds no keys while
    // fromBundle(new Bundle()) holds all five defaults, so the two are unequal even though their
    // toBundle results match.
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
      return false;
    }
    if (arguments.containsKey("categoryName") != that.arguments.containsKey("categoryName")) {
      return false;
    }
    if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null) {
      return false;
    }
    if (arguments.containsKey("categoryImageUrl") != that.arguments.containsKey("categoryImageUrl")) {
      return false;
    }
    if (getCategoryImageUrl() != null ? !getCategoryImageUrl().equals(that.getCategoryImageUrl()) : that.getCategoryImageUrl() != null) {
      return false;
    }
    if (arguments.containsKey("numberofRingtones") != that.arguments.containsKey("numberofRingtones")) {
      return false;
    }
    // Compared as primitive ints after unboxing.
    if (getNumberofRingtones() != that.getNumberofRingtones()) {
      return false;
    }
    if (arguments.containsKey("headerBackgroundColor") != that.arguments.containsKey("headerBackgroundColor")) {
      return false;
    }
    if (getHeaderBackgroundColor() != null ? !getHeaderBackgroundColor().equals(that.getHeaderBackgroundColor()) : that.getHeaderBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each value's hash as result = 31 * result + h, starting from 1. Key presence is left
    // out; this still agrees with equals, because equal instances have equal values.
    int result = 1;
    result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
    result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
    result = 31 * result + (getCategoryImageUrl() != null ? getCategoryImageUrl().hashCode() : 0);
    // The count is added as its own int value; for example, 5 ringtones add 5 at this step.
    result = 31 * result + getNumberofRingtones();
    result = 31 * result + (getHeaderBackgroundColor() != null ? getHeaderBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RingtonesFragmentArgs{"
        + "categoryId=" + getCategoryId()
        + ", categoryName=" + getCategoryName()
        + ", categoryImageUrl=" + getCategoryImageUrl()
        + ", numberofRingtones=" + getNumberofRingtones()
        + ", headerBackgroundColor=" + getHeaderBackgroundColor()
        + "}";
  }

  /**
   * Collects arguments for a new instance; toBundle gives an argument not set its default. build()
   * snapshots the map, so one Builder can produce several instances.
   */
  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull RingtonesFragmentArgs original) {
      // Copies the original's entries, so changes made through this Builder leave the original as
      // it was.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public RingtonesFragmentArgs build() {
      RingtonesFragmentArgs result = new RingtonesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCategoryId(@NonNull String categoryId) {
      // @NonNull does not stop a Java caller from passing null, so the check fails fast with
      // IllegalArgumentException.
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    public Builder setCategoryName(@NonNull String categoryName) {
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    @NonNull
    public Builder setCategoryImageUrl(@NonNull String categoryImageUrl) {
      if (categoryImageUrl == null) {
        throw new IllegalArgumentException("Argument \"categoryImageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryImageUrl", categoryImageUrl);
      return this;
    }

    @NonNull
    public Builder setNumberofRingtones(int numberofRingtones) {
      // Stored autoboxed as an Integer; any int, including a negative one, is accepted.
      this.arguments.put("numberofRingtones", numberofRingtones);
      return this;
    }

    @NonNull
    public Builder setHeaderBackgroundColor(@NonNull String headerBackgroundColor) {
      if (headerBackgroundColor == null) {
        throw new IllegalArgumentException("Argument \"headerBackgroundColor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("headerBackgroundColor", headerBackgroundColor);
      return this;
    }
  }
}
