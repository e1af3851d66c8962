/*
 * Binds the cart-list fragment layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_make_order_cart_list, adds it to a parent only when asked, and hands it to
 * bind. bind looks up each required child by id and passes them all to the private constructor.
 * The root must be a ConstraintLayout, and it is also stored as layoutLeft, so those two
 * references point at the same object. A layout lacking any listed id makes bind throw instead of
 * returning a partly filled object.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * Instances come only from bind, because the constructor is private, so all eleven public child
 * references are non-null and, being final, never reassigned.
 */
public final class FragmentMakeOrderCartListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutBoxFeeLeft;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking a child up by
   * id.
   */
  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final RecyclerView rvDiscountLeft;

  @NonNull
  public final RecyclerView rvFulfilChoose;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final TextView tvBoxFeeLeft;

  @NonNull
  public final TextView tvCountTotal;

  @NonNull
  public final TextView tvNameTotal;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTotalPriceLeft;

  @NonNull
  public final View viewDividerLeftTop2;

  private FragmentMakeOrderCartListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutBoxFeeLeft, @NonNull ConstraintLayout layoutLeft,
      @NonNull RecyclerView rvDiscountLeft, @NonNull RecyclerView rvFulfilChoose,
      @NonNull RecyclerView rvLeft, @NonNull TextView tvBoxFeeLeft, @NonNull TextView tvCountTotal,
      @NonNull TextView tvNameTotal, @NonNull TextView tvRemark, @NonNull TextView tvTotalPriceLeft,
      @NonNull View viewDividerLeftTop2) {
    this.rootView = rootView;
    this.layoutBoxFeeLeft = layoutBoxFeeLeft;
    this.layoutLeft = layoutLeft;
    this.rvDiscountLeft = rvDiscountLeft;
    this.rvFulfilChoose = rvFulfilChoose;
    this.rvLeft = rvLeft;
    this.tvBoxFeeLeft = tvBoxFeeLeft;
    this.tvCountTotal = tvCountTotal;
    this.tvNameTotal = tvNameTotal;
    this.tvRemark = tvRemark;
    this.tvTotalPriceLeft = tvTotalPriceLeft;
    this.viewDividerLeftTop2 = viewDividerLeftTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeOrderCartListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent, the root gets no layout params from one and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeOrderCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns the layout's own root rather than
    // the parent; a given parent only supplies layout params, and the add below is done here.
    View root = inflater.inflate(R.layout.fragment_make_order_cart_list, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then needs a non-null parent, since
      // addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after the add, so a missing id throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMakeOrderCartListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent id, so only that one is reported
      // even if several are missing.
      id = R.id.layout_box_fee_left;
      LinearLayout layoutBoxFeeLeft = rootView.findViewById(id);
      if (layoutBoxFeeLeft == null) {
        break missingId;
      }

      // No lookup here, so this step cannot fail; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout layoutLeft = (ConstraintLayout) rootView;

      id = R.id.rv_discount_left;
      RecyclerView rvDiscountLeft = rootView.findViewById(id);
      if (rvDiscountLeft == null) {
        break missingId;
      }

      id = R.id.rv_fulfil_choose;
      RecyclerView rvFulfilChoose = rootView.findViewById(id);
      if (rvFulfilChoose == null) {
        break missingId;
      }

      id = R.id.rvLeft;
      RecyclerView rvLeft = rootView.findViewById(id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.tv_box_fee_left;
      TextView tvBoxFeeLeft = rootView.findViewById(id);
      if (tvBoxFeeLeft == null) {
        break missingId;
      }

      id = R.id.tvCountTotal;
      TextView tvCountTotal = rootView.findViewById(id);
      if (tvCountTotal == null) {
        break missingId;
      }

      id = R.id.tvNameTotal;
      TextView tvNameTotal = rootView.findViewById(id);
      if (tvNameTotal == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_total_price_left;
      TextView tvTotalPriceLeft = rootView.findViewById(id);
      if (tvTotalPriceLeft == null) {
        break missingId;
      }

      id = R.id.view_divider_left_top_2;
      View viewDividerLeftTop2 = rootView.findViewById(id);
      if (viewDividerLeftTop2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FragmentMakeOrderCartListBinding((ConstraintLayout) rootView, layoutBoxFeeLeft,
          layoutLeft, rvDiscountLeft, rvFulfilChoose, rvLeft, tvBoxFeeLeft, tvCountTotal,
          tvNameTotal, tvRemark, tvTotalPriceLeft, viewDividerLeftTop2);
    }
    // id still holds the value from the failed lookup: if rv_fulfil_choose is absent, the break
    // leaves id at R.id.rv_fulfil_choose, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
