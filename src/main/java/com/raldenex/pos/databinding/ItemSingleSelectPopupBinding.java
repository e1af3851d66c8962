/*
 * Binds a single-select popup item: a FrameLayout root that doubles as layoutRoleCardTitle, plus
 * one title text. Callers inflate through either overload, which delegates to bind, or bind an
 * existing root. bind takes the root directly as the container field and looks up only tv_title,
 * throwing if that lookup fails.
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

public final class ItemSingleSelectPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView, since the layout's root itself carries this ID.
   */
  @NonNull
  public final FrameLayout layoutRoleCardTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemSingleSelectPopupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutRoleCardTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutRoleCardTitle = layoutRoleCardTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the item itself; attachment is done with
    // addView only when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_single_select_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleSelectPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup. A non-FrameLayout root throws
      // ClassCastException here, before any ID check.
      FrameLayout layoutRoleCardTitle = (FrameLayout) rootView;

      // tv_title is the only lookup, so it is the only ID the error path can report.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both FrameLayout arguments are the same object, cast twice.
      return new ItemSingleSelectPopupBinding((FrameLayout) rootView, layoutRoleCardTitle, tvTitle);
    }
    // Turns the tv_title ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
