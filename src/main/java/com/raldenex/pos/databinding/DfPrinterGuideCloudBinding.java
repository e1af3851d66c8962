/*
 * Gives typed access to the eleven child views of the df_printer_guide_cloud layout and to its
 * ConstraintLayout root. Instances are made only by bind, either called directly or after inflate
 * has built the layout. bind resolves each id in a fixed order and constructs the binding only
 * when none is null; otherwise it throws a NullPointerException that names the first absent id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * Shares its pattern with the edit binding above; iv_close and tv_title ids appear in both
 * layouts, and each binding looks them up only within its own root.
 */
public final class DfPrinterGuideCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFeie;

  @NonNull
  public final ImageView ivXinye;

  @NonNull
  public final TextView tvFeie;

  @NonNull
  public final TextView tvInstruction1;

  @NonNull
  public final TextView tvInstruction2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXinye;

  @NonNull
  public final View viewFeie;

  @NonNull
  public final View viewXinye;

  private DfPrinterGuideCloudBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivClose, @NonNull ImageView ivFeie, @NonNull ImageView ivXinye,
      @NonNull TextView tvFeie, @NonNull TextView tvInstruction1, @NonNull TextView tvInstruction2,
      @NonNull TextView tvTitle, @NonNull TextView tvXinye, @NonNull View viewFeie,
      @NonNull View viewXinye) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.ivFeie = ivFeie;
    this.ivXinye = ivXinye;
    this.tvFeie = tvFeie;
    this.tvInstruction1 = tvInstruction1;
    this.tvInstruction2 = tvInstruction2;
    this.tvTitle = tvTitle;
    this.tvXinye = tvXinye;
    this.viewFeie = viewFeie;
    this.viewXinye = viewXinye;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPrinterGuideCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPrinterGuideCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; when attachToParent is
    // true, the parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.df_printer_guide_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPrinterGuideCloudBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Any break leaves this block with id set to the failing lookup; only the return below exits
    // it normally.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_feie;
      ImageView ivFeie = rootView.findViewById(id);
      if (ivFeie == null) {
        break missingId;
      }

      id = R.id.iv_xinye;
      ImageView ivXinye = rootView.findViewById(id);
      if (ivXinye == null) {
        break missingId;
      }

      id = R.id.tv_feie;
      TextView tvFeie = rootView.findViewById(id);
      if (tvFeie == null) {
        break missingId;
      }

      id = R.id.tv_instruction_1;
      TextView tvInstruction1 = rootView.findViewById(id);
      if (tvInstruction1 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_2;
      TextView tvInstruction2 = rootView.findViewById(id);
      if (tvInstruction2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xinye;
      TextView tvXinye = rootView.findViewById(id);
      if (tvXinye == null) {
        break missingId;
      }

      id = R.id.view_feie;
      View viewFeie = rootView.findViewById(id);
      if (viewFeie == null) {
        break missingId;
      }

      id = R.id.view_xinye;
      View viewXinye = rootView.findViewById(id);
      if (viewXinye == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new DfPrinterGuideCloudBinding((ConstraintLayout) rootView, btnNext, ivClose, ivFeie,
          ivXinye, tvFeie, tvInstruction1, tvInstruction2, tvTitle, tvXinye, viewFeie, viewXinye);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception names
    // the absent view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
