/*
 * Holds typed references to the views of the df_attribute layout, so callers can reach each one
 * without their own lookups. Construction runs one way. An inflate overload builds the layout from
 * R.layout.df_attribute and hands its root to bind. bind finds every required child by id and only
 * then calls the private constructor. bind may also be called alone on a view inflated elsewhere,
 * as long as that view is a ConstraintLayout holding every id. Instances hold nothing beyond these
 * final references, so a binding stays tied to the one view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.baselib.widget.NumberSelectorView;
import com.raldenex.pos.R;

public final class DfAttributeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clActivityBottom;

  @NonNull
  public final ConstraintLayout clActivityHeader;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clNormalHeader;

  /**
   * A ConstraintLayout helper rather than a drawn view; changing its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group groupActivity;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final NumberSelectorView numberSelectorView;

  @NonNull
  public final RecyclerView rvAttribute;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final DrawableTextView tvActivityReset;

  @NonNull
  public final TextView tvBottomCancel;

  @NonNull
  public final TextView tvBottomCur;

  @NonNull
  public final TextView tvBottomRes;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvHeadCur;

  @NonNull
  public final TextView tvHeadTotal;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvPlatformName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductName1;

  @NonNull
  public final DrawableTextView tvReset;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, which passes each argument only after its
   * lookup returned non-null; that is what lets every public field be marked NonNull.
   */
  private DfAttributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActivityBottom, @NonNull ConstraintLayout clActivityHeader,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clNormalHeader,
      @NonNull Group groupActivity, @NonNull Group groupNormal,
      @NonNull NumberSelectorView numberSelectorView, @NonNull RecyclerView rvAttribute,
      @NonNull RecyclerView rvLabel, @NonNull TextView tv0, @NonNull TextView tvActivityName,
      @NonNull DrawableTextView tvActivityReset, @NonNull TextView tvBottomCancel,
      @NonNull TextView tvBottomCur, @NonNull TextView tvBottomRes, @NonNull TextView tvCancel,
      @NonNull TextView tvDetails, @NonNull TextView tvHeadCur, @NonNull TextView tvHeadTotal,
      @NonNull TextView tvLimit, @NonNull TextView tvPlatformName, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvProductName1,
      @NonNull DrawableTextView tvReset, @NonNull TextView tvSubmit, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clActivityBottom = clActivityBottom;
    this.clActivityHeader = clActivityHeader;
    this.clBottom = clBottom;
    this.clNormalHeader = clNormalHeader;
    this.groupActivity = groupActivity;
    this.groupNormal = groupNormal;
    this.numberSelectorView = numberSelectorView;
    this.rvAttribute = rvAttribute;
    this.rvLabel = rvLabel;
    this.tv0 = tv0;
    this.tvActivityName = tvActivityName;
    this.tvActivityReset = tvActivityReset;
    this.tvBottomCancel = tvBottomCancel;
    this.tvBottomCur = tvBottomCur;
    this.tvBottomRes = tvBottomRes;
    this.tvCancel = tvCancel;
    this.tvDetails = tvDetails;
    this.tvHeadCur = tvHeadCur;
    this.tvHeadTotal = tvHeadTotal;
    this.tvLimit = tvLimit;
    this.tvPlatformName = tvPlatformName;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductName1 = tvProductName1;
    this.tvReset = tvReset;
    this.tvSubmit = tvSubmit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout root's layout_ attributes get no
   * LayoutParams from a parent; the three-argument overload with a parent is needed for those
   * attributes to take effect.
   */
  @NonNull
  public static DfAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it for LayoutParams even if attachToParent is false;
   * attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static DfAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned view is always the layout's own root and
    // not the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.df_attribute, parent, false);
    if (attachToParent) {
      // Adds the view after the parent's existing children, using the LayoutParams made during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and stops at the first one not found in rootView's
   * subtree; findViewById also matches rootView itself.
   */
  @NonNull
  public static DfAttributeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still names the view that was
    // missing.
    int id;
    // Labeled block used as a single exit for every failed lookup: a break skips the return and
    // falls through to the error below.
    missingId: {
      // Lookup order decides which id is reported when several are absent; for example, if both
      // clBottom and tvLimit are missing, only clBottom is named because its check comes first.
      id = R.id.clActivityBottom;
      ConstraintLayout clActivityBottom = rootView.findViewById(id);
      if (clActivityBottom == null) {
        break missingId;
      }

      id = R.id.clActivityHeader;
      ConstraintLayout clActivityHeader = rootView.findViewById(id);
      if (clActivityHeader == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clNormalHeader;
      ConstraintLayout clNormalHeader = rootView.findViewById(id);
      if (clNormalHeader == null) {
        break missingId;
      }

      id = R.id.groupActivity;
      Group groupActivity = rootView.findViewById(id);
      if (groupActivity == null) {
        break missingId;
      }

      id = R.id.groupNormal;
      Group groupNormal = rootView.findViewById(id);
      if (groupNormal == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to the declared type on assignment; an id
      // on a view of another type would raise ClassCastException here instead of the missing-view
      // error.
      id = R.id.numberSelectorView;
      NumberSelectorView numberSelectorView = rootView.findViewById(id);
      if (numberSelectorView == null) {
        break missingId;
      }

      id = R.id.rvAttribute;
      RecyclerView rvAttribute = rootView.findViewById(id);
      if (rvAttribute == null) {
        break missingId;
      }

      id = R.id.rvLabel;
      RecyclerView rvLabel = rootView.findViewById(id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView tvActivityName = rootView.findViewById(id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tvActivityReset;
      DrawableTextView tvActivityReset = rootView.findViewById(id);
      if (tvActivityReset == null) {
        break missingId;
      }

      id = R.id.tvBottomCancel;
      TextView tvBottomCancel = rootView.findViewById(id);
      if (tvBottomCancel == null) {
        break missingId;
      }

      id = R.id.tvBottomCur;
      TextView tvBottomCur = rootView.findViewById(id);
      if (tvBottomCur == null) {
        break missingId;
      }

      id = R.id.tvBottomRes;
      TextView tvBottomRes = rootView.findViewById(id);
      if (tvBottomRes == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvHeadCur;
      TextView tvHeadCur = rootView.findViewById(id);
      if (tvHeadCur == null) {
        break missingId;
      }

      id = R.id.tvHeadTotal;
      TextView tvHeadTotal = rootView.findViewById(id);
      if (tvHeadTotal == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvPlatformName;
      TextView tvPlatformName = rootView.findViewById(id);
      if (tvPlatformName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductName1;
      TextView tvProductName1 = rootView.findViewById(id);
      if (tvProductName1 == null) {
        break missingId;
      }

      id = R.id.tvReset;
      DrawableTextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast fails with ClassCastException if
      // rootView is not a ConstraintLayout, whether the view was passed straight to bind or
      // inflated here.
      return new DfAttributeBinding((ConstraintLayout) rootView, clActivityBottom, clActivityHeader,
          clBottom, clNormalHeader, groupActivity, groupNormal, numberSelectorView, rvAttribute,
          rvLabel, tv0, tvActivityName, tvActivityReset, tvBottomCancel, tvBottomCur, tvBottomRes,
          tvCancel, tvDetails, tvHeadCur, tvHeadTotal, tvLimit, tvPlatformName, tvPrice,
          tvProductName, tvProductName1, tvReset, tvSubmit, viewLine);
    }
    // getResourceName yields a full name of the form package:id/entry, so a missing tvLimit
    // produces a message ending in :id/tvLimit; it throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
