/*
 * Gives typed access to a ConstraintLayout root and seven children: one edit text, two image
 * views, three text views and a plain view. inflate builds the tree and passes its root to bind.
 * bind resolves the seven ids in turn and throws on the first missing one, so the private
 * constructor runs only when all of them were found.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class LayoutOrderCenterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchParam;

  @NonNull
  public final View viewSearch;

  private LayoutOrderCenterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSearch, @NonNull ImageView ivArrow, @NonNull ImageView ivSearch,
      @NonNull TextView tvCancel, @NonNull TextView tvSearch, @NonNull TextView tvSearchParam,
      @NonNull View viewSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivArrow = ivArrow;
    this.ivSearch = ivSearch;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.tvSearchParam = tvSearchParam;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderCenterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderCenterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent without
    // adding the root to it. addView below attaches the root only on request and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_order_center_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderCenterSearchBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Lookup order is edt_search, iv_arrow, iv_search, tv_cancel, tv_search, tv_search_param,
    // view_search. A layout missing both iv_search and tv_cancel reports only iv_search, since the
    // block is left at the first null.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      // Each typed assignment from the generic findViewById casts the result, so a view with this
      // id that is not an ImageView throws ClassCastException rather than taking the break.
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_param;
      TextView tvSearchParam = rootView.findViewById(id);
      if (tvSearchParam == null) {
        break missingId;
      }

      id = R.id.view_search;
      View viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      // The root cast is the last check, so a root that is not a ConstraintLayout fails here only
      // after every child was found.
      return new LayoutOrderCenterSearchBinding((ConstraintLayout) rootView, edtSearch, ivArrow,
          ivSearch, tvCancel, tvSearch, tvSearchParam, viewSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
