/*
 * Gives typed access to a ConstraintLayout root, an image view and a text view. clRoot is not
 * looked up by id: it is the root itself, cast up front, so a root of another type fails with
 * ClassCastException before any child lookup. bind then requires image and tvMsg, throwing on the
 * first one absent.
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

public final class LayoutAnnouncementEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvMsg;

  private LayoutAnnouncementEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView image, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.image = image;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnouncementEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnouncementEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_announcement_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnouncementEmptyBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    // Only image and tvMsg can send control to the exception; clRoot cannot be missing, since it
    // is the view passed in.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, so getRoot() and clRoot return one view.
      return new LayoutAnnouncementEmptyBinding((ConstraintLayout) rootView, clRoot, image, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
