/*
 * Wraps a layout whose root is itself a FragmentContainerView, so there are no children to look
 * up. bind casts the given view and stores it twice, once as the root and once as the public
 * field, and both refer to the same object.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfMakeOrderContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private DfMakeOrderContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  /**
   * Returns the same object as fragmentContainerView.
   */
  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DfMakeOrderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfMakeOrderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_make_order_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfMakeOrderContainerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard, and a null root fails
    // with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a FragmentContainerView, for example
    // when bind is handed the root of some other layout.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new DfMakeOrderContainerBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
