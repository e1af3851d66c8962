/*
 * Gives typed access to the df_order_type layout: a ConstraintLayout root holding the RecyclerView
 * rvOrderType and the ViewPager2 vp. Inflation goes through bind, which looks both children up
 * once and builds an instance only when both exist, so neither field is ever null.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raldenex.pos.R;

public final class DfOrderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOrderType;

  @NonNull
  public final ViewPager2 vp;

  private DfOrderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOrderType, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.rvOrderType = rvOrderType;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfOrderTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rvOrderType then vp; if both are absent the exception names rvOrderType, since
    // id keeps the last ID tried before the break.
    missingId: {
      id = R.id.rvOrderType;
      RecyclerView rvOrderType = rootView.findViewById(id);
      if (rvOrderType == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new DfOrderTypeBinding((ConstraintLayout) rootView, rvOrderType, vp);
    }
    // getResourceName renders the ID as a package:id/entry string, so a missing vp yields a
    // message ending in :id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
