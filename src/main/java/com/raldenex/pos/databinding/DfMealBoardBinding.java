/*
 * Binds the df_meal_board layout, holding ten views directly plus the ConstraintLayout root. It
 * also wraps one included layout in its own LayoutLoadsirEmptyBinding. The inflate overloads
 * create the tree, and bind resolves each id in turn, building the nested binding as soon as its
 * container is found. Any missing id aborts with a NullPointerException naming it, so a returned
 * instance has every field set.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.databinding.LayoutLoadsirEmptyBinding;
import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;
import com.raldenex.pos.widget.MenuTopView;

public final class DfMealBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicatorFetch;

  @NonNull
  public final View indicatorOut;

  /**
   * Held as a binding object rather than a View. It is built from the view found under
   * R.id.layoutEmpty, and the children of that include are reached through it.
   */
  @NonNull
  public final LayoutLoadsirEmptyBinding layoutEmpty;

  @NonNull
  public final MenuTopView menuTopView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final DrawableTextView tvAll;

  @NonNull
  public final DrawableTextView tvSearch;

  @NonNull
  public final TextView tvWaitFetch;

  @NonNull
  public final TextView tvWaitOut;

  /**
   * The parameter order must match the call in bind. indicatorFetch and indicatorOut are both
   * View, rv and rvTab are both RecyclerView, tvAll and tvSearch share a type, and so do the last
   * two TextViews. Swapping neighbours would therefore compile and bind the wrong view.
   */
  private DfMealBoardBinding(@NonNull ConstraintLayout rootView, @NonNull View indicatorFetch,
      @NonNull View indicatorOut, @NonNull LayoutLoadsirEmptyBinding layoutEmpty,
      @NonNull MenuTopView menuTopView, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvTab, @NonNull DrawableTextView tvAll,
      @NonNull DrawableTextView tvSearch, @NonNull TextView tvWaitFetch,
      @NonNull TextView tvWaitOut) {
    this.rootView = rootView;
    this.indicatorFetch = indicatorFetch;
    this.indicatorOut = indicatorOut;
    this.layoutEmpty = layoutEmpty;
    this.menuTopView = menuTopView;
    this.refresh = refresh;
    this.rv = rv;
    this.rvTab = rvTab;
    this.tvAll = tvAll;
    this.tvSearch = tvSearch;
    this.tvWaitFetch = tvWaitFetch;
    this.tvWaitOut = tvWaitOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfMealBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then calls addView itself when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static DfMealBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_meal_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and id is reassigned before each one so the failure path below can
   * report which id was not found.
   */
  @NonNull
  public static DfMealBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicatorFetch;
      View indicatorFetch = rootView.findViewById(id);
      if (indicatorFetch == null) {
        break missingId;
      }

      id = R.id.indicatorOut;
      View indicatorOut = rootView.findViewById(id);
      if (indicatorOut == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      // Found first as a plain View, because this id identifies the container whose contents the
      // nested binding resolves.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Bound immediately, before any of the remaining lookups run.
      LayoutLoadsirEmptyBinding binding_layoutEmpty = LayoutLoadsirEmptyBinding.bind(layoutEmpty);

      id = R.id.menuTopView;
      MenuTopView menuTopView = rootView.findViewById(id);
      if (menuTopView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tvAll;
      DrawableTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      DrawableTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvWaitFetch;
      TextView tvWaitFetch = rootView.findViewById(id);
      if (tvWaitFetch == null) {
        break missingId;
      }

      id = R.id.tvWaitOut;
      TextView tvWaitOut = rootView.findViewById(id);
      if (tvWaitOut == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; layoutEmpty is passed as the nested
      // binding, not the raw view.
      return new DfMealBoardBinding((ConstraintLayout) rootView, indicatorFetch, indicatorOut,
          binding_layoutEmpty, menuTopView, refresh, rv, rvTab, tvAll, tvSearch, tvWaitFetch,
          tvWaitOut);
    }
    // Converts the failed id into its resource name, so the message names the missing view instead
    // of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
