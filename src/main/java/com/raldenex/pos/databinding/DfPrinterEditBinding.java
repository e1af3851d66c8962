/*
 * Holds one final reference to each of the fifty child views of the df_printer_edit layout that
 * this binding exposes, plus its ConstraintLayout root, so callers can reach the form's fields,
 * groups and labels without searching the hierarchy themselves. An instance comes either from
 * inflate, which builds the layout and passes its root to bind, or from bind alone for a hierarchy
 * that already exists. bind looks up every id in one fixed order and calls the private constructor
 * only when all fifty are present. The first absent id ends the lookup with a NullPointerException
 * naming that id, so a partly filled instance never exists.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot, while the typed fields below stay available to callers that know this class.
 */
public final class DfPrinterEditBinding implements ViewBinding {
  /**
   * Kept private so the root is read through getRoot, which the ViewBinding interface requires; it
   * is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four edtIp fields are distinct EditText instances found under the ids edt_ip_1 to
   * edt_ip_4, in that order, and each is checked separately during binding.
   */
  @NonNull
  public final EditText edtIp1;

  @NonNull
  public final EditText edtIp2;

  @NonNull
  public final EditText edtIp3;

  @NonNull
  public final EditText edtIp4;

  @NonNull
  public final EditText edtKey;

  @NonNull
  public final EditText edtPort;

  @NonNull
  public final EditText edtPrinterName;

  @NonNull
  public final EditText edtSn;

  /**
   * A ConstraintLayout Guideline is a positioning helper that draws nothing, yet bind still
   * requires it, so removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline gl;

  /**
   * A ConstraintLayout Group forwards visibility and elevation changes to every view it
   * references, so toggling one of these six fields shows or hides a whole block of the form at
   * once.
   */
  @NonNull
  public final Group groupBeepCount;

  @NonNull
  public final Group groupBeepDuration;

  @NonNull
  public final Group groupDirection;

  @NonNull
  public final Group groupKey;

  @NonNull
  public final Group groupPort;

  @NonNull
  public final Group groupSn;

  @NonNull
  public final ImageView ivBeepDuration;

  @NonNull
  public final ImageView ivBeepTimes;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final TextView tvBeepDuration;

  @NonNull
  public final TextView tvBeepDurationTitle;

  @NonNull
  public final TextView tvBeepTimes;

  @NonNull
  public final TextView tvBeepTimesTitle;

  @NonNull
  public final TextView tvBindDeviceMac;

  @NonNull
  public final TextView tvBindDeviceName;

  @NonNull
  public final TextView tvBindDeviceStatus;

  @NonNull
  public final TextView tvBindDeviceTitle;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBrandTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChangeDevice;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDirectionTitle;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvIpPre;

  @NonNull
  public final TextView tvKeyTitle;

  @NonNull
  public final TextView tvKeyTitlePre;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvPortPre;

  @NonNull
  public final TextView tvPrintTestPage;

  @NonNull
  public final TextView tvPrinterTitle;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeTitle;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSnPre;

  @NonNull
  public final TextView tvTitle;

  /**
   * These three are typed as plain View, so bind accepts any widget class under their ids and
   * checks only that the id is present.
   */
  @NonNull
  public final View viewBindDevice;

