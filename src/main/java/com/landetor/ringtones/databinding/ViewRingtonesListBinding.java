/*
 * Wraps the FrameLayout root of the ringtones list and its RecyclerView, which bind finds by id
 * once. FragmentRingtonesBindingImpl calls bind on its list include.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landetor.ringtones.R;

/**
 * View binding of view_ringtones_list, the list include of fragment_ringtones.
 */
public final class ViewRingtonesListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView ringtonesList;

  private ViewRingtonesListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView ringtonesList) {
    this.rootView = rootView;
    this.ringtonesList = ringtonesList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRingtonesListBinding bind(@NonNull View rootView) {
    int id = R.id.ringtones_list;
    RecyclerView ringtonesList = rootView.findViewById(id);
    // A missing RecyclerView throws a NullPointerException naming the resource, so a broken layout
    // fails at bind time rather than on first use.
    if (ringtonesList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so a root that is not a FrameLayout throws
    // ClassCastException.
    return new ViewRingtonesListBinding((FrameLayout) rootView, ringtonesList);
  }
}
