/*
 * Typed view references for the item_simple_dialog_option layout: a FrameLayout root with a plain
 * View, an ImageView and a TextView. bind checks the three children by id in field order and
 * builds the binding only if all are present; otherwise it throws a NullPointerException with the
 * missing id's resource name.
 */
package com.raldenex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.R;

public final class ItemSimpleDialogOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as View, so any view type under that id is accepted without a cast.
   */
  @NonNull
  public final View bgFocusStroke;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvOption;

  private ItemSimpleDialogOptionBinding(@NonNull FrameLayout rootView, @NonNull View bgFocusStroke, @NonNull ImageView ivSelected, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.bgFocusStroke = bgFocusStroke;
    this.ivSelected = ivSelected;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means the binding always wraps the item root,
    // not the parent; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_simple_dialog_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleDialogOptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bg_focus_stroke;
      View bgFocusStroke = rootView.findViewById(id);
      if (bgFocusStroke == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // FrameLayout.
      return new ItemSimpleDialogOptionBinding((FrameLayout) rootView, bgFocusStroke, ivSelected, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

