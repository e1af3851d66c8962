/*
 * Holds the views of the df_modify_amount layout: an amount EditText, a NumberInputView and three
 * more required children under a ConstraintLayout root. Inflating goes through bind, which
 * resolves etAmount, ivX, numberInputView, tv0 and viewLine in that order. It builds the holder
 * only if each one exists; otherwise it throws, naming the first absent id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.NumberInputView;
import com.raldenex.pos.R;

public final class DfModifyAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final NumberInputView numberInputView;

  @NonNull
  public final TextView tv0;

  /**
   * Typed only as View, so callers need a cast to use any widget-specific methods on it.
   */
  @NonNull
  public final View viewLine;

  private DfModifyAmountBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAmount,
      @NonNull ImageView ivX, @NonNull NumberInputView numberInputView, @NonNull TextView tv0,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.ivX = ivX;
    this.numberInputView = numberInputView;
    this.tv0 = tv0;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfModifyAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): the root is detached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfModifyAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the method returns the root itself. With
    // attachToParent true the parent must be non-null; without it, the caller adds getRoot() where
    // needed.
    View root = inflater.inflate(R.layout.df_modify_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfModifyAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.etAmount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivX;
      ImageView ivX = rootView.findViewById(id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.numberInputView;
      NumberInputView numberInputView = rootView.findViewById(id);
      if (numberInputView == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Any View subtype passes this check, so whatever view carries id viewLine satisfies it
      // regardless of its class.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new DfModifyAmountBinding((ConstraintLayout) rootView, etAmount, ivX, numberInputView,
          tv0, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
