/*
 * Binds the df_stash_order layout to a RecyclerView, a TextView named tv0 and a BaseTitleView from
 * the base library. The IDs are written in camelCase (rvOrder, tv0, tvTitle), so the R.id names
 * match the field names exactly. bind tries them in that order and throws naming the first one
 * missing; both inflate overloads end in bind.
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

import com.raldenex.baselib.widget.BaseTitleView;
import com.raldenex.pos.R;

public final class DfStashOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tv0;

  /**
   * Despite its prefix, tvTitle is a BaseTitleView, not a TextView; the assignment in bind casts
   * to that type.
   */
  @NonNull
  public final BaseTitleView tvTitle;

  private DfStashOrderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvOrder,
      @NonNull TextView tv0, @NonNull BaseTitleView tvTitle) {
    this.rootView = rootView;
    this.rvOrder = rvOrder;
    this.tv0 = tv0;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfStashOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfStashOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root; attaching with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.df_stash_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfStashOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs follow the camelCase names from the layout, unlike the snake_case IDs used by
      // the other layouts here.
      id = R.id.rvOrder;
      RecyclerView rvOrder = rootView.findViewById(id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTitleView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all three lookups have succeeded; the root must be a ConstraintLayout.
      return new DfStashOrderBinding((ConstraintLayout) rootView, rvOrder, tv0, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
