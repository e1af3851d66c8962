/*
 * Wraps an inflated layout_printer_stall_empty view tree and exposes its FrameLayout root and the
 * TextView tvMsg as fields. Either inflate overload builds the tree and hands its root to bind.
 * bind looks up tvMsg and throws a NullPointerException naming the missing ID if that lookup
 * returns null. The resulting object holds only those two references.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class LayoutPrinterStallEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMsg;

  private LayoutPrinterStallEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrinterStallEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrinterStallEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while inflate still
    // returns the layout's own root, which bind needs. Attaching here would make inflate return
    // the parent instead.
    View root = inflater.inflate(R.layout.layout_printer_stall_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrinterStallEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutPrinterStallEmptyBinding((FrameLayout) rootView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
