/*
 * Wraps the item_order_tabs layout with typed references to its tab-name and count TextViews.
 * inflate produces the tree and bind resolves tvTabName then tagCount, throwing for the first
 * absent id and otherwise returning a holder whose fields are never null.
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

public final class ItemOrderTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final TextView tagCount;

  private ItemOrderTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTabName, @NonNull TextView tagCount) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
    this.tagCount = tagCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the tab's own root as the return value; the optional
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_order_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTabsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Either lookup failing skips the constructor.
    missingId: {
      id = R.id.tvTabName;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tagCount;
      TextView tagCount = rootView.findViewById(id);
      if (tagCount == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which getRoot later returns as is.
      return new ItemOrderTabsBinding((ConstraintLayout) rootView, tvTabName, tagCount);
    }
    // With tvTabName missing, tagCount is never searched and this names tvTabName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

