/*
 * Binds the three views of the R.layout.activity_qr_code layout: a CameraX PreviewView, a cancel
 * TextView and a ViewfinderView from the com.king.zxing library. inflate builds the layout and
 * hands it to bind, which looks up each id in order and throws NullPointerException naming the
 * first one that is absent.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;
import com.raldenex.pos.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CameraX PreviewView found by id previewView.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView previewView, @NonNull TextView tvCancel,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.tvCancel = tvCancel;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the throw, and id still holds that view's id; all three must
    // be found to reach the return.
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // Its id is tv_cancel, so an error for it names tv_cancel, not tvCancel.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityQrCodeBinding((ConstraintLayout) rootView, previewView, tvCancel,
          viewfinderView);
    }
    // Turns the id left in place by the break into its resource name for the message; for example,
    // a missing viewfinderView yields a name ending in id/viewfinderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
