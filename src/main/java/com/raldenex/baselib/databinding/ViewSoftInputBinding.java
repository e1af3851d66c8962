/*
 * Binds the view_soft_input layout, a FrameLayout with a RecyclerView and a submit text, to final
 * typed fields. inflate creates the tree and passes its root to bind, which finds both children by
 * id, rvSoftInput first, and builds the holder or throws naming the first missing id.
 */
package com.raldenex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.R;

public final class ViewSoftInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSoftInput;

  @NonNull
  public final TextView tvSubmit;

  private ViewSoftInputBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSoftInput, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.rvSoftInput = rvSoftInput;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoftInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSoftInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the layout's FrameLayout, not parent; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_soft_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoftInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.rvSoftInput;
      // Only the lookup happens here; bind sets no adapter or layout manager, so the caller must
      // configure the list.
      RecyclerView rvSoftInput = rootView.findViewById(id);
      if (rvSoftInput == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ViewSoftInputBinding((FrameLayout) rootView, rvSoftInput, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
