/*
 * Binds the refund section of an order detail: a ConstraintLayout holding a title, a goods header,
 * box-fee texts and two RecyclerViews. inflate inflates item_order_detail_refund and passes the
 * root to bind, which resolves nine children by ID in a fixed order and builds the binding only if
 * all are present. The RecyclerViews are plain references: no adapter or layout manager is set on
 * them here.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemOrderDetailRefundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so the goods
   * header is shown or hidden as one unit through this field.
   */
  @NonNull
  public final Group groupGoodsTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView tvBoxFeeAmount;

  @NonNull
  public final TextView tvBoxFeeTitle;

  @NonNull
  public final TextView tvGoodsAmountTitle;

  @NonNull
  public final TextView tvGoodsNameTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View viewGoodsDetailTitle;

  private ItemOrderDetailRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupGoodsTitle, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvInfo, @NonNull TextView tvBoxFeeAmount,
      @NonNull TextView tvBoxFeeTitle, @NonNull TextView tvGoodsAmountTitle,
      @NonNull TextView tvGoodsNameTitle, @NonNull TextView tvTitle,
      @NonNull View viewGoodsDetailTitle) {
    this.rootView = rootView;
    this.groupGoodsTitle = groupGoodsTitle;
    this.rvContent = rvContent;
    this.rvInfo = rvInfo;
    this.tvBoxFeeAmount = tvBoxFeeAmount;
    this.tvBoxFeeTitle = tvBoxFeeTitle;
    this.tvGoodsAmountTitle = tvGoodsAmountTitle;
    this.tvGoodsNameTitle = tvGoodsNameTitle;
    this.tvTitle = tvTitle;
    this.viewGoodsDetailTitle = viewGoodsDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_detail_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailRefundBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id tracks the current one, e.g. if
    // group_goods_title and rv_content resolve but rv_info does not, the exception names rv_info
    // and no later views are searched.
    missingId: {
      id = R.id.group_goods_title;
      Group groupGoodsTitle = rootView.findViewById(id);
      if (groupGoodsTitle == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = rootView.findViewById(id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tv_box_fee_amount;
      TextView tvBoxFeeAmount = rootView.findViewById(id);
      if (tvBoxFeeAmount == null) {
        break missingId;
      }

      id = R.id.tv_box_fee_title;
      TextView tvBoxFeeTitle = rootView.findViewById(id);
      if (tvBoxFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_amount_title;
      TextView tvGoodsAmountTitle = rootView.findViewById(id);
      if (tvGoodsAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_title;
      TextView tvGoodsNameTitle = rootView.findViewById(id);
      if (tvGoodsNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_goods_detail_title;
      View viewGoodsDetailTitle = rootView.findViewById(id);
      if (viewGoodsDetailTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new ItemOrderDetailRefundBinding((ConstraintLayout) rootView, groupGoodsTitle,
          rvContent, rvInfo, tvBoxFeeAmount, tvBoxFeeTitle, tvGoodsAmountTitle, tvGoodsNameTitle,
          tvTitle, viewGoodsDetailTitle);
    }
    // Only reached via break; the ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
