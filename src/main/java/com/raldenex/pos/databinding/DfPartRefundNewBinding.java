/*
 * Holds typed references to the views with IDs in the df_part_refund_new layout, so callers use
 * fields instead of repeated lookups. Both inflate methods end in bind, which can also be called
 * on a root that is already inflated. bind looks each view up once, checks that it exists and
 * passes them all to the private constructor. The include_bottom view is wrapped in its own
 * LayoutBottomConfirmCancelBinding, so the views inside it are reached through that nested object.
 * After construction every reference is final, and the object only exposes what bind found.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.raldenex.pos.R;

public final class DfPartRefundNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root it receives to
   * ConstraintLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * This is a ConstraintLayout Group, so changing its visibility changes the visibility of every
   * view it references together.
   */
  @NonNull
  public final Group groupAssets;

  @NonNull
  public final Group groupGoods;

  /**
   * This is not a view but the nested binding built from the include_bottom view. The controls
   * inside that include are reached as fields of this object.
   */
  @NonNull
  public final LayoutBottomConfirmCancelBinding includeBottom;

  @NonNull
  public final ImageView ivClose;

  /**
   * Comes from the kyleduo switchbutton library rather than the platform widgets, and bind looks
   * it up by ID like the others.
   */
  @NonNull
  public final SwitchButton reportLossSwitch;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvRefundAssets;

  @NonNull
  public final RecyclerView rvRefundTimeLine;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvDeliveryFeeTitle;

  @NonNull
  public final TextView tvGoodsAmountTitle;

  @NonNull
  public final TextView tvGoodsNameTitle;

  @NonNull
  public final TextView tvGoodsReferAmount;

  @NonNull
  public final TextView tvGoodsRefundAssets;

  @NonNull
  public final TextView tvNowPayAmount;

  @NonNull
  public final TextView tvOrginPayAmount;

  /**
   * Typed as ImageView despite the tv prefix, because bind looks it up and stores it as an
   * ImageView.
   */
  @NonNull
  public final ImageView tvReasonArrow;

  @NonNull
  public final TextView tvReasonContent;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final TextView tvRefundAssetsAmount;

  @NonNull
  public final TextView tvReportLossTitle;

  @NonNull
  public final View viewDividerGoods;

  @NonNull
  public final View viewDividerRefundAssets;

  @NonNull
  public final View viewDividerTitle;

  private DfPartRefundNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull Group groupAssets, @NonNull Group groupGoods,
      @NonNull LayoutBottomConfirmCancelBinding includeBottom, @NonNull ImageView ivClose,
      @NonNull SwitchButton reportLossSwitch, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvRefundAssets, @NonNull RecyclerView rvRefundTimeLine,
      @NonNull RecyclerView rvTab, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDeliveryFee, @NonNull TextView tvDeliveryFeeTitle,
      @NonNull TextView tvGoodsAmountTitle, @NonNull TextView tvGoodsNameTitle,
      @NonNull TextView tvGoodsReferAmount, @NonNull TextView tvGoodsRefundAssets,
      @NonNull TextView tvNowPayAmount, @NonNull TextView tvOrginPayAmount,
      @NonNull ImageView tvReasonArrow, @NonNull TextView tvReasonContent,
      @NonNull TextView tvReasonTitle, @NonNull TextView tvRefundAssetsAmount,
      @NonNull TextView tvReportLossTitle, @NonNull View viewDividerGoods,
      @NonNull View viewDividerRefundAssets, @NonNull View viewDividerTitle) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.groupAssets = groupAssets;
    this.groupGoods = groupGoods;
    this.includeBottom = includeBottom;
    this.ivClose = ivClose;
    this.reportLossSwitch = reportLossSwitch;
    this.rvGoods = rvGoods;
    this.rvRefundAssets = rvRefundAssets;
    this.rvRefundTimeLine = rvRefundTimeLine;
    this.rvTab = rvTab;
    this.scrollView = scrollView;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvDeliveryFeeTitle = tvDeliveryFeeTitle;
    this.tvGoodsAmountTitle = tvGoodsAmountTitle;
    this.tvGoodsNameTitle = tvGoodsNameTitle;
    this.tvGoodsReferAmount = tvGoodsReferAmount;
    this.tvGoodsRefundAssets = tvGoodsRefundAssets;
    this.tvNowPayAmount = tvNowPayAmount;
    this.tvOrginPayAmount = tvOrginPayAmount;
    this.tvReasonArrow = tvReasonArrow;
    this.tvReasonContent = tvReasonContent;
    this.tvReasonTitle = tvReasonTitle;
    this.tvRefundAssetsAmount = tvRefundAssetsAmount;
    this.tvReportLossTitle = tvReportLossTitle;
    this.viewDividerGoods = viewDividerGoods;
    this.viewDividerRefundAssets = viewDividerRefundAssets;
    this.viewDividerTitle = viewDividerTitle;
  }

  /**
   * Returns the same root instance that bind received, which is the view callers attach or show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. Callers must add it somewhere themselves.
   */
  @NonNull
  public static DfPartRefundNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPartRefundNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below. Passing parent
    // still lets the inflater build layout params suited to that parent. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.df_part_refund_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPartRefundNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up. After a break it still names the missing
    // one, which the error path below reports.
    int id;
    // Labeled block: each failed lookup breaks out to the error path, and only reaching the end of
    // the block returns a binding. Lookups run in a fixed order, so when several views are missing
    // only the first in this order is reported.
    missingId: {
      id = R.id.emptyText;
      // findViewById searches rootView and all its descendants, and returns null when no view
      // carries the ID.
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.group_assets;
      Group groupAssets = rootView.findViewById(id);
      if (groupAssets == null) {
        break missingId;
      }

      id = R.id.group_goods;
      Group groupGoods = rootView.findViewById(id);
      if (groupGoods == null) {
        break missingId;
      }

      id = R.id.include_bottom;
      View includeBottom = rootView.findViewById(id);
      if (includeBottom == null) {
        break missingId;
      }
      // Built straight after the include view is found, before the remaining lookups. If this
      // nested bind throws, the exception leaves this method and no binding is returned.
      LayoutBottomConfirmCancelBinding binding_includeBottom = LayoutBottomConfirmCancelBinding.bind(includeBottom);

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.report_loss_switch;
      SwitchButton reportLossSwitch = rootView.findViewById(id);
      if (reportLossSwitch == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_refund_assets;
      RecyclerView rvRefundAssets = rootView.findViewById(id);
      if (rvRefundAssets == null) {
        break missingId;
      }

      id = R.id.rvRefundTimeLine;
      RecyclerView rvRefundTimeLine = rootView.findViewById(id);
      if (rvRefundTimeLine == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_delivery_fee;
      TextView tvDeliveryFee = rootView.findViewById(id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tv_delivery_fee_title;
      TextView tvDeliveryFeeTitle = rootView.findViewById(id);
      if (tvDeliveryFeeTitle == null) {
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

      id = R.id.tv_goods_refer_amount;
      TextView tvGoodsReferAmount = rootView.findViewById(id);
      if (tvGoodsReferAmount == null) {
        break missingId;
      }

      id = R.id.tv_goods_refund_assets;
      TextView tvGoodsRefundAssets = rootView.findViewById(id);
      if (tvGoodsRefundAssets == null) {
        break missingId;
      }

      id = R.id.tv_now_pay_amount;
      TextView tvNowPayAmount = rootView.findViewById(id);
      if (tvNowPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_orgin_pay_amount;
      TextView tvOrginPayAmount = rootView.findViewById(id);
      if (tvOrginPayAmount == null) {
        break missingId;
      }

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

      id = R.id.tv_refund_assets_amount;
      TextView tvRefundAssetsAmount = rootView.findViewById(id);
      if (tvRefundAssetsAmount == null) {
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

      id = R.id.view_divider_refund_assets;
      View viewDividerRefundAssets = rootView.findViewById(id);
      if (viewDividerRefundAssets == null) {
        break missingId;
      }

      id = R.id.view_divider_title;
      View viewDividerTitle = rootView.findViewById(id);
      if (viewDividerTitle == null) {
        break missingId;
      }

      // Every view was found by this point, but the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DfPartRefundNewBinding((ConstraintLayout) rootView, emptyText, groupAssets,
          groupGoods, binding_includeBottom, ivClose, reportLossSwitch, rvGoods, rvRefundAssets,
          rvRefundTimeLine, rvTab, scrollView, tvDeliveryFee, tvDeliveryFeeTitle, tvGoodsAmountTitle,
          tvGoodsNameTitle, tvGoodsReferAmount, tvGoodsRefundAssets, tvNowPayAmount,
          tvOrginPayAmount, tvReasonArrow, tvReasonContent, tvReasonTitle, tvRefundAssetsAmount,
          tvReportLossTitle, viewDividerGoods, viewDividerRefundAssets, viewDividerTitle);
    }
    // Reached only through a break. Converts the numeric ID into its full package:type/entry
    // resource name, so the message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, because every public field is declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
