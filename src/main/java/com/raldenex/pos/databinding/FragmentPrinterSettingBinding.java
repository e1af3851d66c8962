/*
 * Wraps the fragment_printer_setting layout, whose root is a NestedScrollView, in typed references
 * to six views. inflate builds the tree and passes it to bind, which finds each id in turn and
 * only then calls the private constructor. The first id not found stops the process with a
 * NullPointerException naming it.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentPrinterSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView rvReceiptPrinter;

  @NonNull
  public final RecyclerView rvTagPrinter;

  @NonNull
  public final TextView tvReceiptTitle;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTagTitle;

  /**
   * Reached only from bind once all six lookups succeed, so no field is ever null.
   */
  private FragmentPrinterSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivRefresh, @NonNull RecyclerView rvReceiptPrinter,
      @NonNull RecyclerView rvTagPrinter, @NonNull TextView tvReceiptTitle,
      @NonNull TextView tvRefresh, @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.rvReceiptPrinter = rvReceiptPrinter;
    this.rvTagPrinter = rvTagPrinter;
    this.tvReceiptTitle = tvReceiptTitle;
    this.tvRefresh = tvRefresh;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_printer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrinterSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported. If rv_receipt_printer and tv_tag_title are both
      // absent, the break at rv_receipt_printer comes first and only that one is named.
      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.rv_receipt_printer;
      RecyclerView rvReceiptPrinter = rootView.findViewById(id);
      if (rvReceiptPrinter == null) {
        break missingId;
      }

      id = R.id.rv_tag_printer;
      RecyclerView rvTagPrinter = rootView.findViewById(id);
      if (rvTagPrinter == null) {
        break missingId;
      }

      id = R.id.tv_receipt_title;
      TextView tvReceiptTitle = rootView.findViewById(id);
      if (tvReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      TextView tvTagTitle = rootView.findViewById(id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a NestedScrollView.
      return new FragmentPrinterSettingBinding((NestedScrollView) rootView, ivRefresh,
          rvReceiptPrinter, rvTagPrinter, tvReceiptTitle, tvRefresh, tvTagTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
