/*
 * Holds the nine required child views of the item_part_refund_goods layout behind public final
 * fields. inflate creates the view tree and delegates to bind; bind resolves each child in a fixed
 * order and either builds the holder with all of them or throws a NullPointerException naming the
 * first id that was not found. Several ids here (iv_assets, tv_name, tv_minus, tv_plus) are the
 * same ones the refund-assets binding looks up, while the editable count view is found under
 * R.id.tvCount.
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
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class ItemPartRefundGoodsBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAssets;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvRefundReferAmount;

  @NonNull
  public final TextView tvRefundMaxCount;

  @NonNull
  public final TextView tvMinus;

  /**
   * EditText, so this is the one field in the holder whose content the user can type into.
   */
  @NonNull
  public final EditText tvCount;

  @NonNull
  public final TextView tvPlus;

  private ItemPartRefundGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAssets, @NonNull TextView tvDiscount, @NonNull TextView tvName, @NonNull TextView tvDetails, @NonNull TextView tvRefundReferAmount, @NonNull TextView tvRefundMaxCount, @NonNull TextView tvMinus, @NonNull EditText tvCount, @NonNull TextView tvPlus) {
    this.rootView = rootView;
    this.ivAssets = ivAssets;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvDetails = tvDetails;
    this.tvRefundReferAmount = tvRefundReferAmount;
    this.tvRefundMaxCount = tvRefundMaxCount;
    this.tvMinus = tvMinus;
    this.tvCount = tvCount;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartRefundGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller receives a detached root and is responsible for
    // adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartRefundGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachToRoot stays false so that
    // attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.item_part_refund_goods, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartRefundGoodsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_assets;
      ImageView ivAssets = rootView.findViewById(id);
      if (ivAssets == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_refund_refer_amount;
      TextView tvRefundReferAmount = rootView.findViewById(id);
      if (tvRefundReferAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_max_count;
      TextView tvRefundMaxCount = rootView.findViewById(id);
      if (tvRefundMaxCount == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView tvMinus = rootView.findViewById(id);
      if (tvMinus == null) {
        break missingId;
      }

      // Unlike the snake_case ids used in the other lookups here, this one is R.id.tvCount, so the
      // layout must declare exactly that id; the generic findViewById result is cast to EditText
      // on assignment and throws ClassCastException for any other view class.
      id = R.id.tvCount;
      EditText tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast requires the layout root to be a ConstraintLayout.
      return new ItemPartRefundGoodsBinding((ConstraintLayout) rootView, ivAssets, tvDiscount, tvName, tvDetails, tvRefundReferAmount, tvRefundMaxCount, tvMinus, tvCount, tvPlus);
    }
    // id still holds the failing lookup: if tv_details is absent, iv_assets, tv_discount and
    // tv_name have passed, id is R.id.tv_details, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

