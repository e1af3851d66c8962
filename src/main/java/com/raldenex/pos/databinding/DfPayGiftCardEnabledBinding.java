/*
 * Wraps the df_pay_gift_card_enabled layout, holding a RecyclerView, a LinearLayout and two text
 * views as final fields. Inflating creates the tree and delegates to bind, which resolves the four
 * children in declaration order. It returns a holder only when all four are found, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfPayGiftCardEnabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final LinearLayout layoutNotEnough;

  @NonNull
  public final TextView tvNotEnoughCount;

  @NonNull
  public final TextView tvConfirm;

  private DfPayGiftCardEnabledBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCard, @NonNull LinearLayout layoutNotEnough, @NonNull TextView tvNotEnoughCount, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvCard = rvCard;
    this.layoutNotEnough = layoutNotEnough;
    this.tvNotEnoughCount = tvNotEnoughCount;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPayGiftCardEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPayGiftCardEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent's layout params while leaving attachment to the
    // following addView, so attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.df_pay_gift_card_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPayGiftCardEnabledBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Worked case: if rv_card exists but tv_not_enough_count does not, the break happens with id
    // set to R.id.tv_not_enough_count. That name is reported, and tv_confirm is never searched
    // for.
    missingId: {
      id = R.id.rv_card;
      RecyclerView rvCard = rootView.findViewById(id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.layout_not_enough;
      LinearLayout layoutNotEnough = rootView.findViewById(id);
      if (layoutNotEnough == null) {
        break missingId;
      }

      id = R.id.tv_not_enough_count;
      TextView tvNotEnoughCount = rootView.findViewById(id);
      if (tvNotEnoughCount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DfPayGiftCardEnabledBinding((ConstraintLayout) rootView, rvCard, layoutNotEnough, tvNotEnoughCount, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
