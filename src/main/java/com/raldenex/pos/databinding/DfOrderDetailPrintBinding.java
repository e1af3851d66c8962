/*
 * Binds R.layout.df_order_detail_print: a RecyclerView plus two included sub-layouts, each exposed
 * as its own binding object rather than a raw view. inflate creates the tree and delegates to
 * bind. bind checks the three ids in order and throws with the resource name of the first one it
 * cannot find. The private constructor leaves bind as the only way to get an instance.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.pos.R;

public final class DfOrderDetailPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemOrderDetailPrintBinding includeSelectAll;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final LayoutBottomConfirmCancelBinding includeBottom;

  private DfOrderDetailPrintBinding(@NonNull ConstraintLayout rootView, @NonNull ItemOrderDetailPrintBinding includeSelectAll, @NonNull RecyclerView rvType, @NonNull LayoutBottomConfirmCancelBinding includeBottom) {
    this.rootView = rootView;
    this.includeSelectAll = includeSelectAll;
    this.rvType = rvType;
    this.includeBottom = includeBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfOrderDetailPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfOrderDetailPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.df_order_detail_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfOrderDetailPrintBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.include_select_all;
      // Found as a plain View first. The null check must come before the nested bind below, so
      // that an absent include is reported with this id.
      View includeSelectAll = rootView.findViewById(id);
      if (includeSelectAll == null) {
        break missingId;
      }
      ItemOrderDetailPrintBinding binding_includeSelectAll = ItemOrderDetailPrintBinding.bind(includeSelectAll);

      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.include_bottom;
      View includeBottom = rootView.findViewById(id);
      if (includeBottom == null) {
        break missingId;
      }
      // Runs only after rv_type was found, so an absent rv_type is reported before anything inside
      // the bottom include is bound.
      LayoutBottomConfirmCancelBinding binding_includeBottom = LayoutBottomConfirmCancelBinding.bind(includeBottom);

      // The cast requires rootView to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new DfOrderDetailPrintBinding((ConstraintLayout) rootView, binding_includeSelectAll, rvType, binding_includeBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

