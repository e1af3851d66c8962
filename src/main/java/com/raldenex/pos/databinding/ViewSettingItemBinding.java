/*
 * Connects the view_setting_item layout to its LinearLayout root, a left icon and a title. inflate
 * builds the tree, and bind finds iv_left_icon and then tv_title, throwing a NullPointerException
 * naming the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ViewSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvTitle;

  private ViewSettingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the result. With attachToParent true, a null
    // parent makes addView throw, and the view is added before bind can fail.
    View root = inflater.inflate(R.layout.view_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so if both views are absent the error names iv_left_icon.
      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing view is reported
      // before any ClassCastException from a non-LinearLayout root.
      return new ViewSettingItemBinding((LinearLayout) rootView, ivLeftIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
