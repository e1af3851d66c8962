/*
 * Gives typed access to the views of df_auto_scan_printer, following the same inflate-then-bind
 * path. inflate builds the layout, and bind resolves each required id and hands the results to the
 * private constructor. Lookups use snake_case resource ids while the fields carry camelCase names,
 * so R.id.pb_scanning is stored as pbScanning. The binding keeps no state besides these final
 * references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.raldenex.pos.R;

public final class DfAutoScanPrinterBinding implements ViewBinding {
  /**
   * Returned by getRoot; the only field that is not public, so the root is reached through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupFullSearching;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Material Components progress indicators; the binding holds them as found and sets no progress
   * state on them.
   */
  @NonNull
  public final CircularProgressIndicator pbRefreshFull;

  @NonNull
  public final CircularProgressIndicator pbScanning;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRefreshFullHint;

  @NonNull
  public final TextView tvRefreshFullTitle;

  @NonNull
  public final TextView tvRescan;

  @NonNull
  public final TextView tvScanRes;

  @NonNull
  public final TextView tvScanning;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewRefreshFull;

  /**
   * Called only from bind, with arguments already checked for null and given in the same order as
   * the fields.
   */
  private DfAutoScanPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmpty, @NonNull Group groupFullSearching, @NonNull ImageView ivClose,
      @NonNull ImageView ivEmpty, @NonNull CircularProgressIndicator pbRefreshFull,
      @NonNull CircularProgressIndicator pbScanning, @NonNull RecyclerView rvDevice,
      @NonNull TextView tvAddDevice, @NonNull TextView tvEmpty, @NonNull TextView tvRefresh,
      @NonNull TextView tvRefreshFullHint, @NonNull TextView tvRefreshFullTitle,
      @NonNull TextView tvRescan, @NonNull TextView tvScanRes, @NonNull TextView tvScanning,
      @NonNull TextView tvTitle, @NonNull View viewEmpty, @NonNull View viewRefreshFull) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.groupFullSearching = groupFullSearching;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.pbRefreshFull = pbRefreshFull;
    this.pbScanning = pbScanning;
    this.rvDevice = rvDevice;
    this.tvAddDevice = tvAddDevice;
    this.tvEmpty = tvEmpty;
    this.tvRefresh = tvRefresh;
    this.tvRefreshFullHint = tvRefreshFullHint;
    this.tvRefreshFullTitle = tvRefreshFullTitle;
    this.tvRescan = tvRescan;
    this.tvScanRes = tvScanRes;
    this.tvScanning = tvScanning;
    this.tvTitle = tvTitle;
    this.viewEmpty = viewEmpty;
    this.viewRefreshFull = viewRefreshFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfAutoScanPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the root is attached by addView after inflation
   * rather than by the inflater.
   */
  @NonNull
  public static DfAutoScanPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_auto_scan_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first id, in the order written below, that is absent from rootView's subtree;
   * later ids are then not looked up at all.
   */
  @NonNull
  public static DfAutoScanPrinterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the message after the block can name it.
    int id;
    missingId: {
      // group_empty is a ConstraintLayout Group helper view; it is found by id like any other
      // view, and a missing Group is reported the same way.
      id = R.id.group_empty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.group_full_searching;
      Group groupFullSearching = rootView.findViewById(id);
      if (groupFullSearching == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Assigning to CircularProgressIndicator casts the generic findViewById result, so a view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      id = R.id.pb_refresh_full;
      CircularProgressIndicator pbRefreshFull = rootView.findViewById(id);
      if (pbRefreshFull == null) {
        break missingId;
      }

      id = R.id.pb_scanning;
      CircularProgressIndicator pbScanning = rootView.findViewById(id);
      if (pbScanning == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = rootView.findViewById(id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = rootView.findViewById(id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh_full_hint;
      TextView tvRefreshFullHint = rootView.findViewById(id);
      if (tvRefreshFullHint == null) {
        break missingId;
      }

      id = R.id.tv_refresh_full_title;
      TextView tvRefreshFullTitle = rootView.findViewById(id);
      if (tvRefreshFullTitle == null) {
        break missingId;
      }

      id = R.id.tv_rescan;
      TextView tvRescan = rootView.findViewById(id);
      if (tvRescan == null) {
        break missingId;
      }

      id = R.id.tv_scan_res;
      TextView tvScanRes = rootView.findViewById(id);
      if (tvScanRes == null) {
        break missingId;
      }

      id = R.id.tv_scanning;
      TextView tvScanning = rootView.findViewById(id);
      if (tvScanning == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_refresh_full;
      View viewRefreshFull = rootView.findViewById(id);
      if (viewRefreshFull == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the cast requires the root itself to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new DfAutoScanPrinterBinding((ConstraintLayout) rootView, groupEmpty,
          groupFullSearching, ivClose, ivEmpty, pbRefreshFull, pbScanning, rvDevice, tvAddDevice,
          tvEmpty, tvRefresh, tvRefreshFullHint, tvRefreshFullTitle, tvRescan, tvScanRes,
          tvScanning, tvTitle, viewEmpty, viewRefreshFull);
    }
    // Turns the numeric id into its full resource name; for example, a missing tv_rescan yields a
    // name ending in :id/tv_rescan, which can be matched against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so no caller holds a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
