/*
 * Binds the item_part_refund_time_line layout, holding two image views and three text views found
 * under fixed ids. inflate produces the view tree from the resource and passes it to bind, which
 * checks each child in order and returns a holder only when all five exist; otherwise it throws a
 * NullPointerException naming the first missing id. The root is expected to be a ConstraintLayout.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class ItemPartRefundTimeLineBinding implements ViewBinding {
  /**
   * Private; returned by getRoot already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvSecondDesc;

  private ItemPartRefundTimeLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCircle, @NonNull ImageView ivLine, @NonNull TextView tvDesc, @NonNull TextView tvTime, @NonNull TextView tvSecondDesc) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivLine = ivLine;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvSecondDesc = tvSecondDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartRefundTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root has no container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartRefundTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent: parent only provides layout params, and the
    // addView below performs attachment.
    View root = inflater.inflate(R.layout.item_part_refund_time_line, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartRefundTimeLineBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_circle;
      ImageView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_second_desc;
      TextView tvSecondDesc = rootView.findViewById(id);
      if (tvSecondDesc == null) {
        break missingId;
      }

      // All five views were found; the cast requires the layout root to be a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ItemPartRefundTimeLineBinding((ConstraintLayout) rootView, ivCircle, ivLine, tvDesc, tvTime, tvSecondDesc);
    }
    // id holds the lookup that broke out: with iv_line absent, iv_circle has passed, id is
    // R.id.iv_line, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

