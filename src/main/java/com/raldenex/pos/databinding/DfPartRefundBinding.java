/*
 * Gives typed access to the df_part_refund layout under a ConstraintLayout root. It holds a
 * refund-amount EditText, the RecyclerViews rvGoods and rvLossReport, a NestedScrollView, reason,
 * title and maximum-amount TextViews, an ImageView tvReasonArrow, two divider Views, a
 * DialogTopView viewTop, a Group groupGoods, and the bottom bar as a nested
 * LayoutBottomConfirmCancelBinding. The inflate overloads pass the inflated tree to bind, which
 * resolves twenty children in order and binds the included layout as soon as its root is found. It
 * constructs the object only if every lookup succeeds; a missing ID ends construction with a
 * NullPointerException naming it.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.pos.R;

public final class DfPartRefundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtRefundAmount;

  @NonNull
  public final TextView emptyText;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references, so those
   * views can be shown or hidden together with one call.
   */
  @NonNull
  public final Group groupGoods;

  /**
   * Holds a nested binding object rather than a View, built by
   * LayoutBottomConfirmCancelBinding.bind from the included layout's root.
   */
  @NonNull
  public final LayoutBottomConfirmCancelBinding includeBottom;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvLossReport;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvGoodsAmountTitle;

  @NonNull
  public final TextView tvGoodsNameTitle;

  /**
   * Typed as ImageView; if the view with this ID is not an ImageView, bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvReasonArrow;

  @NonNull
  public final TextView tvReasonContent;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final TextView tvRefundAmountMax;

  @NonNull
  public final TextView tvRefundAmountMaxTitle;

  @NonNull
  public final TextView tvRefundAmountTitle;

  @NonNull
  public final TextView tvRefundAmountTitlePre;

  @NonNull
  public final TextView tvReportLossTitle;

  @NonNull
  public final View viewDividerGoods;

  @NonNull
  public final View viewDividerTitle;

  @NonNull
  public final DialogTopView viewTop;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private DfPartRefundBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtRefundAmount,
      @NonNull TextView emptyText, @NonNull Group groupGoods,
      @NonNull LayoutBottomConfirmCancelBinding includeBottom, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvLossReport, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvGoodsAmountTitle, @NonNull TextView tvGoodsNameTitle,
      @NonNull ImageView tvReasonArrow, @NonNull TextView tvReasonContent,
      @NonNull TextView tvReasonTitle, @NonNull TextView tvRefundAmountMax,
      @NonNull TextView tvRefundAmountMaxTitle, @NonNull TextView tvRefundAmountTitle,
      @NonNull TextView tvRefundAmountTitlePre, @NonNull TextView tvReportLossTitle,
      @NonNull View viewDividerGoods, @NonNull View viewDividerTitle,
      @NonNull DialogTopView viewTop) {
    this.rootView = rootView;
    this.edtRefundAmount = edtRefundAmount;
    this.emptyText = emptyText;
    this.groupGoods = groupGoods;
    this.includeBottom = includeBottom;
    this.rvGoods = rvGoods;
    this.rvLossReport = rvLossReport;
    this.scrollView = scrollView;
    this.tvGoodsAmountTitle = tvGoodsAmountTitle;
    this.tvGoodsNameTitle = tvGoodsNameTitle;
    this.tvReasonArrow = tvReasonArrow;
    this.tvReasonContent = tvReasonContent;
    this.tvReasonTitle = tvReasonTitle;
    this.tvRefundAmountMax = tvRefundAmountMax;
    this.tvRefundAmountMaxTitle = tvRefundAmountMaxTitle;
    this.tvRefundAmountTitle = tvRefundAmountTitle;
    this.tvRefundAmountTitlePre = tvRefundAmountTitlePre;
    this.tvReportLossTitle = tvReportLossTitle;
    this.viewDividerGoods = viewDividerGoods;
    this.viewDividerTitle = viewDividerTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached for the caller to place.
   */
  @NonNull
  public static DfPartRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPartRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root takes parent's layout params without being added
    // twice; addView below attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.df_part_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPartRefundBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, and a null result breaks to the shared throw
    // below, which reports that ID; the first missing view in this order is the one named.
    missingId: {
      id = R.id.edt_refund_amount;
      EditText edtRefundAmount = rootView.findViewById(id);
      if (edtRefundAmount == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.group_goods;
      Group groupGoods = rootView.findViewById(id);
      if (groupGoods == null) {
        break missingId;
      }

      id = R.id.include_bottom;
      // Found as a plain View because it is the root of an included layout, then handed to the
      // nested binding's own bind.
      View includeBottom = rootView.findViewById(id);
      if (includeBottom == null) {
        break missingId;
      }
      // Runs immediately, before rv_goods and the later lookups, so any exception from binding the
      // included layout surfaces ahead of checks on this layout's remaining views.
      LayoutBottomConfirmCancelBinding binding_includeBottom = LayoutBottomConfirmCancelBinding.bind(includeBottom);

      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_loss_report;
      RecyclerView rvLossReport = rootView.findViewById(id);
      if (rvLossReport == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      // Example: if tv_reason_arrow is missing, the nine lookups before it pass, id becomes
      // R.id.tv_reason_arrow, findViewById returns null and the break reports tv_reason_arrow;
      // tv_reason_content and later IDs are never searched.
      id = R.id.tv_reason_arrow;
      ImageView tvReasonArrow = rootView.findViewById(id);
      if (tvReasonArrow == null) {
        break missingId;
      }

      id = R.id.tv_reason_content;
      TextView tvReasonContent = rootView.findViewById(id);
      if (tvReasonContent == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = rootView.findViewById(id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount_max;
      TextView tvRefundAmountMax = rootView.findViewById(id);
      if (tvRefundAmountMax == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount_max_title;
      TextView tvRefundAmountMaxTitle = rootView.findViewById(id);
      if (tvRefundAmountMaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount_title;
      TextView tvRefundAmountTitle = rootView.findViewById(id);
      if (tvRefundAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount_title_pre;
      TextView tvRefundAmountTitlePre = rootView.findViewById(id);
      if (tvRefundAmountTitlePre == null) {
        break missingId;
      }

      id = R.id.tv_report_loss_title;
      TextView tvReportLossTitle = rootView.findViewById(id);
      if (tvReportLossTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_goods;
      View viewDividerGoods = rootView.findViewById(id);
      if (viewDividerGoods == null) {
        break missingId;
      }

      id = R.id.view_divider_title;
      View viewDividerTitle = rootView.findViewById(id);
      if (viewDividerTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      DialogTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires the root to be a
      // ConstraintLayout, else ClassCastException. The nested binding, not the raw include View,
      // is what gets stored.
      return new DfPartRefundBinding((ConstraintLayout) rootView, edtRefundAmount, emptyText,
          groupGoods, binding_includeBottom, rvGoods, rvLossReport, scrollView, tvGoodsAmountTitle,
          tvGoodsNameTitle, tvReasonArrow, tvReasonContent, tvReasonTitle, tvRefundAmountMax,
          tvRefundAmountMaxTitle, tvRefundAmountTitle, tvRefundAmountTitlePre, tvReportLossTitle,
          viewDividerGoods, viewDividerTitle, viewTop);
    }
    // getResourceName gives a package:id/entry string, ending in :id/tv_reason_arrow for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
