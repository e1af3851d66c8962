/*
 * Binds one item_attribute_selector entry: a FrameLayout root holding the clRoot container and the
 * six text views tagCount, tvMulPrice, tvName, tvPlus, tvReduce and tvSaleOut. Both inflate
 * overloads end in bind, which resolves the seven children in field order. bind throws, naming the
 * first absent child, so a constructed binding has every field set.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemAttributeSelectorBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout must use one at its top level. clRoot, being
   * a ConstraintLayout, is a descendant rather than the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tagCount;

  @NonNull
  public final TextView tvMulPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvSaleOut;

  private ItemAttributeSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tagCount, @NonNull TextView tvMulPrice,
      @NonNull TextView tvName, @NonNull TextView tvPlus, @NonNull TextView tvReduce,
      @NonNull TextView tvSaleOut) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tagCount = tagCount;
    this.tvMulPrice = tvMulPrice;
    this.tvName = tvName;
    this.tvPlus = tvPlus;
    this.tvReduce = tvReduce;
    this.tvSaleOut = tvSaleOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item's own root. When attachToParent is
    // true, the addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attribute_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run in field order. Reordering them changes which ID the exception reports
      // when more than one is missing.
      id = R.id.clRoot;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.tagCount;
      TextView tagCount = rootView.findViewById(id);
      if (tagCount == null) {
        break missingId;
      }

      id = R.id.tvMulPrice;
      TextView tvMulPrice = rootView.findViewById(id);
      if (tvMulPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvReduce;
      TextView tvReduce = rootView.findViewById(id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tvSaleOut;
      TextView tvSaleOut = rootView.findViewById(id);
      if (tvSaleOut == null) {
        break missingId;
      }

      return new ItemAttributeSelectorBinding((FrameLayout) rootView, clRoot, tagCount, tvMulPrice,
          tvName, tvPlus, tvReduce, tvSaleOut);
    }
    // Example: a layout with clRoot, tagCount and tvMulPrice but no tvName leaves id at
    // R.id.tvName. That name goes into the message, and tvPlus onward are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
