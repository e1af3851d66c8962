/*
 * Holds typed references to the nineteen child views of the item_order layout: two plain Views,
 * one ImageView and sixteen TextViews under a ConstraintLayout root. inflate turns the layout into
 * views and passes the root to bind, which walks the ids in a fixed order, storing each in a local
 * and leaving the labelled block on the first null. The private constructor runs only when all
 * nineteen resolve, so every public field of a returned instance is non-null and stays bound to
 * the same view for the holder's life.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so callers get only View methods here; the same holds for
   * viewLeftIcon.
   */
  @NonNull
  public final View viewLeftBg;

  @NonNull
  public final View viewLeftIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTakeMethod;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvExt;

  @NonNull
  public final TextView tvPartRefund;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvAdvanceOrder;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvMealStatus;

  @NonNull
  public final TextView tvActionNotifyPick;

  @NonNull
  public final TextView tvActionComplete;

  @NonNull
  public final TextView tvActionOutMeal;

  @NonNull
  public final TextView tvActionDelivery;

  /**
   * Only bind calls this, after checking each argument for null, which is what makes the NonNull
   * annotations hold.
   */
  private ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull View viewLeftBg, @NonNull View viewLeftIcon, @NonNull TextView tvNum, @NonNull TextView tvTakeMethod, @NonNull TextView tvTime, @NonNull TextView tvPlatform, @NonNull TextView tvExt, @NonNull TextView tvPartRefund, @NonNull TextView tvGoodsDesc, @NonNull TextView tvPayPrice, @NonNull TextView tvPayChannel, @NonNull TextView tvAdvanceOrder, @NonNull ImageView ivStatus, @NonNull TextView tvStatus, @NonNull TextView tvMealStatus, @NonNull TextView tvActionNotifyPick, @NonNull TextView tvActionComplete, @NonNull TextView tvActionOutMeal, @NonNull TextView tvActionDelivery) {
    this.rootView = rootView;
    this.viewLeftBg = viewLeftBg;
    this.viewLeftIcon = viewLeftIcon;
    this.tvNum = tvNum;
    this.tvTakeMethod = tvTakeMethod;
    this.tvTime = tvTime;
    this.tvPlatform = tvPlatform;
    this.tvExt = tvExt;
    this.tvPartRefund = tvPartRefund;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvPayPrice = tvPayPrice;
    this.tvPayChannel = tvPayChannel;
    this.tvAdvanceOrder = tvAdvanceOrder;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.tvMealStatus = tvMealStatus;
    this.tvActionNotifyPick = tvActionNotifyPick;
    this.tvActionComplete = tvActionComplete;
    this.tvActionOutMeal = tvActionOutMeal;
    this.tvActionDelivery = tvActionDelivery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, which is also the view inflate created.
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the inflated root's layout_ attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build the root's LayoutParams while the
    // inflater still returns the item root rather than parent.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the view is added at the end of its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Any break below lands after this block, where id still names the view that was not found.
    missingId: {
      id = R.id.view_left_bg;
      View viewLeftBg = rootView.findViewById(id);
      if (viewLeftBg == null) {
        break missingId;
      }

      id = R.id.view_left_icon;
      View viewLeftIcon = rootView.findViewById(id);
      if (viewLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_take_method;
      TextView tvTakeMethod = rootView.findViewById(id);
      if (tvTakeMethod == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = rootView.findViewById(id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_ext;
      TextView tvExt = rootView.findViewById(id);
      if (tvExt == null) {
        break missingId;
      }

      id = R.id.tv_part_refund;
      TextView tvPartRefund = rootView.findViewById(id);
      if (tvPartRefund == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc;
      TextView tvGoodsDesc = rootView.findViewById(id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView tvPayChannel = rootView.findViewById(id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_advance_order;
      TextView tvAdvanceOrder = rootView.findViewById(id);
      if (tvAdvanceOrder == null) {
        break missingId;
      }

      id = R.id.iv_status;
      // ivStatus is assigned as an ImageView; if the view with this id has another type, the
      // assignment throws ClassCastException instead of breaking out.
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_meal_status;
      TextView tvMealStatus = rootView.findViewById(id);
      if (tvMealStatus == null) {
        break missingId;
      }

      id = R.id.tv_action_notify_pick;
      TextView tvActionNotifyPick = rootView.findViewById(id);
      if (tvActionNotifyPick == null) {
        break missingId;
      }

      id = R.id.tv_action_complete;
      TextView tvActionComplete = rootView.findViewById(id);
      if (tvActionComplete == null) {
        break missingId;
      }

      id = R.id.tv_action_out_meal;
      TextView tvActionOutMeal = rootView.findViewById(id);
      if (tvActionOutMeal == null) {
        break missingId;
      }

      id = R.id.tv_action_delivery;
      TextView tvActionDelivery = rootView.findViewById(id);
      if (tvActionDelivery == null) {
        break missingId;
      }

      // The cast means the item_order root must be a ConstraintLayout; a mismatch raises
      // ClassCastException even when all children were found.
      return new ItemOrderBinding((ConstraintLayout) rootView, viewLeftBg, viewLeftIcon, tvNum, tvTakeMethod, tvTime, tvPlatform, tvExt, tvPartRefund, tvGoodsDesc, tvPayPrice, tvPayChannel, tvAdvanceOrder, ivStatus, tvStatus, tvMealStatus, tvActionNotifyPick, tvActionComplete, tvActionOutMeal, tvActionDelivery);
    }
    // For example, a layout missing only tv_meal_status passes the fourteen lookups before it and
    // reports that id's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException rather than a checked exception, so callers are
    // not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

