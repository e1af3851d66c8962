/*
 * Binds the df_bind_stall layout, whose bottom section is an included layout wrapped in a nested
 * LayoutBottomConfirmCancelBinding rather than exposed as separate fields. inflate builds the
 * layout and passes its root to bind. bind resolves the include and each remaining id before the
 * private constructor stores them. Callers reach the root through getRoot and the included section
 * through includeBottom.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfBindStallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; built in bind from the include's root view, so views inside the
   * include are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final LayoutBottomConfirmCancelBinding includeBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvKitchenStall;

  @NonNull
  public final RecyclerView rvPosStall;

  @NonNull
  public final RecyclerView rvTagStall;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvKitchenTitle;

  @NonNull
  public final TextView tvPosTitle;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvTitle;

  private DfBindStallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomConfirmCancelBinding includeBottom, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvKitchenStall, @NonNull RecyclerView rvPosStall,
      @NonNull RecyclerView rvTagStall, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvKitchenTitle, @NonNull TextView tvPosTitle, @NonNull TextView tvTagTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeBottom = includeBottom;
    this.ivClose = ivClose;
    this.rvKitchenStall = rvKitchenStall;
    this.rvPosStall = rvPosStall;
    this.rvTagStall = rvTagStall;
    this.scrollView = scrollView;
    this.tvKitchenTitle = tvKitchenTitle;
    this.tvPosTitle = tvPosTitle;
    this.tvTagTitle = tvTagTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfBindStallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added by addView after
   * inflating with attaching off.
   */
  @NonNull
  public static DfBindStallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_bind_stall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfBindStallBinding bind(@NonNull View rootView) {
    // Tracks the id in progress; after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.include_bottom;
      // Found as a plain View; its typing is left to the nested binding's bind call on the next
      // line.
      View includeBottom = rootView.findViewById(id);
      if (includeBottom == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so anything this call throws surfaces ahead of
      // a missing iv_close or any later id.
      LayoutBottomConfirmCancelBinding binding_includeBottom = LayoutBottomConfirmCancelBinding.bind(includeBottom);

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_kitchen_stall;
      RecyclerView rvKitchenStall = rootView.findViewById(id);
      if (rvKitchenStall == null) {
        break missingId;
      }

      id = R.id.rv_pos_stall;
      RecyclerView rvPosStall = rootView.findViewById(id);
      if (rvPosStall == null) {
        break missingId;
      }

      id = R.id.rv_tag_stall;
      RecyclerView rvTagStall = rootView.findViewById(id);
      if (rvTagStall == null) {
        break missingId;
      }

      // scroll_view is checked like the others; the binding only references the NestedScrollView
      // and sets up no scrolling itself.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_kitchen_title;
      TextView tvKitchenTitle = rootView.findViewById(id);
      if (tvKitchenTitle == null) {
        break missingId;
      }

      id = R.id.tv_pos_title;
      TextView tvPosTitle = rootView.findViewById(id);
      if (tvPosTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      TextView tvTagTitle = rootView.findViewById(id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root must itself be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new DfBindStallBinding((ConstraintLayout) rootView, binding_includeBottom, ivClose,
          rvKitchenStall, rvPosStall, rvTagStall, scrollView, tvKitchenTitle, tvPosTitle,
          tvTagTitle, tvTitle);
    }
    // For a missing rv_tag_stall, the message ends in :id/rv_tag_stall, the entry name returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
