/*
 * Binds one item_bottom_delivery_channel row: ivSelected, tvDesc and tvTitle under a
 * ConstraintLayout root, the same child IDs and order as ItemBindStallBinding. The two inflate
 * overloads differ only in whether a parent is supplied. Both pass the new root to bind, which
 * checks the children in the order iv_selected, tv_desc, tv_title before building the binding.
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
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemBottomDeliveryChannelBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view that bind was given, only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemBottomDeliveryChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomDeliveryChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomDeliveryChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_delivery_channel, parent, false);
    // Inflation used attachToRoot false, so this is the only place the view joins the parent. A
    // null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomDeliveryChannelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBottomDeliveryChannelBinding((ConstraintLayout) rootView, ivSelected, tvDesc,
          tvTitle);
    }
    // The message names the first of the three IDs that findViewById could not find in the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
