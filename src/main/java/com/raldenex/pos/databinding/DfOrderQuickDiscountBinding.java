/*
 * Gives typed access to the df_order_quick_discount layout: its ConstraintLayout root and the two
 * RecyclerViews rvQuickDiscount and rvReduction. Both inflate overloads build the tree and pass it
 * to bind. bind resolves each child once and either returns a fully populated instance or throws
 * when a child is absent.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfOrderQuickDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuickDiscount;

  @NonNull
  public final RecyclerView rvReduction;

  private DfOrderQuickDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvQuickDiscount, @NonNull RecyclerView rvReduction) {
    this.rootView = rootView;
    this.rvQuickDiscount = rvQuickDiscount;
    this.rvReduction = rvReduction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfOrderQuickDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfOrderQuickDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params, and addView attaches
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.df_order_quick_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfOrderQuickDiscountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view; the first absent
    // ID in this order is the one reported.
    missingId: {
      id = R.id.rv_quick_discount;
      RecyclerView rvQuickDiscount = rootView.findViewById(id);
      if (rvQuickDiscount == null) {
        break missingId;
      }

      id = R.id.rv_reduction;
      RecyclerView rvReduction = rootView.findViewById(id);
      if (rvReduction == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DfOrderQuickDiscountBinding((ConstraintLayout) rootView, rvQuickDiscount,
          rvReduction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
