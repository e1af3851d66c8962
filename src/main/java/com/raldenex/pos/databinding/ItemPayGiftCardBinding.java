/*
 * Holds the five required text views of the item_pay_gift_card layout under a ConstraintLayout
 * root. inflate builds the view tree from the resource and delegates to bind, which finds each
 * text view in a fixed order and throws a NullPointerException naming the first id it cannot find,
 * so a returned binding has every field set.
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

import com.raldenex.pos.R;

public final class ItemPayGiftCardBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvUnusable;

  @NonNull
  public final TextView tvRule;

  private ItemPayGiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCardName, @NonNull TextView tvTime, @NonNull TextView tvBalance, @NonNull TextView tvUnusable, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.tvCardName = tvCardName;
    this.tvTime = tvTime;
    this.tvBalance = tvBalance;
    this.tvUnusable = tvUnusable;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params for the root; attachment is
    // handled by the flag below.
    View root = inflater.inflate(R.layout.item_pay_gift_card, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayGiftCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_card_name;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_unusable;
      TextView tvUnusable = rootView.findViewById(id);
      if (tvUnusable == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemPayGiftCardBinding((ConstraintLayout) rootView, tvCardName, tvTime, tvBalance, tvUnusable, tvRule);
    }
    // id holds the failing lookup: if tv_unusable is missing, the three lookups before it have
    // passed and the message ends with the resource name of tv_unusable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
