/*
 * Connects the view_popup_order_detail_discount layout to its root and three text views. bind
 * first casts the root to ConstraintLayout and uses it as layoutMenuTop, then finds tv_amount,
 * tv_desc and tv_title by id. The first missing one ends binding with a NullPointerException
 * naming that id. inflate builds the tree and hands its root to bind.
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

import com.raldenex.pos.R;

public final class ViewPopupOrderDetailDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns it from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout layoutMenuTop;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewPopupOrderDetailDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMenuTop, @NonNull TextView tvAmount,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutMenuTop = layoutMenuTop;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupOrderDetailDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupOrderDetailDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. When attachToParent is true, a
    // non-null parent is required.
    View root = inflater.inflate(R.layout.view_popup_order_detail_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupOrderDetailDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type fails with ClassCastException
      // before any id is searched. id is still unset here, but no break can be reached until after
      // it is assigned.
      ConstraintLayout layoutMenuTop = (ConstraintLayout) rootView;

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewPopupOrderDetailDiscountBinding((ConstraintLayout) rootView, layoutMenuTop,
          tvAmount, tvDesc, tvTitle);
    }
    // Reached only by a break, with id holding the text view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
