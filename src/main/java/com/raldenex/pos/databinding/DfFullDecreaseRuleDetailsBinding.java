/*
 * Binds the df_full_decrease_rule_details layout: a ConstraintLayout holding a BaseTitleView and
 * four pairs of TextViews. Each pair is a content view beside its matching Title view, for
 * activity goods, gift, remark and rule. Callers inflate the layout or pass an existing tree to
 * bind, which performs nine lookups in a fixed order and builds the binding only when all succeed.
 * The first missing id ends the lookups and becomes a NullPointerException naming that resource,
 * so a returned instance never holds a null field.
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

import com.raldenex.baselib.widget.BaseTitleView;
import com.raldenex.pos.R;

public final class DfFullDecreaseRuleDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named title, unlike the tv-prefixed text fields, because the layout id it comes from is
   * R.id.title.
   */
  @NonNull
  public final BaseTitleView title;

  @NonNull
  public final TextView tvActivityGoods;

  @NonNull
  public final TextView tvActivityGoodsTitle;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleTitle;

  /**
   * Private: instances come only from bind, which has already found every argument.
   */
  private DfFullDecreaseRuleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitleView title, @NonNull TextView tvActivityGoods,
      @NonNull TextView tvActivityGoodsTitle, @NonNull TextView tvGift,
      @NonNull TextView tvGiftTitle, @NonNull TextView tvRemark, @NonNull TextView tvRemarkTitle,
      @NonNull TextView tvRule, @NonNull TextView tvRuleTitle) {
    this.rootView = rootView;
    this.title = title;
    this.tvActivityGoods = tvActivityGoods;
    this.tvActivityGoodsTitle = tvActivityGoodsTitle;
    this.tvGift = tvGift;
    this.tvGiftTitle = tvGiftTitle;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvRule = tvRule;
    this.tvRuleTitle = tvRuleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfFullDecreaseRuleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfFullDecreaseRuleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root view is returned rather than the parent; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.df_full_decrease_rule_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfFullDecreaseRuleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor's parameters, and the first null breaks out with
    // id still set to that lookup's id; e.g. if title, tvActivityGoods, tvActivityGoodsTitle and
    // tvGift are found but tvGiftTitle is not, the message names tvGiftTitle.
    missingId: {
      id = R.id.title;
      BaseTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvActivityGoods;
      TextView tvActivityGoods = rootView.findViewById(id);
      if (tvActivityGoods == null) {
        break missingId;
      }

      id = R.id.tvActivityGoodsTitle;
      TextView tvActivityGoodsTitle = rootView.findViewById(id);
      if (tvActivityGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvGiftTitle;
      TextView tvGiftTitle = rootView.findViewById(id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemarkTitle;
      TextView tvRemarkTitle = rootView.findViewById(id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvRuleTitle;
      TextView tvRuleTitle = rootView.findViewById(id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DfFullDecreaseRuleDetailsBinding((ConstraintLayout) rootView, title,
          tvActivityGoods, tvActivityGoodsTitle, tvGift, tvGiftTitle, tvRemark, tvRemarkTitle,
          tvRule, tvRuleTitle);
    }
    // Only reached through a break, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
