/*
 * Binds the df_discount_list layout: three TextViews and a DialogTopView title under a
 * ConstraintLayout root. inflate delegates to bind, which resolves the four ids in order and maps
 * snake_case ids such as tv_goods_discount onto camelCase fields. If an id cannot be found, bind
 * throws and names the first such id.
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

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.pos.R;

public final class DfDiscountListBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGoodsDiscount;

  @NonNull
  public final TextView tvOrderDiscount;

  @NonNull
  public final TextView tvSendProduct;

  @NonNull
  public final DialogTopView viewTitle;

  private DfDiscountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGoodsDiscount, @NonNull TextView tvOrderDiscount,
      @NonNull TextView tvSendProduct, @NonNull DialogTopView viewTitle) {
    this.rootView = rootView;
    this.tvGoodsDiscount = tvGoodsDiscount;
    this.tvOrderDiscount = tvOrderDiscount;
    this.tvSendProduct = tvSendProduct;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfDiscountListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfDiscountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_discount_list, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfDiscountListBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and leaves id holding the id that was
    // not found; e.g. if every view except view_title is found, the message names view_title.
    missingId: {
      id = R.id.tv_goods_discount;
      TextView tvGoodsDiscount = rootView.findViewById(id);
      if (tvGoodsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_discount;
      TextView tvOrderDiscount = rootView.findViewById(id);
      if (tvOrderDiscount == null) {
        break missingId;
      }

      id = R.id.tv_send_product;
      TextView tvSendProduct = rootView.findViewById(id);
      if (tvSendProduct == null) {
        break missingId;
      }

      id = R.id.view_title;
      // The generic findViewById result is cast to DialogTopView on assignment, so a different
      // view type under this id throws ClassCastException rather than taking the missing-id path.
      DialogTopView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      return new DfDiscountListBinding((ConstraintLayout) rootView, tvGoodsDiscount, tvOrderDiscount,
          tvSendProduct, viewTitle);
    }
    // The id is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
