/*
 * Typed view references for the layout_loadsir_empty layout, whose ConstraintLayout root is
 * exposed both as the root and as clRoot, plus one TextView. bind looks up only tvMsg by id,
 * because the root needs no lookup.
 */
package com.raldenex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.baselib.R;

public final class LayoutLoadsirEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvMsg;

  private LayoutLoadsirEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadsirEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadsirEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always gets the layout root; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_loadsir_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadsirEmptyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // This is the only lookup that can fail, so the NullPointerException below can only name
      // tvMsg.
      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // clRoot is the root itself, not a child; the cast throws ClassCastException if the root is
      // not a ConstraintLayout, and the same cast is repeated for rootView.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      return new LayoutLoadsirEmptyBinding((ConstraintLayout) rootView, clRoot, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

