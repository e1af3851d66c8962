/*
 * Inflates or wraps the df_search_orders layout and exposes a search EditText, a RecyclerView, a
 * TextView and an included empty-state layout wrapped in LayoutLoadsirEmptyBinding. Both inflate
 * overloads end in bind. bind checks the ids in field order, throws a NullPointerException naming
 * the first one absent, and otherwise wraps the root cast to ConstraintLayout.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.databinding.LayoutLoadsirEmptyBinding;
import com.raldenex.pos.R;

/**
 * A view Bind implementation class for df_search_orders.xml.
 */
public final class DfSearchOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * A nested binding whose class comes from the com.raldenex.baselib databinding package, not this
   * one; the included layout's children are reached through it.
   */
  @NonNull
  public final LayoutLoadsirEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvBack;

  private DfSearchOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull LayoutLoadsirEmptyBinding layoutEmpty, @NonNull RecyclerView rvOrder,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutEmpty = layoutEmpty;
    this.rvOrder = rvOrder;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfSearchOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false; the root joins parent only through addView when attachToParent
   * is true, which then needs a non-null parent.
   */
  @NonNull
  public static DfSearchOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_search_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if rvOrder were absent, et_search and layoutEmpty would already be found and
   * bound, id would hold R.id.rvOrder, and the message would end in id/rvOrder.
   */
  @NonNull
  public static DfSearchOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Any failure inside LayoutLoadsirEmptyBinding.bind surfaces here, before rvOrder and
      // tv_back are looked up.
      LayoutLoadsirEmptyBinding binding_layoutEmpty = LayoutLoadsirEmptyBinding.bind(layoutEmpty);

      id = R.id.rvOrder;
      RecyclerView rvOrder = rootView.findViewById(id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a ConstraintLayout root.
      return new DfSearchOrdersBinding((ConstraintLayout) rootView, etSearch, binding_layoutEmpty,
          rvOrder, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
