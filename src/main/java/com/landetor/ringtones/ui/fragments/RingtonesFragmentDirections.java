/*
 * Creates the navigation action from the ringtones screen to the single-ringtone screen, carrying
 * one RingtoneFullData. The action keeps its argument in a map; getArguments turns it into a
 * Bundle only when navigation asks for it, and getActionId names the action. equals and hashCode
 * cover both the argument and the action id.
 */
package com.landetor.ringtones.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.landetor.core.database.ringtones.relations.RingtoneFullData;
import com.landetor.ringtones.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the static factories for navigating away from the ringtones screen. The private
 * constructor prevents instances.
 */
public class RingtonesFragmentDirections {
  private RingtonesFragmentDirections() {
  }

  @NonNull
  public static ActionRingtonesFragmentToSingleRingtoneFragment actionRingtonesFragmentToSingleRingtoneFragment(
      @NonNull RingtoneFullData ringtoneFullData) {
    // Delegates to the action's private constructor, which rejects null.
    return new ActionRingtonesFragmentToSingleRingtoneFragment(ringtoneFullData);
  }

  public static class ActionRingtonesFragmentToSingleRingtoneFragment implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionRingtonesFragmentToSingleRingtoneFragment(@NonNull RingtoneFullData ringtoneFullData) {
      // The null check runs here, so a null ringtone fails when the direction is created, not when
      // navigating.
      if (ringtoneFullData == null) {
        throw new IllegalArgumentException("Argument \"ringtoneFullData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ringtoneFullData", ringtoneFullData);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("ringtoneFullData")) {
        RingtoneFullData ringtoneFullData = (RingtoneFullData) arguments.get("ringtoneFullData");
        // The branch is chosen from the declared class, not the instance: Parcelable is tried
        // first, then Serializable.
        if (Parcelable.class.isAssignableFrom(RingtoneFullData.class) || ringtoneFullData == null) {
          __result.putParcelable("ringtoneFullData", (Parcelable) Parcelable.class.cast(ringtoneFullData));
        } else if (Serializable.class.isAssignableFrom(RingtoneFullData.class)) {
          __result.putSerializable("ringtoneFullData", (Serializable) Serializable.class.cast(ringtoneFullData));
        } else {
          // Thrown from getArguments, so a class that implements neither interface fails only when
          // the arguments are requested.
          throw new UnsupportedOperationException(RingtoneFullData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id of this action, which navigation uses to find the destination.
      return R.id.action_ringtonesFragment_to_singleRingtoneFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RingtoneFullData getRingtoneFullData() {
      return (RingtoneFullData) arguments.get("ringtoneFullData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionRingtonesFragmentToSingleRingtoneFragment that = (ActionRingtonesFragmentToSingleRingtoneFragment) object;
      if (arguments.containsKey("ringtoneFullData") != that.arguments.containsKey("ringtoneFullData")) {
        return false;
      }
      // The ringtone is compared with its own equals.
      if (getRingtoneFullData() != null ? !getRingtoneFullData().equals(that.getRingtoneFullData()) : that.getRingtoneFullData() != null) {
        return false;
      }
      // getActionId returns the same constant for every instance, so this check never decides the
      // result for two instances of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same 31-multiplier fold as RingtonesFragmentArgs uses: the ringtone's hash (0 if null),
      // then the action id.
      result = 31 * result + (getRingtoneFullData() != null ? getRingtoneFullData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRingtonesFragmentToSingleRingtoneFragment(actionId=" + getActionId() + "){"
          + "ringtoneFullData=" + getRingtoneFullData()
          + "}";
    }
  }
}
