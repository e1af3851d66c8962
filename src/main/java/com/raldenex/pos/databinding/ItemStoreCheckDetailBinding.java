/*
 * Gives typed access to the root and three text views of one inflated row layout. inflate creates
 * the view tree and hands its root to bind. bind resolves each child id in turn and returns an
 * instance only when all three are found; otherwise it throws, naming the first missing id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemStoreCheckDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvGoHandle;

  @NonNull
  public final TextView tvTitle;

  private ItemStoreCheckDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvArrow, @NonNull TextView tvGoHandle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvArrow = tvArrow;
    this.tvGoHandle = tvGoHandle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_check_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreCheckDetailBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run tv_arrow, tv_go_handle, tv_title in that order and stop at the first miss, so a
    // layout lacking both tv_arrow and tv_title reports only tv_arrow.
    missingId: {
      id = R.id.tv_arrow;
      TextView tvArrow = rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_go_handle;
      TextView tvGoHandle = rootView.findViewById(id);
      if (tvGoHandle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout; any other type fails
      // here with a ClassCastException, after every child was already found.
      return new ItemStoreCheckDetailBinding((ConstraintLayout) rootView, tvArrow, tvGoHandle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
