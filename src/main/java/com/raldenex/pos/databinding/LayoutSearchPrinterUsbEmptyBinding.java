/*
 * Holds direct references to the four child views of layout_search_printer_usb_empty under its
 * ConstraintLayout root: one ImageView and three TextViews. Callers get an instance from inflate,
 * which builds the tree and delegates to bind, or from bind on an already inflated view. bind
 * resolves the children in a fixed order and constructs the object only after all four are found.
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
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class LayoutSearchPrinterUsbEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRescanUsb;

  private LayoutSearchPrinterUsbEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlaceholder, @NonNull TextView tvDesc, @NonNull TextView tvHint,
      @NonNull TextView tvRescanUsb) {
    this.rootView = rootView;
    this.ivPlaceholder = ivPlaceholder;
    this.tvDesc = tvDesc;
    this.tvHint = tvHint;
    this.tvRescanUsb = tvRescanUsb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchPrinterUsbEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchPrinterUsbEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_printer_usb_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchPrinterUsbEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so that, when a break leaves the block, it still holds
    // the ID that came back null. For example, if iv_placeholder and tv_desc are found but tv_hint
    // is not, the two found views are dropped and the exception message names tv_hint. In that
    // case tv_rescan_usb is never looked up.
    missingId: {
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

      id = R.id.tv_rescan_usb;
      TextView tvRescanUsb = rootView.findViewById(id);
      if (tvRescanUsb == null) {
        break missingId;
      }

      return new LayoutSearchPrinterUsbEmptyBinding((ConstraintLayout) rootView, ivPlaceholder,
          tvDesc, tvHint, tvRescanUsb);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the failure message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
