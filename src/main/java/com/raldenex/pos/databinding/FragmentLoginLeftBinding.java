/*
 * Builds, from the fragment_login_left layout, an object holding typed non-null references to nine
 * named child views under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind. bind looks each child up by ID in a fixed order, then either constructs the object or
 * throws naming the first ID it could not find.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;

public final class FragmentLoginLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that refers to other views in the layout rather than
   * containing them; bind still looks it up and checks it like any other child.
   */
  @NonNull
  public final Group groupAccountList;

  @NonNull
  public final ImageView ivLogoText;

  @NonNull
  public final ImageView ivRemoveAccount;

  @NonNull
  public final LinearLayout llCurrentAccount;

  @NonNull
  public final RecyclerView rvLocalUsers;

  @NonNull
  public final DrawableTextView tvBack;

  @NonNull
  public final TextView tvSelectAccount;

  @NonNull
  public final TextView tvUserAvatar;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; only bind calls it, after each argument has been null-checked.
   */
  private FragmentLoginLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAccountList, @NonNull ImageView ivLogoText,
      @NonNull ImageView ivRemoveAccount, @NonNull LinearLayout llCurrentAccount,
      @NonNull RecyclerView rvLocalUsers, @NonNull DrawableTextView tvBack,
      @NonNull TextView tvSelectAccount, @NonNull TextView tvUserAvatar,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.groupAccountList = groupAccountList;
    this.ivLogoText = ivLogoText;
    this.ivRemoveAccount = ivRemoveAccount;
    this.llCurrentAccount = llCurrentAccount;
    this.rvLocalUsers = rvLocalUsers;
    this.tvBack = tvBack;
    this.tvSelectAccount = tvSelectAccount;
    this.tvUserAvatar = tvUserAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the root are not applied until the view is added
   * to a container.
   */
  @NonNull
  public static FragmentLoginLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * Otherwise parent is used only to generate layout parameters during inflation.
   */
  @NonNull
  public static FragmentLoginLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_login_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child breaks out of the labeled block with id still set to it, so only the first
   * missing ID is reported. Example: with iv_remove_account absent, the message names it and the
   * lookups after it are skipped.
   */
  @NonNull
  public static FragmentLoginLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupAccountList;
      Group groupAccountList = rootView.findViewById(id);
      if (groupAccountList == null) {
        break missingId;
      }

      id = R.id.iv_logo_text;
      ImageView ivLogoText = rootView.findViewById(id);
      if (ivLogoText == null) {
        break missingId;
      }

      id = R.id.iv_remove_account;
      ImageView ivRemoveAccount = rootView.findViewById(id);
      if (ivRemoveAccount == null) {
        break missingId;
      }

      id = R.id.llCurrentAccount;
      LinearLayout llCurrentAccount = rootView.findViewById(id);
      if (llCurrentAccount == null) {
        break missingId;
      }

      id = R.id.rv_local_users;
      RecyclerView rvLocalUsers = rootView.findViewById(id);
      if (rvLocalUsers == null) {
        break missingId;
      }

      id = R.id.tv_back;
      // The DrawableTextView type here makes findViewById cast the result, so a view of another
      // type under tv_back throws ClassCastException rather than being reported missing.
      DrawableTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_select_account;
      TextView tvSelectAccount = rootView.findViewById(id);
      if (tvSelectAccount == null) {
        break missingId;
      }

      id = R.id.tv_user_avatar;
      TextView tvUserAvatar = rootView.findViewById(id);
      if (tvUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other type fails here with
      // ClassCastException.
      return new FragmentLoginLeftBinding((ConstraintLayout) rootView, groupAccountList,
          ivLogoText, ivRemoveAccount, llCurrentAccount, rvLocalUsers, tvBack, tvSelectAccount,
          tvUserAvatar, tvUserName);
    }
    // getResourceName renders the failing numeric ID as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
