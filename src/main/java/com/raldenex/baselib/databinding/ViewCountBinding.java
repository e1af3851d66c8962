/*
 * Binds the view_count layout, a ConstraintLayout with a count text and minus and plus views, to
 * final typed fields. inflate builds the view tree and hands its root to bind, which resolves the
 * three children by id and builds the holder only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.raldenex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.R;

public final class ViewCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View viewMinus;

  @NonNull
  public final View viewPlus;

  private ViewCountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCount,
      @NonNull View viewMinus, @NonNull View viewPlus) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.viewMinus = viewMinus;
    this.viewPlus = viewPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually keeps root as the ConstraintLayout itself;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_count;
      // The generic findViewById casts to TextView, so a view with this id of another type throws
      // ClassCastException rather than the missing-view error.
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // viewMinus and viewPlus are held only as View, so any view type with these ids is accepted.
      id = R.id.view_minus;
      View viewMinus = rootView.findViewById(id);
      if (viewMinus == null) {
        break missingId;
      }

      id = R.id.view_plus;
      View viewPlus = rootView.findViewById(id);
      if (viewPlus == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast requires a
      // ConstraintLayout root.
      return new ViewCountBinding((ConstraintLayout) rootView, tvCount, viewMinus, viewPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
