/*
 * Inflates or wraps the df_search_member layout and exposes a RecyclerView and two TextViews as
 * final fields. Both inflate overloads end in bind. bind checks rv_goods, tv_back and tv_search in
 * that order, throws a NullPointerException naming the first absent id, and otherwise wraps the
 * root cast to ConstraintLayout.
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

/**
 * A view Bind implementation class for df_search_member.xml.
 */
public final class DfSearchMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvBack;

  /**
   * Looked up as a TextView, so any view class deriving from TextView under tv_search passes the
   * cast in bind.
   */
  @NonNull
  public final TextView tvSearch;

  private DfSearchMemberBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvBack, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.rvGoods = rvGoods;
    this.tvBack = tvBack;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfSearchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfSearchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent.addView runs only when attachToParent is true, so a
    // null parent is allowed only when the flag is false.
    View root = inflater.inflate(R.layout.df_search_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if tv_search alone is missing, rv_goods and tv_back are found first, the break
   * leaves id at R.id.tv_search, and the exception message ends in id/tv_search.
   */
  @NonNull
  public static DfSearchMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DfSearchMemberBinding((ConstraintLayout) rootView, rvGoods, tvBack, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
