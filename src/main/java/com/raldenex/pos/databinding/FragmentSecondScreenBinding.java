/*
 * Binds the fragment_second_screen layout: a root ConstraintLayout and six text views for status,
 * switch and update details. Either inflate overload creates the tree and hands it to bind. bind
 * resolves the six ids in a fixed order and throws a NullPointerException naming the first absent
 * one, so each returned binding has all fields set.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentSecondScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvUpdateConfig;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvUpdateTitle;

  /**
   * Private; bind calls it only once every lookup has produced a view.
   */
  private FragmentSecondScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStatusDesc, @NonNull TextView tvStatusTitle, @NonNull TextView tvSwitch,
      @NonNull TextView tvUpdateConfig, @NonNull TextView tvUpdateDesc,
      @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.tvStatusDesc = tvStatusDesc;
    this.tvStatusTitle = tvStatusTitle;
    this.tvSwitch = tvSwitch;
    this.tvUpdateConfig = tvUpdateConfig;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflated view itself is returned; attaching, if requested, happens
    // next through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_second_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondScreenBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return with id still holding the resource id
    // searched last, which is the missing one.
    missingId: {
      id = R.id.tv_status_desc;
      TextView tvStatusDesc = rootView.findViewById(id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_update_config;
      TextView tvUpdateConfig = rootView.findViewById(id);
      if (tvUpdateConfig == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = rootView.findViewById(id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = rootView.findViewById(id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the layout root has that type; otherwise a
      // ClassCastException is thrown here.
      return new FragmentSecondScreenBinding((ConstraintLayout) rootView, tvStatusDesc,
          tvStatusTitle, tvSwitch, tvUpdateConfig, tvUpdateDesc, tvUpdateTitle);
    }
    // Builds the error text from the missing id's resource name, so a layout lacking tv_switch
    // fails after tv_status_desc and tv_status_title were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
