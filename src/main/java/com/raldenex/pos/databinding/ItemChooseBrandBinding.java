/*
 * Binds the item_choose_brand layout, a LinearLayout root holding a brand image and a brand label.
 * bind locates both by id and keeps them as final public fields. inflate creates the views and
 * defers to bind, so both entry points share the same lookup and failure behavior.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemChooseBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final TextView tvBrand;

  private ItemChooseBrandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBrand,
      @NonNull TextView tvBrand) {
    this.rootView = rootView;
    this.ivBrand = ivBrand;
    this.tvBrand = tvBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from adding the view itself. The row is added below
    // only on request, so parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.item_choose_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, so a layout missing both children reports iv_brand.
      id = R.id.iv_brand;
      ImageView ivBrand = rootView.findViewById(id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      return new ItemChooseBrandBinding((LinearLayout) rootView, ivBrand, tvBrand);
    }
    // Reached only by break, when id holds the first id that findViewById could not resolve.
    // Throwing here means a holder with null fields is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
