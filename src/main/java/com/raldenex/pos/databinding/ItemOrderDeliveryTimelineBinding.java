/*
 * Holds typed references to the seven child views of one delivery-timeline row so callers can set
 * its icon, line and texts without repeated lookups. A caller either calls inflate, which inflates
 * item_order_delivery_timeline and hands the new root to bind, or calls bind on a view that
 * already exists. bind resolves every child by ID and stops with a NullPointerException naming the
 * first ID it cannot find. All fields are final, so one binding stays tied to one view tree.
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
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemOrderDeliveryTimelineBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final View ivLine;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvRefundDetail;

  @NonNull
  public final TextView tvSecondDesc;

  @NonNull
  public final TextView tvTime;

  private ItemOrderDeliveryTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCircle, @NonNull View ivLine, @NonNull TextView tvDesc,
      @NonNull TextView tvExpand, @NonNull TextView tvRefundDetail, @NonNull TextView tvSecondDesc,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivLine = ivLine;
    this.tvDesc = tvDesc;
    this.tvExpand = tvExpand;
    this.tvRefundDetail = tvRefundDetail;
    this.tvSecondDesc = tvSecondDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDeliveryTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDeliveryTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params; attaching
    // happens below, and attachToParent true with a null parent throws NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.item_order_delivery_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDeliveryTimelineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the first absent view; e.g. if
    // iv_circle and iv_line resolve but tv_desc does not, id is R.id.tv_desc at the throw and
    // later views are never searched.
    missingId: {
      id = R.id.iv_circle;
      ImageView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_refund_detail;
      TextView tvRefundDetail = rootView.findViewById(id);
      if (tvRefundDetail == null) {
        break missingId;
      }

      id = R.id.tv_second_desc;
      TextView tvSecondDesc = rootView.findViewById(id);
      if (tvSecondDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemOrderDeliveryTimelineBinding((ConstraintLayout) rootView, ivCircle, ivLine,
          tvDesc, tvExpand, tvRefundDetail, tvSecondDesc, tvTime);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
