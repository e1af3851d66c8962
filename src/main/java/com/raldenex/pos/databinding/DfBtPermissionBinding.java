/*
 * Binds the df_bt_permission layout and exposes, as final fields, a Button, a nested
 * ConstraintLayout, three ImageViews and seven TextViews under a ConstraintLayout root. Inflation
 * always goes through bind, which fetches the twelve children by id in field order. It returns a
 * binding only when all twelve are present, so no field of a constructed instance is null. A
 * layout edit that drops or retypes one of these ids shows up at bind time, not when the field is
 * first used.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfBtPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * The generic findViewById result is cast to ConstraintLayout on assignment in bind. The view
   * under card_system_bluetooth must therefore be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardSystemBluetooth;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnabled1;

  @NonNull
  public final ImageView ivEnabled2;

  @NonNull
  public final TextView tvAppBluetooth;

  @NonNull
  public final TextView tvAppBluetoothDesc;

  @NonNull
  public final TextView tvGoSetting1;

  @NonNull
  public final TextView tvGoSetting2;

  @NonNull
  public final TextView tvSystemBluetooth;

  @NonNull
  public final TextView tvSystemBluetoothDesc;

  @NonNull
  public final TextView tvTitle;

  private DfBtPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout cardSystemBluetooth, @NonNull ImageView ivClose,
      @NonNull ImageView ivEnabled1, @NonNull ImageView ivEnabled2,
      @NonNull TextView tvAppBluetooth, @NonNull TextView tvAppBluetoothDesc,
      @NonNull TextView tvGoSetting1, @NonNull TextView tvGoSetting2,
      @NonNull TextView tvSystemBluetooth, @NonNull TextView tvSystemBluetoothDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardSystemBluetooth = cardSystemBluetooth;
    this.ivClose = ivClose;
    this.ivEnabled1 = ivEnabled1;
    this.ivEnabled2 = ivEnabled2;
    this.tvAppBluetooth = tvAppBluetooth;
    this.tvAppBluetoothDesc = tvAppBluetoothDesc;
    this.tvGoSetting1 = tvGoSetting1;
    this.tvGoSetting2 = tvGoSetting2;
    this.tvSystemBluetooth = tvSystemBluetooth;
    this.tvSystemBluetoothDesc = tvSystemBluetoothDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfBtPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfBtPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards, so the same binding code serves both
    // the attached and detached cases. The parent still supplies layout params to the inflated
    // root.
    View root = inflater.inflate(R.layout.df_bt_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfBtPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups stop at the first absent view. Suppose btn_next and card_system_bluetooth are
      // found but iv_close is not: the break leaves id at R.id.iv_close, the message names that
      // id, and the nine lookups after it never run.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_system_bluetooth;
      ConstraintLayout cardSystemBluetooth = rootView.findViewById(id);
      if (cardSystemBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_enabled_1;
      ImageView ivEnabled1 = rootView.findViewById(id);
      if (ivEnabled1 == null) {
        break missingId;
      }

      id = R.id.iv_enabled_2;
      ImageView ivEnabled2 = rootView.findViewById(id);
      if (ivEnabled2 == null) {
        break missingId;
      }

      id = R.id.tv_app_bluetooth;
      TextView tvAppBluetooth = rootView.findViewById(id);
      if (tvAppBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_app_bluetooth_desc;
      TextView tvAppBluetoothDesc = rootView.findViewById(id);
      if (tvAppBluetoothDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_setting_1;
      TextView tvGoSetting1 = rootView.findViewById(id);
      if (tvGoSetting1 == null) {
        break missingId;
      }

      id = R.id.tv_go_setting_2;
      TextView tvGoSetting2 = rootView.findViewById(id);
      if (tvGoSetting2 == null) {
        break missingId;
      }

      id = R.id.tv_system_bluetooth;
      TextView tvSystemBluetooth = rootView.findViewById(id);
      if (tvSystemBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_system_bluetooth_desc;
      TextView tvSystemBluetoothDesc = rootView.findViewById(id);
      if (tvSystemBluetoothDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve views were found once control gets here. The root itself must be a
      // ConstraintLayout for this cast to succeed.
      return new DfBtPermissionBinding((ConstraintLayout) rootView, btnNext, cardSystemBluetooth,
          ivClose, ivEnabled1, ivEnabled2, tvAppBluetooth, tvAppBluetoothDesc, tvGoSetting1,
          tvGoSetting2, tvSystemBluetooth, tvSystemBluetoothDesc, tvTitle);
    }
    // After a break, id still holds the last id assigned, which is the one whose lookup returned
    // null. getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers either get a fully populated binding
    // or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
