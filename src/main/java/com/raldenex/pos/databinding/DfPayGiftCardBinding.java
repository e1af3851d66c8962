/*
 * Wraps the df_pay_gift_card layout, exposing its DialogTopView header, a RecyclerView and a
 * ViewPager2 as final fields. Inflating builds the view tree and hands the root to bind. bind
 * looks up the three children in a fixed order and returns the holder, or throws a
 * NullPointerException naming the first absent id. The fields are set once in the private
 * constructor, so each instance stays tied to the tree it was bound to.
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
import com.raldenex.baselib.widget.DialogTopView;

import com.raldenex.pos.R;

public final class DfPayGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogTopView viewTop;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final ViewPager2 vp;

  private DfPayGiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull DialogTopView viewTop, @NonNull RecyclerView rvTab, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.viewTop = viewTop;
    this.rvTab = rvTab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPayGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPayGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout params. addView then
    // attaches it when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.df_pay_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPayGiftCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.view_top;
      DialogTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new DfPayGiftCardBinding((ConstraintLayout) rootView, viewTop, rvTab, vp);
    }
    // getResourceName expands the numeric id held at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
