/*
 * Binds the item_package_spu_child_attribute layout, whose LinearLayout root doubles as the
 * tvAttribute field, alongside a clear ImageView and a detail TextView. inflate builds the tree
 * and bind resolves ivClear and tvDetail by id, failing on the first absent one.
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

public final class ItemPackageSpuChildAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClear;

  /**
   * Refers to the same LinearLayout object that getRoot returns.
   */
  @NonNull
  public final LinearLayout tvAttribute;

  @NonNull
  public final TextView tvDetail;

  private ItemPackageSpuChildAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClear, @NonNull LinearLayout tvAttribute, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.tvAttribute = tvAttribute;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageSpuChildAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageSpuChildAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the LinearLayout root itself, which bind then casts twice.
    View root = inflater.inflate(R.layout.item_package_spu_child_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageSpuChildAttributeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup, so it cannot be missing, and id is left
      // unchanged for this step.
      LinearLayout tvAttribute = (LinearLayout) rootView;

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      // The root and tvAttribute arguments are the same LinearLayout instance.
      return new ItemPackageSpuChildAttributeBinding((LinearLayout) rootView, ivClear, tvAttribute,
          tvDetail);
    }
    // Only ivClear or tvDetail can be named here, since tvAttribute never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
