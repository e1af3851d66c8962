/*
 * Binds layout_tips_pop, a LinearLayout holding the TextViews tvDeal, tvIgnore and tvTitle.
 * inflate creates the tree, attaches it to parent only when asked, and passes the root to bind.
 * bind resolves the three children by ID and builds the binding only once all of them are found.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * 摘要：提示框
 **/
public final class LayoutTipsPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvTitle;

  private LayoutTipsPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeal,
      @NonNull TextView tvIgnore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDeal = tvDeal;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tips_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves the block with id naming that view. The lookups run in order, so
    // when all three IDs are missing only tvDeal is reported.
    missingId: {
      id = R.id.tvDeal;
      TextView tvDeal = rootView.findViewById(id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tvIgnore;
      TextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTipsPopBinding((LinearLayout) rootView, tvDeal, tvIgnore, tvTitle);
    }
    // getResourceName is called only on this failure path, so a successful bind never resolves
    // resource names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
