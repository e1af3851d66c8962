/*
 * Binds six image and text views of the df_ble_scan layout through the usual path: inflate hands
 * its root to bind, and bind passes every found view to the private constructor.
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

public final class DfBleScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivUseCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseCamera;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private DfBleScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivContent, @NonNull ImageView ivUseCamera, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle, @NonNull TextView tvUseCamera) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivUseCamera = ivUseCamera;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvUseCamera = tvUseCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfBleScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only with attachToParent false, since addView is called on parent
   * otherwise.
   */
  @NonNull
  public static DfBleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_ble_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfBleScanBinding bind(@NonNull View rootView) {
    // Each step records the id before searching, so the error below names the first view not
    // found.
    int id;
    missingId: {
      // The order here sets which id is reported: if iv_close and tv_cancel are both absent, only
      // iv_close appears in the message.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_use_camera;
      ImageView ivUseCamera = rootView.findViewById(id);
      if (ivUseCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_camera;
      TextView tvUseCamera = rootView.findViewById(id);
      if (tvUseCamera == null) {
        break missingId;
      }

      // Reached when all six lookups returned views; casting rootView requires the layout root to
      // be a ConstraintLayout.
      return new DfBleScanBinding((ConstraintLayout) rootView, ivClose, ivContent, ivUseCamera,
          tvCancel, tvTitle, tvUseCamera);
    }
    // Converts the id into a package:id/entry name, so the exception text, for example one ending
    // in :id/tv_use_camera, points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
