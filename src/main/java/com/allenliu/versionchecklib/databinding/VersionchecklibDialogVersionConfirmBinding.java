/*
 * Wraps the inflated version-confirm dialog layout and keeps final references to its child views,
 * so callers avoid repeated findViewById lookups. Both inflate overloads end in bind, and bind can
 * also be called on a view that is already inflated. bind looks up each required child in a fixed
 * order and builds the instance, or throws if one is absent. Every field is set once, in the
 * private constructor.
 */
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

public final class VersionchecklibDialogVersionConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutVersionDialogRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView versionchecklibVersionDialogCancel;

  @NonNull
  public final TextView versionchecklibVersionDialogCommit;

  @NonNull
  public final View view0;

  private VersionchecklibDialogVersionConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutVersionDialogRoot, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull TextView versionchecklibVersionDialogCancel,
      @NonNull TextView versionchecklibVersionDialogCommit, @NonNull View view0) {
    this.rootView = rootView;
    this.layoutVersionDialogRoot = layoutVersionDialogRoot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static VersionchecklibDialogVersionConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionchecklibDialogVersionConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here and attaching is done
    // separately by addView below. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.versionchecklib_dialog_version_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionchecklibDialogVersionConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The root itself must be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException before any child is checked.
      ConstraintLayout layoutVersionDialogRoot = (ConstraintLayout) rootView;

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

      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      return new VersionchecklibDialogVersionConfirmBinding((ConstraintLayout) rootView,
          layoutVersionDialogRoot, tvDesc, tvTitle, versionchecklibVersionDialogCancel,
          versionchecklibVersionDialogCommit, view0);
    }
    // Turns the numeric ID into its resource name for the message, so a missing tv_title yields an
    // error naming that ID's full resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
