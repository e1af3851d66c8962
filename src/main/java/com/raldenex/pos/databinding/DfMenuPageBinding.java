/*
 * Gives typed access to the df_menu_page layout: a BaseTitleView, a MenuTopView and a FrameLayout
 * named webViewContainer, all under a LinearLayout root. inflate produces the tree and hands it to
 * bind. bind requires all three children and fails fast with a NullPointerException naming the
 * first id it cannot find.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.BaseTitleView;
import com.raldenex.pos.R;
import com.raldenex.pos.widget.MenuTopView;

public final class DfMenuPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleView tvTitle;

  @NonNull
  public final MenuTopView viewTop;

  @NonNull
  public final FrameLayout webViewContainer;

  private DfMenuPageBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleView tvTitle,
      @NonNull MenuTopView viewTop, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps the returned view as the inflated root while
    // still giving it layout params from that parent. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.df_menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfMenuPageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // If tvTitle is absent, the later lookups never run. A layout missing both tvTitle and
      // webViewContainer reports only tvTitle.
      id = R.id.tvTitle;
      BaseTitleView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      MenuTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root has a different type, even
      // when all three children exist.
      return new DfMenuPageBinding((LinearLayout) rootView, tvTitle, viewTop, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
