/*
 * Wraps the df_coupon layout so callers reach its views through typed final fields instead of
 * repeated lookups. Callers either inflate the layout, optionally attaching it to a parent, or
 * pass an already inflated tree to bind. Both paths end in bind, which finds each required view by
 * id and builds the instance through the private constructor. If a required view is missing, bind
 * throws before any instance exists, so every field of a returned binding is non-null.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raldenex.baselib.widget.BaseTitleView;
import com.raldenex.pos.R;

public final class DfCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCouponAvailable;

  @NonNull
  public final TextView tvCouponUnavailable;

  @NonNull
  public final BaseTitleView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  private DfCouponBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvCouponAvailable, @NonNull TextView tvCouponUnavailable,
      @NonNull BaseTitleView tvTitle, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCouponAvailable = tvCouponAvailable;
    this.tvCouponUnavailable = tvCouponUnavailable;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout root itself rather than
    // the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.df_coupon, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, so parent must be non-null whenever attachToParent is
      // true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // first missing view; e.g. if rvList is found but tvCouponAvailable is not, the message names
    // tvCouponAvailable's resource.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvCouponAvailable;
      TextView tvCouponAvailable = rootView.findViewById(id);
      if (tvCouponAvailable == null) {
        break missingId;
      }

      id = R.id.tvCouponUnavailable;
      TextView tvCouponUnavailable = rootView.findViewById(id);
      if (tvCouponUnavailable == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTitleView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new DfCouponBinding((ConstraintLayout) rootView, rvList, tvCouponAvailable,
          tvCouponUnavailable, tvTitle, vp);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
