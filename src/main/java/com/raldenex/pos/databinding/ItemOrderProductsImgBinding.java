/*
 * Binds the item_order_products_img layout to final public fields: a FrameLayout root holding a
 * plain View, an image, a nested ConstraintLayout and six TextViews. inflate creates and
 * optionally attaches the tree, then bind resolves the nine children in the order they are
 * declared and builds the holder only if none is missing. The first gap becomes a
 * NullPointerException naming that id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class ItemOrderProductsImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View dimen;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Always a different object from getRoot, since the root is a FrameLayout and this field is a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout productBg;

  @NonNull
  public final TextView tagCount;

  @NonNull
  public final TextView tvAbnormalStatus;

  @NonNull
  public final TextView tvActivities;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPackageLabel;

  @NonNull
  public final TextView tvShowPrice;

  private ItemOrderProductsImgBinding(@NonNull FrameLayout rootView, @NonNull View dimen, @NonNull ImageView ivProduct, @NonNull ConstraintLayout productBg, @NonNull TextView tagCount, @NonNull TextView tvAbnormalStatus, @NonNull TextView tvActivities, @NonNull TextView tvName, @NonNull TextView tvPackageLabel, @NonNull TextView tvShowPrice) {
    this.rootView = rootView;
    this.dimen = dimen;
    this.ivProduct = ivProduct;
    this.productBg = productBg;
    this.tagCount = tagCount;
    this.tvAbnormalStatus = tvAbnormalStatus;
    this.tvActivities = tvActivities;
    this.tvName = tvName;
    this.tvPackageLabel = tvPackageLabel;
    this.tvShowPrice = tvShowPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the FrameLayout item root itself; parent, if given,
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_order_products_img, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductsImgBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dimen;
      View dimen = rootView.findViewById(id);
      if (dimen == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.product_bg;
      // A view with this id that is not a ConstraintLayout fails with ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout productBg = rootView.findViewById(id);
      if (productBg == null) {
        break missingId;
      }

      id = R.id.tagCount;
      TextView tagCount = rootView.findViewById(id);
      if (tagCount == null) {
        break missingId;
      }

      id = R.id.tvAbnormalStatus;
      TextView tvAbnormalStatus = rootView.findViewById(id);
      if (tvAbnormalStatus == null) {
        break missingId;
      }

      id = R.id.tvActivities;
      TextView tvActivities = rootView.findViewById(id);
      if (tvActivities == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPackageLabel;
      TextView tvPackageLabel = rootView.findViewById(id);
      if (tvPackageLabel == null) {
        break missingId;
      }

      id = R.id.tvShowPrice;
      TextView tvShowPrice = rootView.findViewById(id);
      if (tvShowPrice == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root must also be a FrameLayout for this cast.
      return new ItemOrderProductsImgBinding((FrameLayout) rootView, dimen, ivProduct, productBg, tagCount, tvAbnormalStatus, tvActivities, tvName, tvPackageLabel, tvShowPrice);
    }
    // Say tagCount is absent: dimen, ivProduct and product_bg resolve first, then the break leaves
    // id at tagCount's id, which is named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

