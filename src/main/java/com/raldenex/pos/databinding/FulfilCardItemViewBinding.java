/*
 * Wraps the fulfil_card_item_view layout with typed references to two text views. inflate builds
 * the tree and calls bind, which finds tv_name and then tv_show_price. bind returns the holder
 * when both exist, or throws a NullPointerException that names the first one missing.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class FulfilCardItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowPrice;

  private FulfilCardItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvShowPrice) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvShowPrice = tvShowPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FulfilCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FulfilCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching. The following addView does
    // the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fulfil_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FulfilCardItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Worked case: if tv_name is found but tv_show_price is not, id is R.id.tv_show_price at the
      // break and that name is reported.
      id = R.id.tv_show_price;
      TextView tvShowPrice = rootView.findViewById(id);
      if (tvShowPrice == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FulfilCardItemViewBinding((ConstraintLayout) rootView, tvName, tvShowPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

