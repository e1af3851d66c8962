/*
 * Gives typed, final access to the seventeen views with IDs in the df_pay_balance layout, so
 * calling code works with fields rather than calling findViewById. The views are one Group, one
 * ImageView, eleven TextViews and four plain Views. Both inflate overloads inflate the same layout
 * and delegate to bind, which also serves callers that already hold an inflated root. bind
 * resolves the views in a fixed order and stops at the first missing ID, throwing an exception
 * that names it. Only a root containing all seventeen views yields a binding.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfPayBalanceBinding implements ViewBinding {
  /**
   * Private, so callers read the root only through getRoot. bind casts the root to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * As a ConstraintLayout Group, its visibility setting is applied to every view it references, so
   * these views can be shown or hidden together with one call.
   */
  @NonNull
  public final Group groupNotEnough;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvNotEnoughCount;

  @NonNull
  public final TextView tvNotEnoughTitle;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayAmountTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * This and the next two dividers are bound as plain View, so only View methods such as
   * visibility or background are available without a cast.
   */
  @NonNull
  public final View viewDivider0;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Bound as a plain View rather than a widget subclass.
   */
  @NonNull
  public final View viewNotEnough;

  /**
   * Only bind calls this, and only after all seventeen lookups succeed, so no field is ever null.
   */
  private DfPayBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupNotEnough,
      @NonNull ImageView ivClose, @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMember,
      @NonNull TextView tvMemberTitle, @NonNull TextView tvNotEnoughCount,
      @NonNull TextView tvNotEnoughTitle, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPayAmountTitle, @NonNull TextView tvTitle, @NonNull View viewDivider0,
      @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewNotEnough) {
    this.rootView = rootView;
    this.groupNotEnough = groupNotEnough;
    this.ivClose = ivClose;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMember = tvMember;
    this.tvMemberTitle = tvMemberTitle;
    this.tvNotEnoughCount = tvNotEnoughCount;
    this.tvNotEnoughTitle = tvNotEnoughTitle;
    this.tvPayAmount = tvPayAmount;
    this.tvPayAmountTitle = tvPayAmountTitle;
    this.tvTitle = tvTitle;
    this.viewDivider0 = viewDivider0;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewNotEnough = viewNotEnough;
  }

  /**
   * Returns the same root instance that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static DfPayBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPayBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater size layout params for
    // that parent. The root is added only when attachToParent is true, and a null parent then
    // throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.df_pay_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPayBalanceBinding bind(@NonNull View rootView) {
    // Carries the ID of the lookup in progress. After a break it is the ID of the view that was
    // missing.
    int id;
    // Labeled block: every null lookup breaks to the error path below. The end of the block, which
    // returns the binding, is reached only when all seventeen views are found.
    missingId: {
      // Lookups follow this fixed order, so when several views are missing only the first in this
      // sequence is reported.
      id = R.id.group_not_enough;
      Group groupNotEnough = rootView.findViewById(id);
      if (groupNotEnough == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = rootView.findViewById(id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView tvMemberTitle = rootView.findViewById(id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_enough_count;
      TextView tvNotEnoughCount = rootView.findViewById(id);
      if (tvNotEnoughCount == null) {
        break missingId;
      }

      id = R.id.tv_not_enough_title;
      TextView tvNotEnoughTitle = rootView.findViewById(id);
      if (tvNotEnoughTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = rootView.findViewById(id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount_title;
      TextView tvPayAmountTitle = rootView.findViewById(id);
      if (tvPayAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_0;
      View viewDivider0 = rootView.findViewById(id);
      if (viewDivider0 == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_not_enough;
      View viewNotEnough = rootView.findViewById(id);
      if (viewNotEnough == null) {
        break missingId;
      }

      // Even with every view found, the cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new DfPayBalanceBinding((ConstraintLayout) rootView, groupNotEnough, ivClose,
          tvBalance, tvBalanceTitle, tvCancel, tvConfirm, tvMember, tvMemberTitle, tvNotEnoughCount,
          tvNotEnoughTitle, tvPayAmount, tvPayAmountTitle, tvTitle, viewDivider0, viewDivider1,
          viewDivider2, viewNotEnough);
    }
    // Converts the remembered numeric ID into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails immediately rather than returning a binding with null fields, since every public field
    // is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
