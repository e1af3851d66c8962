/*
 * Binds the six views with IDs in the df_password_update layout to final fields: two EditTexts,
 * three TextViews and a DialogTopView. Callers get an instance from inflate, which inflates the
 * layout and hands the root to bind, or by calling bind directly on a root they already have. bind
 * checks each view in a fixed order, stops at the first one missing and throws with its resource
 * name. When all six are found, it passes them to the private constructor.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.pos.R;

public final class DfPasswordUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPasswordNew;

  @NonNull
  public final EditText edtPasswordOld;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPasswordNew;

  @NonNull
  public final TextView tvPasswordOld;

  @NonNull
  public final DialogTopView viewTop;

  /**
   * Only bind reaches this constructor, so every field it sets has already been checked for null.
   */
  private DfPasswordUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtPasswordNew, @NonNull EditText edtPasswordOld,
      @NonNull TextView tvConfirm, @NonNull TextView tvPasswordNew, @NonNull TextView tvPasswordOld,
      @NonNull DialogTopView viewTop) {
    this.rootView = rootView;
    this.edtPasswordNew = edtPasswordNew;
    this.edtPasswordOld = edtPasswordOld;
    this.tvConfirm = tvConfirm;
    this.tvPasswordNew = tvPasswordNew;
    this.tvPasswordOld = tvPasswordOld;
    this.viewTop = viewTop;
  }

  /**
   * Returns the root that bind was given, not a copy. Callers attach or show this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attach is false. The view is added to parent
    // by hand only when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.df_password_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPasswordUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the error path with id still set. Only completing the block
    // returns a binding.
    missingId: {
      id = R.id.edt_password_new;
      EditText edtPasswordNew = rootView.findViewById(id);
      if (edtPasswordNew == null) {
        break missingId;
      }

      // Looked up after the new-password field. The order only decides which ID is reported when
      // several views are missing.
      id = R.id.edt_password_old;
      EditText edtPasswordOld = rootView.findViewById(id);
      if (edtPasswordOld == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_password_new;
      TextView tvPasswordNew = rootView.findViewById(id);
      if (tvPasswordNew == null) {
        break missingId;
      }

      id = R.id.tv_password_old;
      TextView tvPasswordOld = rootView.findViewById(id);
      if (tvPasswordOld == null) {
        break missingId;
      }

      id = R.id.view_top;
      DialogTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // though every view was found.
      return new DfPasswordUpdateBinding((ConstraintLayout) rootView, edtPasswordNew, edtPasswordOld,
          tvConfirm, tvPasswordNew, tvPasswordOld, viewTop);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
