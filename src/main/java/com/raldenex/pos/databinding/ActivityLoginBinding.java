/*
 * Binds the activity_login layout to typed fields: inflate() builds the view tree and hands its
 * root to bind(), which looks up the fragment1 and fragment2 FrameLayouts by id and wraps them
 * with the root LinearLayout. A missing view stops binding with a NullPointerException naming the
 * absent id rather than leaving a null field.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ActivityLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout fragment1;

  public final FrameLayout fragment2;

  private ActivityLoginBinding(LinearLayout rootView, FrameLayout fragment1,
      FrameLayout fragment2) {
    this.rootView = rootView;
    this.fragment1 = fragment1;
    this.fragment2 = fragment2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that parent
    // while still returning the inflated root itself, which bind() needs; attaching happens
    // separately just below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    missingId: {
      id = R.id.fragment1;
      FrameLayout fragment1 = rootView.findViewById(id);
      if (fragment1 == null) {
        break missingId;
      }

      id = R.id.fragment2;
      FrameLayout fragment2 = rootView.findViewById(id);
      if (fragment2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((LinearLayout) rootView, fragment1, fragment2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
