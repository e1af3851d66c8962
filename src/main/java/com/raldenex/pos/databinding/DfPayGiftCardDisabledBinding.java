/*
 * Wraps the df_pay_gift_card_disabled layout, whose only bound child is a RecyclerView. inflate
 * builds the tree, and bind resolves rv_card and returns the holder or throws naming the missing
 * id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfPayGiftCardDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCard;

  private DfPayGiftCardDisabledBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCard) {
    this.rootView = rootView;
    this.rvCard = rvCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPayGiftCardDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPayGiftCardDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.df_pay_gift_card_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPayGiftCardDisabledBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.rv_card;
      RecyclerView rvCard = rootView.findViewById(id);
      // With a single lookup, a missing rv_card is the only path to the exception below.
      if (rvCard == null) {
        break missingId;
      }

      return new DfPayGiftCardDisabledBinding((ConstraintLayout) rootView, rvCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
