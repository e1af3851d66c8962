/*
 * Collects the twelve required children of the df_no_order_pay layout behind one immutable object,
 * among them the amount field, a MenuTopView, the coupon list and several TextViews. inflate
 * creates the tree and calls bind, which resolves each id in declaration order. The first null
 * result stops the search and becomes a NullPointerException carrying that id's resource name.
 * Only when all twelve are found does the private constructor run, with the root cast to
 * ConstraintLayout.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;
import com.raldenex.pos.widget.MenuTopView;

public final class DfNoOrderPayBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final MenuTopView menuTopView;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewLine2;

  /**
   * Eight arguments are TextViews, so bind must pass them in exactly this order; the compiler
   * cannot detect two of them being swapped.
   */
  private DfNoOrderPayBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAmount,
      @NonNull MenuTopView menuTopView, @NonNull RecyclerView rvCoupons, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvCoupon,
      @NonNull TextView tvMember, @NonNull TextView tvPayAmount, @NonNull TextView tvRmb,
      @NonNull TextView tvSubmit, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.menuTopView = menuTopView;
    this.rvCoupons = rvCoupons;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCoupon = tvCoupon;
    this.tvMember = tvMember;
    this.tvPayAmount = tvPayAmount;
    this.tvRmb = tvRmb;
    this.tvSubmit = tvSubmit;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfNoOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfNoOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and addView attaches the root
    // separately. Inflating with attach true would return the parent instead. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.df_no_order_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfNoOrderPayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.etAmount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.menuTopView;
      MenuTopView menuTopView = rootView.findViewById(id);
      if (menuTopView == null) {
        break missingId;
      }

      id = R.id.rvCoupons;
      RecyclerView rvCoupons = rootView.findViewById(id);
      if (rvCoupons == null) {
        break missingId;
      }

      // tv1, tv2 and tv3 are separate lookups. A layout lacking only tv2 passes the first check
      // and then throws naming tv2.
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

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = rootView.findViewById(id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvRmb;
      TextView tvRmb = rootView.findViewById(id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // All twelve references are non-null here. The cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new DfNoOrderPayBinding((ConstraintLayout) rootView, etAmount, menuTopView, rvCoupons,
          tv1, tv2, tv3, tvCoupon, tvMember, tvPayAmount, tvRmb, tvSubmit, viewLine2);
    }
    // Reading the name from the root's Resources turns the int id back into its package:type/entry
    // string, so the message names the missing view, for example one ending in id/tvSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
