/*
 * Binds the df_choose_devices layout under a ConstraintLayout root. It exposes a Material
 * CircularProgressIndicator, a nested ConstraintLayout, an ImageView, a RecyclerView, seven
 * TextViews and one plain View. Both inflate paths end in bind, which resolves the twelve children
 * in the order the fields are declared. It returns a binding only if every lookup succeeds, and
 * otherwise throws with the resource name of the first id that came back null.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.raldenex.pos.R;

public final class DfChooseDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This type comes from the Material components library. The view under circularIndicator must be
   * this class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator circularIndicator;

  @NonNull
  public final ConstraintLayout clCurrent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStatus;

  /**
   * Declared as a plain View, so a view of any class carrying the viewLine id satisfies this
   * lookup.
   */
  @NonNull
  public final View viewLine;

  private DfChooseDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator circularIndicator, @NonNull ConstraintLayout clCurrent,
      @NonNull ImageView ivCancel, @NonNull RecyclerView rv, @NonNull TextView tv0,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvDeviceName,
      @NonNull TextView tvMac, @NonNull TextView tvSearch, @NonNull TextView tvStatus,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.circularIndicator = circularIndicator;
    this.clCurrent = clCurrent;
    this.ivCancel = ivCancel;
    this.rv = rv;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDeviceName = tvDeviceName;
    this.tvMac = tvMac;
    this.tvSearch = tvSearch;
    this.tvStatus = tvStatus;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfChooseDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfChooseDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used for layout params, then added to the parent by hand
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.df_choose_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfChooseDevicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each lookup reassigns id before searching. Suppose every view through tvDeviceName exists
      // but tvMac does not: the break leaves id at R.id.tvMac, and tvSearch, tvStatus and viewLine
      // are never looked up.
      id = R.id.circularIndicator;
      CircularProgressIndicator circularIndicator = rootView.findViewById(id);
      if (circularIndicator == null) {
        break missingId;
      }

      id = R.id.clCurrent;
      ConstraintLayout clCurrent = rootView.findViewById(id);
      if (clCurrent == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvMac;
      TextView tvMac = rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Only presence is checked for this last lookup, because the field accepts any View type.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // All twelve children were found once control gets here. The root must be a ConstraintLayout
      // for the cast to succeed.
      return new DfChooseDevicesBinding((ConstraintLayout) rootView, circularIndicator, clCurrent,
          ivCancel, rv, tv0, tv1, tv2, tvDeviceName, tvMac, tvSearch, tvStatus, viewLine);
    }
    // The message carries the resource name of the id held at the break, so a failure points to
    // the exact view missing from df_choose_devices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
