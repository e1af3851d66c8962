/*
 * Wraps one item_package_spu_parent view tree and keeps direct references to its five required
 * children, so callers reach them without their own findViewById calls. Both inflate overloads
 * build the tree from the layout resource and pass it to bind; bind can also be called alone on a
 * view that already exists. The private constructor is reached only from bind, after every child
 * has been found, so a returned binding never holds a null view. A layout missing any of the five
 * fails with a NullPointerException naming the first missing id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.pos.R;

public final class ItemPackageSpuParentBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final RecyclerView rvSelector;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupType;

  private ItemPackageSpuParentBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvDetail, @NonNull RecyclerView rvSelector, @NonNull TextView tvGroupName, @NonNull TextView tvGroupType) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvDetail = rvDetail;
    this.rvSelector = rvSelector;
    this.tvGroupName = tvGroupName;
    this.tvGroupType = tvGroupType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageSpuParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached; the
    // caller adds getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageSpuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while deferring attachment to the next step; parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_package_spu_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageSpuParentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.rvDetail;
      RecyclerView rvDetail = rootView.findViewById(id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.rvSelector;
      RecyclerView rvSelector = rootView.findViewById(id);
      if (rvSelector == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupType;
      TextView tvGroupType = rootView.findViewById(id);
      if (tvGroupType == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's root to be a
      // FrameLayout, and any other root class throws ClassCastException here.
      return new ItemPackageSpuParentBinding((FrameLayout) rootView, clRoot, rvDetail, rvSelector, tvGroupName, tvGroupType);
    }
    // Reached only through a break, with id still holding the lookup that failed: if rvDetail is
    // absent, id is R.id.rvDetail and the message ends with its resource name in
    // package:type/entry form, ending in id/rvDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

