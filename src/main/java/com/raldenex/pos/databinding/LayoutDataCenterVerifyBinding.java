/*
 * Gives typed access to a ConstraintLayout root and eight children: an edit text, an image view,
 * five text views and a plain view. inflate inflates the layout and passes its root to bind. bind
 * resolves the eight ids one after another and throws naming the first one absent, so the private
 * constructor is reached only when every field was found.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class LayoutDataCenterVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageView ivEdtPwd;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDialog;

  /**
   * Private, so bind is the only way to build an instance, and the non-null annotations on the
   * fields hold for every instance.
   */
  private LayoutDataCenterVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtPassword, @NonNull ImageView ivEdtPwd, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountDesc, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View viewDialog) {
    this.rootView = rootView;
    this.edtPassword = edtPassword;
    this.ivEdtPwd = ivEdtPwd;
    this.tvAccount = tvAccount;
    this.tvAccountDesc = tvAccountDesc;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewDialog = viewDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataCenterVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataCenterVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Whether the root joins
    // it is decided by attachToParent below, which must not be true with a null parent.
    View root = inflater.inflate(R.layout.layout_data_center_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataCenterVerifyBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Ids are tried in the fixed order edt_password, iv_edt_pwd, tv_account, tv_account_desc,
    // tv_confirm, tv_desc, tv_title, view_dialog. If tv_desc and view_dialog are both absent, id
    // stops at R.id.tv_desc and only that name appears in the exception.
    missingId: {
      id = R.id.edt_password;
      // The generic findViewById result is cast to EditText here, so a view with this id but of
      // another type throws ClassCastException rather than reaching the null check.
      EditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.iv_edt_pwd;
      ImageView ivEdtPwd = rootView.findViewById(id);
      if (ivEdtPwd == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = rootView.findViewById(id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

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

      id = R.id.view_dialog;
      View viewDialog = rootView.findViewById(id);
      if (viewDialog == null) {
        break missingId;
      }

      return new LayoutDataCenterVerifyBinding((ConstraintLayout) rootView, edtPassword, ivEdtPwd,
          tvAccount, tvAccountDesc, tvConfirm, tvDesc, tvTitle, viewDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
