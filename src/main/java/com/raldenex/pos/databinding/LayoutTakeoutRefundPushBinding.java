/*
 * Gives typed access to the three TextViews of layout_takeout_refund_push under its
 * ConstraintLayout root. Callers create it with inflate, which builds the tree and defers to bind,
 * or with bind on a view inflated elsewhere. bind is the single check that every child exists.
 * After construction the fields are final and only hold references to the found views.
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

import com.raldenex.pos.R;

/**
 * 摘要：外卖退款来了
 **/
public final class LayoutTakeoutRefundPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoodsDetails;

  @NonNull
  public final TextView tvGoodsTitle;

  private LayoutTakeoutRefundPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvGoodsDetails,
      @NonNull TextView tvGoodsTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvGoodsDetails = tvGoodsDetails;
    this.tvGoodsTitle = tvGoodsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeoutRefundPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeoutRefundPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false, so the result is the layout's root rather than parent.
    // When attachToParent is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_takeout_refund_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeoutRefundPushBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters only for the error. With tv_content present and tv_goods_details missing,
    // tv_goods_title is never searched and the message names tv_goods_details.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goods_details;
      TextView tvGoodsDetails = rootView.findViewById(id);
      if (tvGoodsDetails == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = rootView.findViewById(id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      return new LayoutTakeoutRefundPushBinding((ConstraintLayout) rootView, tvContent,
          tvGoodsDetails, tvGoodsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
