/*
 * Holds typed references to the views of the R.layout.activity_order layout, so callers reach them
 * through fields instead of repeated findViewById calls. inflate builds the hierarchy from the
 * layout resource and hands its root to bind. bind looks up each required child by id in a fixed
 * order, wraps two included layouts in their own binding classes, and passes the results to the
 * private constructor. The first missing id stops the lookup and raises NullPointerException
 * naming that id, so a returned binding has every field set. The object holds only these final
 * references, and it shares the views' lifetime.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.databinding.LayoutLoadsirEmptyBinding;
import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;
import com.raldenex.pos.widget.MenuTopView;

/**
 * Callers get instances only from bind or inflate, because the constructor is private; getRoot
 * satisfies ViewBinding by returning the top of the bound hierarchy.
 */
public final class ActivityOrderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it stays private and is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView cartScroll;

  @NonNull
  public final CoordinatorLayout clCart;

  @NonNull
  public final ConstraintLayout clMemberInfo;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ConstraintLayout clQueryMember;

  @NonNull
  public final ConstraintLayout flBottomSheet;

  @NonNull
  public final FrameLayout flMakeOrder;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivMemberLogout;

  @NonNull
  public final ImageView ivQueryMember;

  @NonNull
  public final ImageView ivQueryMemberArrow;

  /**
   * A nested binding rather than a view, built from the view with id layout_no_permission, so that
   * layout's children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutLoadsirEmptyBinding layoutNoPermission;

  @NonNull
  public final MenuTopView menuTopView;

  /**
   * Also a nested binding, built from the view with id options by
   * OrderSlideOptionLayoutBinding.bind.
   */
  @NonNull
  public final OrderSlideOptionLayoutBinding options;

  @NonNull
  public final RecyclerView rvActivityRules;

  @NonNull
  public final RecyclerView rvCartDiscount;

  @NonNull
  public final RecyclerView rvCartDiscountFollow;

  @NonNull
  public final RecyclerView rvCarts;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvQuickEntry;

  @NonNull
  public final DrawableTextView tvAllCategories;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final DrawableTextView tvCheckAllDiscounts;

  @NonNull
  public final TextView tvMemberBalance;

  @NonNull
  public final TextView tvMemberBalanceText;

  @NonNull
  public final TextView tvMemberCoupon;

  @NonNull
  public final TextView tvMemberCouponText;

  @NonNull
  public final TextView tvMemberNickName;

  @NonNull
  public final TextView tvMemberPhone;

  @NonNull
  public final TextView tvMemberPoint;

  @NonNull
  public final TextView tvMemberPointText;

  @NonNull
  public final TextView tvQueryMember;

  @NonNull
  public final DrawableTextView tvRefresh;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvTotal;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLineRemarks;

  /**
   * Stores each argument unchanged. Many parameters share a type (seven are RecyclerView), so
   * swapping two same-typed arguments here or in the call from bind still compiles but wires
   * fields to the wrong views; the order must match on both sides.
   */
  private ActivityOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView cartScroll, @NonNull CoordinatorLayout clCart,
      @NonNull ConstraintLayout clMemberInfo, @NonNull ConstraintLayout clProduct,
      @NonNull ConstraintLayout clQueryMember, @NonNull ConstraintLayout flBottomSheet,
      @NonNull FrameLayout flMakeOrder, @NonNull ImageView ivClear,
      @NonNull ImageView ivMemberLogout, @NonNull ImageView ivQueryMember,
      @NonNull ImageView ivQueryMemberArrow, @NonNull LayoutLoadsirEmptyBinding layoutNoPermission,
      @NonNull MenuTopView menuTopView, @NonNull OrderSlideOptionLayoutBinding options,
      @NonNull RecyclerView rvActivityRules, @NonNull RecyclerView rvCartDiscount,
      @NonNull RecyclerView rvCartDiscountFollow, @NonNull RecyclerView rvCarts,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvQuickEntry, @NonNull DrawableTextView tvAllCategories,
      @NonNull TextView tvCartCount, @NonNull DrawableTextView tvCheckAllDiscounts,
      @NonNull TextView tvMemberBalance, @NonNull TextView tvMemberBalanceText,
      @NonNull TextView tvMemberCoupon, @NonNull TextView tvMemberCouponText,
      @NonNull TextView tvMemberNickName, @NonNull TextView tvMemberPhone,
      @NonNull TextView tvMemberPoint, @NonNull TextView tvMemberPointText,
      @NonNull TextView tvQueryMember, @NonNull DrawableTextView tvRefresh,
      @NonNull TextView tvRemarks, @NonNull TextView tvTotal, @NonNull View viewLineRemarks) {
    this.rootView = rootView;
    this.cartScroll = cartScroll;
    this.clCart = clCart;
    this.clMemberInfo = clMemberInfo;
    this.clProduct = clProduct;
    this.clQueryMember = clQueryMember;
    this.flBottomSheet = flBottomSheet;
    this.flMakeOrder = flMakeOrder;
    this.ivClear = ivClear;
    this.ivMemberLogout = ivMemberLogout;
    this.ivQueryMember = ivQueryMember;
    this.ivQueryMemberArrow = ivQueryMemberArrow;
    this.layoutNoPermission = layoutNoPermission;
    this.menuTopView = menuTopView;
    this.options = options;
    this.rvActivityRules = rvActivityRules;
    this.rvCartDiscount = rvCartDiscount;
    this.rvCartDiscountFollow = rvCartDiscountFollow;
    this.rvCarts = rvCarts;
    this.rvCategories = rvCategories;
    this.rvContent = rvContent;
    this.rvQuickEntry = rvQuickEntry;
    this.tvAllCategories = tvAllCategories;
    this.tvCartCount = tvCartCount;
    this.tvCheckAllDiscounts = tvCheckAllDiscounts;
    this.tvMemberBalance = tvMemberBalance;
    this.tvMemberBalanceText = tvMemberBalanceText;
    this.tvMemberCoupon = tvMemberCoupon;
    this.tvMemberCouponText = tvMemberCouponText;
    this.tvMemberNickName = tvMemberNickName;
    this.tvMemberPhone = tvMemberPhone;
    this.tvMemberPoint = tvMemberPoint;
    this.tvMemberPointText = tvMemberPointText;
    this.tvQueryMember = tvQueryMember;
    this.tvRefresh = tvRefresh;
    this.tvRemarks = tvRemarks;
    this.tvTotal = tvTotal;
    this.viewLineRemarks = viewLineRemarks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; it is the view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached; the caller must add it somewhere, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that fit the
    // parent's type while leaving the attaching to the step below. parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same bind lookup runs on the inflated root.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Set to each view's id just before its lookup, so after a break it still holds the id of the
    // first view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; control reaches the
    // return inside it only if every lookup succeeded.
    missingId: {
      // Checks run in this order, so when several views are missing the error names the one
      // checked first.
      id = R.id.cartScroll;
      NestedScrollView cartScroll = rootView.findViewById(id);
      if (cartScroll == null) {
        break missingId;
      }

      id = R.id.clCart;
      CoordinatorLayout clCart = rootView.findViewById(id);
      if (clCart == null) {
        break missingId;
      }

      id = R.id.clMemberInfo;
      ConstraintLayout clMemberInfo = rootView.findViewById(id);
      if (clMemberInfo == null) {
        break missingId;
      }

      id = R.id.clProduct;
      ConstraintLayout clProduct = rootView.findViewById(id);
      if (clProduct == null) {
        break missingId;
      }

      // The resource id uses underscores while the field does not, so an error for this view
      // reports cl_query_member, not the field name.
      id = R.id.cl_query_member;
      ConstraintLayout clQueryMember = rootView.findViewById(id);
      if (clQueryMember == null) {
        break missingId;
      }

      id = R.id.flBottomSheet;
      ConstraintLayout flBottomSheet = rootView.findViewById(id);
      if (flBottomSheet == null) {
        break missingId;
      }

      id = R.id.flMakeOrder;
      FrameLayout flMakeOrder = rootView.findViewById(id);
      if (flMakeOrder == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivMemberLogout;
      ImageView ivMemberLogout = rootView.findViewById(id);
      if (ivMemberLogout == null) {
        break missingId;
      }

      id = R.id.iv_query_member;
      ImageView ivQueryMember = rootView.findViewById(id);
      if (ivQueryMember == null) {
        break missingId;
      }

      id = R.id.iv_query_member_arrow;
      ImageView ivQueryMemberArrow = rootView.findViewById(id);
      if (ivQueryMemberArrow == null) {
        break missingId;
      }

      id = R.id.layout_no_permission;
      // Looked up as a plain View because the field stores a binding built from it, not the view
      // itself.
      View layoutNoPermission = rootView.findViewById(id);
      if (layoutNoPermission == null) {
        break missingId;
      }
      // The found view is handed to the included layout's binding class, and the constructor
      // receives that binding object.
      LayoutLoadsirEmptyBinding binding_layoutNoPermission = LayoutLoadsirEmptyBinding.bind(layoutNoPermission);

      id = R.id.menuTopView;
      MenuTopView menuTopView = rootView.findViewById(id);
      if (menuTopView == null) {
        break missingId;
      }

      id = R.id.options;
      View options = rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }
      // Same pattern as layout_no_permission: the view is wrapped before later lookups continue.
      OrderSlideOptionLayoutBinding binding_options = OrderSlideOptionLayoutBinding.bind(options);

      // Another id written with underscores; the error message shows rv_activity_rules.
      id = R.id.rv_activity_rules;
      RecyclerView rvActivityRules = rootView.findViewById(id);
      if (rvActivityRules == null) {
        break missingId;
      }

      id = R.id.rvCartDiscount;
      RecyclerView rvCartDiscount = rootView.findViewById(id);
      if (rvCartDiscount == null) {
        break missingId;
      }

      id = R.id.rvCartDiscountFollow;
      RecyclerView rvCartDiscountFollow = rootView.findViewById(id);
      if (rvCartDiscountFollow == null) {
        break missingId;
      }

      id = R.id.rvCarts;
      RecyclerView rvCarts = rootView.findViewById(id);
      if (rvCarts == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = rootView.findViewById(id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_quick_entry;
      RecyclerView rvQuickEntry = rootView.findViewById(id);
      if (rvQuickEntry == null) {
        break missingId;
      }

      id = R.id.tvAllCategories;
      DrawableTextView tvAllCategories = rootView.findViewById(id);
      if (tvAllCategories == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = rootView.findViewById(id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvCheckAllDiscounts;
      DrawableTextView tvCheckAllDiscounts = rootView.findViewById(id);
      if (tvCheckAllDiscounts == null) {
        break missingId;
      }

      id = R.id.tvMemberBalance;
      TextView tvMemberBalance = rootView.findViewById(id);
      if (tvMemberBalance == null) {
        break missingId;
      }

      id = R.id.tvMemberBalanceText;
      TextView tvMemberBalanceText = rootView.findViewById(id);
      if (tvMemberBalanceText == null) {
        break missingId;
      }

      id = R.id.tvMemberCoupon;
      TextView tvMemberCoupon = rootView.findViewById(id);
      if (tvMemberCoupon == null) {
        break missingId;
      }

      id = R.id.tvMemberCouponText;
      TextView tvMemberCouponText = rootView.findViewById(id);
      if (tvMemberCouponText == null) {
        break missingId;
      }

      id = R.id.tvMemberNickName;
      TextView tvMemberNickName = rootView.findViewById(id);
      if (tvMemberNickName == null) {
        break missingId;
      }

      id = R.id.tvMemberPhone;
      TextView tvMemberPhone = rootView.findViewById(id);
      if (tvMemberPhone == null) {
        break missingId;
      }

      id = R.id.tvMemberPoint;
      TextView tvMemberPoint = rootView.findViewById(id);
      if (tvMemberPoint == null) {
        break missingId;
      }

      id = R.id.tvMemberPointText;
      TextView tvMemberPointText = rootView.findViewById(id);
      if (tvMemberPointText == null) {
        break missingId;
      }

      id = R.id.tv_query_member;
      TextView tvQueryMember = rootView.findViewById(id);
      if (tvQueryMember == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      DrawableTextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Last check; once it passes, every local below is non-null.
      id = R.id.viewLineRemarks;
      View viewLineRemarks = rootView.findViewById(id);
      if (viewLineRemarks == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a ConstraintLayout fails
      // with ClassCastException instead of the missing-view error.
      return new ActivityOrderBinding((ConstraintLayout) rootView, cartScroll, clCart,
          clMemberInfo, clProduct, clQueryMember, flBottomSheet, flMakeOrder, ivClear,
          ivMemberLogout, ivQueryMember, ivQueryMemberArrow, binding_layoutNoPermission, menuTopView,
          binding_options, rvActivityRules, rvCartDiscount, rvCartDiscountFollow, rvCarts,
          rvCategories, rvContent, rvQuickEntry, tvAllCategories, tvCartCount, tvCheckAllDiscounts,
          tvMemberBalance, tvMemberBalanceText, tvMemberCoupon, tvMemberCouponText, tvMemberNickName,
          tvMemberPhone, tvMemberPoint, tvMemberPointText, tvQueryMember, tvRefresh, tvRemarks,
          tvTotal, viewLineRemarks);
    }
    // Worked case: if cartScroll is found but clCart is not, id still equals R.id.clCart at the
    // break, so getResourceName returns a name ending in id/clCart and the message points at that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a checked exception, so a
    // caller that catches only other exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
