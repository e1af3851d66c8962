/*
 * Binds one inflated fulfil_selected_item_view layout to typed fields. The two inflate overloads
 * create the view tree and hand it to bind, which looks up five TextViews by id and builds the
 * immutable holder. The first missing id stops the lookup and is reported by name in a
 * NullPointerException, so a caller either gets every field set or no object at all.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class FulfilSelectedItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpuDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView btnCancel;

  private FulfilSelectedItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvSpuDesc, @NonNull TextView tvPrice, @NonNull TextView tvCount, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvSpuDesc = tvSpuDesc;
    this.tvPrice = tvPrice;
    this.tvCount = tvCount;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FulfilSelectedItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FulfilSelectedItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root rather
    // than the parent, while still passing parent so its layout params apply; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.fulfil_selected_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FulfilSelectedItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_spu_desc;
      TextView tvSpuDesc = rootView.findViewById(id);
      if (tvSpuDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FulfilSelectedItemViewBinding((ConstraintLayout) rootView, tvName, tvSpuDesc, tvPrice, tvCount, btnCancel);
    }
    // Reached only through a break, so id holds the first lookup that returned null;
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

