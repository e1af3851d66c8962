/*
 * Binds the item_scan_setting layout: a ConstraintLayout root with one image view and six text
 * views for nickname, use type, device name, status, setting and delete. inflate creates the view
 * tree and passes it to bind. bind resolves all seven children in a fixed order and builds the
 * binding only when none is missing. Callers that already hold the root view can call bind
 * directly, and the result exposes the children as final public fields.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class ItemScanSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUseType;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvDelete;

  private ItemScanSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivType, @NonNull TextView tvNickname, @NonNull TextView tvUseType, @NonNull TextView tvDeviceName, @NonNull TextView tvStatus, @NonNull TextView tvSetting, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvNickname = tvNickname;
    this.tvUseType = tvUseType;
    this.tvDeviceName = tvDeviceName;
    this.tvStatus = tvStatus;
    this.tvSetting = tvSetting;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only lends layout params. Attaching happens
    // through addView and fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_scan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // The seven lookups run top to bottom, and the first null result ends the block. If only
      // tvStatus and tvDelete are absent, the break comes at tvStatus, so the error names tvStatus
      // and tvDelete is never checked.
      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvUseType;
      TextView tvUseType = rootView.findViewById(id);
      if (tvUseType == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with a ClassCastException if the layout's root is
      // another view type.
      return new ItemScanSettingBinding((ConstraintLayout) rootView, ivType, tvNickname, tvUseType, tvDeviceName, tvStatus, tvSetting, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

