/*
 * Turns the item_part_refund_assets layout into a holder of eight required child views exposed as
 * public final fields. inflate builds the view tree from the resource and hands it to bind, which
 * looks the children up in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with that id's resource name instead of leaving any field null. The root
 * must be a ConstraintLayout, and getRoot returns it already typed that way.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class ItemPartRefundAssetsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAssets;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAssetsAmount;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvMinus;

  /**
   * Typed as EditText rather than TextView, so the bound widget accepts keyboard input, unlike the
   * display-only TextView fields around it.
   */
  @NonNull
  public final EditText tvCount;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvWarn;

  private ItemPartRefundAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAssets, @NonNull TextView tvName, @NonNull TextView tvAssetsAmount, @NonNull TextView tvUnit, @NonNull TextView tvMinus, @NonNull EditText tvCount, @NonNull TextView tvPlus, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.ivAssets = ivAssets;
    this.tvName = tvName;
    this.tvAssetsAmount = tvAssetsAmount;
    this.tvUnit = tvUnit;
    this.tvMinus = tvMinus;
    this.tvCount = tvCount;
    this.tvPlus = tvPlus;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartRefundAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartRefundAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: parent supplies layout params for the
    // root, and attachment happens separately below.
    View root = inflater.inflate(R.layout.item_part_refund_assets, parent, false);
    // When true, parent must be non-null; the root is then added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartRefundAssetsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_assets;
      ImageView ivAssets = rootView.findViewById(id);
      if (ivAssets == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_assets_amount;
      TextView tvAssetsAmount = rootView.findViewById(id);
      if (tvAssetsAmount == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView tvMinus = rootView.findViewById(id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_count;
      // findViewById is generic, so this assignment casts the result to EditText; a view of
      // another class under tv_count throws ClassCastException here rather than taking the
      // missing-id path.
      EditText tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = rootView.findViewById(id);
      if (tvWarn == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast assumes the inflated root is a
      // ConstraintLayout.
      return new ItemPartRefundAssetsBinding((ConstraintLayout) rootView, ivAssets, tvName, tvAssetsAmount, tvUnit, tvMinus, tvCount, tvPlus, tvWarn);
    }
    // id holds the lookup that broke out: if the minus view is absent, the five earlier lookups
    // have already passed and id is R.id.tv_minus, so the message names tv_minus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

