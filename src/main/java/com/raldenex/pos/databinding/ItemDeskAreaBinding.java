/*
 * Wraps the item_desk_area layout, a FrameLayout root around a single area name text. inflate
 * creates the tree and bind resolves that one TextView by id.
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

public final class ItemDeskAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAreaName;

  /**
   * Called only from bind once tvAreaName has been found, so neither field is null.
   */
  private ItemDeskAreaBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAreaName) {
    this.rootView = rootView;
    this.tvAreaName = tvAreaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeskAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeskAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; the view joins parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_desk_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeskAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With just one lookup, the exception can only be reached when this id is absent under
      // rootView, so the message always names tvAreaName.
      id = R.id.tvAreaName;
      TextView tvAreaName = rootView.findViewById(id);
      if (tvAreaName == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other type throws ClassCastException here.
      return new ItemDeskAreaBinding((FrameLayout) rootView, tvAreaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
