/*
 * Binds a ticket row: a ConstraintLayout root with a scan icon, three text views and one plain
 * View named viewDaijing. Rows come from inflate, which always routes through bind, or from bind
 * on an existing root. bind looks up the five children in a fixed order and throws on the first
 * one missing, naming its ID. Because the constructor is private and only bind calls it, a
 * returned binding has all five fields set.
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

public final class ItemShopActivityTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnavailable;

  @NonNull
  public final View viewDaijing;

  private ItemShopActivityTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScan, @NonNull TextView tvDiscount, @NonNull TextView tvName,
      @NonNull TextView tvUnavailable, @NonNull View viewDaijing) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvUnavailable = tvUnavailable;
    this.viewDaijing = viewDaijing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind receives the row root; addView then
    // attaches it when requested, and that throws if parent is null.
    View root = inflater.inflate(R.layout.item_shop_activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopActivityTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is iv_scan, tv_discount, tv_name, tv_unavailable, view_daijing, and id is
    // overwritten before each one. For example, if tv_name and view_daijing are both absent, the
    // block exits at tv_name and the message names only that ID.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unavailable;
      TextView tvUnavailable = rootView.findViewById(id);
      if (tvUnavailable == null) {
        break missingId;
      }

      id = R.id.view_daijing;
      // findViewById with a View type accepts whatever view carries view_daijing, so only its
      // absence can fail here.
      View viewDaijing = rootView.findViewById(id);
      if (viewDaijing == null) {
        break missingId;
      }

      // Reached only with all five views found; the cast throws ClassCastException unless the root
      // is a ConstraintLayout.
      return new ItemShopActivityTicketBinding((ConstraintLayout) rootView, ivScan, tvDiscount,
          tvName, tvUnavailable, viewDaijing);
    }
    // The numeric ID of the failed lookup becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
