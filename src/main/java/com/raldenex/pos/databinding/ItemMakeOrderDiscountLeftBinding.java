/*
 * Binds the order discount item shown on the left, a LinearLayout root with a name and a price
 * TextView. inflate builds the layout, and bind exposes the root twice, as getRoot and as
 * clContent, then finds the two texts by ID.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemMakeOrderDiscountLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemMakeOrderDiscountLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clContent, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeOrderDiscountLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeOrderDiscountLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, as addView is called on it.
    View root = inflater.inflate(R.layout.item_make_order_discount_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeOrderDiscountLeftBinding bind(@NonNull View rootView) {
    // clContent is the root itself, not a child found by ID, so it needs no lookup; the cast
    // throws ClassCastException for a root that is not a LinearLayout, before any lookup runs.
    LinearLayout clContent = (LinearLayout) rootView;

    int id;
    // A break leaves id on the view that failed: tvName if both are absent, tvPrice if only it is.
    missingId: {
      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemMakeOrderDiscountLeftBinding((LinearLayout) rootView, clContent, tvName,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
