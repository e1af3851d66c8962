package com.allenliu.versionchecklib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allenliu.versionchecklib.R;

public final class VersionchecklibDialogVersionConfirmTodoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView. bind fills it with the cast root rather than
   * with a child lookup.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView versionchecklibVersionDialogCancel;

  @NonNull
  public final TextView versionchecklibVersionDialogCommit;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDividerVertical;

  private VersionchecklibDialogVersionConfirmTodoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogRoot, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull TextView versionchecklibVersionDialogCancel,
      @NonNull TextView versionchecklibVersionDialogCommit, @NonNull View viewDivider,
      @NonNull View viewDividerVertical) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
    this.viewDivider = viewDivider;
    this.viewDividerVertical = viewDividerVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionchecklibDialogVersionConfirmTodoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand that leaves the result detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionchecklibDialogVersionConfirmTodoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. The addView call below handles attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.versionchecklib_dialog_version_confirm_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionchecklibDialogVersionConfirmTodoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException even
      // if all children exist.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_cancel;
      TextView versionchecklibVersionDialogCancel = rootView.findViewById(id);
      if (versionchecklibVersionDialogCancel == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_commit;
      TextView versionchecklibVersionDialogCommit = rootView.findViewById(id);
      if (versionchecklibVersionDialogCommit == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The vertical divider is checked last, so it is reported only when every earlier view was
      // found.
      id = R.id.view_divider_vertical;
      View viewDividerVertical = rootView.findViewById(id);
      if (viewDividerVertical == null) {
        break missingId;
      }

      return new VersionchecklibDialogVersionConfirmTodoBinding((ConstraintLayout) rootView,
          dialogRoot, tvDesc, tvTitle, versionchecklibVersionDialogCancel,
          versionchecklibVersionDialogCommit, viewDivider, viewDividerVertical);
    }
    // getResourceName maps the stored ID back to its package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
