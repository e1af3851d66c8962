/*
 * Binds R.layout.df_pay_custom_input: an included top layout exposed as IncludeDfTopBinding, three
 * TextViews and a NumberInputView. inflate creates the tree and hands it to bind. bind finds the
 * five ids in order, wraps the include in its own binding, and either calls the private
 * constructor or throws naming the first absent id. Every field is final and set once.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.raldenex.baselib.widget.NumberInputView;

import com.raldenex.pos.R;

public final class DfPayCustomInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeDfTopBinding includeTop;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvReceivedCount;

  @NonNull
  public final TextView tvLackCount;

  @NonNull
  public final NumberInputView numberInputView;

  private DfPayCustomInputBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeDfTopBinding includeTop, @NonNull TextView tvOrderPrice, @NonNull TextView tvReceivedCount, @NonNull TextView tvLackCount, @NonNull NumberInputView numberInputView) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.tvOrderPrice = tvOrderPrice;
    this.tvReceivedCount = tvReceivedCount;
    this.tvLackCount = tvLackCount;
    this.numberInputView = numberInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPayCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPayCustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_pay_custom_input, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPayCustomInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.include_top;
      View includeTop = rootView.findViewById(id);
      if (includeTop == null) {
        break missingId;
      }
      // The nested bind runs only once include_top is confirmed present, so an absent include is
      // reported under this layout's own id.
      IncludeDfTopBinding binding_includeTop = IncludeDfTopBinding.bind(includeTop);

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_received_count;
      TextView tvReceivedCount = rootView.findViewById(id);
      if (tvReceivedCount == null) {
        break missingId;
      }

      id = R.id.tv_lack_count;
      TextView tvLackCount = rootView.findViewById(id);
      // Found like the two TextViews before it. Since all three share a type, only the id tells
      // them apart.
      if (tvLackCount == null) {
        break missingId;
      }

      id = R.id.number_input_view;
      // A view with this id but not of class NumberInputView fails the assignment cast with
      // ClassCastException instead of reaching the null check.
      NumberInputView numberInputView = rootView.findViewById(id);
      if (numberInputView == null) {
        break missingId;
      }

      // The arguments must keep the constructor's order. Swapping any two of the three TextViews
      // would still compile and bind the wrong fields.
      return new DfPayCustomInputBinding((ConstraintLayout) rootView, binding_includeTop, tvOrderPrice, tvReceivedCount, tvLackCount, numberInputView);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
