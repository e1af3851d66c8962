/*
 * Binds the df_simple_base layout to typed fields: a close icon, a FrameLayout container, cancel
 * and confirm texts, a title, and a plain View with ID view_divider. Callers inflate through
 * either overload or pass an existing tree to bind. bind checks the six IDs in field order and
 * builds the instance only when all six resolve, otherwise throwing with the name of the first one
 * missing.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfSimpleBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as FrameLayout, so callers can add content to it with addView; nothing in this class
   * fills it.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a bare View because the lookup asks for no narrower type, so any view class with this
   * ID is accepted.
   */
  @NonNull
  public final View viewDivider;

  private DfSimpleBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutContainer, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutContainer = layoutContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfSimpleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfSimpleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root even when a parent is given, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.df_simple_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfSimpleBaseBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so with both tv_confirm and tv_title absent the error names
    // tv_confirm.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Unlike the other lookups, this one cannot fail with ClassCastException, since every view
      // is a View.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the field references were all checked
      // non-null above.
      return new DfSimpleBaseBinding((ConstraintLayout) rootView, ivClose, layoutContainer,
          tvCancel, tvConfirm, tvTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
