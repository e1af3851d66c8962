/*
 * Gives typed access to the item_choose_shop layout, whose LinearLayout root contains a shop name
 * text and a shop id text. Both inflate overloads create the tree and end in bind, which resolves
 * the two TextViews by id and builds the holder only if both exist.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemChooseShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShopId;

  private ItemChooseShopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShop,
      @NonNull TextView tvShopId) {
    this.rootView = rootView;
    this.tvShop = tvShop;
    this.tvShopId = tvShopId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; the view is attached to it below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_choose_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      // Looked up second, so a layout missing both views reports tv_shop rather than this one.
      id = R.id.tv_shopId;
      TextView tvShopId = rootView.findViewById(id);
      if (tvShopId == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked up to this point, so a root of another type throws
      // ClassCastException here.
      return new ItemChooseShopBinding((LinearLayout) rootView, tvShop, tvShopId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
