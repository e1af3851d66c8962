/*
 * Binds layout_simple_dialog_options and exposes its FrameLayout root and one
 * MaxHeightRecyclerView from the weigh settings package. inflate builds the tree and calls bind,
 * which finds the list by rv_content. bind either returns the binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;
import com.raldenex.pos.module.setting.weigh.MaxHeightRecyclerView;

/**
 * 摘要：通用的选择框布局
 **/
public final class LayoutSimpleDialogOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under rv_content must be a MaxHeightRecyclerView. bind assigns findViewById's generic
   * result to this type, so any other view class at that ID throws ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvContent;

  private LayoutSimpleDialogOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull MaxHeightRecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleDialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleDialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params here, and the result stays the
    // layout's root.
    View root = inflater.inflate(R.layout.layout_simple_dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleDialogOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_content;
      MaxHeightRecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // Reached only when rv_content was found, and the root must be a FrameLayout for this cast
      // to succeed.
      return new LayoutSimpleDialogOptionsBinding((FrameLayout) rootView, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
