/*
 * Gives typed access to the df_package_spu layout under a ConstraintLayout root. It holds a
 * RecyclerView rvContent, a LinearLayout llBottom, TextViews tvPackageTitle, tvCancel and
 * tvSubmit, a DrawableTextView tvReset and a View viewLine. Callers inflate through either inflate
 * overload or wrap an existing tree with bind. Both paths end in bind, which resolves the seven
 * children in declaration order and builds the object only when all are present.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;

public final class DfPackageSpuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPackageTitle;

  /**
   * Declared as DrawableTextView, so bind throws ClassCastException if the view with this ID is of
   * another type.
   */
  @NonNull
  public final DrawableTextView tvReset;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewLine;

  private DfPackageSpuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvContent, @NonNull TextView tvCancel,
      @NonNull TextView tvPackageTitle, @NonNull DrawableTextView tvReset,
      @NonNull TextView tvSubmit, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvPackageTitle = tvPackageTitle;
    this.tvReset = tvReset;
    this.tvSubmit = tvSubmit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPackageSpuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPackageSpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attachToParent is honoured only by the addView below, after
    // params from parent are applied.
    View root = inflater.inflate(R.layout.df_package_spu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPackageSpuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path with id left
    // at the failing ID, instead of repeating the throw seven times.
    missingId: {
      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPackageTitle;
      TextView tvPackageTitle = rootView.findViewById(id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      id = R.id.tvReset;
      DrawableTextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast requires a ConstraintLayout.
      return new DfPackageSpuBinding((ConstraintLayout) rootView, llBottom, rvContent, tvCancel,
          tvPackageTitle, tvReset, tvSubmit, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
