/*
 * Holds typed references to the five child views of the df_goods_quick_discount layout and to its
 * ConstraintLayout root. Either inflate overload creates that layout and hands the root to bind.
 * bind looks up each child by id in a fixed order and either returns a fully populated instance or
 * throws, naming the first id it could not find. Callers reach the views through public final
 * fields, which are set once in the private constructor and never reassigned.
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

import com.raldenex.baselib.widget.SelectCountView;
import com.raldenex.pos.R;

public final class DfGoodsQuickDiscountBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuickDiscount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvSelectCountTitle;

  @NonNull
  public final SelectCountView viewSelectCount;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private DfGoodsQuickDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvQuickDiscount, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvSelectCountTitle,
      @NonNull SelectCountView viewSelectCount) {
    this.rootView = rootView;
    this.rvQuickDiscount = rvQuickDiscount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvSelectCountTitle = tvSelectCountTitle;
    this.viewSelectCount = viewSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static DfGoodsQuickDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then adds the root itself. Passing a parent still lets
   * the inflater build matching layout params. When attachToParent is true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static DfGoodsQuickDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_goods_quick_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfGoodsQuickDiscountBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it still names the view that was
    // missing.
    int id;
    // A lookup that returns null breaks out of this block and skips the rest. Control cannot fall
    // off the end, because the last statement returns.
    missingId: {
      id = R.id.rv_quick_discount;
      RecyclerView rvQuickDiscount = rootView.findViewById(id);
      if (rvQuickDiscount == null) {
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

      id = R.id.tv_select_count_title;
      TextView tvSelectCountTitle = rootView.findViewById(id);
      if (tvSelectCountTitle == null) {
        break missingId;
      }

      id = R.id.view_select_count;
      SelectCountView viewSelectCount = rootView.findViewById(id);
      if (viewSelectCount == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other type fails here
      // with a ClassCastException.
      return new DfGoodsQuickDiscountBinding((ConstraintLayout) rootView, rvQuickDiscount,
          tvGoodsName, tvGoodsTitle, tvSelectCountTitle, viewSelectCount);
    }
    // getResourceName turns the numeric id into its resource name, so a missing rv_quick_discount
    // is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
