/*
 * Inflates or wraps the df_printer_guide_tcp layout and exposes ten child views as final fields,
 * one of them an included IP-address layout wrapped in its own LayoutIpAddressBinding. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so an
 * instance exists only after every lookup has returned a non-null view. bind checks the ids in
 * field order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it; otherwise it casts the root to ConstraintLayout.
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

/**
 * A view Bind implementation class for df_printer_guide_tcp.xml.
 */
public final class DfPrinterGuideTcpBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the same view that was passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through this field.
   */
  @NonNull
  public final LayoutIpAddressBinding includeIpAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMyIp;

  @NonNull
  public final TextView tvPrinterIpTitle;

  @NonNull
  public final TextView tvTitle;

  private DfPrinterGuideTcpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull LayoutIpAddressBinding includeIpAddress, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivPlaceholder, @NonNull TextView tvDesc,
      @NonNull TextView tvHint, @NonNull TextView tvMyIp, @NonNull TextView tvPrinterIpTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.includeIpAddress = includeIpAddress;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivPlaceholder = ivPlaceholder;
    this.tvDesc = tvDesc;
    this.tvHint = tvHint;
    this.tvMyIp = tvMyIp;
    this.tvPrinterIpTitle = tvPrinterIpTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPrinterGuideTcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so parent only
   * supplies layout parameters unless attachToParent is true. Passing true with a null parent
   * fails at parent.addView.
   */
  @NonNull
  public static DfPrinterGuideTcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_printer_guide_tcp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed lookup is cast through findViewById's generic return, so a view with the right id
   * but the wrong class throws ClassCastException instead of being reported as missing. For
   * example, if tv_hint were absent, the block would break after btn_next through tv_desc were
   * found, with id holding R.id.tv_hint.
   */
  @NonNull
  public static DfPrinterGuideTcpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.include_ip_address;
      View includeIpAddress = rootView.findViewById(id);
      if (includeIpAddress == null) {
        break missingId;
      }
      // Any failure inside LayoutIpAddressBinding.bind surfaces here, before iv_back and the later
      // views are looked up.
      LayoutIpAddressBinding binding_includeIpAddress = LayoutIpAddressBinding.bind(includeIpAddress);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_my_ip;
      TextView tvMyIp = rootView.findViewById(id);
      if (tvMyIp == null) {
        break missingId;
      }

      id = R.id.tv_printer_ip_title;
      TextView tvPrinterIpTitle = rootView.findViewById(id);
      if (tvPrinterIpTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DfPrinterGuideTcpBinding((ConstraintLayout) rootView, btnNext,
          binding_includeIpAddress, ivBack, ivClose, ivPlaceholder, tvDesc, tvHint, tvMyIp,
          tvPrinterIpTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message ends in,
    // for example, id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