  @NonNull
  public final View viewBindDeviceDivider;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only way to build an instance is through bind, which has already confirmed
   * that none of the arguments is null.
   */
  private DfPrinterEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtIp1,
      @NonNull EditText edtIp2, @NonNull EditText edtIp3, @NonNull EditText edtIp4,
      @NonNull EditText edtKey, @NonNull EditText edtPort, @NonNull EditText edtPrinterName,
      @NonNull EditText edtSn, @NonNull Guideline gl, @NonNull Group groupBeepCount,
      @NonNull Group groupBeepDuration, @NonNull Group groupDirection, @NonNull Group groupKey,
      @NonNull Group groupPort, @NonNull Group groupSn, @NonNull ImageView ivBeepDuration,
      @NonNull ImageView ivBeepTimes, @NonNull ImageView ivClose, @NonNull ImageView ivDirection,
      @NonNull TextView tvBeepDuration, @NonNull TextView tvBeepDurationTitle,
      @NonNull TextView tvBeepTimes, @NonNull TextView tvBeepTimesTitle,
      @NonNull TextView tvBindDeviceMac, @NonNull TextView tvBindDeviceName,
      @NonNull TextView tvBindDeviceStatus, @NonNull TextView tvBindDeviceTitle,
      @NonNull TextView tvBrand, @NonNull TextView tvBrandTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvChangeDevice, @NonNull TextView tvConfirm, @NonNull TextView tvDirection,
      @NonNull TextView tvDirectionTitle, @NonNull TextView tvIp, @NonNull TextView tvIpPre,
      @NonNull TextView tvKeyTitle, @NonNull TextView tvKeyTitlePre, @NonNull TextView tvPort,
      @NonNull TextView tvPortPre, @NonNull TextView tvPrintTestPage,
      @NonNull TextView tvPrinterTitle, @NonNull TextView tvSize, @NonNull TextView tvSizeTitle,
      @NonNull TextView tvSn, @NonNull TextView tvSnPre, @NonNull TextView tvTitle,
      @NonNull View viewBindDevice, @NonNull View viewBindDeviceDivider, @NonNull View viewDivider) {
    // Each assignment copies a reference, not a view, so changes made through a field act directly
    // on the on-screen hierarchy.
    this.rootView = rootView;
    this.edtIp1 = edtIp1;
    this.edtIp2 = edtIp2;
    this.edtIp3 = edtIp3;
    this.edtIp4 = edtIp4;
    this.edtKey = edtKey;
    this.edtPort = edtPort;
    this.edtPrinterName = edtPrinterName;
    this.edtSn = edtSn;
    this.gl = gl;
    this.groupBeepCount = groupBeepCount;
    this.groupBeepDuration = groupBeepDuration;
    this.groupDirection = groupDirection;
    this.groupKey = groupKey;
    this.groupPort = groupPort;
    this.groupSn = groupSn;
    this.ivBeepDuration = ivBeepDuration;
    this.ivBeepTimes = ivBeepTimes;
    this.ivClose = ivClose;
    this.ivDirection = ivDirection;
    this.tvBeepDuration = tvBeepDuration;
    this.tvBeepDurationTitle = tvBeepDurationTitle;
    this.tvBeepTimes = tvBeepTimes;
    this.tvBeepTimesTitle = tvBeepTimesTitle;
    this.tvBindDeviceMac = tvBindDeviceMac;
    this.tvBindDeviceName = tvBindDeviceName;
    this.tvBindDeviceStatus = tvBindDeviceStatus;
    this.tvBindDeviceTitle = tvBindDeviceTitle;
    this.tvBrand = tvBrand;
    this.tvBrandTitle = tvBrandTitle;
    this.tvCancel = tvCancel;
    this.tvChangeDevice = tvChangeDevice;
    this.tvConfirm = tvConfirm;
    this.tvDirection = tvDirection;
    this.tvDirectionTitle = tvDirectionTitle;
    this.tvIp = tvIp;
    this.tvIpPre = tvIpPre;
    this.tvKeyTitle = tvKeyTitle;
    this.tvKeyTitlePre = tvKeyTitlePre;
    this.tvPort = tvPort;
    this.tvPortPre = tvPortPre;
    this.tvPrintTestPage = tvPrintTestPage;
    this.tvPrinterTitle = tvPrinterTitle;
    this.tvSize = tvSize;
    this.tvSizeTitle = tvSizeTitle;
    this.tvSn = tvSn;
    this.tvSnPre = tvSnPre;
    this.tvTitle = tvTitle;
    this.viewBindDevice = viewBindDevice;
    this.viewBindDeviceDivider = viewBindDeviceDivider;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; after inflate with attachToParent false it has no parent
    // until the caller adds it.
    return rootView;
  }

  @NonNull
  public static DfPrinterEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means LayoutInflater cannot build layout params from a container, so the
    // root's own layout_width and layout_height attributes may not take effect until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPrinterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing the parent lets LayoutInflater build
    // layout params that fit that parent without adding the view yet; the add happens separately
    // below.
    View root = inflater.inflate(R.layout.df_printer_edit, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView means the views are found in the new subtree whether or
    // not it is attached, since findViewById searches only beneath root.
    return bind(root);
  }

  @NonNull
  public static DfPrinterEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A labeled block lets each failed lookup skip straight to the error report with id still
    // holding the failing resource, instead of nesting fifty ifs; a normal exit from the block
    // happens only through the return inside it.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first one reached
      // here is reported; for example, if both edt_key and tv_title are absent, the message names
      // edt_key.
      id = R.id.edt_ip_1;
      EditText edtIp1 = rootView.findViewById(id);
      if (edtIp1 == null) {
        break missingId;
      }

      id = R.id.edt_ip_2;
      EditText edtIp2 = rootView.findViewById(id);
      if (edtIp2 == null) {
        break missingId;
      }

      id = R.id.edt_ip_3;
      EditText edtIp3 = rootView.findViewById(id);
      if (edtIp3 == null) {
        break missingId;
      }

      id = R.id.edt_ip_4;
      EditText edtIp4 = rootView.findViewById(id);
      if (edtIp4 == null) {
        break missingId;
      }

      id = R.id.edt_key;
      EditText edtKey = rootView.findViewById(id);
      if (edtKey == null) {
        break missingId;
      }

      id = R.id.edt_port;
      EditText edtPort = rootView.findViewById(id);
      if (edtPort == null) {
        break missingId;
      }

      id = R.id.edt_printer_name;
      EditText edtPrinterName = rootView.findViewById(id);
      if (edtPrinterName == null) {
        break missingId;
      }

      id = R.id.edt_sn;
      EditText edtSn = rootView.findViewById(id);
      if (edtSn == null) {
        break missingId;
      }

      // findViewById casts its result to the declared type, so a view under this id that is not a
      // Guideline throws ClassCastException rather than taking the missing-view path.
      id = R.id.gl;
      Guideline gl = rootView.findViewById(id);
      if (gl == null) {
        break missingId;
      }

      // The Group ids are checked in the same way as ordinary views, though a Group has no content
      // of its own.
      id = R.id.group_beep_count;
      Group groupBeepCount = rootView.findViewById(id);
      if (groupBeepCount == null) {
        break missingId;
      }

      id = R.id.group_beep_duration;
      Group groupBeepDuration = rootView.findViewById(id);
      if (groupBeepDuration == null) {
        break missingId;
      }

      id = R.id.group_direction;
      Group groupDirection = rootView.findViewById(id);
      if (groupDirection == null) {
        break missingId;
      }

      id = R.id.group_key;
      Group groupKey = rootView.findViewById(id);
      if (groupKey == null) {
        break missingId;
      }

      id = R.id.group_port;
      Group groupPort = rootView.findViewById(id);
      if (groupPort == null) {
        break missingId;
      }

      id = R.id.group_sn;
      Group groupSn = rootView.findViewById(id);
      if (groupSn == null) {
        break missingId;
      }

      id = R.id.iv_beep_duration;
      ImageView ivBeepDuration = rootView.findViewById(id);
      if (ivBeepDuration == null) {
        break missingId;
      }

      id = R.id.iv_beep_times;
      ImageView ivBeepTimes = rootView.findViewById(id);
      if (ivBeepTimes == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_direction;
      ImageView ivDirection = rootView.findViewById(id);
      if (ivDirection == null) {
        break missingId;
      }

      // From here on twenty-eight TextView ids are checked, each with the same null test and early
      // exit.
      id = R.id.tv_beep_duration;
      TextView tvBeepDuration = rootView.findViewById(id);
      if (tvBeepDuration == null) {
        break missingId;
      }

      id = R.id.tv_beep_duration_title;
      TextView tvBeepDurationTitle = rootView.findViewById(id);
      if (tvBeepDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_beep_times;
      TextView tvBeepTimes = rootView.findViewById(id);
      if (tvBeepTimes == null) {
        break missingId;
      }

      id = R.id.tv_beep_times_title;
      TextView tvBeepTimesTitle = rootView.findViewById(id);
      if (tvBeepTimesTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_device_mac;
      TextView tvBindDeviceMac = rootView.findViewById(id);
      if (tvBindDeviceMac == null) {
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

      id = R.id.tv_bind_device_title;
      TextView tvBindDeviceTitle = rootView.findViewById(id);
      if (tvBindDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_brand_title;
      TextView tvBrandTitle = rootView.findViewById(id);
      if (tvBrandTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_device;
      TextView tvChangeDevice = rootView.findViewById(id);
      if (tvChangeDevice == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_direction_title;
      TextView tvDirectionTitle = rootView.findViewById(id);
      if (tvDirectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_ip_pre;
      TextView tvIpPre = rootView.findViewById(id);
      if (tvIpPre == null) {
        break missingId;
      }

      id = R.id.tv_key_title;
      TextView tvKeyTitle = rootView.findViewById(id);
      if (tvKeyTitle == null) {
        break missingId;
      }

      id = R.id.tv_key_title_pre;
      TextView tvKeyTitlePre = rootView.findViewById(id);
      if (tvKeyTitlePre == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = rootView.findViewById(id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tv_port_pre;
      TextView tvPortPre = rootView.findViewById(id);
      if (tvPortPre == null) {
        break missingId;
      }

      id = R.id.tv_print_test_page;
      TextView tvPrintTestPage = rootView.findViewById(id);
      if (tvPrintTestPage == null) {
        break missingId;
      }

      id = R.id.tv_printer_title;
      TextView tvPrinterTitle = rootView.findViewById(id);
      if (tvPrinterTitle == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      TextView tvSizeTitle = rootView.findViewById(id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = rootView.findViewById(id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_sn_pre;
      TextView tvSnPre = rootView.findViewById(id);
      if (tvSnPre == null) {
        break missingId;
      }

      // rootView.findViewById also tests the root itself, so an id placed on the root would be
      // found here as well.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bind_device;
      View viewBindDevice = rootView.findViewById(id);
      if (viewBindDevice == null) {
        break missingId;
      }

      id = R.id.view_bind_device_divider;
      View viewBindDeviceDivider = rootView.findViewById(id);
      if (viewBindDeviceDivider == null) {
        break missingId;
      }

      // This is the last lookup; reaching its end means all fifty ids resolved.
      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new DfPrinterEditBinding((ConstraintLayout) rootView, edtIp1, edtIp2, edtIp3, edtIp4,
          edtKey, edtPort, edtPrinterName, edtSn, gl, groupBeepCount, groupBeepDuration,
          groupDirection, groupKey, groupPort, groupSn, ivBeepDuration, ivBeepTimes, ivClose,
          ivDirection, tvBeepDuration, tvBeepDurationTitle, tvBeepTimes, tvBeepTimesTitle,
          tvBindDeviceMac, tvBindDeviceName, tvBindDeviceStatus, tvBindDeviceTitle, tvBrand,
          tvBrandTitle, tvCancel, tvChangeDevice, tvConfirm, tvDirection, tvDirectionTitle, tvIp,
          tvIpPre, tvKeyTitle, tvKeyTitlePre, tvPort, tvPortPre, tvPrintTestPage, tvPrinterTitle,
          tvSize, tvSizeTitle, tvSn, tvSnPre, tvTitle, viewBindDevice, viewBindDeviceDivider,
          viewDivider);
    }
    // Reached only through a break, so id is the first missing resource; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers must ensure the
    // layout matches this class; the message ends in the resource name, such as one ending in
    // id/edt_port.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
