/*
 * Binds the item_refund_info_goods layout: a ConstraintLayout root with four text views for name,
 * discount, details and count. The inflate overloads create the view tree first, while a caller
 * that already holds the root view can call bind directly. All four views are resolved once and
 * kept in final fields, so the binding never changes after it is built.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class ItemRefundInfoGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvCount;

  private ItemRefundInfoGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvDiscount, @NonNull TextView tvDetails, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvDiscount = tvDiscount;
    this.tvDetails = tvDetails;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefundInfoGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundInfoGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the parent, if given, only shapes the layout params.
    // Attaching is a separate addView call that needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_refund_info_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundInfoGoodsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups run in the order name, discount, details, count and stop at the first miss. With
    // tv_details absent, id still holds R.id.tv_details at the break, so the message names it even
    // if tv_count is also absent.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemRefundInfoGoodsBinding((ConstraintLayout) rootView, tvName, tvDiscount, tvDetails, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

