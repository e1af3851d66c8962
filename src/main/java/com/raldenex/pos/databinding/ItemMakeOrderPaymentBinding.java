/*
 * Binds the order payment item, a ConstraintLayout root with amount, title and undo TextViews and
 * a plain block view. inflate builds the layout and bind finds the four children by ID in a fixed
 * order, throwing for the first one missing.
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

public final class ItemMakeOrderPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUndo;

  /**
   * Kept as a plain View, so any view type with this ID passes the lookup.
   */
  @NonNull
  public final View viewBlock;

  private ItemMakeOrderPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvTitle, @NonNull TextView tvUndo, @NonNull View viewBlock) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
    this.tvUndo = tvUndo;
    this.viewBlock = viewBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeOrderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.item_make_order_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeOrderPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its search, so a break leaves id naming that view; with tv_undo
    // absent, view_block is never searched.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = (TextView) rootView.findViewById(id);
      if (tvUndo == null) {
        break missingId;
      }

      id = R.id.view_block;
      View viewBlock = rootView.findViewById(id);
      if (viewBlock == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new ItemMakeOrderPaymentBinding((ConstraintLayout) rootView, tvAmount, tvTitle, tvUndo,
          viewBlock);
    }
    // Reached only by a break; getResourceName makes the failing ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
