/*
 * Holds typed references to the df_member_query layout's member code field, scan image, number
 * input, register text and top bar, so callers avoid repeated lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds all five children by id and constructs
 * the holder only when every one is present; the references never change after that.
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

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.baselib.widget.NumberInputView;
import com.raldenex.pos.R;

public final class DfMemberQueryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMemberCode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final NumberInputView numberInputView;

  @NonNull
  public final TextView tvRegisterMember;

  @NonNull
  public final DialogTopView viewTop;

  /**
   * Private, so bind is the only way to create an instance, and only after all five lookups
   * succeed. Each argument is stored as given and never reassigned.
   */
  private DfMemberQueryBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMemberCode,
      @NonNull ImageView ivScan, @NonNull NumberInputView numberInputView,
      @NonNull TextView tvRegisterMember, @NonNull DialogTopView viewTop) {
    this.rootView = rootView;
    this.etMemberCode = etMemberCode;
    this.ivScan = ivScan;
    this.numberInputView = numberInputView;
    this.tvRegisterMember = tvRegisterMember;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfMemberQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfMemberQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it. Attaching is left false
    // because inflating with true returns the parent rather than the new root. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.df_member_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfMemberQueryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.etMemberCode;
      EditText etMemberCode = rootView.findViewById(id);
      if (etMemberCode == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.numberInputView;
      NumberInputView numberInputView = rootView.findViewById(id);
      if (numberInputView == null) {
        break missingId;
      }

      id = R.id.tv_register_member;
      TextView tvRegisterMember = rootView.findViewById(id);
      if (tvRegisterMember == null) {
        break missingId;
      }

      id = R.id.view_top;
      DialogTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      return new DfMemberQueryBinding((ConstraintLayout) rootView, etMemberCode, ivScan,
          numberInputView, tvRegisterMember, viewTop);
    }
    // getResourceName gives the package:type/entry form of the id, so the message ends in
    // something like id/ivScan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
