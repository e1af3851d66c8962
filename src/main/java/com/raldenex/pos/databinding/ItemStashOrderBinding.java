/*
 * Binds a stashed order row: a ConstraintLayout root with eight text views for names, desk, order
 * type, price, time and two action labels. Every path through the inflate overloads ends in bind,
 * which also accepts an existing root. bind resolves the eight IDs one after another and throws on
 * the first one missing, naming it. Since the constructor is private and only bind calls it, a
 * returned binding has all eight fields set.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemStashOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeccaName;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeskName;

  @NonNull
  public final TextView tvGetOrder;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order matches the lookup order in bind; a new view has to be added both here and
   * to the lookups.
   */
  private ItemStashOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeccaName, @NonNull TextView tvDelete, @NonNull TextView tvDeskName,
      @NonNull TextView tvGetOrder, @NonNull TextView tvOrderType, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvDeccaName = tvDeccaName;
    this.tvDelete = tvDelete;
    this.tvDeskName = tvDeskName;
    this.tvGetOrder = tvGetOrder;
    this.tvOrderType = tvOrderType;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStashOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStashOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind always receives the row root. addView then
    // attaches it only when asked, and it throws if parent is null.
    View root = inflater.inflate(R.layout.item_stash_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStashOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup and the block is left on the first failure. For
    // example, if tvDeskName and tvTime are both missing, the search stops at tvDeskName, the
    // third lookup, and tvGetOrder through tvTime are never searched.
    missingId: {
      // findViewById walks the root and all its descendants; when an ID appears more than once, it
      // returns only one match.
      id = R.id.tvDeccaName;
      TextView tvDeccaName = rootView.findViewById(id);
      if (tvDeccaName == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeskName;
      TextView tvDeskName = rootView.findViewById(id);
      if (tvDeskName == null) {
        break missingId;
      }

      id = R.id.tvGetOrder;
      TextView tvGetOrder = rootView.findViewById(id);
      if (tvGetOrder == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemStashOrderBinding((ConstraintLayout) rootView, tvDeccaName, tvDelete,
          tvDeskName, tvGetOrder, tvOrderType, tvPrice, tvProductName, tvTime);
    }
    // The resource name of the failed ID is built only on this path, so successful binds never
    // touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
