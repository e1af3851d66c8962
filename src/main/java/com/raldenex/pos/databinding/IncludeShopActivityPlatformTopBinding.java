/*
 * Binds the search field and the cancel and filter labels of the
 * include_shop_activity_platform_top layout, whose root must be a ConstraintLayout. inflate builds
 * the view tree without attaching it, optionally adds it to the parent, and then delegates to
 * bind. bind is the only caller of the private constructor, so every public field is set to a view
 * that was found.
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

import com.raldenex.pos.R;

public final class IncludeShopActivityPlatformTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFilter;

  private IncludeShopActivityPlatformTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull TextView tvCancel, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvCancel = tvCancel;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShopActivityPlatformTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShopActivityPlatformTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_shop_activity_platform_top, parent, false);
    if (attachToParent) {
      // This is called on parent directly, so attachToParent true with a null parent fails here
      // with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShopActivityPlatformTopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_search;
      // findViewById searches the root and all its descendants, so a view with this ID anywhere in
      // the tree satisfies the lookup.
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      return new IncludeShopActivityPlatformTopBinding((ConstraintLayout) rootView, etSearch,
          tvCancel, tvFilter);
    }
    // Example: if et_search and tv_cancel are found but tv_filter is not, id still holds
    // R.id.tv_filter, so its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
