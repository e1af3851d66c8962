/*
 * Binds the item_attribute_parent layout, whose root is itself a RecyclerView, so the binding has
 * no children to look up. inflate creates the view and passes it to bind, which only checks for
 * null and casts.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemAttributeParentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAttributeParent;

  private ItemAttributeParentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvAttributeParent) {
    this.rootView = rootView;
    this.rvAttributeParent = rvAttributeParent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attribute_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeParentBinding bind(@NonNull View rootView) {
    // Without this check, a null argument would pass the cast below and yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and rvAttributeParent are the same object. A root of any other type throws
    // ClassCastException here.
    RecyclerView rvAttributeParent = (RecyclerView) rootView;

    return new ItemAttributeParentBinding((RecyclerView) rootView, rvAttributeParent);
  }
}
