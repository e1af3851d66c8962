/*
 * Connects the popup_order_detail_user_paid layout to typed view references. Either inflate method
 * builds the view tree and hands its root to bind. bind looks up thirteen required children by id
 * and passes them, with the root cast to LinearLayout, to the private constructor. Callers then
 * use the public final fields for the children and getRoot for the root. If any required id is
 * missing, binding stops with a NullPointerException that names that id's resource.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;
import com.raldenex.pos.module.orderCenter.detail.popup.OrderDetailPopupItemView;
import com.raldenex.pos.module.orderCenter.detail.popup.OrderDetailPopupTitleView;

public final class PopupOrderDetailUserPaidBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor to a view found under rootView, so it refers
   * to the same view for the life of this binding.
   */
  @NonNull
  public final OrderDetailPopupItemView itemActual;

  @NonNull
  public final OrderDetailPopupItemView itemBox;

  @NonNull
  public final OrderDetailPopupItemView itemDelivery;

  @NonNull
  public final OrderDetailPopupTitleView itemFamily;

  @NonNull
  public final OrderDetailPopupTitleView itemMerchant;

  @NonNull
  public final OrderDetailPopupTitleView itemPlatform;

  @NonNull
  public final OrderDetailPopupItemView itemTotal;

  @NonNull
  public final OrderDetailPopupTitleView itemUser;

  @NonNull
  public final RecyclerView rvFamily;

  @NonNull
  public final RecyclerView rvMerchant;

  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so bind is the only way to create an instance, and bind passes every argument only
   * after its lookup returned non-null.
   */
  private PopupOrderDetailUserPaidBinding(@NonNull LinearLayout rootView,
      @NonNull OrderDetailPopupItemView itemActual, @NonNull OrderDetailPopupItemView itemBox,
      @NonNull OrderDetailPopupItemView itemDelivery, @NonNull OrderDetailPopupTitleView itemFamily,
      @NonNull OrderDetailPopupTitleView itemMerchant,
      @NonNull OrderDetailPopupTitleView itemPlatform,
      @NonNull OrderDetailPopupItemView itemTotal, @NonNull OrderDetailPopupTitleView itemUser,
      @NonNull RecyclerView rvFamily, @NonNull RecyclerView rvMerchant,
      @NonNull RecyclerView rvPlatform, @NonNull RecyclerView rvUser, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.itemActual = itemActual;
    this.itemBox = itemBox;
    this.itemDelivery = itemDelivery;
    this.itemFamily = itemFamily;
    this.itemMerchant = itemMerchant;
    this.itemPlatform = itemPlatform;
    this.itemTotal = itemTotal;
    this.itemUser = itemUser;
    this.rvFamily = rvFamily;
    this.rvMerchant = rvMerchant;
    this.rvPlatform = rvPlatform;
    this.rvUser = rvUser;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOrderDetailUserPaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOrderDetailUserPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent, which lets bind cast it. A supplied parent only provides the layout params.
    View root = inflater.inflate(R.layout.popup_order_detail_user_paid, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The view is added
    // before bind runs, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOrderDetailUserPaidBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Lookups run in field order, and the first null jumps past the return to the throw. For
    // example, if item_box is absent, item_actual is found, id becomes R.id.item_box, and the
    // later views are never searched.
    missingId: {
      id = R.id.item_actual;
      OrderDetailPopupItemView itemActual = rootView.findViewById(id);
      if (itemActual == null) {
        break missingId;
      }

      id = R.id.item_box;
      OrderDetailPopupItemView itemBox = rootView.findViewById(id);
      if (itemBox == null) {
        break missingId;
      }

      id = R.id.item_delivery;
      OrderDetailPopupItemView itemDelivery = rootView.findViewById(id);
      if (itemDelivery == null) {
        break missingId;
      }

      id = R.id.item_family;
      OrderDetailPopupTitleView itemFamily = rootView.findViewById(id);
      if (itemFamily == null) {
        break missingId;
      }

      id = R.id.item_merchant;
      OrderDetailPopupTitleView itemMerchant = rootView.findViewById(id);
      if (itemMerchant == null) {
        break missingId;
      }

      id = R.id.item_platform;
      OrderDetailPopupTitleView itemPlatform = rootView.findViewById(id);
      if (itemPlatform == null) {
        break missingId;
      }

      id = R.id.item_total;
      OrderDetailPopupItemView itemTotal = rootView.findViewById(id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.item_user;
      OrderDetailPopupTitleView itemUser = rootView.findViewById(id);
      if (itemUser == null) {
        break missingId;
      }

      id = R.id.rv_family;
      RecyclerView rvFamily = rootView.findViewById(id);
      if (rvFamily == null) {
        break missingId;
      }

      id = R.id.rv_merchant;
      RecyclerView rvMerchant = rootView.findViewById(id);
      if (rvMerchant == null) {
        break missingId;
      }

      id = R.id.rv_platform;
      RecyclerView rvPlatform = rootView.findViewById(id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = rootView.findViewById(id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails with
      // ClassCastException, not the missing-view message.
      return new PopupOrderDetailUserPaidBinding((LinearLayout) rootView, itemActual, itemBox,
          itemDelivery, itemFamily, itemMerchant, itemPlatform, itemTotal, itemUser, rvFamily,
          rvMerchant, rvPlatform, rvUser, tvDesc);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the layout id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
