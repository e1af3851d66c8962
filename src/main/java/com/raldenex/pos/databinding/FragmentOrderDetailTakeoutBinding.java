/*
 * Binds the takeout order refund layout: a timeline RecyclerView, four text views including refund
 * confirm and cancel, and a divider. inflate creates the tree from
 * R.layout.fragment_order_detail_takeout, attaches it to a parent only on request, and delegates
 * to bind. bind fetches the six children in a fixed order and either returns a fully populated
 * instance or throws on the first id it cannot find.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * Instances come only from bind through the private constructor, so all six public fields are
 * non-null and never reassigned.
 */
public final class FragmentOrderDetailTakeoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTakeoutRefundTimeline;

  @NonNull
  public final TextView tvApplyRefundReason;

  @NonNull
  public final TextView tvTakeoutRefundCancel;

  @NonNull
  public final TextView tvTakeoutRefundConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDividerTakeoutRefund;

  private FragmentOrderDetailTakeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTakeoutRefundTimeline, @NonNull TextView tvApplyRefundReason,
      @NonNull TextView tvTakeoutRefundCancel, @NonNull TextView tvTakeoutRefundConfirm,
      @NonNull TextView tvTitle, @NonNull View viewDividerTakeoutRefund) {
    this.rootView = rootView;
    this.rvTakeoutRefundTimeline = rvTakeoutRefundTimeline;
    this.tvApplyRefundReason = tvApplyRefundReason;
    this.tvTakeoutRefundCancel = tvTakeoutRefundCancel;
    this.tvTakeoutRefundConfirm = tvTakeoutRefundConfirm;
    this.tvTitle = tvTitle;
    this.viewDividerTakeoutRefund = viewDividerTakeoutRefund;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailTakeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailTakeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so bind receives the layout's own root; with true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_order_detail_takeout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailTakeoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // rv_takeout_refund_timeline is tried first, so when it is absent the message names it
      // whatever the later ids are.
      id = R.id.rv_takeout_refund_timeline;
      RecyclerView rvTakeoutRefundTimeline = rootView.findViewById(id);
      if (rvTakeoutRefundTimeline == null) {
        break missingId;
      }

      id = R.id.tv_apply_refund_reason;
      TextView tvApplyRefundReason = rootView.findViewById(id);
      if (tvApplyRefundReason == null) {
        break missingId;
      }

      id = R.id.tv_takeout_refund_cancel;
      TextView tvTakeoutRefundCancel = rootView.findViewById(id);
      if (tvTakeoutRefundCancel == null) {
        break missingId;
      }

      id = R.id.tv_takeout_refund_confirm;
      TextView tvTakeoutRefundConfirm = rootView.findViewById(id);
      if (tvTakeoutRefundConfirm == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so a tv_title match comes from
      // this tree even if other layouts reuse the id.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_takeout_refund;
      View viewDividerTakeoutRefund = rootView.findViewById(id);
      if (viewDividerTakeoutRefund == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentOrderDetailTakeoutBinding((ConstraintLayout) rootView,
          rvTakeoutRefundTimeline, tvApplyRefundReason, tvTakeoutRefundCancel,
          tvTakeoutRefundConfirm, tvTitle, viewDividerTakeoutRefund);
    }
    // After a break, id equals the failed lookup's id, for example
    // R.id.view_divider_takeout_refund when only the divider is missing, and the exception text
    // appends its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
