/*
 * Gives typed access to the item_order_detail_desc_meal layout, which consists of one TextView
 * that is also its root. inflate inflates the layout and delegates to bind; bind null-checks and
 * casts the view, keeping the same object in both rootView and tvTitle.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * A view binding class for the layout layout/item_order_detail_desc_meal.xml.
 */
public final class ItemOrderDetailDescMealBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemOrderDetailDescMealBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOrderDetailDescMealBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailDescMealBinding inflate(@NonNull final LayoutInflater inflater,
                                                       @Nullable final ViewGroup parent,
                                                       final boolean attachToParent) {
    // false keeps the inflater from attaching so the attach can be made optional below, while
    // parent still shapes the root's layout params.
    final View root = inflater.inflate(R.layout.item_order_detail_desc_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailDescMealBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById here: the title is the root, so a view of another type throws
    // ClassCastException.
    final TextView tvTitle = (TextView) rootView;

    return new ItemOrderDetailDescMealBinding((TextView) rootView, tvTitle);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }
}
