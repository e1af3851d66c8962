/*
 * Binds the df_member_register layout and exposes direct references to its name and remark fields,
 * gender list, birthday and phone texts, title labels, cancel and confirm texts, a Guideline and
 * the top bar. Creation flows one way: inflate builds the tree, bind finds all fourteen children
 * by id in a fixed order, and only then does it call the private constructor. Nothing is looked up
 * again later, so the fields stay tied to the views that were present at bind time.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.pos.R;

public final class DfMemberRegisterBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot. The child references are public final
   * fields, each set once by the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final RecyclerView rvGender;

  @NonNull
  public final TextView tvBirthdayContent;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneContent;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final DialogTopView viewTop;

  /**
   * bind passes the views by position. Swapping two TextView arguments would still compile but
   * would store each view under the other's field.
   */
  private DfMemberRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtName,
      @NonNull EditText edtRemark, @NonNull Guideline gl, @NonNull RecyclerView rvGender,
      @NonNull TextView tvBirthdayContent, @NonNull TextView tvBirthdayTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvGenderTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvPhoneContent,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvRemarkTitle,
      @NonNull DialogTopView viewTop) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.edtRemark = edtRemark;
    this.gl = gl;
    this.rvGender = rvGender;
    this.tvBirthdayContent = tvBirthdayContent;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGenderTitle = tvGenderTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneContent = tvPhoneContent;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvRemarkTitle = tvRemarkTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfMemberRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfMemberRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view as the layout root
    // while giving it parent-based layout params. If attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.df_member_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfMemberRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Views are checked in this sequence, so when several are absent the exception names the
      // earliest. For example, if both edt_name and view_top are missing, only edt_name is
      // reported.
      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_remark;
      EditText edtRemark = rootView.findViewById(id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.gl;
      // A Guideline is a View, so findViewById finds it the same way as the visible children, and
      // it is required just as strictly.
      Guideline gl = rootView.findViewById(id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.rv_gender;
      RecyclerView rvGender = rootView.findViewById(id);
      if (rvGender == null) {
        break missingId;
      }

      id = R.id.tv_birthday_content;
      TextView tvBirthdayContent = rootView.findViewById(id);
      if (tvBirthdayContent == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = rootView.findViewById(id);
      if (tvBirthdayTitle == null) {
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

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = rootView.findViewById(id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = rootView.findViewById(id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_content;
      TextView tvPhoneContent = rootView.findViewById(id);
      if (tvPhoneContent == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView tvRemarkTitle = rootView.findViewById(id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      DialogTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. The cast assumes the layout root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new DfMemberRegisterBinding((ConstraintLayout) rootView, edtName, edtRemark, gl,
          rvGender, tvBirthdayContent, tvBirthdayTitle, tvCancel, tvConfirm, tvGenderTitle,
          tvNameTitle, tvPhoneContent, tvPhoneTitle, tvRemarkTitle, viewTop);
    }
    // getResourceName turns the int id back into its package:type/entry string, so the message
    // reads "Missing required view with ID:" followed by a name ending in something like
    // id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
