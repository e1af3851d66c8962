/*
 * Gives typed access to the member recharge layout, which has twenty-one required children,
 * fourteen of them text views, plus a scheme RecyclerView and a MenuTopView header from the app's
 * widget package. inflate creates the tree from R.layout.fragment_member_recharge and may add it
 * to a parent before calling bind. bind looks up the children one by one in the order of the
 * constructor's parameters. Only bind calls the private constructor, after every lookup has
 * succeeded, so no field is null. The first absent id stops the lookups and is reported in a
 * NullPointerException.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;
import com.raldenex.pos.widget.MenuTopView;

public final class FragmentMemberRechargeBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, while the child views are public final
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvScheme;

  /**
   * Held as android.widget.Space; a view with this id of any other type fails the implicit cast in
   * bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNameContent;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvNeedPayContent;

  @NonNull
  public final TextView tvNeedPayTitle;

  @NonNull
  public final TextView tvPhoneContent;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvRechargeAmountContent;

  @NonNull
  public final TextView tvRechargeAmountTitle;

  @NonNull
  public final TextView tvRewardContent;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvSelectedScheme;

  @NonNull
  public final TextView tvStartPay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up as a plain View, so this field exposes only View methods whatever type the layout
   * uses.
   */
  @NonNull
  public final View viewSchemeFilter;

  /**
   * Custom header widget; bind reads it like any other child, so it must exist in the layout under
   * view_top.
   */
  @NonNull
  public final MenuTopView viewTop;

  /**
   * Private so that instances come only from bind, after it has checked that each argument is
   * non-null.
   */
  private FragmentMemberRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider0, @NonNull View divider1, @NonNull ImageView ivArrow,
      @NonNull RecyclerView rvScheme, @NonNull Space space, @NonNull TextView tvDetail,
      @NonNull TextView tvNameContent, @NonNull TextView tvNameTitle,
      @NonNull TextView tvNeedPayContent, @NonNull TextView tvNeedPayTitle,
      @NonNull TextView tvPhoneContent, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvRechargeAmountContent, @NonNull TextView tvRechargeAmountTitle,
      @NonNull TextView tvRewardContent, @NonNull TextView tvRewardTitle,
      @NonNull TextView tvSelectedScheme, @NonNull TextView tvStartPay, @NonNull TextView tvTitle,
      @NonNull View viewSchemeFilter, @NonNull MenuTopView viewTop) {
    this.rootView = rootView;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.ivArrow = ivArrow;
    this.rvScheme = rvScheme;
    this.space = space;
    this.tvDetail = tvDetail;
    this.tvNameContent = tvNameContent;
    this.tvNameTitle = tvNameTitle;
    this.tvNeedPayContent = tvNeedPayContent;
    this.tvNeedPayTitle = tvNeedPayTitle;
    this.tvPhoneContent = tvPhoneContent;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvRechargeAmountContent = tvRechargeAmountContent;
    this.tvRechargeAmountTitle = tvRechargeAmountTitle;
    this.tvRewardContent = tvRewardContent;
    this.tvRewardTitle = tvRewardTitle;
    this.tvSelectedScheme = tvSelectedScheme;
    this.tvStartPay = tvStartPay;
    this.tvTitle = tvTitle;
    this.viewSchemeFilter = viewSchemeFilter;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the returned root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent is used only for layout params, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_member_recharge, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so a missing id throws after the root has already joined
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMemberRechargeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checks start with divider_0. For a layout missing both divider_1 and tv_title, the break
      // at divider_1 comes first, so only divider_1 is named.
      id = R.id.divider_0;
      View divider0 = rootView.findViewById(id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv_scheme;
      RecyclerView rvScheme = rootView.findViewById(id);
      if (rvScheme == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name_content;
      TextView tvNameContent = rootView.findViewById(id);
      if (tvNameContent == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = rootView.findViewById(id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_content;
      TextView tvNeedPayContent = rootView.findViewById(id);
      if (tvNeedPayContent == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_title;
      TextView tvNeedPayTitle = rootView.findViewById(id);
      if (tvNeedPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_content;
      TextView tvPhoneContent = rootView.findViewById(id);
      if (tvPhoneContent == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount_content;
      TextView tvRechargeAmountContent = rootView.findViewById(id);
      if (tvRechargeAmountContent == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount_title;
      TextView tvRechargeAmountTitle = rootView.findViewById(id);
      if (tvRechargeAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_content;
      TextView tvRewardContent = rootView.findViewById(id);
      if (tvRewardContent == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = rootView.findViewById(id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_scheme;
      TextView tvSelectedScheme = rootView.findViewById(id);
      if (tvSelectedScheme == null) {
        break missingId;
      }

      id = R.id.tv_start_pay;
      TextView tvStartPay = rootView.findViewById(id);
      if (tvStartPay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_scheme_filter;
      View viewSchemeFilter = rootView.findViewById(id);
      if (viewSchemeFilter == null) {
        break missingId;
      }

      id = R.id.view_top;
      // The cast to MenuTopView happens on assignment, so a view with this id of another type
      // throws ClassCastException rather than being reported as missing.
      MenuTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The explicit cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout; none of the lookups above depend on that.
      return new FragmentMemberRechargeBinding((ConstraintLayout) rootView, divider0, divider1,
          ivArrow, rvScheme, space, tvDetail, tvNameContent, tvNameTitle, tvNeedPayContent,
          tvNeedPayTitle, tvPhoneContent, tvPhoneTitle, tvRechargeAmountContent,
          tvRechargeAmountTitle, tvRewardContent, tvRewardTitle, tvSelectedScheme, tvStartPay,
          tvTitle, viewSchemeFilter, viewTop);
    }
    // id holds the last id tried, which is the one that returned null; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
