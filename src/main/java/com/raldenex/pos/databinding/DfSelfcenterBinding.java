/*
 * Gives typed access to the children of the df_selfcenter layout: an avatar image, a menu recycler
 * view, a DrawableTextView for logout and text views for the shop and user names. Each inflate
 * overload builds the tree and passes its root to bind, which finds each child once, casts it to
 * its field type and constructs the immutable instance. A missing child makes bind throw a
 * NullPointerException naming the resource id, while a child of a different class fails the cast
 * instead.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;

public final class DfSelfcenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final DrawableTextView tvLogout;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvUserName;

  private DfSelfcenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView rvMenu, @NonNull DrawableTextView tvLogout,
      @NonNull TextView tvShopName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rvMenu = rvMenu;
    this.tvLogout = tvLogout;
    this.tvShopName = tvShopName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from the view it was given, so the layout's root
    // must be of that class.
    return rootView;
  }

  @NonNull
  public static DfSelfcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfSelfcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to supply layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.df_selfcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfSelfcenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = (RecyclerView) rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      DrawableTextView tvLogout = (DrawableTextView) rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new DfSelfcenterBinding((RelativeLayout) rootView, ivAvatar, rvMenu, tvLogout,
          tvShopName, tvUserName);
    }
    // Only reachable through a break: if tvLogout is missing, ivAvatar and rvMenu have already
    // passed, so the message names tvLogout and tv_shop_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
