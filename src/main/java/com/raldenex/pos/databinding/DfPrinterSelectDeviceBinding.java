/*
 * Inflates or wraps the df_printer_select_device layout and exposes fourteen child views as final
 * fields. These include a ConstraintLayout Group, a Guideline, a Material progress indicator, a
 * RecyclerView and an included layout wrapped in LayoutSearchPrinterUsbEmptyBinding. Both inflate
 * overloads route through bind, the only caller of the private constructor. bind checks the ids in
 * field order, throws a NullPointerException naming the first one that is absent, and otherwise
 * casts the root to ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.raldenex.pos.R;

/**
 * A view Bind implementation class for df_printer_select_device.xml.
 */
public final class DfPrinterSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gl;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout, not just to itself.
   */
  @NonNull
  public final Group groupBindDevice;

  /**
   * A nested binding rather than a View; the included layout's children are reached through it.
   */
  @NonNull
  public final LayoutSearchPrinterUsbEmptyBinding includeUsbEmpty;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final CircularProgressIndicator pbRefresh;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvAvailableTitle;

  @NonNull
  public final TextView tvBindDeviceId;

  @NonNull
  public final TextView tvBindDeviceName;

  @NonNull
  public final TextView tvBindDeviceStatus;

  @NonNull
  public final TextView tvBindTitle;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  private DfPrinterSelectDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gl,
      @NonNull Group groupBindDevice, @NonNull LayoutSearchPrinterUsbEmptyBinding includeUsbEmpty,
      @NonNull ImageView ivClose, @NonNull ImageView ivRefresh,
      @NonNull CircularProgressIndicator pbRefresh, @NonNull RecyclerView rvOptions,
      @NonNull TextView tvAvailableTitle, @NonNull TextView tvBindDeviceId,
      @NonNull TextView tvBindDeviceName, @NonNull TextView tvBindDeviceStatus,
      @NonNull TextView tvBindTitle, @NonNull TextView tvRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gl = gl;
    this.groupBindDevice = groupBindDevice;
    this.includeUsbEmpty = includeUsbEmpty;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.pbRefresh = pbRefresh;
    this.rvOptions = rvOptions;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvBindDeviceId = tvBindDeviceId;
    this.tvBindDeviceName = tvBindDeviceName;
    this.tvBindDeviceStatus = tvBindDeviceStatus;
    this.tvBindTitle = tvBindTitle;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout attributes against, so
   * the returned root carries no layout parameters until a container adds it.
   */
  @NonNull
  public static DfPrinterSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches manually afterwards; attachToParent true
   * with a null parent fails at parent.addView.
   */
  @NonNull
  public static DfPrinterSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_printer_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A lookup that finds the id on a view of another class throws ClassCastException at the
   * assignment and is not reported as missing. For example, if rv_options were absent, gl through
   * pb_refresh would already have been found, id would hold R.id.rv_options, and the message would
   * name it.
   */
  @NonNull
  public static DfPrinterSelectDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order from here, so every earlier id is confirmed present before
      // a later one can be reported.
      id = R.id.gl;
      Guideline gl = rootView.findViewById(id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.group_bind_device;
      Group groupBindDevice = rootView.findViewById(id);
      if (groupBindDevice == null) {
        break missingId;
      }

      id = R.id.include_usb_empty;
      View includeUsbEmpty = rootView.findViewById(id);
      if (includeUsbEmpty == null) {
        break missingId;
      }
      // Any failure inside LayoutSearchPrinterUsbEmptyBinding.bind surfaces here, before iv_close
      // and the views after it are checked.
      LayoutSearchPrinterUsbEmptyBinding binding_includeUsbEmpty = LayoutSearchPrinterUsbEmptyBinding.bind(includeUsbEmpty);

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.pb_refresh;
      CircularProgressIndicator pbRefresh = rootView.findViewById(id);
      if (pbRefresh == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = rootView.findViewById(id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_available_title;
      TextView tvAvailableTitle = rootView.findViewById(id);
      if (tvAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_device_id;
      TextView tvBindDeviceId = rootView.findViewById(id);
      if (tvBindDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_bind_device_name;
      TextView tvBindDeviceName = rootView.findViewById(id);
      if (tvBindDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_bind_device_status;
      TextView tvBindDeviceStatus = rootView.findViewById(id);
      if (tvBindDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      TextView tvBindTitle = rootView.findViewById(id);
      if (tvBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new DfPrinterSelectDeviceBinding((ConstraintLayout) rootView, gl, groupBindDevice,
          binding_includeUsbEmpty, ivClose, ivRefresh, pbRefresh, rvOptions, tvAvailableTitle,
          tvBindDeviceId, tvBindDeviceName, tvBindDeviceStatus, tvBindTitle, tvRefresh, tvTitle);
    }
    // The message uses the package:id/name form from getResourceName, for example ending in
    // id/tv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
