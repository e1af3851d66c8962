/*
 * Wraps the item_printer_setting layout: a LinearLayout root holding one ImageView and nine
 * TextViews, each exposed as a public final field. inflate creates the view tree from the resource
 * and passes it to bind, which looks up all ten children in a fixed order before constructing
 * anything. If any child is absent, bind throws a NullPointerException naming the first missing
 * id, so a returned binding always has every field set and callers can use the views without null
 * checks.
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

public final class ItemPrinterSettingBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConnectType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvLastOnlineTime;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvClearTask;

  private ItemPrinterSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConnectType, @NonNull TextView tvTitle, @NonNull TextView tvStatus, @NonNull TextView tvLastOnlineTime, @NonNull TextView tvSize, @NonNull TextView tvBrand, @NonNull TextView tvDeviceId, @NonNull TextView tvSetting, @NonNull TextView tvDelete, @NonNull TextView tvClearTask) {
    this.rootView = rootView;
    this.ivConnectType = ivConnectType;
    this.tvTitle = tvTitle;
    this.tvStatus = tvStatus;
    this.tvLastOnlineTime = tvLastOnlineTime;
    this.tvSize = tvSize;
    this.tvBrand = tvBrand;
    this.tvDeviceId = tvDeviceId;
    this.tvSetting = tvSetting;
    this.tvDelete = tvDelete;
    this.tvClearTask = tvClearTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root has no container layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: parent supplies the root's layout params,
    // and attachment is left to the flag below.
    View root = inflater.inflate(R.layout.item_printer_setting, parent, false);
    // When true, parent must be non-null, because addView is called on it; the root is added as
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are absent only the earliest in this
      // sequence is reported.
      id = R.id.iv_connect_type;
      ImageView ivConnectType = rootView.findViewById(id);
      if (ivConnectType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_last_online_time;
      TextView tvLastOnlineTime = rootView.findViewById(id);
      if (tvLastOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_clear_task;
      TextView tvClearTask = rootView.findViewById(id);
      if (tvClearTask == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view; the cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemPrinterSettingBinding((LinearLayout) rootView, ivConnectType, tvTitle, tvStatus, tvLastOnlineTime, tvSize, tvBrand, tvDeviceId, tvSetting, tvDelete, tvClearTask);
    }
    // id holds the lookup that broke out: if tv_delete is absent, the eight lookups before it have
    // passed, id is R.id.tv_delete, and the message ends with that resource name in
    // package:type/entry form, so tv_clear_task is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
