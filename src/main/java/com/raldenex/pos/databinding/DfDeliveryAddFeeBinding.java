/*
 * Binds the df_delivery_add_fee layout: a nested binding for the included bottom bar, a
 * RecyclerView and a title TextView. Both inflate overloads end in bind, which checks the three
 * ids in order. It either returns a fully populated binding or throws, naming the first id it
 * could not find.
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

import com.raldenex.pos.R;

public final class DfDeliveryAddFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBottomConfirmCancelBinding includeBottom;

  @NonNull
  public final RecyclerView rvFee;

  @NonNull
  public final TextView tvTitle;

  private DfDeliveryAddFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomConfirmCancelBinding includeBottom, @NonNull RecyclerView rvFee,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeBottom = includeBottom;
    this.rvFee = rvFee;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfDeliveryAddFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfDeliveryAddFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_delivery_add_fee, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the inflate call above was told not
      // to attach, so attaching happens only here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfDeliveryAddFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_bottom;
      View includeBottom = rootView.findViewById(id);
      if (includeBottom == null) {
        break missingId;
      }
      // Created before rv_fee and tv_title are checked, so this nested bind runs even when one of
      // those ids later turns out to be missing.
      LayoutBottomConfirmCancelBinding binding = LayoutBottomConfirmCancelBinding.bind(includeBottom);

      id = R.id.rv_fee;
      RecyclerView rvFee = rootView.findViewById(id);
      if (rvFee == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root; a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new DfDeliveryAddFeeBinding((ConstraintLayout) rootView, binding, rvFee, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
