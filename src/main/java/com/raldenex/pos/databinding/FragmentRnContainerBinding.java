/*
 * Wraps the fragment_rn_container layout, whose root FrameLayout is both the binding's root and
 * its only named view, reactNativeFragment. The inflate overloads end in bind, which does no child
 * lookup: it rejects a null view and casts it.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentRnContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout reactNativeFragment;

  private FragmentRnContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout reactNativeFragment) {
    this.rootView = rootView;
    this.reactNativeFragment = reactNativeFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRnContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRnContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rn_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRnContainerBinding bind(@NonNull View rootView) {
    // The parameter is only annotated, so a null view is turned into a NullPointerException naming
    // rootView instead of producing a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Not a lookup: reactNativeFragment is the root itself, so both fields refer to one
    // FrameLayout, and a root of another type throws ClassCastException.
    FrameLayout reactNativeFragment = (FrameLayout) rootView;

    return new FragmentRnContainerBinding((FrameLayout) rootView, reactNativeFragment);
  }
}
