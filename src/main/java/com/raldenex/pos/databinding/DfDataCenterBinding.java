/*
 * Binds the df_data_center layout to typed fields, including a nested binding for an included
 * sub-layout. inflate inflates without attaching, optionally adds the root to the parent, and then
 * calls bind. bind looks up six views in a fixed order, passes the included view to
 * LayoutDataCenterVerifyBinding.bind and keeps the nested binding it returns. The first lookup
 * that finds nothing aborts with an exception naming that id, so a partly filled binding is never
 * returned.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfDataCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutDataCenterVerifyBinding includeVerify;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivOrderManage;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tv0;

  private DfDataCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDataCenterVerifyBinding includeVerify, @NonNull ImageView ivMenu,
      @NonNull ImageView ivNotification, @NonNull ImageView ivOrderManage,
      @NonNull RecyclerView rvContent, @NonNull TextView tv0) {
    this.rootView = rootView;
    this.includeVerify = includeVerify;
    this.ivMenu = ivMenu;
    this.ivNotification = ivNotification;
    this.ivOrderManage = ivOrderManage;
    this.rvContent = rvContent;
    this.tv0 = tv0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root and
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.df_data_center, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfDataCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the code after this block reports exactly the id that
    // was missing.
    missingId: {
      id = R.id.include_verify;
      View includeVerify = rootView.findViewById(id);
      if (includeVerify == null) {
        break missingId;
      }
      // The nested binding is built as soon as the included view is found, before the remaining
      // five lookups; if a later id is missing, the nested binding is dropped along with the
      // thrown exception.
      LayoutDataCenterVerifyBinding binding = LayoutDataCenterVerifyBinding.bind(includeVerify);

      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivOrderManage;
      ImageView ivOrderManage = rootView.findViewById(id);
      if (ivOrderManage == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new DfDataCenterBinding((ConstraintLayout) rootView, binding, ivMenu, ivNotification,
          ivOrderManage, rvContent, tv0);
    }
    // e.g. a missing ivMenu gives a message ending in ivMenu's full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
