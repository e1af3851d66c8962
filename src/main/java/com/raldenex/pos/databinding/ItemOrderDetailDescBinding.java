/*
 * Wraps the item_order_detail_desc layout, whose only view is a TextView root; bind casts that
 * root and stores it twice, as rootView and tvTitle, and inflate just inflates the layout before
 * calling bind. No ID lookup happens, so bind cannot fail with a missing-view message.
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
 * A view binding class for the layout layout/item_order_detail_desc.xml.
 */
public final class ItemOrderDetailDescBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemOrderDetailDescBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOrderDetailDescBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailDescBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent,
                                                   final boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    final View root = inflater.inflate(R.layout.item_order_detail_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailDescBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast is where a root of the wrong type fails, with ClassCastException.
    final TextView tvTitle = (TextView) rootView;

    return new ItemOrderDetailDescBinding((TextView) rootView, tvTitle);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }
}
