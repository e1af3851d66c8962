/*
 * Binds the view_base_title layout, a RelativeLayout holding a title container, left and right
 * images, a left text, a title text and a line view, to final typed fields. Callers either inflate
 * the layout, optionally adding it to a parent, or pass an existing root to bind. Both routes go
 * through bind, which looks up the six children by id in a fixed order and throws on the first one
 * absent. The holder keeps no other state and returns the root through getRoot.
 */
package com.raldenex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.R;

public final class ViewBaseTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private ViewBaseTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTitleContainer, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull TextView tvLeft, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.flTitleContainer = flTitleContainer;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root pointing at the inflated layout, not
    // at parent, which is only used here for layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups stop at the first miss, so only one id is ever reported: if both iv_left and
    // tv_title are absent, the message names iv_left.
    missingId: {
      id = R.id.fl_title_container;
      FrameLayout flTitleContainer = rootView.findViewById(id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new ViewBaseTitleBinding((RelativeLayout) rootView, flTitleContainer, ivLeft, ivRight,
          tvLeft, tvTitle, viewLine);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
