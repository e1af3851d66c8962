/*
 * Wraps the fragment_meal_by_number layout, which pairs an EditText with a NumberInputView from
 * the base library. inflate builds the tree and optionally attaches it, then bind looks up both
 * children by id and passes them to the private constructor. A lookup that returns null ends in an
 * exception naming the missing id instead of an object.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.NumberInputView;
import com.raldenex.pos.R;

public final class FragmentMealByNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final NumberInputView softInputView;

  private FragmentMealByNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNumber, @NonNull NumberInputView softInputView) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.softInputView = softInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealByNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealByNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with attaching done by addView, so both the attached and the detached
    // case go through the same bind path.
    View root = inflater.inflate(R.layout.fragment_meal_by_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealByNumberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.etNumber;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to NumberInputView on assignment; a view
      // with this id of another type fails here with ClassCastException rather than being reported
      // as missing.
      id = R.id.softInputView;
      NumberInputView softInputView = rootView.findViewById(id);
      if (softInputView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMealByNumberBinding((ConstraintLayout) rootView, etNumber, softInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
