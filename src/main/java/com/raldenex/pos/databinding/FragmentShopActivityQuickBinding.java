/*
 * Wraps the fragment_shop_activity_quick layout, holding an EditText, an ImageView and a
 * NumberInputView as final fields. inflate builds the tree and hands it to bind, which resolves
 * the three children in that order. Any missing one stops the search and raises a
 * NullPointerException with its resource name; otherwise a holder is returned.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.raldenex.baselib.widget.NumberInputView;

import com.raldenex.pos.R;

public final class FragmentShopActivityQuickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final NumberInputView numberInputView;

  private FragmentShopActivityQuickBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode, @NonNull ImageView ivScan, @NonNull NumberInputView numberInputView) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivScan = ivScan;
    this.numberInputView = numberInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopActivityQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopActivityQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment deferred, so the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_shop_activity_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopActivityQuickBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      // Worked case: with et_code and iv_scan present but number_input_view absent, the break
      // leaves id at R.id.number_input_view, so that is the name reported.
      id = R.id.number_input_view;
      NumberInputView numberInputView = rootView.findViewById(id);
      if (numberInputView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentShopActivityQuickBinding((ConstraintLayout) rootView, etCode, ivScan, numberInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

