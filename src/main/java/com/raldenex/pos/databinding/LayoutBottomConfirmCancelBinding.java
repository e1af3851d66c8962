/*
 * Gives typed access to a ConstraintLayout root with a divider view and two text views. inflate
 * inflates the layout and calls bind. bind resolves the children in the order divider, tv_cancel,
 * tv_confirm and throws naming the first one not found, so only a full set yields an instance.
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

public final class LayoutBottomConfirmCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private LayoutBottomConfirmCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_confirm_cancel, parent, false);
    // addView runs only when asked and needs a non-null parent. Inflating with the parent but
    // attach false has already given the root layout params from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomConfirmCancelBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is typed as plain View, so any widget carrying this id satisfies the lookup; only
      // its absence is checked.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new LayoutBottomConfirmCancelBinding((ConstraintLayout) rootView, divider, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored id into its full package:type/entry name for the message,
    // for example the name of tv_confirm when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
