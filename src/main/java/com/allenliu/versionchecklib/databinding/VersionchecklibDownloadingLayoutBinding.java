/*
 * Binds the downloading layout, whose root is a LinearLayout, to its two child views. The inflate
 * overloads lead to bind, which looks up both children in order and builds the binding, or throws
 * a NullPointerException naming the first ID it could not find.
 */
package com.allenliu.versionchecklib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.allenliu.versionchecklib.R;

public final class VersionchecklibDownloadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar pb;

  @NonNull
  public final TextView tvProgress;

  private VersionchecklibDownloadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar pb, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.pb = pb;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionchecklibDownloadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionchecklibDownloadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.versionchecklib_downloading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionchecklibDownloadingLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The ContentLoadingProgressBar lookup runs first, so if both children are missing the error
      // names R.id.pb.
      id = R.id.pb;
      ContentLoadingProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout but
      // also lacks a child therefore throws the missing-view error rather than ClassCastException.
      return new VersionchecklibDownloadingLayoutBinding((LinearLayout) rootView, pb, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
