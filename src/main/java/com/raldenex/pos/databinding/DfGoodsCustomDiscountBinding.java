/*
 * Binds the df_goods_custom_discount layout, whose root is a NestedScrollView, to twelve typed
 * fields. These are an amount EditText, a NumberInputView, a RecyclerView, several TextViews, a
 * plain View and a SelectCountView. Both inflate overloads inflate without attaching, attach by
 * hand if asked, and then pass the tree to bind. bind resolves the twelve ids in
 * constructor-parameter order and builds the binding only when every one is found. The first miss
 * stops the lookups and throws a NullPointerException naming that id's resource.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.NumberInputView;
import com.raldenex.baselib.widget.SelectCountView;
import com.raldenex.pos.R;

public final class DfGoodsCustomDiscountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final NumberInputView numberInputView;

  @NonNull
  public final RecyclerView rvEdtDiscountType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvMaxDiscountDesc;

  @NonNull
  public final TextView tvSelectCountTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView viewEdt;

  @NonNull
  public final View viewMaxDiscountDesc;

  @NonNull
  public final SelectCountView viewSelectCount;

  /**
   * Reached only from bind, after all twelve lookups have succeeded.
   */
  private DfGoodsCustomDiscountBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edtAmount, @NonNull NumberInputView numberInputView,
      @NonNull RecyclerView rvEdtDiscountType, @NonNull TextView tvDesc,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsTitle,
      @NonNull TextView tvMaxDiscountDesc, @NonNull TextView tvSelectCountTitle,
      @NonNull TextView tvUnit, @NonNull TextView viewEdt, @NonNull View viewMaxDiscountDesc,
      @NonNull SelectCountView viewSelectCount) {
    this.rootView = rootView;
    this.edtAmount = edtAmount;
    this.numberInputView = numberInputView;
    this.rvEdtDiscountType = rvEdtDiscountType;
    this.tvDesc = tvDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvMaxDiscountDesc = tvMaxDiscountDesc;
    this.tvSelectCountTitle = tvSelectCountTitle;
    this.tvUnit = tvUnit;
    this.viewEdt = viewEdt;
    this.viewMaxDiscountDesc = viewMaxDiscountDesc;
    this.viewSelectCount = viewSelectCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DfGoodsCustomDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfGoodsCustomDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root; a non-null parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.df_goods_custom_discount, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfGoodsCustomDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id first and breaks on null, so after a break id holds the first missing
    // id; e.g. if edt_amount, numberInputView and rv_edt_discount_type are found but tv_desc is
    // absent, the message names tv_desc.
    missingId: {
      id = R.id.edt_amount;
      EditText edtAmount = rootView.findViewById(id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.numberInputView;
      NumberInputView numberInputView = rootView.findViewById(id);
      if (numberInputView == null) {
        break missingId;
      }

      id = R.id.rv_edt_discount_type;
      RecyclerView rvEdtDiscountType = rootView.findViewById(id);
      if (rvEdtDiscountType == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = rootView.findViewById(id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_discount_desc;
      TextView tvMaxDiscountDesc = rootView.findViewById(id);
      if (tvMaxDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_select_count_title;
      TextView tvSelectCountTitle = rootView.findViewById(id);
      if (tvSelectCountTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_edt;
      // The generic findViewById cast happens on assignment, so a non-TextView under view_edt
      // throws ClassCastException here rather than breaking to the missing-id path.
      TextView viewEdt = rootView.findViewById(id);
      if (viewEdt == null) {
        break missingId;
      }

      id = R.id.view_max_discount_desc;
      View viewMaxDiscountDesc = rootView.findViewById(id);
      if (viewMaxDiscountDesc == null) {
        break missingId;
      }

      id = R.id.view_select_count;
      SelectCountView viewSelectCount = rootView.findViewById(id);
      if (viewSelectCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new DfGoodsCustomDiscountBinding((NestedScrollView) rootView, edtAmount, numberInputView,
          rvEdtDiscountType, tvDesc, tvGoodsName, tvGoodsTitle, tvMaxDiscountDesc,
          tvSelectCountTitle, tvUnit, viewEdt, viewMaxDiscountDesc, viewSelectCount);
    }
    // Only reached by a break, so the name always belongs to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
