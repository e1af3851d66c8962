/*
 * Holds typed references to the cart row defined by item_cart. inflate builds the view tree,
 * optionally attaches it, then delegates to bind. bind runs twelve id lookups in a fixed order
 * and, when all succeed, passes them with the root to the private constructor. The root
 * ConstraintLayout is exposed twice, through getRoot() and as clContent. If any lookup fails, bind
 * stops at the first missing view and throws, so it never returns a half-filled holder.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind assigns the cast root here rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view the layout lists as its
   * member, so those views can be shown or hidden together through this one reference.
   */
  @NonNull
  public final Group groupDiscount;

  /**
   * A Guideline draws nothing itself; it only serves as a positioning anchor that constrained
   * siblings align to.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvAddRemarks;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDiscountCancel;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvGroupActivity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View viewDiscount;

  private ItemCartBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull Group groupDiscount, @NonNull Guideline guideline, @NonNull TextView tvAddRemarks,
      @NonNull TextView tvCount, @NonNull TextView tvDetails, @NonNull TextView tvDiscountCancel,
      @NonNull TextView tvDiscountDesc, @NonNull TextView tvGroupActivity,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvTag,
      @NonNull View viewDiscount) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupDiscount = groupDiscount;
    this.guideline = guideline;
    this.tvAddRemarks = tvAddRemarks;
    this.tvCount = tvCount;
    this.tvDetails = tvDetails;
    this.tvDiscountCancel = tvDiscountCancel;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvGroupActivity = tvGroupActivity;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.viewDiscount = viewDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets parent supply LayoutParams without adding the view.
    // The explicit addView below attaches the view only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-id error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // id is updated before each lookup so that, on break, it still names the view that was not
      // found. For example, if tvCount is absent, id equals R.id.tvCount and the eight lookups
      // after it are skipped.
      id = R.id.group_discount;
      Group groupDiscount = rootView.findViewById(id);
      if (groupDiscount == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvAddRemarks;
      TextView tvAddRemarks = rootView.findViewById(id);
      if (tvAddRemarks == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_discount_cancel;
      TextView tvDiscountCancel = rootView.findViewById(id);
      if (tvDiscountCancel == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = rootView.findViewById(id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_activity;
      TextView tvGroupActivity = rootView.findViewById(id);
      if (tvGroupActivity == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_discount;
      View viewDiscount = rootView.findViewById(id);
      if (viewDiscount == null) {
        break missingId;
      }

      return new ItemCartBinding((ConstraintLayout) rootView, clContent, groupDiscount, guideline,
          tvAddRemarks, tvCount, tvDetails, tvDiscountCancel, tvDiscountDesc, tvGroupActivity,
          tvName, tvPrice, tvTag, viewDiscount);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // in id/ plus the entry name, for example id/view_discount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
