/*
 * Holds typed references to the views of the goods show type item, rooted in a ConstraintLayout
 * with two images and three texts. Each inflate overload builds the layout and calls bind. bind
 * looks up all five children by ID in a fixed order and either returns a new holder or throws on
 * the first one missing.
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

public final class ItemGoodsShowTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvColumnCount;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvTitle;

  private ItemGoodsShowTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckbox,
      @NonNull ImageView ivPreview, @NonNull TextView tvColumnCount, @NonNull TextView tvFont,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivPreview = ivPreview;
    this.tvColumnCount = tvColumnCount;
    this.tvFont = tvFont;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it; addView then runs only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_goods_show_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsShowTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it still names the view that was not
    // found; with iv_preview absent, the later three lookups never run.
    missingId: {
      id = R.id.iv_checkbox;
      ImageView ivCheckbox = (ImageView) rootView.findViewById(id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_column_count;
      TextView tvColumnCount = (TextView) rootView.findViewById(id);
      if (tvColumnCount == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = (TextView) rootView.findViewById(id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the view is not a ConstraintLayout.
      return new ItemGoodsShowTypeBinding((ConstraintLayout) rootView, ivCheckbox, ivPreview,
          tvColumnCount, tvFont, tvTitle);
    }
    // getResourceName turns the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
