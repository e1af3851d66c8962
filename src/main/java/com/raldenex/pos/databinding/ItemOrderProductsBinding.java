/*
 * Holds the views of one product tile: a FrameLayout root over an inner FrameLayout, a
 * ConstraintLayout, an ImageView and eight TextViews. inflate inflates item_order_products and
 * passes the root to bind, which finds all eleven children by ID and returns a binding only when
 * every one exists. A missing child ends binding with a NullPointerException that names it, so a
 * layout change that drops an ID fails on the first bind rather than later when the view is used.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * A view binding class for the layout layout/item_order_products.xml.
 */
public final class ItemOrderProductsBinding implements ViewBinding {
  /**
   * Outer root, cast directly from the view passed to bind, whereas fl is looked up by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivSaleOut;

  /**
   * Declared as ConstraintLayout, so the view with ID product_bg must be one or the assignment
   * from findViewById throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout productBg;

  @NonNull
  public final TextView tagCount;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvActivities;

  @NonNull
  public final TextView tvAliasName;

  @NonNull
  public final TextView tvHolder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPackageLabel;

  @NonNull
  public final TextView tvShowPrice;

  private ItemOrderProductsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView ivSaleOut, @NonNull ConstraintLayout productBg, @NonNull TextView tagCount,
      @NonNull TextView tvAbnormal, @NonNull TextView tvActivities, @NonNull TextView tvAliasName,
      @NonNull TextView tvHolder, @NonNull TextView tvName, @NonNull TextView tvPackageLabel,
      @NonNull TextView tvShowPrice) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivSaleOut = ivSaleOut;
    this.productBg = productBg;
    this.tagCount = tagCount;
    this.tvAbnormal = tvAbnormal;
    this.tvActivities = tvActivities;
    this.tvAliasName = tvAliasName;
    this.tvHolder = tvHolder;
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
  public static ItemOrderProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws from addView; the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.item_order_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductsBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in field order; id is updated before each so a break reports the first
    // missing view. E.g. if fl, ivSaleOut and product_bg exist but tagCount does not, the message
    // names tagCount and tvAbnormal onward are never searched.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.ivSaleOut;
      ImageView ivSaleOut = rootView.findViewById(id);
      if (ivSaleOut == null) {
        break missingId;
      }

      id = R.id.product_bg;
      ConstraintLayout productBg = rootView.findViewById(id);
      if (productBg == null) {
        break missingId;
      }

      id = R.id.tagCount;
      TextView tagCount = rootView.findViewById(id);
      if (tagCount == null) {
        break missingId;
      }

      id = R.id.tvAbnormal;
      TextView tvAbnormal = rootView.findViewById(id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tvActivities;
      TextView tvActivities = rootView.findViewById(id);
      if (tvActivities == null) {
        break missingId;
      }

      id = R.id.tvAliasName;
      TextView tvAliasName = rootView.findViewById(id);
      if (tvAliasName == null) {
        break missingId;
      }

      id = R.id.tvHolder;
      TextView tvHolder = rootView.findViewById(id);
      if (tvHolder == null) {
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

      // The root must be a FrameLayout or this cast throws ClassCastException, after all lookups
      // have succeeded.
      return new ItemOrderProductsBinding((FrameLayout) rootView, fl, ivSaleOut, productBg,
          tagCount, tvAbnormal, tvActivities, tvAliasName, tvHolder, tvName, tvPackageLabel,
          tvShowPrice);
    }
    // Only reached by break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
