/*
 * Wraps the df_print_label layout: a DialogTopView header, top description, select-all checkbox
 * area, goods list and titles, plus an included bottom confirm/cancel section. The included
 * section is exposed as its own nested binding, not as a raw view. Both inflate overloads pass the
 * inflated tree to bind, which checks the included section and every child in a fixed order before
 * building the instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.pos.R;

public final class DfPrintLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view, so its buttons are reached through this field's own
   * members.
   */
  @NonNull
  public final LayoutBottomConfirmCancelBinding includeBottom;

  @NonNull
  public final ImageView ivSelectAllCheckbox;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvTopDesc;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup without a cast.
   */
  @NonNull
  public final View viewSelectAll;

  @NonNull
  public final DialogTopView viewTop;

  private DfPrintLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomConfirmCancelBinding includeBottom,
      @NonNull ImageView ivSelectAllCheckbox, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvCountTitle, @NonNull TextView tvGoodsTitle, @NonNull TextView tvTopDesc,
      @NonNull View viewSelectAll, @NonNull DialogTopView viewTop) {
    this.rootView = rootView;
    this.includeBottom = includeBottom;
    this.ivSelectAllCheckbox = ivSelectAllCheckbox;
    this.rvGoods = rvGoods;
    this.tvCountTitle = tvCountTitle;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvTopDesc = tvTopDesc;
    this.viewSelectAll = viewSelectAll;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPrintLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPrintLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching afterwards keeps root as the
    // inflated view, where attaching during inflation would return the parent.
    View root = inflater.inflate(R.layout.df_print_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPrintLabelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.include_bottom;
      // Found as a plain View because only its presence is checked here; its children are resolved
      // by the nested bind call.
      View includeBottom = rootView.findViewById(id);
      if (includeBottom == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so a failure inside the included
      // layout is thrown from this call first, and any missing sibling below goes unchecked; the
      // nested call's exception propagates unchanged.
      LayoutBottomConfirmCancelBinding binding_includeBottom = LayoutBottomConfirmCancelBinding.bind(includeBottom);

      id = R.id.iv_select_all_checkbox;
      ImageView ivSelectAllCheckbox = (ImageView) rootView.findViewById(id);
      if (ivSelectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = (RecyclerView) rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_count_title;
      TextView tvCountTitle = (TextView) rootView.findViewById(id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = (TextView) rootView.findViewById(id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_desc;
      TextView tvTopDesc = (TextView) rootView.findViewById(id);
      if (tvTopDesc == null) {
        break missingId;
      }

      id = R.id.view_select_all;
      View viewSelectAll = rootView.findViewById(id);
      if (viewSelectAll == null) {
        break missingId;
      }

      id = R.id.view_top;
      // If a different view class carries view_top, this cast throws ClassCastException rather
      // than the missing-view exception.
      DialogTopView viewTop = (DialogTopView) rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      return new DfPrintLabelBinding((ConstraintLayout) rootView, binding_includeBottom,
          ivSelectAllCheckbox, rvGoods, tvCountTitle, tvGoodsTitle, tvTopDesc, viewSelectAll,
          viewTop);
    }
    // id holds the last ID tried, so for example a missing tv_goods_title is reported by that name
    // even though later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
