/*
 * Binds the df_make_order layout: twenty-one child views of mixed types plus the ConstraintLayout
 * root. The children are one ConstraintLayout, a FragmentContainerView, an ImageView, two
 * RecyclerViews, a NestedScrollView, eleven TextViews and four plain Views. The inflate overloads
 * produce the root, and bind resolves every child by id in the same order as the fields, returning
 * an instance only when all of them exist. The ids mix camelCase forms such as clRight, tvBack and
 * viewLine0 with snake_case forms, and bind uses each exactly as declared in R.id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfMakeOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRight;

  /**
   * Only the container view is held here; any fragment placed inside it is not part of this
   * binding.
   */
  @NonNull
  public final FragmentContainerView fragmentMakeOrderCartList;

  @NonNull
  public final ImageView ivTakeMeal;

  @NonNull
  public final RecyclerView rvDiscountRight;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final NestedScrollView scrollLeft;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBoxFeeRight;

  @NonNull
  public final TextView tvBoxTitleRight;

  @NonNull
  public final TextView tvMakeOrder;

  @NonNull
  public final TextView tvNeedPayPrice;

  @NonNull
  public final TextView tvNeedPayTitle;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvTakeMeal;

  @NonNull
  public final TextView tvTotalPriceRight;

  @NonNull
  public final TextView tvTotalTitle;

  /**
   * This and the three fields below are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View viewDividerLeftTop;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewLine0;

  @NonNull
  public final View viewLine1;

  /**
   * Takes the root first, then the children sorted by field name, matching the order bind finds
   * them in. Eleven of the parameters are TextViews, so swapping two of them in the call from bind
   * would still compile and silently bind the wrong view.
   */
  private DfMakeOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRight,
      @NonNull FragmentContainerView fragmentMakeOrderCartList, @NonNull ImageView ivTakeMeal,
      @NonNull RecyclerView rvDiscountRight, @NonNull RecyclerView rvPayment,
      @NonNull NestedScrollView scrollLeft, @NonNull TextView tv0, @NonNull TextView tvBack,
      @NonNull TextView tvBoxFeeRight, @NonNull TextView tvBoxTitleRight,
      @NonNull TextView tvMakeOrder, @NonNull TextView tvNeedPayPrice,
      @NonNull TextView tvNeedPayTitle, @NonNull TextView tvOrderType, @NonNull TextView tvTakeMeal,
      @NonNull TextView tvTotalPriceRight, @NonNull TextView tvTotalTitle,
      @NonNull View viewDividerLeftTop, @NonNull View viewLeft, @NonNull View viewLine0,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.clRight = clRight;
    this.fragmentMakeOrderCartList = fragmentMakeOrderCartList;
    this.ivTakeMeal = ivTakeMeal;
    this.rvDiscountRight = rvDiscountRight;
    this.rvPayment = rvPayment;
    this.scrollLeft = scrollLeft;
    this.tv0 = tv0;
    this.tvBack = tvBack;
    this.tvBoxFeeRight = tvBoxFeeRight;
    this.tvBoxTitleRight = tvBoxTitleRight;
    this.tvMakeOrder = tvMakeOrder;
    this.tvNeedPayPrice = tvNeedPayPrice;
    this.tvNeedPayTitle = tvNeedPayTitle;
    this.tvOrderType = tvOrderType;
    this.tvTakeMeal = tvTakeMeal;
    this.tvTotalPriceRight = tvTotalPriceRight;
    this.tvTotalTitle = tvTotalTitle;
    this.viewDividerLeftTop = viewDividerLeftTop;
    this.viewLeft = viewLeft;
    this.viewLine0 = viewLine0;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, as the three-argument form does when given null and
   * false.
   */
  @NonNull
  public static DfMakeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, after the layout has already been
   * inflated.
   */
  @NonNull
  public static DfMakeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_make_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfMakeOrderBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it identifies the failed view for the
    // message below.
    int id;
    // Twenty-one lookups run in a row, and the first null ends the block. Later views are never
    // searched, so only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.clRight;
      // findViewById checks the root itself and then its descendants, returning the first view
      // carrying this id.
      ConstraintLayout clRight = rootView.findViewById(id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.fragment_make_order_cart_list;
      FragmentContainerView fragmentMakeOrderCartList = rootView.findViewById(id);
      if (fragmentMakeOrderCartList == null) {
        break missingId;
      }

      id = R.id.iv_take_meal;
      ImageView ivTakeMeal = rootView.findViewById(id);
      if (ivTakeMeal == null) {
        break missingId;
      }

      id = R.id.rv_discount_right;
      RecyclerView rvDiscountRight = rootView.findViewById(id);
      if (rvDiscountRight == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView rvPayment = rootView.findViewById(id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.scroll_left;
      NestedScrollView scrollLeft = rootView.findViewById(id);
      if (scrollLeft == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_box_fee_right;
      TextView tvBoxFeeRight = rootView.findViewById(id);
      if (tvBoxFeeRight == null) {
        break missingId;
      }

      id = R.id.tv_box_title_right;
      TextView tvBoxTitleRight = rootView.findViewById(id);
      if (tvBoxTitleRight == null) {
        break missingId;
      }

      id = R.id.tvMakeOrder;
      TextView tvMakeOrder = rootView.findViewById(id);
      if (tvMakeOrder == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_price;
      TextView tvNeedPayPrice = rootView.findViewById(id);
      if (tvNeedPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_title;
      TextView tvNeedPayTitle = rootView.findViewById(id);
      if (tvNeedPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_take_meal;
      TextView tvTakeMeal = rootView.findViewById(id);
      if (tvTakeMeal == null) {
        break missingId;
      }

      id = R.id.tv_total_price_right;
      TextView tvTotalPriceRight = rootView.findViewById(id);
      if (tvTotalPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = rootView.findViewById(id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_left_top;
      // Requested as plain View, so a view of any type with this id satisfies the lookup.
      View viewDividerLeftTop = rootView.findViewById(id);
      if (viewDividerLeftTop == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewLine0;
      View viewLine0 = rootView.findViewById(id);
      if (viewLine0 == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must stay in step with the
      // constructor's parameters.
      return new DfMakeOrderBinding((ConstraintLayout) rootView, clRight,
          fragmentMakeOrderCartList, ivTakeMeal, rvDiscountRight, rvPayment, scrollLeft, tv0, tvBack,
          tvBoxFeeRight, tvBoxTitleRight, tvMakeOrder, tvNeedPayPrice, tvNeedPayTitle, tvOrderType,
          tvTakeMeal, tvTotalPriceRight, tvTotalTitle, viewDividerLeftTop, viewLeft, viewLine0,
          viewLine1);
    }
    // Only reached through a break, while id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
