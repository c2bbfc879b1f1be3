/*
 * Builds the navigation action from the more-options screen to a permissions screen, carrying two
 * required strings, setAsAction and songId. The static factory creates the action, whose map is
 * filled in its constructor and can be changed through chained setters. The navigation library
 * reads getActionId and getArguments to carry out the move, and equals, hashCode and toString
 * cover the action id along with both strings.
 */
package com.landetor.classical_music.ui.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.landetor.classical_music.R;

import java.util.HashMap;

public class MoreOptionsFragmentDirections {
  /**
   * Private, so the class only holds the static factory.
   */
  private MoreOptionsFragmentDirections() {
  }

  @NonNull
  public static ActionMoreOptionsFragment3ToPermissionsFragmentCM2 actionMoreOptionsFragment3ToPermissionsFragmentCM2(
      @NonNull String setAsAction, @NonNull String songId) {
    return new ActionMoreOptionsFragment3ToPermissionsFragmentCM2(setAsAction, songId);
  }

  public static class ActionMoreOptionsFragment3ToPermissionsFragmentCM2 implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the factory; nulls are refused before each put, so
     * every created action has both keys.
     */
    private ActionMoreOptionsFragment3ToPermissionsFragmentCM2(@NonNull String setAsAction,
        @NonNull String songId) {
      if (setAsAction == null) {
        throw new IllegalArgumentException("Argument \"setAsAction\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("setAsAction", setAsAction);
      if (songId == null) {
        throw new IllegalArgumentException("Argument \"songId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("songId", songId);
    }

    /**
     * Replaces one string and returns the same object, so calls can be chained before navigating;
     * null is refused as in the constructor.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMoreOptionsFragment3ToPermissionsFragmentCM2 setSetAsAction(
        @NonNull String setAsAction) {
      if (setAsAction == null) {
        throw new IllegalArgumentException("Argument \"setAsAction\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("setAsAction", setAsAction);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMoreOptionsFragment3ToPermissionsFragmentCM2 setSongId(@NonNull String songId) {
      if (songId == null) {
        throw new IllegalArgumentException("Argument \"songId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("songId", songId);
      return this;
    }

    /**
     * Builds a new Bundle on each call, copying both strings under the key names the destination
     * reads; changing the returned Bundle does not change this action's map.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("setAsAction")) {
        String setAsAction = (String) arguments.get("setAsAction");
        __result.putString("setAsAction", setAsAction);
      }
      if (arguments.containsKey("songId")) {
        String songId = (String) arguments.get("songId");
        __result.putString("songId", songId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Constant resource id of the action, the same for every instance.
      return R.id.action_moreOptionsFragment3_to_permissionsFragmentCM2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSetAsAction() {
      return (String) arguments.get("setAsAction");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSongId() {
      return (String) arguments.get("songId");
    }

    /**
     * Two actions match only when both strings and the action id match; the id check always passes
     * between instances of this class because getActionId returns a constant.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMoreOptionsFragment3ToPermissionsFragmentCM2 that = (ActionMoreOptionsFragment3ToPermissionsFragmentCM2) object;
      if (arguments.containsKey("setAsAction") != that.arguments.containsKey("setAsAction")) {
        return false;
      }
      if (getSetAsAction() != null ? !getSetAsAction().equals(that.getSetAsAction()) : that.getSetAsAction() != null) {
        return false;
      }
      if (arguments.containsKey("songId") != that.arguments.containsKey("songId")) {
        return false;
      }
      if (getSongId() != null ? !getSongId().equals(that.getSongId()) : that.getSongId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With setAsAction hash a, songId hash b and action id i, the result is 31·(31·(31 + a) + b) +
     * i, in int arithmetic that wraps on overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSetAsAction() != null ? getSetAsAction().hashCode() : 0);
      result = 31 * result + (getSongId() != null ? getSongId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreOptionsFragment3ToPermissionsFragmentCM2(actionId=" + getActionId() + "){"
          + "setAsAction=" + getSetAsAction()
          + ", songId=" + getSongId()
          + "}";
    }
  }
}
