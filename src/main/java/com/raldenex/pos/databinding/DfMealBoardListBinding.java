/*
 * Binds the df_meal_board_list layout: a RecyclerView and an included layout under a
 * ConstraintLayout root. bind finds the include's container by id and wraps it in a
 * LayoutPayGiftCardEmptyBinding, then finds the RecyclerView. The first id not found is reported
 * in a NullPointerException.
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

public final class DfMealBoardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, built in bind from the view found under R.id.layoutEmpty.
   */
  @NonNull
  public final LayoutPayGiftCardEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rv;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private DfMealBoardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPayGiftCardEmptyBinding layoutEmpty, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfMealBoardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * addView after inflation.
   */
  @NonNull
  public static DfMealBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_meal_board_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfMealBoardListBinding bind(@NonNull View rootView) {
    // After a break, holds the id that was not found, either layoutEmpty or rv.
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Wrapping happens before rv is looked up, so a missing rv is detected only after the nested
      // binding has already been created.
      LayoutPayGiftCardEmptyBinding binding_layoutEmpty = LayoutPayGiftCardEmptyBinding.bind(layoutEmpty);

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException here.
      return new DfMealBoardListBinding((ConstraintLayout) rootView, binding_layoutEmpty, rv);
    }
    // Reached only through a break; getResourceName supplies the readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
