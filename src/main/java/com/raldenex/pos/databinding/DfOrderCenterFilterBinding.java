/*
 * Holds the child views of the order-center filter layout, df_order_center_filter, which has four
 * lists, their titles and the confirm and reset controls. The two inflate overloads create the
 * view tree and pass its root to bind. bind resolves every required child once by id, in a fixed
 * order, and fails on the first absent one with a NullPointerException that names it. The
 * resulting object only holds references; adapters, listeners and text are left to the caller, who
 * reaches the views through the public final fields.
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

import com.raldenex.pos.R;

public final class DfOrderCenterFilterBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given view to ConstraintLayout before it is stored
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  /**
   * One of four RecyclerViews, alongside rvPickupSite, rvSource and rvType; only the views are
   * held here, so adapters and layout managers must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final RecyclerView rvPickupSite;

  @NonNull
  public final RecyclerView rvSource;

  @NonNull
  public final RecyclerView rvType;

  /**
   * tvCancel and tvConfirm are plain TextViews with no listener set in this class; callers attach
   * click handling through these fields.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPickupSiteTitle;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSourceTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final View viewConfirm;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewReset;

  @NonNull
  public final View viewTop;

  /**
   * Reachable only from bind, so every argument has passed a null check before it is stored in a
   * final field.
   */
  private DfOrderCenterFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvPay, @NonNull RecyclerView rvPickupSite,
      @NonNull RecyclerView rvSource, @NonNull RecyclerView rvType, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvPayTitle,
      @NonNull TextView tvPickupSiteTitle, @NonNull TextView tvSearch,
      @NonNull TextView tvSourceTitle, @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle,
      @NonNull View viewConfirm, @NonNull View viewDivider, @NonNull View viewReset,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rvPay = rvPay;
    this.rvPickupSite = rvPickupSite;
    this.rvSource = rvSource;
    this.rvType = rvType;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPayTitle = tvPayTitle;
    this.tvPickupSiteTitle = tvPickupSiteTitle;
    this.tvSearch = tvSearch;
    this.tvSourceTitle = tvSourceTitle;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.viewConfirm = viewConfirm;
    this.viewDivider = viewDivider;
    this.viewReset = viewReset;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfOrderCenterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfOrderCenterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the new root, while a
    // given parent still provides layout params.
    View root = inflater.inflate(R.layout.df_order_center_filter, parent, false);
    // parent.addView is called directly here, so requesting attachment with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfOrderCenterFilterBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it equal to the id that was not found.
    int id;
    // Each lookup leaves this labeled block on a null result, which skips every later check. If
    // rv_source were missing, for example, id would hold R.id.rv_source and rv_type onward would
    // never be looked up. The construction at the end runs only after all seventeen views are
    // found.
    missingId: {
      id = R.id.iv_search;
      // R.id constants are shared across the app, and iv_search, tv_search and view_top also
      // appear in the order-center binding; the view returned depends only on which root is
      // searched. A view of the wrong type with this id throws ClassCastException at the
      // assignment.
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_pay;
      RecyclerView rvPay = rootView.findViewById(id);
      if (rvPay == null) {
        break missingId;
      }

      id = R.id.rv_pickup_site;
      RecyclerView rvPickupSite = rootView.findViewById(id);
      if (rvPickupSite == null) {
        break missingId;
      }

      id = R.id.rv_source;
      RecyclerView rvSource = rootView.findViewById(id);
      if (rvSource == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = rootView.findViewById(id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_pickup_site_title;
      TextView tvPickupSiteTitle = rootView.findViewById(id);
      if (tvPickupSiteTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_source_title;
      TextView tvSourceTitle = rootView.findViewById(id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = rootView.findViewById(id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.view_confirm;
      View viewConfirm = rootView.findViewById(id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_reset;
      View viewReset = rootView.findViewById(id);
      if (viewReset == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root to match getRoot's return type; any other root
      // throws ClassCastException here.
      return new DfOrderCenterFilterBinding((ConstraintLayout) rootView, ivSearch, rvPay,
          rvPickupSite, rvSource, rvType, tvCancel, tvConfirm, tvPayTitle, tvPickupSiteTitle,
          tvSearch, tvSourceTitle, tvTitle, tvTypeTitle, viewConfirm, viewDivider, viewReset,
          viewTop);
    }
    // Only a break reaches this line; the numeric id is resolved to its full resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
