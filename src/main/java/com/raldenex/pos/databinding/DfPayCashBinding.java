/*
 * Binds R.layout.df_pay_cash, holding three TextViews and a NumberInputView as typed final fields.
 * inflate creates the tree and passes it to bind. bind looks up each id in order and throws with
 * the resource name of the first one absent, so a returned binding always has every field set.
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

public final class DfPayCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvReceivedCount;

  @NonNull
  public final TextView tvPayDiff;

  @NonNull
  public final NumberInputView numberInputView;

  private DfPayCashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOrderPrice, @NonNull TextView tvReceivedCount, @NonNull TextView tvPayDiff, @NonNull NumberInputView numberInputView) {
    this.rootView = rootView;
    this.tvOrderPrice = tvOrderPrice;
    this.tvReceivedCount = tvReceivedCount;
    this.tvPayDiff = tvPayDiff;
    this.numberInputView = numberInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPayCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and the root gets no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPayCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_pay_cash, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPayCashBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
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

      id = R.id.tv_pay_diff;
      TextView tvPayDiff = rootView.findViewById(id);
      if (tvPayDiff == null) {
        break missingId;
      }

      id = R.id.number_input_view;
      // The NumberInputView from baselib is found like the platform widgets. A view with this id
      // but of another class fails the cast on assignment with ClassCastException.
      NumberInputView numberInputView = rootView.findViewById(id);
      if (numberInputView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Three of them are TextViews, so
      // swapping two would compile but bind the wrong text fields.
      return new DfPayCashBinding((ConstraintLayout) rootView, tvOrderPrice, tvReceivedCount, tvPayDiff, numberInputView);
    }
    // Built only after a break, from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
