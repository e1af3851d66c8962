/*
 * Binds the local users login item, a LinearLayout root with two required TextViews for the avatar
 * and the name. Both inflate overloads create the layout and hand it to bind. bind finds the
 * avatar first and then the name, throwing for the first one missing.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemLoginLocalUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserAvatar;

  @NonNull
  public final TextView tvUserName;

  private ItemLoginLocalUsersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUserAvatar, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvUserAvatar = tvUserAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginLocalUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginLocalUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_login_local_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginLocalUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is assigned before each lookup, a failed search leaves it naming that view, so
      // a missing avatar is reported even if the name is absent too.
      id = R.id.tv_user_avatar;
      TextView tvUserAvatar = (TextView) rootView.findViewById(id);
      if (tvUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if it is not a LinearLayout.
      return new ItemLoginLocalUsersBinding((LinearLayout) rootView, tvUserAvatar, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
