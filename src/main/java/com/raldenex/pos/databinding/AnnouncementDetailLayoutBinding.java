/*
 * Binds announcement_detail_layout, a LinearLayout root with an already-read button, an image
 * close button and a frame container for detail content. inflate creates the view, and bind
 * resolves the three children by id, failing fast with a NullPointerException that names the first
 * id not found. Callers that already hold the inflated root can call bind directly.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class AnnouncementDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alreadyReadBtn;

  /**
   * An ImageButton here, whereas the same closeBtn id in the annoucement_layout binding is a
   * FrameLayout, because each binding types the field by its own layout's view.
   */
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final FrameLayout detailContainer;

  private AnnouncementDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button alreadyReadBtn, @NonNull ImageButton closeBtn,
      @NonNull FrameLayout detailContainer) {
    this.rootView = rootView;
    this.alreadyReadBtn = alreadyReadBtn;
    this.closeBtn = closeBtn;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and parent must be non-null if attachToParent is true because addView is
    // called on it.
    View root = inflater.inflate(R.layout.announcement_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementDetailLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The order of the checks decides which id the error names when several views are missing.
    missingId: {
      id = R.id.alreadyReadBtn;
      Button alreadyReadBtn = rootView.findViewById(id);
      if (alreadyReadBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      FrameLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise the cast throws ClassCastException.
      return new AnnouncementDetailLayoutBinding((LinearLayout) rootView, alreadyReadBtn, closeBtn,
          detailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
