/*
 * Wraps the item_announce_brief layout, exposing its date, description and title text views and a
 * red-dot image. bind checks the four children in the order date, desc, red_dot, title and stops
 * at the first gap. The exception message therefore names only that one ID, even if several are
 * missing. A complete set yields an instance whose fields are never null.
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

public final class ItemAnnounceBriefBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts to it before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final TextView title;

  private ItemAnnounceBriefBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView desc, @NonNull ImageView redDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.desc = desc;
    this.redDot = redDot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnounceBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnounceBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so root is the layout's own top view rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_announce_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnounceBriefBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.red_dot;
      ImageView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemAnnounceBriefBinding((ConstraintLayout) rootView, date, desc, redDot, title);
    }
    // Example: with date and desc present but red_dot absent, the block is left at the red_dot
    // check and the thrown message names red_dot. title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
