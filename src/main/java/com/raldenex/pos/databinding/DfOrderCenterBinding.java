/*
 * Wraps the order-center screen layout in one object that holds its child views. The layout is
 * inflated from df_order_center, or an existing root is taken, and each required child is looked
 * up by id once and kept in a final public field, so callers never repeat findViewById. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * checks the views in a fixed order and stops at the first absent id with a NullPointerException
 * that names that id. The search bar is held as its own LayoutOrderCenterSearchBinding, so its
 * children are reached through that nested object.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldenex.pos.R;

public final class DfOrderCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it is given to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view: bind hands the found view to
   * LayoutOrderCenterSearchBinding.bind and stores the result.
   */
  @NonNull
  public final LayoutOrderCenterSearchBinding includeSearchView;

  @NonNull
  public final ImageView ivDateArrow;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvFirstTab;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final RecyclerView rvSecondTab;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewDividerFilter;

  @NonNull
  public final View viewFilter;

  /**
   * Typed as ImageView as declared, so the layout's view_search must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView viewSearch;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument;
   * each field is assigned once and never changes afterwards.
   */
  private DfOrderCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOrderCenterSearchBinding includeSearchView, @NonNull ImageView ivDateArrow,
      @NonNull ImageView ivFilter, @NonNull ImageView ivNotification,
      @NonNull ImageView ivOptions, @NonNull ImageView ivSearch,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvFirstTab,
      @NonNull RecyclerView rvOrders, @NonNull RecyclerView rvSecondTab, @NonNull TextView tvDate,
      @NonNull TextView tvFilter, @NonNull TextView tvSearch, @NonNull View viewDividerFilter,
      @NonNull View viewFilter, @NonNull ImageView viewSearch, @NonNull View viewTop) {
    this.rootView = rootView;
    this.includeSearchView = includeSearchView;
    this.ivDateArrow = ivDateArrow;
    this.ivFilter = ivFilter;
    this.ivNotification = ivNotification;
    this.ivOptions = ivOptions;
    this.ivSearch = ivSearch;
    this.layoutRefresh = layoutRefresh;
    this.rvFirstTab = rvFirstTab;
    this.rvOrders = rvOrders;
    this.rvSecondTab = rvSecondTab;
    this.tvDate = tvDate;
    this.tvFilter = tvFilter;
    this.tvSearch = tvSearch;
    this.viewDividerFilter = viewDividerFilter;
    this.viewFilter = viewFilter;
    this.viewSearch = viewSearch;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is left detached; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater because inflating with attach set to true returns the
    // parent, not the new root; a non-null parent still supplies layout params, and attaching is
    // done by hand below so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.df_order_center, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfOrderCenterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names exactly the view that
    // was not found.
    int id;
    // Any null lookup breaks out of this labeled block, which skips every later check and reports
    // only the first missing view. The return inside is reached only when all seventeen lookups
    // succeed. For example, if iv_options is absent, id equals R.id.iv_options at the break.
    missingId: {
      id = R.id.include_search_view;
      View includeSearchView = rootView.findViewById(id);
      if (includeSearchView == null) {
        break missingId;
      }
      LayoutOrderCenterSearchBinding binding_includeSearchView = LayoutOrderCenterSearchBinding.bind(includeSearchView);

      id = R.id.iv_date_arrow;
      // findViewById's generic result is cast at this assignment, so a view with this id but of
      // another type throws ClassCastException here rather than failing the null check.
      ImageView ivDateArrow = rootView.findViewById(id);
      if (ivDateArrow == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ImageView ivOptions = rootView.findViewById(id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_first_tab;
      RecyclerView rvFirstTab = rootView.findViewById(id);
      if (rvFirstTab == null) {
        break missingId;
      }

      id = R.id.rv_orders;
      RecyclerView rvOrders = rootView.findViewById(id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.rv_second_tab;
      RecyclerView rvSecondTab = rootView.findViewById(id);
      if (rvSecondTab == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_divider_filter;
      View viewDividerFilter = rootView.findViewById(id);
      if (viewDividerFilter == null) {
        break missingId;
      }

      id = R.id.view_filter;
      View viewFilter = rootView.findViewById(id);
      if (viewFilter == null) {
        break missingId;
      }

      id = R.id.view_search;
      ImageView viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Assumes the root given to bind is a ConstraintLayout, the type getRoot declares; any other
      // root type throws ClassCastException at this cast.
      return new DfOrderCenterBinding((ConstraintLayout) rootView, binding_includeSearchView,
          ivDateArrow, ivFilter, ivNotification, ivOptions, ivSearch, layoutRefresh, rvFirstTab,
          rvOrders, rvSecondTab, tvDate, tvFilter, tvSearch, viewDividerFilter, viewFilter,
          viewSearch, viewTop);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, for example ending in id/iv_filter, and throws if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
