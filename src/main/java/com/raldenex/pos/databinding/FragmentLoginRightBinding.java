/*
 * Builds, from the fragment_login_right layout, an object holding typed non-null references to
 * eighteen named child views under a ConstraintLayout root. inflate produces the tree and hands
 * its root to bind. bind finds each child by ID in a fixed order, throws naming the first one
 * missing, and otherwise passes all of them to the private constructor. The fields are final, so
 * the references never change after binding.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.VerifyCodeView;
import com.raldenex.pos.R;

public final class FragmentLoginRightBinding implements ViewBinding {
  /**
   * Root view; the cast in bind is what makes it a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * A second ConstraintLayout nested inside the root. Both are held: the root privately through
   * getRoot, this one as a public field.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivEtAccount;

  @NonNull
  public final ImageView ivEtPwd;

  @NonNull
  public final LinearLayout llPin;

  @NonNull
  public final RecyclerView rvInput;

  @NonNull
  public final TextView tvAccountIndicator;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvCurrentDevice;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvMsgIndicator;

  @NonNull
  public final TextView tvMsgLogin;

  @NonNull
  public final TextView tvSendSmsCode;

  @NonNull
  public final TextView tvUsePin;

  @NonNull
  public final TextView tvUsePwd;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  /**
   * Private; only bind calls it, after checking each argument for null.
   */
  private FragmentLoginRightBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clContent, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull ImageView ivEtAccount, @NonNull ImageView ivEtPwd,
      @NonNull LinearLayout llPin, @NonNull RecyclerView rvInput,
      @NonNull TextView tvAccountIndicator, @NonNull TextView tvAccountLogin,
      @NonNull TextView tvCurrentDevice, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvMsgIndicator, @NonNull TextView tvMsgLogin,
      @NonNull TextView tvSendSmsCode, @NonNull TextView tvUsePin, @NonNull TextView tvUsePwd,
      @NonNull VerifyCodeView verifyCodeView) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clContent = clContent;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivEtAccount = ivEtAccount;
    this.ivEtPwd = ivEtPwd;
    this.llPin = llPin;
    this.rvInput = rvInput;
    this.tvAccountIndicator = tvAccountIndicator;
    this.tvAccountLogin = tvAccountLogin;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvForgetPwd = tvForgetPwd;
    this.tvMsgIndicator = tvMsgIndicator;
    this.tvMsgLogin = tvMsgLogin;
    this.tvSendSmsCode = tvSendSmsCode;
    this.tvUsePin = tvUsePin;
    this.tvUsePwd = tvUsePwd;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the layout file are not turned into
   * LayoutParams until it is added to a container.
   */
  @NonNull
  public static FragmentLoginRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it
   * directly. Otherwise it may be null and only supplies layout parameters during inflation.
   */
  @NonNull
  public static FragmentLoginRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout's root and not parent; bind relies
    // on receiving that root.
    View root = inflater.inflate(R.layout.fragment_login_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_login to verify_code_view. The first null result breaks out of the
   * labeled block with id still holding the failed ID, so only that one is reported. Example: if
   * tv_forget_pwd is absent, the eleven views found before it are discarded and the message names
   * tv_forget_pwd.
   */
  @NonNull
  public static FragmentLoginRightBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can name the ID that failed.
    int id;
    missingId: {
      id = R.id.btn_login;
      // Assigning to Button makes findViewById cast its result. A view with this ID but of another
      // type throws ClassCastException here instead of taking the missing-ID path.
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_et_account;
      ImageView ivEtAccount = rootView.findViewById(id);
      if (ivEtAccount == null) {
        break missingId;
      }

      id = R.id.iv_et_pwd;
      ImageView ivEtPwd = rootView.findViewById(id);
      if (ivEtPwd == null) {
        break missingId;
      }

      id = R.id.ll_pin;
      LinearLayout llPin = rootView.findViewById(id);
      if (llPin == null) {
        break missingId;
      }

      id = R.id.rv_input;
      RecyclerView rvInput = rootView.findViewById(id);
      if (rvInput == null) {
        break missingId;
      }

      id = R.id.tv_account_indicator;
      TextView tvAccountIndicator = rootView.findViewById(id);
      if (tvAccountIndicator == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = rootView.findViewById(id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tvCurrentDevice;
      TextView tvCurrentDevice = rootView.findViewById(id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_msg_indicator;
      TextView tvMsgIndicator = rootView.findViewById(id);
      if (tvMsgIndicator == null) {
        break missingId;
      }

      id = R.id.tv_msg_login;
      TextView tvMsgLogin = rootView.findViewById(id);
      if (tvMsgLogin == null) {
        break missingId;
      }

      id = R.id.tv_send_sms_code;
      TextView tvSendSmsCode = rootView.findViewById(id);
      if (tvSendSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_use_pin;
      TextView tvUsePin = rootView.findViewById(id);
      if (tvUsePin == null) {
        break missingId;
      }

      id = R.id.tv_use_pwd;
      TextView tvUsePwd = rootView.findViewById(id);
      if (tvUsePwd == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      VerifyCodeView verifyCodeView = rootView.findViewById(id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentLoginRightBinding((ConstraintLayout) rootView, btnLogin, clContent,
          etAccount, etPassword, ivEtAccount, ivEtPwd, llPin, rvInput, tvAccountIndicator,
          tvAccountLogin, tvCurrentDevice, tvForgetPwd, tvMsgIndicator, tvMsgLogin, tvSendSmsCode,
          tvUsePin, tvUsePwd, verifyCodeView);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and throws
    // Resources.NotFoundException if the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so a layout lacking a required ID fails at
    // bind time with that ID named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
