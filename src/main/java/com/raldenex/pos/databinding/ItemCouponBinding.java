/*
 * Exposes the views of the item_coupon layout to code that fills a coupon row. inflate creates the
 * tree and calls bind, which looks up eight child views by id in a fixed order. bind then uses the
 * ConstraintLayout root both as the holder's root and as viewRoot. The first id not found ends the
 * lookups and becomes an exception naming it, so a returned holder always has all ten references
 * set.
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

import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDiscountType;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as DrawableTextView rather than TextView. A view of another class under R.id.tvRules
   * would fail with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final DrawableTextView tvRules;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnavailableReason;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View viewLine;

  /**
   * Not looked up by id: bind assigns the root itself, so viewRoot and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private ItemCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDiscountType,
      @NonNull TextView tvDiscountValue, @NonNull TextView tvName, @NonNull DrawableTextView tvRules,
      @NonNull TextView tvTime, @NonNull TextView tvUnavailableReason, @NonNull TextView tvUnit,
      @NonNull View viewLine, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.tvDiscountType = tvDiscountType;
    this.tvDiscountValue = tvDiscountValue;
    this.tvName = tvName;
    this.tvRules = tvRules;
    this.tvTime = tvTime;
    this.tvUnavailableReason = tvUnavailableReason;
    this.tvUnit = tvUnit;
    this.viewLine = viewLine;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only. Adding the view to parent happens
    // explicitly when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDiscountType;
      TextView tvDiscountType = rootView.findViewById(id);
      if (tvDiscountType == null) {
        break missingId;
      }

      id = R.id.tvDiscountValue;
      TextView tvDiscountValue = rootView.findViewById(id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRules;
      DrawableTextView tvRules = rootView.findViewById(id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnavailableReason;
      TextView tvUnavailableReason = rootView.findViewById(id);
      if (tvUnavailableReason == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Cast only after all eight lookups succeed, so a root of another type fails here with
      // ClassCastException rather than with the missing-id message.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ItemCouponBinding((ConstraintLayout) rootView, tvDiscountType, tvDiscountValue,
          tvName, tvRules, tvTime, tvUnavailableReason, tvUnit, viewLine, viewRoot);
    }
    // id still holds the value from the failed lookup. For example, if tvTime is missing, the
    // lookups for tvUnavailableReason, tvUnit and viewLine never run and the message ends in
    // id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
