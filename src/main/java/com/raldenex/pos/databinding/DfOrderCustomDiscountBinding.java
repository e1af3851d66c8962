/*
 * Binds the custom-discount layout, df_order_custom_discount, to an object with one final field
 * per child view: an amount field, a NumberInputView, a discount-type list and two text views.
 * inflate creates the tree and passes its root to bind. bind finds each of the five views by id
 * and throws a NullPointerException naming the first one missing.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.NumberInputView;
import com.raldenex.pos.R;

public final class DfOrderCustomDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final NumberInputView numberInputView;

  @NonNull
  public final RecyclerView rvDiscountType;

  @NonNull
  public final TextView tvUnit;

  /**
   * Typed as TextView as declared, so the layout's view_edt must be a TextView or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TextView viewEdt;

  private DfOrderCustomDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtAmount, @NonNull NumberInputView numberInputView,
      @NonNull RecyclerView rvDiscountType, @NonNull TextView tvUnit, @NonNull TextView viewEdt) {
    this.rootView = rootView;
    this.edtAmount = edtAmount;
    this.numberInputView = numberInputView;
    this.rvDiscountType = rvDiscountType;
    this.tvUnit = tvUnit;
    this.viewEdt = viewEdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfOrderCustomDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfOrderCustomDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflater returns the new root rather than the
    // parent; a non-null parent only contributes layout params unless attachToParent triggers the
    // addView below.
    View root = inflater.inflate(R.layout.df_order_custom_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfOrderCustomDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Breaks on the first null among five lookups, leaving id set to that view's constant; for
    // example, a missing rv_discount_type stops the checks before tvUnit.
    missingId: {
      id = R.id.edt_amount;
      EditText edtAmount = rootView.findViewById(id);
      if (edtAmount == null) {
        break missingId;
      }

      // numberInputView and tvUnit are resource ids written in camelCase, unlike the others here;
      // the constants must match the layout's ids exactly as spelled.
      id = R.id.numberInputView;
      NumberInputView numberInputView = rootView.findViewById(id);
      if (numberInputView == null) {
        break missingId;
      }

      id = R.id.rv_discount_type;
      RecyclerView rvDiscountType = rootView.findViewById(id);
      if (rvDiscountType == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_edt;
      TextView viewEdt = rootView.findViewById(id);
      if (viewEdt == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new DfOrderCustomDiscountBinding((ConstraintLayout) rootView, edtAmount,
          numberInputView, rvDiscountType, tvUnit, viewEdt);
    }
    // getResourceName turns the failing numeric id into its full package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
